/*
 * A RecyclerView adapter that shows one of three record lists in the same row layout: water
 * records when mType is 0, fasting records when it is 1, and sport records for any other value.
 * The constructor or setData supplies all three lists with the type, and getItemCount and
 * onBindViewHolder read only the list the type selects, so that one must be non-null. A fasting
 * row whose start time equals the stored "fasting_start_time" preference while
 * CommonUtil.isFasting() is true is drawn against the current clock; every other row uses stored
 * values. Private helpers turn second or minute counts into "XhYYm" strings and epoch milliseconds
 * into "HH:mm~HH:mm".
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;
import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FastingData;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.bean.WaterRecord;
import com.vr9.cv62.tvl.utils.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DetailRecordAdapter extends RecyclerView.Adapter {

    private String[] title;
    private Context context;
    /**
     * 0 means water, 1 fasting, and anything else sport; it also decides whether the holder's view
     * is hidden.
     */
    private int mType;
    private List<WaterRecord> waterRecords;
    public static int[] number = new int[]{12, 16, 18, 20};
    private List<FastingData> fastingDatas;
    private List<SportData> sportDatas;

    /**
     * Replaces all three lists and the type together and redraws every row, since a type change
     * alters both the count and which list each position indexes.
     */
    public void setData(List<WaterRecord> waterRecords, List<FastingData> fastingDatas, List<SportData> sportDatas, int type) {
        this.waterRecords = waterRecords;
        this.fastingDatas = fastingDatas;
        this.sportDatas = sportDatas;
        this.mType = type;
        notifyDataSetChanged();
    }

    public DetailRecordAdapter(Context context, List<WaterRecord> waterRecords, List<FastingData> fastingDatas, List<SportData> sportDatas, int type) {
        this.context = context;
        this.waterRecords = waterRecords;
        this.fastingDatas = fastingDatas;
        this.sportDatas = sportDatas;
        this.mType = type;
        // Index 0 labels a 12-hour fasting record and index 1 every other length; see
        // getFastingType.
        title = new String[]{"昼夜断食法","间歇性断食法"};
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_record, parent, false);
        return new DetailRecordAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (DetailRecordAdapter.ViewHolder) holder;
        // Only fasting rows hide this view; visibility is set on every bind because holders are
        // reused after setData changes the type.
        viewHolder.view.setVisibility(mType == 1 ? View.GONE : View.VISIBLE);
        if (mType == 0) {
            //喝水
            WaterRecord waterRecord = waterRecords.get(position);
            viewHolder.tv_number.setText(waterRecord.getNumber() + " ml");
            viewHolder.tv_title.setText(waterRecord.getTime());
            // Fasting and sport rows set tv_time back to VISIBLE, so a holder that showed a water
            // row before a type change is restored.
            viewHolder.tv_time.setVisibility(View.GONE);
        } else if (mType == 1){
            //断食
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            FastingData fastingData = fastingDatas.get(position);
            viewHolder.tv_title.setText(getFastingType(fastingData.getFastingLong()));

            // Matches the record being fasted right now: its start time must equal the stored
            // start time exactly, and the preference reads as 0 when absent.
            if (CommonUtil.isFasting() && fastingData.getStartFastingTime() == PreferenceUtil.getLong("fasting_start_time",0)){
                viewHolder.tv_time.setText(getElapsedTime(fastingData.getStartFastingTime()));
                // Elapsed time and the range both run to the current clock, so the row is only as
                // current as its last bind.
                viewHolder.tv_number.setText(getTimesUntilNow(fastingData.getStartFastingTime(),fastingData.getEndFastingTime()));
            }else {
                // Duration is the sum of the two stored second counts, e.g. 43200 + 14400 = 57600
                // s, which getTime shows as "16h00m".
                viewHolder.tv_time.setText(getTime(fastingData.getFirstDdyFastingTime()+fastingData.getSecondDdyFastingTime()));
                viewHolder.tv_number.setText(getTimes(fastingData.getStartFastingTime(),fastingData.getEndFastingTime()));
            }
        }else{
            //运动
            viewHolder.tv_time.setVisibility(View.VISIBLE);
            SportData sportData = sportDatas.get(position);
            // Concatenating with "" makes the argument a String, so setText never treats a number
            // as a string resource id.
            viewHolder.tv_number.setText(""+sportData.getCals());
            viewHolder.tv_title.setText(sportData.getName());
            viewHolder.tv_time.setText(""+getSportTime(sportData.getConsumeTime()));
        }

    }

    /**
     * Treats consumeTime as minutes: hours are not padded but minutes are, so 65 gives "1h05m" and
     * 135 gives "2h15m".
     */
    private String getSportTime(int consumeTime) {
        return consumeTime/60 + "h" + (consumeTime%60 < 10 ? ("0"+consumeTime%60) : (consumeTime%60)) + "m" ;
    }

    /**
     * Formats the start and the current time as HH:mm in the default time zone, e.g.
     * "21:30~08:15"; no date is shown, so a span across midnight reads as an earlier end.
     */
    private String getTimesUntilNow(long startFastingTime, long endFastingTime) {
        Date startTime = new Date(startFastingTime);
        Date endTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(startTime) + "~" + simpleDateFormat.format(endTime);
    }

    /**
     * Both instants lose their milliseconds before subtracting, so the difference is whole
     * seconds; e.g. 9000 s is 150 min, giving "2h30m", and 3900 s gives "1h05m". Hours are not
     * capped, and a start after now gives a negative count.
     */
    private String getElapsedTime(long startFastingTime) {
        Date startTime = new Date(startFastingTime);
        Date endTime = new Date();

        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTime);
        startCalendar.set(Calendar.MILLISECOND, 0);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTime);
        endCalendar.set(Calendar.MILLISECOND, 0);

        int time = (int) ((endCalendar.getTime().getTime() - startCalendar.getTime().getTime())/1000);//秒

        return(time/60)/60 + "h" + (((time/60)%60)<10 ? ("0"+ (time/60)%60 + "m") : ((time/60)%60 + "m"));
    }

    /**
     * Same HH:mm~HH:mm form as getTimesUntilNow, but both ends come from the stored record.
     */
    private String getTimes(long startFastingTime, long endFastingTime) {
        Date startTime = new Date(startFastingTime);
        Date endTime = new Date(endFastingTime);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(startTime) + "~" + simpleDateFormat.format(endTime);
    }

    /**
     * ddyTime is seconds: hours are ddyTime/3600 and minutes the remainder padded to two digits,
     * so 5400 gives "1h30m".
     */
    private String getTime(int ddyTime) {
        return ddyTime/60/60 + "h" + (((ddyTime/60)%60)<10 ? ("0"+ (ddyTime/60)%60 + "m") : ((ddyTime/60)%60 + "m"));
    }

    /**
     * Only exactly 12 maps to title[0]; 16, 18, 20 or any other value maps to title[1].
     */
    private String getFastingType(int fastingLong) {
        return fastingLong == 12 ? title[0] : title[1];
    }

    @Override
    public int getItemCount() {
        // Uses the same three-way split on mType as onBindViewHolder, so the count and the binding
        // always index the same list.
        return mType == 0 ? waterRecords.size() : mType==1 ? fastingDatas.size() : sportDatas.size();
    }

    /**
     * Finds the four views once per inflated row so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        TextView tv_title, tv_time, tv_number;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.view);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_number = itemView.findViewById(R.id.tv_number);
        }
    }
}
