/*
 * Lists chosen FoodInfo entries in item_shopping_cart rows, showing the name with its intake in
 * grams (克) and the nengliang text. Tapping the row calls onShowDetailListener and tapping the
 * iv_clean icon calls onIRecyclerviewClickListener, each with the bound position; the caller
 * decides what either does to the list. setFoodInfos replaces the list and rebinds every row.
 */
package com.vr9.cv62.tvl.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.FoodInfo;
import com.vr9.cv62.tvl.listener.IRecyclerviewClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends RecyclerView.Adapter {
    /**
     * The constructor overwrites this empty initial list with its argument.
     */
    private List<FoodInfo> foodInfos = new ArrayList<>();
    private Context context;
    private IRecyclerviewClickListener iRecyclerviewClickListener;


    public ShoppingCartAdapter(Context context, List<FoodInfo> foodInfos, IRecyclerviewClickListener iRecyclerviewClickListener) {
        this.context = context;
        this.foodInfos = foodInfos;
        this.iRecyclerviewClickListener = iRecyclerviewClickListener;
    }

    /**
     * Replacing the list here also rebinds all rows, so the positions the listeners carry refer to
     * the new list.
     */
    public void setFoodInfos(List<FoodInfo> foodInfos) {
        this.foodInfos = foodInfos;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated from the adapter's context rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        FoodInfo foodInfo = foodInfos.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.tv_name.setText(foodInfo.getName() + "/" + foodInfo.getIntake() + "克");
        viewHolder.tv_size.setText(foodInfo.getNengliang());

        viewHolder.csl_item_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onShowDetailListener(position);
            }
        });
        // The listener set here replaces the one from the holder's previous row, so the icon
        // reports the current position.
        viewHolder.iv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iRecyclerviewClickListener.onIRecyclerviewClickListener(position);
            }
        });

    }


    @Override
    public int getItemCount() {
        // The count comes from whichever list was set last, through the constructor or
        // setFoodInfos.
        return foodInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private TextView tv_size;
        private ImageView iv_clean;
        private ConstraintLayout csl_item_search;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_size = itemView.findViewById(R.id.tv_size);
            iv_clean = itemView.findViewById(R.id.iv_clean);
            csl_item_search = itemView.findViewById(R.id.csl_item_search);
        }
    }
}
