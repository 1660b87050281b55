/*
 * Builds one banner page from a ProBean, loading its image source with Glide and filling the title
 * and content text views. The position argument is not used.
 */
package com.vr9.cv62.tvl.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.ProBean;

public class ProViewHolder implements BannerViewHolder<ProBean> {

    @Override
    public View createView(Context context, int position, ProBean bean) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_pro_vp, null);
        ImageView ivItem = v.findViewById(R.id.iv_pro_item);
        TextView tvTitle = v.findViewById(R.id.tv_pro_title);
        TextView tvContent = v.findViewById(R.id.tv_pro_content);

        Glide.with(context).load(bean.getSrc()).into(ivItem);
        tvTitle.setText(bean.getTitle());
        tvContent.setText(bean.getContent());
        return v;
    }
}
