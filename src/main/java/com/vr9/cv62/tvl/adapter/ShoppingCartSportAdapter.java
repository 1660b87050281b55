/*
 * Shows a list of SportData entries as rows of item_shopping_cart, each with the name and
 * duration, a calorie figure and a clear icon. The caller supplies the list and an
 * IRecyclerviewClickListener. Tapping a row's clear icon hands that row's position to the
 * listener, which decides what happens to the list. After changing the contents, callers pass the
 * list to setSportDatas so the rows are drawn again.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SportData;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartSportAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list, so the list passed in must not be null, because
     * getItemCount reads its size.
     */
    private List<SportData> datas = new ArrayList<>();
    private Context context;
    private IRecyclerviewClickListener iRecyclerviewClickListener;

    public ShoppingCartSportAdapter(Context context, List<SportData> datas, IRecyclerviewClickListener iRecyclerviewClickListener) {
        this.context = context;
        this.datas = datas;
        this.iRecyclerviewClickListener = iRecyclerviewClickListener;
    }

    /**
     * Swaps in the new list reference and rebinds every row through notifyDataSetChanged; no
     * per-item diff is computed.
     */
    public void setSportDatas(List<SportData> sportDatas) {
        this.datas = sportDatas;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShoppingCartSportAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShoppingCartSportAdapter.ViewHolder viewHolder = (ShoppingCartSportAdapter.ViewHolder) holder;
        // The name and consume time are joined with a slash and a minutes suffix, so name "Run"
        // with time 30 shows "Run/30分钟".
        viewHolder.tv_name.setText(datas.get(position).getName()+"/"+datas.get(position).getConsumeTime()+"分钟");
        // Appending "" turns the calorie value into a String, so a numeric value is shown as text
        // rather than read as a resource id by setText.
        viewHolder.tv_size.setText(datas.get(position).getCals()+"");
        // The listener is set again on every bind, and it captures the position given at bind
        // time.
        viewHolder.iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is reported; removing the entry and calling setSportDatas is left
                // to the listener.
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_size;
        private ImageView iv_clean;
        private ConstraintLayout csl_item_search;

        public ViewHolder(View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_size = view.findViewById(R.id.tv_size);
            iv_clean = view.findViewById(R.id.iv_clean);
            csl_item_search = view.findViewById(R.id.csl_item_search);
        }
    }
}
