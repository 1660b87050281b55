/*
 * Draws one bar of a fasting histogram for each NutritionInfo day row. getTypeOfData turns the
 * row's fasting JSON, plus any second-day time carried from the previous row, into seconds.
 * onBindViewHolder shows that value as whole hours and scales the bar image against maxHeight. The
 * constructor takes maxHeight in hours and stores it in seconds, so both sides of the ratio share
 * one unit. mType 0 gives a white label, histogram_yellow and a white number; any other value
 * gives the gray label, histogram_s and the F47D6A number color.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.NutritionInfo;
import com.vr9.cv62.tvl.utils.CommonUtil;
import com.vr9.cv62.tvl.utils.OSUtil;

import java.util.List;

public class ItemFastingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * getTypeOfData reads the row at position - 1, so the second-day carry only reaches a row
     * whose left neighbour in this list is the previous day.
     */
    private List<NutritionInfo> list;
    private int maxHeight;
    private Context context;
    private int mType;

    public ItemFastingAdapter(Context context, List<NutritionInfo> list, int maxHeight, int mType) {
        Log.e("32214143", "getTypeOfData:1 ");
        this.context = context;
        this.list = list;
        // Converts hours to seconds, so 24 becomes 86400, the same unit getTypeOfData returns.
        this.maxHeight = maxHeight * 60 * 60;
        this.mType = mType;
    }

    /**
     * The second-day seconds of the day before the row being summed. getTypeOfData takes it from
     * the previous row when that row is the day before, adds it and resets it to 0, so a row's
     * result does not depend on which rows were bound before it.
     */
    private int tomorrowData = 0;

    /**
     * Returns the summed fasting seconds for the row at position, or 0 when the list is empty.
     * Only on today's row, while CommonUtil.isFasting() is true, does a record whose start matches
     * the stored start time add CommonUtil.getGapCountSeconds() in place of its first-day time.
     */
    private int getTypeOfData(int position) {
        int data = 0;
        if (list.size() != 0) {
            NutritionInfo nutritionInfo = list.get(position);
            tomorrowData = 0;
            // Position 0 has no neighbour, so the first row never receives a carried value.
            NutritionInfo previous = position > 0 ? list.get(position - 1) : null;
            if (previous != null && !TextUtils.isEmpty(previous.getFasting())
                    && CommonUtil.getGapCount(previous.getTime(), nutritionInfo.getTime()) == 1) {
                // The previous row's records are parsed again here; when several of them are
                // two-day records, the loop keeps the second-day seconds of the last one.
                List<FastingData> previousData = new Gson().fromJson(previous.getFasting(), new TypeToken<List<FastingData>>() {
                }.getType());
                for (FastingData record : previousData) {
                    if (record.isTwoDay()) {
                        tomorrowData = record.getSecondDdyFastingTime();
                    }
                }
            }
            // Today's row is found by string equality with the formatted current date, so row
            // times must use the same format that CommonUtil.getDateToString produces.
            if (nutritionInfo.getTime().equals(CommonUtil.getDateToString(System.currentTimeMillis()))) {
                //说明是当天
                if (tomorrowData != 0) {
                    // The day before's second-day time is added once, then cleared.
                    data += tomorrowData;
                    tomorrowData = 0;
                }
                // With no fast running, today's row adds only each record's first-day seconds.
                if (!CommonUtil.isFasting()) {
                    // 说明不是在使用时期
                    String fasting = nutritionInfo.getFasting();
                    if (!TextUtils.isEmpty(fasting)) {
                        Gson gson = new Gson();
                        List<FastingData> fastingData = gson.fromJson(fasting, new TypeToken<List<FastingData>>() {
                        }.getType());
                        if (fastingData != null && fastingData.size() != 0) {
                            for (FastingData record : fastingData) {
                                //这是今天断食的所有数据
                                data += record.getFirstDdyFastingTime();

                            }
                        }
                    }
                } else {
                    //说明正在禁食
                    String fasting = nutritionInfo.getFasting();
                    if (!TextUtils.isEmpty(fasting)) {
                        Gson gson = new Gson();
                        List<FastingData> fastingData = gson.fromJson(fasting, new TypeToken<List<FastingData>>() {
                        }.getType());
                        if (fastingData != null && fastingData.size() != 0) {
                            for (FastingData record : fastingData) {
                                // The preference is read again for each record and falls back to
                                // 0L when no start time has been stored.
                                if (record.getStartFastingTime() == PreferenceUtil.getLong("fasting_start_time", 0L)) {
                                    //说明是里面的正在禁食里面的逻辑item
                                    data += CommonUtil.getGapCountSeconds();

                                } else {
                                    // 说明正在以禁食的某一天
                                    data += record.getFirstDdyFastingTime();
                                    if (record.isTwoDay()) {
                                        Log.e("234124141", "getTypeOfData: 1" + record.getSecondDdyFastingTime());
                                        // Every two-day record overwrites tomorrowData; the next
                                        // row takes its carry from this row's records itself.
                                        tomorrowData = record.getSecondDdyFastingTime();
                                    }
                                }
                            }
                        }
                    }

                }
            } else {
                // A past row adds the carry from the day before, then each record's first-day
                // seconds. For example, 7200 carried plus records of 36000 and 10800 gives 54000.
                if (tomorrowData != 0) {
                    data += tomorrowData;
                    tomorrowData = 0;
                }
                String fasting = nutritionInfo.getFasting();
                if (!TextUtils.isEmpty(fasting)) {
                    Gson gson = new Gson();
                    List<FastingData> fastingData = gson.fromJson(fasting, new TypeToken<List<FastingData>>() {
                    }.getType());
                    if (fastingData != null && fastingData.size() != 0) {
                        for (FastingData record : fastingData) {
                            data += record.getFirstDdyFastingTime();
                            if (record.isTwoDay()) {
                                Log.e("234124141", "getTypeOfData: " + record.getSecondDdyFastingTime());
                                // As for today's row: the next row reads its carry from this
                                // row's records, where the last two-day record wins.
                                tomorrowData = record.getSecondDdyFastingTime();
                            }
                        }
                    }
                }
            }
        }
        Log.e("32214143", "getTypeOfData:3 " + data);

        return data;
    }

    /**
     * Returns the daily target that mType selects: 0 is highest intake, 1 carbohydrates, 2
     * protein, 3 fat, and 4 the sum of protein, carbohydrates and fat. Any other value falls back
     * to highest intake.
     */
    private int getTypeOfDailyData(int position) {
        if (mType == 0) {
            return list.get(position).getHighestIntake();
        } else if (mType == 1) {
            return list.get(position).getDailyCarbohydrates();
        } else if (mType == 2) {
            return list.get(position).getDailyProtein();
        } else if (mType == 3) {
            return list.get(position).getDailyFat();
        } else if (mType == 4) {
            return list.get(position).getDailyProtein() + list.get(position).getDailyCarbohydrates() + list.get(position).getDailyFat();
        }
        return list.get(position).getHighestIntake();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cycle_length, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Log.e("32214143", "getTypeOfData:2 " + CommonUtil.transMonthToEnglish(list.get(position).getTime()));
        ItemHolder itemHolder = (ItemHolder) holder;

        itemHolder.tv_item_histogram.setText(CommonUtil.transMonthToEnglish(list.get(position).getTime()));


        if (mType == 0) {
            itemHolder.tv_item_histogram.setTextColor(Color.WHITE);
        } else {
            itemHolder.tv_item_histogram.setTextColor(context.getResources().getColor(R.color.color_929397_60));
        }

        int data = getTypeOfData(position);
        // Integer division truncates to whole hours, so 5399 seconds shows 1 and 3599 shows 0.
        itemHolder.tv_histogram_cycle.setText(data / 60 / 60 + "");
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemHolder.iv_item_histogram_yellow.getLayoutParams();
        if (data != 0) {
            // The height is data's share of maxHeight applied to 80% of 200dp. With maxHeight
            // 86400 and data 43200, that is 0.8 * 0.5 = 40% of 200dp, which is 80dp in pixels.
            // maxHeight must be nonzero, and data above maxHeight draws a bar taller than 160dp.
            layoutParams.height = (int) (OSUtil.dpToPixel(200.0F) * 0.8 * data / (float) maxHeight);
            if (mType == 0) {
                itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_yellow);
            } else {
                itemHolder.iv_item_histogram_yellow.setImageResource(R.drawable.histogram_s);
            }
        } else {
            // The height is set to zero explicitly because holders are recycled and would
            // otherwise keep the previous row's height.
            layoutParams.height = 0;
        }
        if (mType == 0) {
            itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_ffffff_100));
        } else {
            itemHolder.tv_histogram_cycle.setTextColor(context.getResources().getColor(R.color.color_F47D6A));

        }
        // Setting the edited params back requests a layout pass, so the new height takes effect.
        itemHolder.iv_item_histogram_yellow.setLayoutParams(layoutParams);


    }


    /**
     * Holds the four views of item_cycle_length, looked up once for each inflated row.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
            rl_item_length = itemView.findViewById(R.id.rl_item_length);
            iv_item_histogram_yellow = itemView.findViewById(R.id.iv_item_histogram_yellow);
            tv_item_histogram = itemView.findViewById(R.id.tv_item_histogram);
            tv_histogram_cycle = itemView.findViewById(R.id.tv_histogram_cycle);
        }

        public RelativeLayout rl_item_length;


        public ImageView iv_item_histogram_yellow;

        public TextView tv_item_histogram;
        public TextView tv_histogram_cycle;
    }

    @Override
    public int getItemCount() {
        // One bar for each day row.
        return list.size();
    }
}
