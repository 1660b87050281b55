/*
 * Lists FoodInfo search results in item_search rows, showing the name followed by /100g and the
 * nengliang text. Tapping the row calls onShowDetailListener and tapping the add text calls
 * onIRecyclerviewClickListener, each with the row's position; the caller decides what happens.
 * setNewData swaps the list and rebinds every row, so the positions passed back index the list
 * that was set last.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private List<FoodInfo> datas;
    private Context mContext;
    private IRecyclerviewClickListener iRecyclerviewClickListener;


    public SearchAdapter(Context mContext, List<FoodInfo> datas, IRecyclerviewClickListener iRecyclerviewClickListener) {
        this.mContext = mContext;
        this.datas = datas;
        this.iRecyclerviewClickListener = iRecyclerviewClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The row is inflated against parent without attaching it, so its layout params come from
        // the parent while RecyclerView adds it itself.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.tv_name.setText(datas.get(position).getName() + "/100g");
        viewHolder.tv_size.setText(datas.get(position).getNengliang());

        // Listeners are set on every bind, which replaces those from the row the recycled holder
        // showed before; the position is the one captured at this bind.
        viewHolder.csl_item_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onShowDetailListener(position);
            }
        });

        viewHolder.tv_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });
    }

    /**
     * Replaces the list reference rather than its contents; notifyDataSetChanged then rebinds all
     * rows.
     */
    public void setNewData(List<FoodInfo> datas) {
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
