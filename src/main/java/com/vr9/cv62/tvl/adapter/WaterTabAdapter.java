/*
 * Shows a fixed set of four water amount tabs from a built-in array. Tapping a tab passes that
 * tab's label text to the ClickBack given at construction, and the caller turns the label into an
 * amount. Since the set never changes, the adapter has no method to replace its data.
 */
package com.vr9.cv62.tvl.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;

public class WaterTabAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * These labels are the only data, and their count sets getItemCount to 4.
     */
    private String[] number = {"150ml", "250ml", "500ml", "1000ml"};
    private ClickBack clickBack;

    public WaterTabAdapter(Context context,ClickBack clickBack) {
        this.context = context;
        this.clickBack = clickBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_water_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_number.setText(number[position]);
        // The callback reads the text of the view, not the array, so it receives the label with
        // its unit, e.g. "250ml", and the receiver must strip "ml" before using it as a number.
        holder.itemView.setOnClickListener(v -> clickBack.ReturnNumber(viewHolder.tv_number.getText().toString()));
    }

    @Override
    public int getItemCount() {
        return number.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_number;

        public ViewHolder(View view) {
            super(view);
            tv_number = view.findViewById(R.id.tv_number);
        }
    }

    /**
     * Receives the label of the tapped tab as it was shown.
     */
    public interface ClickBack {
        void ReturnNumber(String string);
    }
}
