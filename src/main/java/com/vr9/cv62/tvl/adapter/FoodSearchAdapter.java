/*
 * Lists food search results, each row showing the name with the intake in grams and the energy
 * value, and reports two kinds of tap to an IRecyclerviewClickListener by position: the whole row
 * goes to onShowDetailListener and the add button to onIRecyclerviewClickListener. setNewData
 * swaps the list and redraws every row.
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
import com.vr9.cv62.tvl.bean.FoodNewestInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.List;

public class FoodSearchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private List<FoodNewestInfo> datas;
    private IRecyclerviewClickListener iRecyclerviewClickListener;

    public FoodSearchAdapter(Context ctx, List<FoodNewestInfo> datas, IRecyclerviewClickListener listener) {
        mContext = ctx;
        this.datas = datas;
        iRecyclerviewClickListener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Texts are rebuilt from datas on every bind; an intake of 100 shows as "name/100克".
        ViewHolder viewHolder = (ViewHolder) holder;
        //  设置名字和份量
        viewHolder.tv_name.setText(datas.get(position).getName() + "/" + datas.get(position).getIntake() + "克");
        //  设置热量，千卡
        viewHolder.tv_size.setText(datas.get(position).getNengliang());

        /**
         * 整个背景的监听
         */
        viewHolder.csl_item_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the bound position, which indexes datas as it stood at that bind;
                // setNewData rebinds every row, so positions stay in step with the list.
                iRecyclerviewClickListener.onShowDetailListener(position);
            }
        });

        /**
         * 加号推送今日摄入的监听
         */
        viewHolder.tv_item_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same position as the detail tap, sent to the add callback instead.
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });
    }

    /**
     * Replaces the list reference and redraws all rows; getItemCount and binding read the new list
     * from then on, so it must be non-null.
     */
    public void setNewData(List<FoodNewestInfo> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the four views looked up once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_size;
        private ConstraintLayout csl_item_search;
        private TextView tv_item_add;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            tv_item_add = itemView.findViewById(R.id.tv_item_add);
            csl_item_search = itemView.findViewById(R.id.csl_item_search);
        }
    }
}
