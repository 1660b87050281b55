/*
 * Shows a read-only list of SportData rows in the item_intake_info layout, each with a calorie
 * figure and a name/duration label. Rows take no clicks. updateIntakeInfo swaps in a new list and
 * rebinds every row.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SportData;

import java.util.List;

public class SportConsumeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SportData> datas;
    public SportConsumeAdapter(Context mContext, List<SportData> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intake_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The calorie value gets a kilocalorie suffix, so 120 becomes "120 千卡"; the field named
        // iv_item_cals is a TextView.
        viewHolder.iv_item_cals.setText(datas.get(position).getCals()+" 千卡");
        // The label is built the same way as in the cart rows: name, slash, consume time and a
        // minutes suffix, e.g. "Swim/45分钟".
        viewHolder.tv_item_name.setText(datas.get(position).getName()+"/"+datas.get(position).getConsumeTime()+"分钟");
    }

    /**
     * Stores the new list by reference and redraws all rows; the list must be non-null, because
     * getItemCount reads its size.
     */
    public void updateIntakeInfo(List<SportData> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_name,iv_item_cals;
        public ViewHolder(View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            iv_item_cals = itemView.findViewById(R.id.iv_item_cals);
        }
    }
}
