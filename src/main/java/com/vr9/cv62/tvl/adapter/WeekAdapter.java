/*
 * Shows SaveFrequencyBean labels as selectable cells, with each cell's look taken from the bean's
 * isSelect flag. A list of more than seven entries is drawn with the month layout and drawables,
 * and a shorter list with the week ones. Tapping a cell passes its current position and bean to
 * the OnSelectListener. The adapter itself never changes isSelect, so the listener must update the
 * beans and notify the adapter for the highlight to move.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.SaveFrequencyBean;

import java.util.List;

public class WeekAdapter extends RecyclerView.Adapter<WeekAdapter.ViewHolder> {

    public interface OnSelectListener {
        void onSelect(int position, SaveFrequencyBean bean);
    }

    /**
     * tvValue is filled by ButterKnife.bind through the matching ViewHolder_ViewBinding class, so
     * it cannot be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvValue)
        TextView tvValue;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private List<SaveFrequencyBean> result;
    private OnSelectListener onSelectListener;

    public WeekAdapter(List<SaveFrequencyBean> result, OnSelectListener onSelectListener) {
        this.result = result;
        this.onSelectListener = onSelectListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on the size of the whole list, not the position, so 7 entries use
        // item_week and 30 entries use item_month for every cell.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(result.size()>7?R.layout.item_month:R.layout.item_week, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        SaveFrequencyBean bean = result.get(position);
        holder.tvValue.setText(bean.child);
        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // style of the last item bound to it.
        if (bean.isSelect) {
            holder.tvValue.setBackgroundResource(result.size()>7?R.drawable.shape_bg_month_s:R.drawable.shape_bg_gradient_corner);
            // 0xffffffff is opaque white in ARGB form.
            holder.tvValue.setTextColor(0xffffffff);
        } else {
            holder.tvValue.setBackgroundResource(result.size()>7?R.drawable.shape_bg_month_n:R.drawable.shape_bg_regular_state_n);
            holder.tvValue.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_2cc1c0_100));
        }
        holder.tvValue.setOnClickListener(v->{
            if (onSelectListener != null) {
                // getAdapterPosition is read at tap time rather than captured at bind, so it
                // follows moves. It can return NO_POSITION (-1) while the layout is still pending.
                onSelectListener.onSelect(holder.getAdapterPosition(), bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

}
