/*
 * Shows album entries from a caller-owned list in a RecyclerView, one row per list entry. Every
 * row uses the same layout. Each bind hands the entry, its index and the context to VH.bindData,
 * which fills the views, picks a tile background from the index and sets a click that opens the
 * album player. The list is kept by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.activity.NFTAlbumPlayerActivity;
import com.brimetro.musicbee.ui.nft.bean.NFTAlbumListBean;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.util.List;

public class NFTCDListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<NFTAlbumListBean.ListBean> mList;
    private Context context;

    public NFTCDListAdapter(Context context, List<NFTAlbumListBean.ListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_nftcd_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VH) holder).bindData(mList.get(position), position,context,mList);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Item ids equal positions, so an id names a slot, not an album.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position reports its own view type, so RecyclerView only reuses a holder for the same
     * position; onCreateViewHolder ignores the value and always inflates the same layout.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public static class VH extends RecyclerView.ViewHolder {
        public RoundCornerImageView iv_avatar;
        public TextView tv_title, tv_name, tv_price,tv_num;
        public ImageView iv_hot,iv_line;
        public RelativeLayout rl;
        public ImageView iv;
        public View iv_temp_countdown_icon,tv_price_unit,iv_temp_tag_icon;

        public VH(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_hot = itemView.findViewById(R.id.iv_nft);
            iv_line = itemView.findViewById(R.id.iv_line);
            rl = itemView.findViewById(R.id.rl);
            iv = itemView.findViewById(R.id.iv);
            iv_temp_countdown_icon = itemView.findViewById(R.id.iv_temp_countdown_icon);
            tv_price_unit = itemView.findViewById(R.id.tv_price_unit);
            iv_temp_tag_icon = itemView.findViewById(R.id.iv_temp_tag_icon);
        }

        /**
         * Holders are reused, so every view is first made visible again; otherwise a placeholder
         * or a chain icon hidden on an earlier bind would stay hidden.
         */
        public void bindData(NFTAlbumListBean.ListBean bean, int position, Context context,List<NFTAlbumListBean.ListBean> mList) {
            tv_title.setVisibility(View.VISIBLE);
            tv_name.setVisibility(View.VISIBLE);
            tv_price.setVisibility(View.VISIBLE);
            iv_hot.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
            iv_temp_tag_icon.setVisibility(View.VISIBLE);
            tv_price_unit.setVisibility(View.VISIBLE);
            iv_temp_countdown_icon.setVisibility(View.VISIBLE);


            // Picks the background by column in a run of three: position 4 gives 4 % 3 = 1, the
            // center piece; 0, 3, 6 get the left piece and 2, 5, 8 get the right.
            int yu = position % 3;
            if (yu == 0) {
                iv_line.setBackgroundResource(R.drawable.nft_sy_cp_item_left);
            } else if (yu == 1) {
                iv_line.setBackgroundResource(R.drawable.nft_sy_cp_item_center);
            } else if (yu == 2) {
                iv_line.setBackgroundResource(R.drawable.nft_sy_cp_item_right);
            }
            // Items without a name are kept as invisible placeholders
            if(TextUtils.isEmpty(bean.nftCdName)){
                // Placeholder rows keep their space with INVISIBLE, but the chain icon is GONE;
                // the cover and sales count are left as they were, and the click listener is
                // removed so a reused holder cannot open an album from an earlier bind.
                tv_title.setVisibility(View.INVISIBLE);
                tv_name.setVisibility(View.INVISIBLE);
                tv_price.setVisibility(View.INVISIBLE);
                iv_hot.setVisibility(View.GONE);
                rl.setVisibility(View.INVISIBLE);
                iv.setVisibility(View.INVISIBLE);
                iv_temp_tag_icon.setVisibility(View.INVISIBLE);
                tv_price_unit.setVisibility(View.INVISIBLE);
                iv_temp_countdown_icon.setVisibility(View.INVISIBLE);
                itemView.setOnClickListener(null);
                return;
            }
            Glide.with(context).asBitmap().apply(Utils.defaultOptions).load(bean.getNftImageLink()).into(iv_avatar);
            tv_title.setText(bean.nftCdName);
            tv_name.setText(bean.showName);
            tv_price.setText(bean.price);
            // At 1000 or more remaining, the countdown icon shows, the price unit gets an 18dp
            // left padding to make room, and the limit price replaces the regular price set just
            // above.
            if(bean.remainingTime >= 1000){
                iv_temp_countdown_icon.setVisibility(View.VISIBLE);
                tv_price_unit.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.design_18dp),0,0,0);
                tv_price.setText(bean.limitPrice);
            }else{
                iv_temp_countdown_icon.setVisibility(View.GONE);
                tv_price_unit.setPadding(0,0,0,0);
            }
            // Shows a sold-out label when the order count equals the total; otherwise sold/total,
            // e.g. orderNum 3 and totalNum 10 give 已售3/10.
            if (bean.orderNum == bean.totalNum) {
                tv_num.setText("已售罄");
            } else {
                tv_num.setText("已售" + bean.orderNum + "/" + bean.totalNum);
            }

            // Maps the exact names heco, bsc and eth to their icons; any other value, including
            // null, hides the icon for this bind.
            if(TextUtils.equals(bean.blockchainName,"heco")){
                iv_hot.setImageResource(R.drawable.nftcd_hb);
            }else if(TextUtils.equals(bean.blockchainName,"bsc")){
                iv_hot.setImageResource(R.drawable.nftcd_ba);
            }else if(TextUtils.equals(bean.blockchainName,"eth")){
                iv_hot.setImageResource(R.drawable.nftcd_eth);
            }else{
                iv_hot.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures this bind's bean, so the click opens the album bound last, by its
                    // cdNftId.
                    NFTAlbumPlayerActivity.start(context, bean.cdNftId);
                }
            });
        }

    }

}
