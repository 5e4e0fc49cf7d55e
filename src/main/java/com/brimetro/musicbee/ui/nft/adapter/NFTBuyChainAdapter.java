/*
 * Shows blockchains as selectable rows in a RecyclerView and highlights the row at
 * currentPosition. The adapter never changes the selection itself: tapping a different row only
 * reports its position through OnClickListener, so the highlight moves only when
 * setCurrentPosition is called. setList and setCurrentPosition both redraw every row with
 * notifyDataSetChanged.
 */
package com.brimetro.musicbee.ui.nft.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.bean.BlockChainInfo;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class NFTBuyChainAdapter extends RecyclerView.Adapter<NFTBuyChainAdapter.ChainViewHolder> {
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    public List<BlockChainInfo> list;
    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted until told
     * otherwise.
     */
    public int currentPosition = 0;
    private OnClickListener onClickListener;
    public Context mContext;

    public NFTBuyChainAdapter(Context mContext, List<BlockChainInfo> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<BlockChainInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ChainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_nftcd_buy_chain, parent, false);
        return new ChainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChainViewHolder holder, int position) {
        holder.tv_title.setText(list.get(position).getBlockchainName());
        // The selected row gets the selected icon, the highlight shape and opaque white text;
        // other rows get the default icon and half-transparent white text.
        if (currentPosition == position) {
            Glide.with(mContext).asBitmap().load(list.get(position).getSelectedIcon()).apply(Utils.defaultOptions)
                    .into(holder.iv_icon);
            holder.ll_bg.setBackgroundResource(R.drawable.shape_80ffffff_1_16);
            holder.tv_title.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            Glide.with(mContext).asBitmap().load(list.get(position).getDefaultIcon()).apply(Utils.defaultOptions)
                    .into(holder.iv_icon);
            // Resource 0 clears the background and removes any highlight left over from an earlier
            // bind.
            holder.ll_bg.setBackgroundResource(0);
            holder.tv_title.setTextColor(Color.parseColor("#80ffffff"));
        }
        // The listener keeps the position from bind time; rows are rebound on every
        // notifyDataSetChanged, so the value stays current.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the already selected row, or taps made before a listener is set, do
                // nothing.
                if (currentPosition != position && onClickListener != null) {
                    onClickListener.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;

    }

    /**
     * RecyclerView pools holders by view type, so returning the position means a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public interface OnClickListener {
        void click(int position);
    }

    class ChainViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_bg;
        ImageView iv_icon;
        TextView tv_title;

        public ChainViewHolder(View itemView) {
            super(itemView);
            ll_bg = itemView.findViewById(R.id.ll_bg);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }

}
