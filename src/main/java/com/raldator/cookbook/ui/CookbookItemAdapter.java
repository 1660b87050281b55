/*
 * RecyclerView adapter for the recipe grid. It inflates type_item into an ItemViewHolder and binds
 * each PicBean's name, formatted look and collect counts, and asset image. A tap anywhere on the
 * item layout is forwarded to the ItemClickListener with the bound position. The list reference
 * passed in is stored directly, so the caller's list and the displayed data are the same object.
 */
package com.raldator.cookbook.ui;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.cookbook.bean.PicBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class CookbookItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PicBean> items;
    private ItemClickListener listener;

    public CookbookItemAdapter(Context context, List<PicBean> items, ItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.listener = clickListener;
    }


    @Override
    public int getItemCount() {
        Log.e("asafas", "picBeansX" + items.size());
        return items.size();
    }

    /**
     * Only one view type is used; the cast in onBindViewHolder relies on onCreateViewHolder always
     * returning an ItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.nameText.setText(items.get(position).getName());
        itemViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.all_type_text));
        itemViewHolder.numText.setTextColor(context.getResources().getColor(R.color.all_type_text_num));
        // For example, lookNum 23456 and collectNum 8000 show as "2.3万浏览  0.8万收藏" (see
        // formatCount).
        itemViewHolder.numText.setText(CookbookUtils.formatCount(items.get(position).getLookNum()) + "浏览  " + CookbookUtils.formatCount(items.get(position).getCollectNum()) + "收藏");
        // The bitmap is decoded from assets synchronously during the bind, and Glide only displays
        // the result. A null bitmap from a missing asset is passed straight to Glide.
        Glide.with(context).load(CookbookUtils.loadBitmap(context, items.get(position).getPath())).into(itemViewHolder.cover);
        itemViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, so the list must not be reordered
                // without rebinding.
                listener.onItemClick(position);
            }
        });
        


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.type_item, parent, false));
    }

    /**
     * Holds the four child views looked up once per inflated row, so a bind needs no further
     * lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView nameText, numText;
        ConstraintLayout itemLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_item);
            nameText = itemView.findViewById(R.id.tv_name);
            numText = itemView.findViewById(R.id.tv_num);
            itemLayout = itemView.findViewById(R.id.cl_item);
        }
    }
}
