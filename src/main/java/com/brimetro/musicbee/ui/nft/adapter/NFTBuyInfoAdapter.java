/*
 * Lists NFT CDs in a RecyclerView, one card per NFTCD showing its image, name, creator, purchase
 * time, creator and owner details and cast number. Each card has two tap targets: taps inside
 * ll_nft_info go to click, because that view handles them itself, and taps anywhere else on the
 * row go to toPlay. setList swaps in a new list and redraws every row.
 */
package com.brimetro.musicbee.ui.nft.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.bean.NFTCDList;
import com.brimetro.musicbee.ui.nft.weight.NFTAlbumListIconView;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class NFTBuyInfoAdapter extends RecyclerView.Adapter<NFTBuyInfoAdapter.ChainViewHolder> {
    /**
     * Must be non-null, since getItemCount and onBindViewHolder read it directly.
     */
    public List<NFTCDList.NFTCD> list;
    private OnClickListener onClickListener;
    public Context mContext;

    public NFTBuyInfoAdapter(Context mContext, List<NFTCDList.NFTCD> list) {
        this.list = list;
        this.mContext = mContext;
    }

    public void setList(List<NFTCDList.NFTCD> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ChainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_nftcd_buy, parent, false);
        return new ChainViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChainViewHolder holder, int position) {

        // The image URL is Constant.URLPREFIXNFT followed by getNftImage, so prefix P and image
        // "x/1.png" give P + "x/1.png".
        holder.iv_avater.loadPic(Constant.URLPREFIXNFT + list.get(position).getNftImage());
        holder.tv_title.setText(list.get(position).getNftCdName());
        holder.tv_name.setText(list.get(position).getCreaterName());
        // A Chinese label for purchase time, followed by the buy timestamp as formatted by
        // Utils.timestampToStrEn.
        holder.tv_time.setText("购买时间：" + Utils.timestampToStrEn(list.get(position).getBuyTime()));
        // Each of these lines shows a Chinese label, then the name, two spaces, and the matching
        // getCreater or getOwner value.
        holder.tv_creater_name.setText("创建者：" + list.get(position).getCreaterName() + "  " + list.get(position).getCreater());
        holder.tv_owner_name.setText("拥有者：" + list.get(position).getOwnerName() + "  " + list.get(position).getOwner());
        holder.tv_bianhao.setText(list.get(position).getCastNum());
        // The listener is used without a null check, so setOnClickListener must be called before
        // any row can be tapped.
        holder.ll_nft_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.click(list.get(position));

            }
        });
        // The whole row starts playback, except for the ll_nft_info area, which takes its own
        // taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.toPlay(list.get(position));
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
     * Each position is its own view type, so a holder is only reused for the position it was
     * created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * click is for the details area and toPlay for the rest of the row; both get the NFTCD at the
     * row's position from bind time.
     */
    public interface OnClickListener {
        void click(NFTCDList.NFTCD nftcd);

        void toPlay(NFTCDList.NFTCD nftcd);
    }

    class ChainViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_nft_info;
        NFTAlbumListIconView iv_avater;
        TextView tv_title;
        TextView tv_name;
        TextView tv_time;
        TextView tv_creater_name;
        TextView tv_owner_name;
        TextView tv_bianhao;
        TextView tv_miaosu;

        public ChainViewHolder(View itemView) {
            super(itemView);
            iv_avater = itemView.findViewById(R.id.iv_avater);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_miaosu = itemView.findViewById(R.id.tv_miaosu);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_creater_name = itemView.findViewById(R.id.tv_creater_name);
            tv_owner_name = itemView.findViewById(R.id.tv_owner_name);
            tv_bianhao = itemView.findViewById(R.id.tv_bianhao);
            ll_nft_info = itemView.findViewById(R.id.ll_nft_info);
        }
    }

}
