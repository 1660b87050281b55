/*
 * Draws one histogram bar per NutritionInfo: a label from its time, the chosen metric as a number,
 * and a bar whose height is that value scaled against maxHeight. mType picks the metric in
 * getTypeOfData, its daily limit in getTypeOfDailyData, and the colours; a value above its limit
 * gets the over-limit style. The height is written into the bar image's existing
 * RelativeLayout.LayoutParams and reapplied at the end of each bind.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.OSUtil;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The value that maps to a full bar of 80% of 150dp; other bars scale linearly against it.
     */
    private int maxHeight;
    private Context context;
    private List<NutritionInfo> list;
    /**
     * 0 means intake calories, 1 carbohydrates, 2 protein, 3 fat, 4 the sum of those three; any
     * other value falls back to intake calories.
     */
    private int mType;

    public ItemAdapter(Context context, List<NutritionInfo> list, int maxHeight, int type) {
        this.context = context;
        this.list = list;
        this.maxHeight = maxHeight;
        this.mType = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false);
        return new ItemAdapter.ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemAdapter.ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getTime()));
        // Label colour is white for type 0 and the color_929397_60 resource for every other type.
        if(mType == 0){
            itemHolder.tv_item_histogram.setTextColor(Color.parseColor("#ffffff"));
        }else{
            itemHolder.tv_item_histogram.setTextColor(context.getResources().getColor(R.color.color_929397_60));
        }

        // Adding "" keeps setText from treating the number as a string resource id.
        itemHolder.tv_histogram_cycle.setText(getTypeOfData(position) + "");
        ViewGroup.LayoutParams layoutParams = itemHolder.iv_item_histogram_yellow.getLayoutParams();
        // A zero value skips scaling and falls to the branch that collapses the bar.
        if (getTypeOfData(position) != 0) {
            double fullBarRatio = 0.8;
            // Height in pixels is dp(150) × 0.8 × value / maxHeight; e.g. a value of 1000 with
            // maxHeight 2000 gives 150 × 0.8 × 0.5 = 60dp, and a value equal to maxHeight gives
            // 120dp.
            double height = OSUtil.dpToPixel(150) * fullBarRatio * getTypeOfData(position) / (float) maxHeight;
            ((RelativeLayout.LayoutParams) layoutParams).height = (int) height;

            // Over the daily limit, type 0 gets histogram_red with color_FFB5A9 text, and every
            // other type gets histogram_s with color_F47D6A text.
            if (getTypeOfData(position) > getTypeOfDailyData(position)) {
                if (mType == 0) {
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_red);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));
                }else{
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_s);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_F47D6A));
                }
            }else{
                // Within the limit each type has its own bar and text colour; type 3 and unknown
                // types reuse the red style type 0 uses over the limit.
                if (mType == 0) {
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_yellow);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.white));
                }else if(mType == 1){
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_tanshui);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_FFCE73));
                }else if(mType == 2){
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_protein);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_7CD7E2));
                }else if(mType == 4){
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_yinshi);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_ffc65d_100));
                }else{
                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_red);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));
                }
            }
        } else {
            ((RelativeLayout.LayoutParams) layoutParams).height = 0;
            // The zero-height bar keeps whatever image the recycled holder last had, hidden by its
            // height; only the text colour is set, with the same per-type colours as the
            // within-limit branch.
            if (mType == 0) {
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.white));
            }else if(mType == 1){
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_FFCE73));
            }else if(mType == 2){
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_7CD7E2));
            }else if(mType == 4){
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_ffc65d_100));
            }else{
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_FFB5A9));
            }
        }

        // Reapplies the mutated params so the new height is laid out; changing the height field
        // alone does not request a layout.
        itemHolder.iv_item_histogram_yellow.setLayoutParams(layoutParams);
    }

    /**
     * Returns the metric mType selects, e.g. protein 20 + carbohydrates 150 + fat 30 = 200 for
     * type 4.
     */
    private int getTypeOfData(int position) {
        if (mType == 0){
            return list.get(position).getIntakeCals();
        }else if(mType == 1){
            return list.get(position).getCarbohydrates();
        }else if(mType == 2){
            return list.get(position).getProtein();
        }else if(mType == 3){
            return list.get(position).getFat();
        }else if(mType == 4){
            return list.get(position).getProtein()+ list.get(position).getCarbohydrates()+list.get(position).getFat();
        }else{
            return list.get(position).getIntakeCals();
        }
    }

    /**
     * Mirrors getTypeOfData with the daily limits, so the over-limit test always compares like
     * with like.
     */
    private int getTypeOfDailyData(int position) {
        if (mType == 0){
            return list.get(position).getHighestIntake();
        }else if(mType == 1){
            return list.get(position).getDailyCarbohydrates();
        }else if(mType == 2){
            return list.get(position).getDailyProtein();
        }else if(mType == 3){
            return list.get(position).getDailyFat();
        }else if(mType == 4){
            return list.get(position).getDailyProtein()+ list.get(position).getDailyCarbohydrates()+list.get(position).getDailyFat();
        }else{
            return list.get(position).getHighestIntake();
        }
    }

    @Override
    public int getItemCount() {
        // One bar per list entry.
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        public RelativeLayout rl_item_length;
        public ImageView iv_item_histogram_yellow;
        public TextView tv_item_histogram;
        public TextView tv_histogram_cycle;

        public ItemHolder(View itemView) {
            super(itemView);
            rl_item_length = itemView.findViewById(R.id.rl_item_length);
            iv_item_histogram_yellow = itemView.findViewById(R.id.iv_item_histogram_yellow);
            tv_item_histogram = itemView.findViewById(R.id.tv_item_histogram);
            tv_histogram_cycle = itemView.findViewById(R.id.tv_histogram_cycle);
        }
    }

}
