/*
 * Lists water intake records in the item_water_record layout, each row showing the amount in
 * millilitres and a time label. The caller owns the list and passes any replacement to setRecords.
 * That call redraws every row.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.WaterRecord;

import java.util.ArrayList;
import java.util.List;

public class WaterRecordAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list; a null argument would make getItemCount fail.
     */
    private List<WaterRecord> records = new ArrayList<>();
    private Context context;

    public WaterRecordAdapter(Context context, List<WaterRecord> records) {
        this.context = context;
        this.records = records;
    }


    /**
     * Replaces the list reference and rebinds all rows without computing which entries changed.
     */
    public void setRecords(List<WaterRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the record once and uses it for both text fields.
        WaterRecord waterRecord = records.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A space and "ml" are added after the amount, so 250 shows as "250 ml".
        viewHolder.tv_number.setText(waterRecord.getNumber() + " ml");
        // The time is shown exactly as the record holds it, with no formatting here.
        viewHolder.tv_time.setText(waterRecord.getTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time, tv_number;

        public ViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_number = view.findViewById(R.id.tv_number);
        }
    }
}
