/*
 * Shows a fixed set of fasting plans as cards styled from parallel arrays indexed by row position,
 * and forwards a tap on a card's start area to the Click callback as the row index. Each holder
 * first lets ButterKnife.bind fill its three @BindArray string arrays, then finds its views
 * directly, and onBindViewHolder reads both. Taps that BaseActivity.isFastClick flags as too quick
 * are dropped before the callback runs.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.base.BaseActivity;
import com.vr9.cv62.tvl.utils.DataConstant;

import java.text.SimpleDateFormat;

/**
 * Shows four fixed fasting plans. Row i reads entry i of bg, textColor, DataConstant.icon,
 * DataConstant.fastingHours and the three string arrays, so each needs at least four entries in the same
 * order.
 */
public class FastingAdapter extends RecyclerView.Adapter {
    private int[] bg;
    private int[] textColor;
    private int[] Ad;
    private SimpleDateFormat sdf;
    private Context context;
    /**
     * May be null; taps are then ignored after the fast-click check.
     */
    private Click click;

    public FastingAdapter(Context context, Click click) {
        bg = new int[]{R.drawable.background_fasting_12_hours,R.drawable.background_fasting_16_hours,R.drawable.background_fasting_18_hours,R.drawable.background_fasting_20_hours};
        textColor = new int[]{R.color.color_0da09f_100, R.color.color_f8b63b_100, R.color.color_887cc8_100 ,R.color.color_ec7562_100};
        Ad = new int[]{R.mipmap.icon_fasting_ad_1, R.mipmap.icon_fasting_ad_2, R.mipmap.icon_fasting_ad_3, R.mipmap.icon_fasting_ad_4};
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        this.click = click;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FastingAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rc_fasting, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (FastingAdapter.ViewHolder) viewHolder;
        holder.llt_main.setBackground(ContextCompat.getDrawable(context, bg[position]));
        holder.tv_title.setText(holder.fasting_title[position]);
        holder.iv_icon.setImageResource(DataConstant.icon[position]);
        // Adding "" keeps setText from treating the hour count as a string resource id.
        holder.tv_fasting_time.setText(DataConstant.fastingHours[position] + "");
        // The hour count fills the format argument of R.string.fasting_time.
        holder.tv_time_tips.setText(context.getString(R.string.fasting_time,DataConstant.fastingHours[position]));
        // Hours left in a 24-hour day, e.g. 16 fasting hours gives "/8".
        holder.tv_rest_time.setText("/"+(24-DataConstant.fastingHours[position]));
        holder.tv_tips.setText(holder.fasting_tips[position]);
        holder.tv_grade.setText(holder.fasting_grade[position]);
        holder.tv_start_fasting.setTextColor(ContextCompat.getColor(context, textColor[position]));
        // Clears the button's drawables and hides the tip text on every bind, so no row shows
        // either.
        holder.tv_start_fasting.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        holder.tv_button_tips.setVisibility(View.GONE);
        // A new listener is set on each bind and captures the position at that time; with a fixed
        // list the index never shifts.
        holder.rtl_start.setOnClickListener(view -> {
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The callback receives the row index, which is also the plan index into
            // DataConstant.fastingHours.
            if (click != null)
                click.onClick(position);
        });
    }

    @Override
    public int getItemCount() {
        // A constant rather than an array length, so adding a plan needs this count and every
        // parallel array changed together.
        return 4;
    }

    public interface Click {
        void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindArray(R.array.fasting_title)
        String[]fasting_title;
        @BindArray(R.array.fasting_tips)
        String[]fasting_tips;
        @BindArray(R.array.fasting_grade)
        String[]fasting_grade;
        TextView tv_title, tv_fasting_time, tv_rest_time, tv_grade, tv_tips, tv_start_fasting, tv_button_tips, tv_time_tips;
        RelativeLayout rtl_start;
        ImageView iv_icon;
        LinearLayout llt_main;
        public ViewHolder(View view) {
            super(view);
            // Must run before onBindViewHolder reads fasting_title, fasting_tips and
            // fasting_grade, since this call is what fills those arrays from resources.
            ButterKnife.bind(this,view);
            llt_main = view.findViewById(R.id.llt_main);
            tv_title = view.findViewById(R.id.tv_title);
            tv_fasting_time = view.findViewById(R.id.tv_fasting_time);
            iv_icon = view.findViewById(R.id.iv_icon);
            tv_rest_time = view.findViewById(R.id.tv_rest_time);
            tv_time_tips = view.findViewById(R.id.tv_time_tips);
            tv_grade = view.findViewById(R.id.tv_grade);
            tv_tips = view.findViewById(R.id.tv_tips);
            rtl_start = view.findViewById(R.id.rtl_start);
            tv_start_fasting = view.findViewById(R.id.tv_start_fasting);
            tv_button_tips = view.findViewById(R.id.tv_button_tips);
        }
    }

}
