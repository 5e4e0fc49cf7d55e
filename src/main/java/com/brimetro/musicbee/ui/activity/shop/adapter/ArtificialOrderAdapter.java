package com.brimetro.musicbee.ui.activity.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.shop.bean.CustomOrderBean;
import com.brimetro.musicbee.ui.activity.shop.viewholder.ArtificialOrderViewHolder;

import java.util.List;

/**
 * The manual (offline) orders, one ArtificialOrderViewHolder row each, shown from the buyer's
 * (type 2) or the seller's (type 1) side; the rows' buttons report to the click listener.
 */
public class ArtificialOrderAdapter extends RecyclerView.Adapter<ArtificialOrderViewHolder> {
    private final Context mContext;
    private final List<CustomOrderBean.ListBean> mList;
    private final int mType;
    private ArtificialOrderViewHolder.PlayClickListener mClickListener;

    public ArtificialOrderAdapter(Context context, List<CustomOrderBean.ListBean> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    public void setClickListener(ArtificialOrderViewHolder.PlayClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public ArtificialOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_artificial_order, parent, false);
        return new ArtificialOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ArtificialOrderViewHolder holder, int position) {
        holder.setPlayClickListener(mClickListener);
        holder.bingView(mContext, mList.get(position), position, mType);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }
}
