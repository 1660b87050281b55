/*
 * Shows a list of VipBean entries, each as an image with a line of text in the item_vip2 layout.
 * The adapter is typed to VIPViewHolder, so binding needs no cast. Views are inflated with the
 * parent's context, so no Context is stored.
 */
package com.vr9.cv62.tvl.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vr9.cv62.tvl.R;
import com.vr9.cv62.tvl.bean.VipBean;

import java.util.List;

public class VipDescAdapter extends RecyclerView.Adapter<VipDescAdapter.VIPViewHolder> {
    private List<VipBean> mDataList;

    public VipDescAdapter(List<VipBean> dataList) {
        this.mDataList = dataList;
    }
    @Override
    public VIPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_vip2, parent, false);
        return new VIPViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VIPViewHolder holder, int position) {
        // getPic is passed to setImageResource, so it must hold a drawable resource id.
        holder.mPic.setImageResource(mDataList.get(position).getPic());
        holder.mTextDesc.setText(mDataList.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so onBindViewHolder is never reached with a null
        // list.
        if(null!=mDataList && mDataList.size()>0){
            return mDataList.size();
        }
        return 0;
    }

    /**
     * Static, because it touches no state of the adapter.
     */
    static class VIPViewHolder extends RecyclerView.ViewHolder {
        private ImageView mPic;
        private TextView mTextDesc;

        public VIPViewHolder(View view) {
            super(view);
            mPic = view.findViewById(R.id.pic_iv);
            mTextDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
