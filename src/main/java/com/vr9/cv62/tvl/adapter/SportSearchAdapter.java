/*
 * Shows sport search results of type SportNewestInfo as item_search rows, each with the name,
 * required time, calories and an add button. Tapping add passes the row's position to the
 * IRecyclerviewClickListener given at construction, and the caller looks up the matching entry in
 * its own list. setNewData replaces the results and rebinds every row.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SportNewestInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.List;

public class SportSearchAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<SportNewestInfo> datas;
    private IRecyclerviewClickListener iRecyclerviewClickListener;
    public SportSearchAdapter(Context mContext,  List<SportNewestInfo> datas, IRecyclerviewClickListener iRecyclerviewClickListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.iRecyclerviewClickListener = iRecyclerviewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The duration here comes from getTimeRequired, so "Yoga" with 20 shows "Yoga/20分钟".
        viewHolder.tv_name.setText(datas.get(position).getName()+"/"+datas.get(position).getTimeRequired()+"分钟");
        // The + "" forces a String, so setText shows the number itself and does not take the int
        // resource-id overload.
        viewHolder.tv_size.setText(datas.get(position).getCals()+"");
        // Only the add view is clickable here, not the whole row, and the position it reports is
        // the one captured at this bind.
        viewHolder.tv_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });
    }


    /**
     * Keeps the new list reference, so later changes to that list show up only after another
     * notify; notifyDataSetChanged then rebinds all rows.
     */
    public void setNewData(List<SportNewestInfo> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_size,tv_item_add;
        private ConstraintLayout csl_item_search;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_size = view.findViewById(R.id.tv_size);
            tv_item_add = view.findViewById(R.id.tv_item_add);
            csl_item_search = view.findViewById(R.id.csl_item_search);
        }
    }
}
