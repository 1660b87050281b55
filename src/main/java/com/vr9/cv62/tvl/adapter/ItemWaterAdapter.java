/*
 * Draws one bar for each NutritionInfo day row in either a water chart or a sport chart. With
 * mType 0 the value is the row's daily water; otherwise it is the calories summed from the row's
 * sportConsume JSON. onBindViewHolder shows the value, scales the bar against maxHeight as given,
 * and picks colors from isWhite and mType. In the water chart, a day above WaterActivity.TOPWATER
 * switches to histogram_s with the F47D6A number color; sport bars never switch.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.WaterActivity;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.OSUtil;

import java.util.List;

public class ItemWaterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A calorie total shared across calls; getTypeOfData resets it before each sum, so it only
     * holds the last row computed.
     */
    private int sportTotal;
    private List<NutritionInfo> list;
    private int maxHeight;
    private Context context;
    private int mType;
    /**
     * True picks the white scheme: white label, histogram_yellow bars and white numbers. False
     * picks the gray label with the histogram_water or histogram_sport drawable and a matching
     * number color.
     */
    private boolean isWhite;

    public ItemWaterAdapter(Context context, List<NutritionInfo> list, int maxHeight, int mType, boolean isWhite) {
        this.context = context;
        this.list = list;
        // Unlike the fasting adapter, this value is used unscaled, so it must be in the same unit
        // as the water or calorie values.
        this.maxHeight = maxHeight;
        this.mType = mType;
        this.isWhite = isWhite;
    }

    private int getTypeOfData(int position) {
        if (mType == 0) {
            return list.get(position).getDailyWater();
        } else {
            // Reset first so the total from a previously computed row does not leak into this one.
            sportTotal = 0;
            if (list.size() != 0) {
                NutritionInfo nutritionInfo = list.get(position);
                // A null row or blank JSON skips parsing and returns 0.
                if (nutritionInfo != null && !TextUtils.isEmpty(nutritionInfo.getSportConsume())) {
                    Gson gson = new Gson();
                    List<SportData> dailyData = gson.fromJson(nutritionInfo.getSportConsume(), new TypeToken<List<SportData>>() {
                    }.getType());

                    // Each entry's cals is added, so entries of 120 and 80 give 200.
                    for (int i = 0; i < dailyData.size(); i++) {
                        sportTotal += dailyData.get(i).getCals();
                    }
                }

            }
            return sportTotal;
        }
    }

    /**
     * The daily water amount WaterActivity.TOPWATER (2500) for every position. In the water chart,
     * a value above it draws histogram_s with the F47D6A text color.
     */
    private int getTypeOfDailyData(int position) {

        return WaterActivity.TOPWATER;


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getTime()));
        if (isWhite) {
            itemHolder.tv_item_histogram.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));
            // getTypeOfData is called again for each check below, so the sport JSON is parsed
            // several times per bind.
            itemHolder.tv_histogram_cycle.setText(getTypeOfData(position) + "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.iv_item_histogram_yellow.getLayoutParams();
            if (getTypeOfData(position) != 0) {
                // The height is the value's share of maxHeight applied to 80% of 220dp. For
                // example, 1250 against a maxHeight of 2500 gives 40% of 220dp, which is 88dp in
                // pixels.
                layoutParams.height = (int) (OSUtil.dpToPixel(220.0F) * 0.8 * getTypeOfData(position) / (float) maxHeight);
                if (mType == 0) {
                    // The comparison is strict: 2600 against 2500 draws histogram_s, while exactly
                    // 2500 stays yellow.
                    if (getTypeOfData(position) > getTypeOfDailyData(position)) {
                        itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_s);
                        itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_F47D6A));
                    } else {
                        if (mType == 0) {
                            itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_yellow);
                            itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                } else {

                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_yellow);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else {
                // Zero is set so a recycled holder drops the previous row's bar; the number still
                // shows 0.
                layoutParams.height = 0;
                itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.white));


            }

            itemHolder.iv_item_histogram_yellow.setLayoutParams(layoutParams);

        } else {
            // In the gray scheme, the number color follows mType in every branch below.
            itemHolder.tv_item_histogram.setTextColor(context.getResources().getColor(R.color.color_929397_60));
            itemHolder.tv_histogram_cycle.setText(getTypeOfData(position) + "");
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.iv_item_histogram_yellow.getLayoutParams();
            if (getTypeOfData(position) != 0) {
                layoutParams.height = (int) (OSUtil.dpToPixel(220.0F) * 0.8 * getTypeOfData(position) / (float) maxHeight);
                if (mType == 0) {
                    if (getTypeOfData(position) > getTypeOfDailyData(position)) {
                        itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_s);
                        itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_F47D6A));
                    } else {
                        if (mType == 0) {
                            itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_water);
                            itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_2cc1c0_100));
                        }
                    }
                } else {

                    itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_sport);
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_887cc8_100));

                }


            } else {
                // An empty day still gets its chart's number color, so the 0 matches the other
                // bars.
                layoutParams.height = 0;
                if (mType == 0) {
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_2cc1c0_100));
                } else {
                    itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_887cc8_100));
                }

            }

            itemHolder.iv_item_histogram_yellow.setLayoutParams(layoutParams);

        }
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

    @Override
    public int getItemCount() {
        return list.size();
    }
}
