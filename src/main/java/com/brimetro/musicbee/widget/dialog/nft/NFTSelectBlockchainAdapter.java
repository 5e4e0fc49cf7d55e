/*
 * RecyclerView adapter that lists NFTBlockchain entries as rows with an icon, name, price and
 * checkbox, and tracks one selected identifier. Binding a row sets its checkbox from selectId,
 * shows either the price views or tv_mianfei depending on whether the amount is zero, and hides
 * the divider on the last row. A click on the row or on its checkbox stores that row's identifier,
 * notifies the SelectClickListener and redraws every row, so the checkmark moves to the clicked
 * item.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.bean.NFTBlockchain;

import java.util.List;

public class NFTSelectBlockchainAdapter extends RecyclerView.Adapter<NFTSelectBlockchainAdapter.TimelineHolder> {

    private Context context;
    /**
     * Held by reference, so the caller's list is used directly and must not be null when the
     * RecyclerView asks for a count.
     */
    private List<NFTBlockchain> list;

    public NFTSelectBlockchainAdapter(Context context, List<NFTBlockchain> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list and redraws every row. selectId is kept, so a matching identifier in the
     * new data stays checked.
     */
    public void setData(List<NFTBlockchain> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimelineHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_item_add_nft_select_item, viewGroup, false);
        return new TimelineHolder(view);
    }

    /**
     * Identifier of the chosen chain, shared by all rows. Each row whose getBlockchainIdentify
     * equals it is drawn checked.
     */
    String selectId = "";

    @Override
    public void onBindViewHolder(@NonNull TimelineHolder timelineHolder, int position) {

        NFTBlockchain nftBlockchain = list.get(position);

        // The last row's divider is made INVISIBLE rather than GONE, so it still takes up its
        // space.
        if (position == list.size() - 1) {
            timelineHolder.tv_line.setVisibility(View.INVISIBLE);
        } else {
            timelineHolder.tv_line.setVisibility(View.VISIBLE);
        }

        // TextUtils.equals also accepts null on either side. For example, selectId "a" checks only
        // rows with identifier "a".
        if (TextUtils.equals(selectId, nftBlockchain.getBlockchainIdentify())) {
            timelineHolder.checkbox.setChecked(true);
        } else {
            timelineHolder.checkbox.setChecked(false);
        }


        Glide.with(context)
                .load(nftBlockchain.getIcon())
                .into(timelineHolder.iv_icon);
        timelineHolder.tv_title.setText(nftBlockchain.getBlockchainName());
        // The amount is printed after a yen sign, so an amount of 12 shows as ￥12.
        timelineHolder.tv_money.setText("￥" + nftBlockchain.getAmount());
        // A zero amount hides the price and tv_danwei and shows tv_mianfei. Any other amount does
        // the opposite.
        if (nftBlockchain.getAmount() == 0) {
            timelineHolder.tv_money.setVisibility(View.GONE);
            timelineHolder.tv_danwei.setVisibility(View.GONE);
            timelineHolder.tv_mianfei.setVisibility(View.VISIBLE);
        } else {
            timelineHolder.tv_money.setVisibility(View.VISIBLE);
            timelineHolder.tv_danwei.setVisibility(View.VISIBLE);
            timelineHolder.tv_mianfei.setVisibility(View.GONE);
        }
        // Records the selection, tells the listener, then redraws every row so the previously
        // checked box is cleared.
        timelineHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = nftBlockchain.getBlockchainIdentify();
                if (selectClickListener != null) {
                    selectClickListener.selectClickListener(nftBlockchain);
                }

                notifyDataSetChanged();
            }
        });
        // The checkbox takes its own clicks, so it needs the same handler. The rebind that follows
        // resets its state from selectId rather than leaving the box's own toggle in place.
        timelineHolder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectId = nftBlockchain.getBlockchainIdentify();
                if (selectClickListener != null) {
                    selectClickListener.selectClickListener(nftBlockchain);
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind through the generated
     * TimelineHolder_ViewBinding.
     */
    class TimelineHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selevt_item_iv_icon)
        ImageView iv_icon;
        @BindView(R.id.selevt_item_tv_title)
        TextView tv_title;
        @BindView(R.id.selevt_item_tv_money)
        TextView tv_money;
        @BindView(R.id.selevt_item_tv_danwei)
        TextView tv_danwei;

        @BindView(R.id.selevt_item_tv_mianfei)
        TextView tv_mianfei;
        @BindView(R.id.selevt_item_tv_line)
        TextView tv_line;

        @BindView(R.id.selevt_item_tv_checkbox)
        CheckBox checkbox;

        public TimelineHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    SelectClickListener selectClickListener;

    public void setSelectClickListener(SelectClickListener selectClickListener) {
        this.selectClickListener = selectClickListener;
    }

    public interface SelectClickListener {
        void selectClickListener(NFTBlockchain nftBlockchain);
    }

    /**
     * Returning the position gives each row its own view type, so holders are only recycled for
     * the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
