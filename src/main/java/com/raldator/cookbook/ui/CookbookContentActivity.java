/*
 * Detail screen for one recipe, keyed by the "type" extra, which holds the recipe name. Two
 * picture lists are looked up from DBHelp: the plain name supplies the header image, and the name
 * with "1" appended supplies the long content image. The content bitmap is scaled down to fit the
 * GPU's maximum texture size, which is read through a short-lived EGL context, and the content
 * ImageView gets the bean's width:length ratio. On API 23 and later, ScrollChangeListener clamps
 * the scroll position and calls updateTitleAlpha, which fades the title bar from clear to opaque
 * white as the content scrolls up under it.
 */
package com.raldator.cookbook.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.EGL14;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.raldator.cookbook.bean.DBHelp;
import com.raldator.cookbook.bean.PicBean;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class CookbookContentActivity extends BFYBaseActivity {
    private ImageView backImage;
    private ImageView screenImage;
    /**
     * Package-visible because ScrollChangeListener reads its bottom edge to compute the fade
     * distance.
     */
    ConstraintLayout titleLayout;
    private ImageView topImage;
    /**
     * Package-visible for the same reason: its top edge ends the fade distance.
     */
    ImageView contentImage;
    private ConstraintLayout contentLayout;
    private TextView typeText;
    private ScrollView contentScroll;
    private List<PicBean> pics;
    private List<PicBean> altPics;

    @Override
    protected int getBaseLayout() {
        return R.layout.activity_content_cookbook;
    }

    @Override
    protected void onPrepareCreate() {

    }

    @Override
    protected void initBaseView(Bundle savedInstanceState) {
        typeText = findViewById(R.id.tv_type);
        backImage = findViewById(R.id.iv_back);
        screenImage = findViewById(R.id.iv_screen);
        topImage = findViewById(R.id.iv_top);
        contentImage = findViewById(R.id.iv_content);
        contentLayout = findViewById(R.id.cl_content);
        titleLayout = findViewById(R.id.cl_title);
        contentScroll = findViewById(R.id.sc_content);
        CookbookUtils.setNotchAdaptive(this, screenImage);
        ImmersionBar.hideStatusBar(getWindow());
        // The title bar and notch spacer are brought to the front so they draw over the scrolling
        // content they overlap.
        titleLayout.bringToFront();
        screenImage.bringToFront();
        typeText.setText(getIntent().getStringExtra("type"));
        // Each list needs at least one match, because get(0) is called on both below.
        pics = DBHelp.searchName(getIntent().getStringExtra("type"));
        altPics = DBHelp.searchName(getIntent().getStringExtra("type") + "1");
        topImage.setImageBitmap(CookbookUtils.loadBitmap(this, pics.get(0).getPath()));
        Bitmap bitmap = CookbookUtils.loadBitmap(this, altPics.get(0).getPath());
        int maxSize;
        // On API 21 and later, a 64x64 pbuffer and an OpenGL ES 1 context are made current only
        // long enough to read GL_MAX_TEXTURE_SIZE, which needs a current context. They are
        // released and the display is terminated before the value is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final EGL10 egl = (EGL10) EGLContext.getEGL();
            final EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            final int[] version = new int[2];
            egl.eglInitialize(dpy, version);
            final int[] configAttr = {
                    EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER,
                    EGL10.EGL_LEVEL, 0,
                    EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
                    EGL10.EGL_NONE
            };
            final EGLConfig[] configs = new EGLConfig[1];
            final int[] numConfig = new int[1];
            egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig);
            final EGLConfig config = configs[0];
            final int[] surfAttr = {
                    EGL10.EGL_WIDTH, 64,
                    EGL10.EGL_HEIGHT, 64,
                    EGL10.EGL_NONE
            };
            final EGLSurface surf = egl.eglCreatePbufferSurface(dpy, config, surfAttr);
            final int[] ctxAttrib = {
                    EGL14.EGL_CONTEXT_CLIENT_VERSION, 1,
                    EGL10.EGL_NONE
            };
            final EGLContext ctx = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);
            egl.eglMakeCurrent(dpy, surf, surf, ctx);
            final int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroySurface(dpy, surf);
            egl.eglDestroyContext(dpy, ctx);
            egl.eglTerminate(dpy);
            maxSize = maxTextureSize[0];
        } else {
            // On older devices the limit is read with no context set up here, so it can come back
            // 0; the fallback below covers that.
            final int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            maxSize = maxTextureSize[0];
        }
        // A 0 result means the query gave nothing usable, so 4096 is assumed.
        if (maxSize == 0) {
            maxSize = 4096;
        }

        // Only the height is compared with the limit. For example, a 1000x8000 bitmap with a limit
        // of 4096 gives newWidth = 4096*1000/8000 = 512. Since width is less than height, the else
        // branch sets hScale = 0.512 and newWidth = 512, giving 512x4096.
        if (bitmap.getHeight() > maxSize) {
            int newHeight, newWidth;
            newHeight = maxSize;
            newWidth = newHeight * bitmap.getWidth() / bitmap.getHeight();
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            // Either branch keeps the aspect ratio; the one chosen depends on whether the width or
            // the height is the larger side.
            if (width > newWidth || height > newHeight) {
                if (width > height && width > newWidth) {
                    float wScale = (float) newWidth / width;
                    newHeight = (int) (height * wScale);
                } else {
                    float hScale = (float) newHeight / height;
                    newWidth = (int) (width * hScale);
                }
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }
        contentImage.setImageBitmap(bitmap);
        // The ratio comes from the bean, e.g. "750:4000", not from the scaled bitmap, so the
        // view's height follows its width however the bitmap was resized.
        String dimensionRatio = altPics.get(0).getWid() + ":" + altPics.get(0).getLen();
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentLayout);
        constraintSet.setDimensionRatio(R.id.iv_content, dimensionRatio);
        constraintSet.applyTo(contentLayout);
        // View.setOnScrollChangeListener exists only from API 23, so below that the title bar
        // keeps its initial look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            contentScroll.setOnScrollChangeListener(new ScrollChangeListener(this));
        }
        //返回响应
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initAnylayerShow() {

    }

    /**
     * The fade distance d is contentImage.top minus titleLayout.bottom, and the caller clamps the
     * offset to the range 0 to d. For example, with d = 400 and an offset of 100, scale is 0.25,
     * giving alpha (int)63.75 = 63. remaining is 0.75, giving a grey of 191, so the bar is faintly
     * white and the text light grey. At an offset of 400 the bar is opaque white and the text
     * black.
     */
    public void updateTitleAlpha(int scrollOffset) {
        Log.e("sdaasa", "weizhi" + titleLayout.getBottom());
        float scale = (float) scrollOffset / ((float) (contentImage.getTop() - titleLayout.getBottom())); // 缩放进度
        float remaining = (contentImage.getTop() - titleLayout.getBottom() - (float) scrollOffset) / (float) (contentImage.getTop() - titleLayout.getBottom());
        float backgroundAlpha = scale * 255;
        int textGrey = (int) (remaining * 255);
        Log.e("cfj", "bili=" + textGrey);
        // Past 80% of the fade the bar is nearly white, so the back icon switches to the black
        // variant.
        if (scale > 0.8) {
            backImage.setImageResource(R.mipmap.icon_back_black);

        } else {
            backImage.setImageResource(R.mipmap.ic_back);
        }
        titleLayout.setBackgroundColor(Color.argb((int) backgroundAlpha, 255, 255, 255));
        screenImage.setBackgroundColor(Color.argb((int) backgroundAlpha, 255, 255, 255));
        typeText.setTextColor(Color.argb(255, textGrey, textGrey, textGrey));
    }

}
