/*
 * Lists SportData search results in item_search rows, showing the name with its required time in
 * minutes (分钟) and the calorie count. Only the add text gets a listener, which passes the row's
 * position to onIRecyclerviewClickListener. setNewData swaps the list and rebinds every row, so
 * positions index the list that was set last.
 */
package com.vr9.cv62.tvl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.List;

public class SearchSportAdapter extends RecyclerView.Adapter {

    private List<SportData> datas;
    private Context mContext;
    private IRecyclerviewClickListener iRecyclerviewClickListener;


    public SearchSportAdapter(Context mContext, List<SportData> datas, IRecyclerviewClickListener iRecyclerviewClickListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.iRecyclerviewClickListener = iRecyclerviewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.tv_name.setText(datas.get(position).getName() + "/" + datas.get(position).getTimeRequired() + "分钟");
        // Concatenating the empty string turns the number into text, because an int passed
        // straight to setText is read as a string resource id.
        viewHolder.tv_size.setText(datas.get(position).getCals() + "");

        // The listener is set on each bind, so a recycled holder reports its current position.
        viewHolder.tv_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });
    }

    /**
     * Swaps the list reference and rebinds all rows.
     */
    public void setNewData(List<SportData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_size;
        private TextView tv_item_add;
        private ConstraintLayout csl_item_search;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_item_add = itemView.findViewById(R.id.tv_item_add);
            csl_item_search = itemView.findViewById(R.id.csl_item_search);
        }
    }
}
