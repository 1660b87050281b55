/*
 * Builds one banner page per image URL. It inflates the item layout and loads the image with Glide
 * through an 8dp corner transform. A click on the page opens the more-app URL through BFYMethod.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.raldator.zh.bafenyilib.BFYMethod;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.utils.OSUtil;

public class MoreAppViewHolder implements BannerViewHolder<String> {

    @Override
    public View createView(Context context, int position, String data) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_more_app, null);
        ImageView ivItem = v.findViewById(R.id.iv_pro_item);
        CornerTransform transformation = new CornerTransform(context, OSUtil.dpToPixel(8));
        transformation.setExceptCorner(false, false, false, false);

        // skipMemoryCache(true) makes each page creation load the image again instead of reusing a
        // decoded bitmap held in memory.
        Glide
                .with(context)
                .load(data)
                .skipMemoryCache(true)
                .transform(transformation)
                .into(ivItem);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BFYBaseActivity, so the banner must be hosted in such an
                // activity or the click throws ClassCastException.
                BFYMethod.openUrl((BFYBaseActivity) context, com.raldator.zh.bafenyilib.util.Enum.UrlType.UrlTypeMoreApp);
            }
        });
        return v;
    }
}
