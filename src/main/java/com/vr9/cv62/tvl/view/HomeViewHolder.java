/*
 * Builds one banner page by inflating the item layout and showing the Integer given for that
 * position as its image.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.R;

public class HomeViewHolder implements BannerViewHolder<Integer> {
    @Override
    public View createView(Context context, int position, Integer integer) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_holder, null);
        ImageView imageView = view.findViewById(R.id.iv_bg);
        // The Integer is used as a drawable resource id.
        imageView.setImageResource(integer);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return view;
    }
}
