/*
 * Lists foods already taken in, each row showing the energy with a " 千卡" suffix and the name
 * joined with the intake in grams, e.g. "name/150克". updateIntakeInfo swaps in a new list and
 * redraws every row; getItemCount and binding always read the current list, which must be
 * non-null.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodInfo;

import java.util.List;

public class IntakeInfoAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FoodInfo> datas;

    public IntakeInfoAdapter(Context ctx, List<FoodInfo> datas) {
        mContext = ctx;
        this.datas = datas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_intake_info, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Both texts come from the same list entry, read fresh on each bind so a recycled row
        // shows its current item.
        ViewHolder holder = (ViewHolder) viewHolder;
        //  设置热量，千卡
        holder.iv_item_cals.setText(datas.get(position).getNengliang() + " 千卡");
        //  设置名字和份量
        holder.tv_item_name.setText(datas.get(position).getName() + "/" + datas.get(position).getIntake() + "克");
    }

    /**
     * Replaces the list reference rather than merging into it, then redraws every row.
     */
    public void updateIntakeInfo(List<FoodInfo> intakeInfos) {
        datas = intakeInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_item_name;
        private TextView iv_item_cals;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            iv_item_cals = itemView.findViewById(R.id.iv_item_cals);
        }
    }
}
