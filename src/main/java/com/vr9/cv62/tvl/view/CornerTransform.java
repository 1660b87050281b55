/*
 * Glide calls transform with the target size: the image is centre-cropped first, then the chosen
 * corners are rounded, with bitmaps taken from Glide's pool. Glide's caches tell transformations
 * apart through equals, hashCode and updateDiskCacheKey. All three are therefore built from the
 * same state: the radius and the corner bits from cornerFlags.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image to the target size and rounds its corners with
 * the given radius in pixels. Corners passed as true to setExceptCorner stay square.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Fixed text that marks this transformation class in the disk cache key; changing it leaves
     * earlier cached results unused.
     */
    private static final String ID = "com.vr9.cv62.tvl.view.CornerTransform";

    private final float radius;
    /**
     * The except flags feed the cache key, so they must be set before the transformation is handed
     * to Glide.
     */
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    /**
     * context is not used; radius is in pixels of the output bitmap.
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Marks the corners that are not rounded.
     */
    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes the radii in the order top-left, top-right, bottom-right,
        // bottom-left, so the bottom pair comes in the opposite order to setExceptCorner's
        // arguments.
        return TransformationUtils.roundedCorners(pool, cropped,
                exceptLeftTop ? 0 : radius,
                exceptRightTop ? 0 : radius,
                exceptRightBottom ? 0 : radius,
                exceptLeftBottom ? 0 : radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Eight bytes: four for the float radius and four for the flags int; e.g. radius 20 with
        // both top corners square feeds the bits of 20f and then 3.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(radius).putInt(cornerFlags()).array());
    }

    private int cornerFlags() {
        // One bit per corner; excepting only the two top corners gives 1 | 2 = 3.
        return (exceptLeftTop ? 1 : 0) | (exceptRightTop ? 2 : 0) | (exceptLeftBottom ? 4 : 0) | (exceptRightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) return false;
        CornerTransform other = (CornerTransform) o;
        return radius == other.radius && cornerFlags() == other.cornerFlags();
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius) * 17 + cornerFlags();
    }
}
