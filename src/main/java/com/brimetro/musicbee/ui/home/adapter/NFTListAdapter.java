/*
 * Lists home NFT entries under one header row in a RecyclerView. Adapter position 0 is the header,
 * with view type -1, and every later position p binds list entry p - 1, so getItemCount is the
 * list size plus one. The header view is handed to TopHeaderViewListener when inflated, and its
 * topViewStatus runs on each header bind. The listener must be set before the header is created,
 * or createHeaderView is missed. Rows open a web page for type 1 entries and start playback of all
 * type 0 entries for type 0.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.home.bean.HomeNFTBean;
import com.brimetro.musicbee.utils.PlayMusicUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class NFTListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeNFTBean> mList;
    private Context context;
    /**
     * Number of rows ahead of the data; binding and counting both offset by it, while
     * getItemViewType places the header at position 0 directly.
     */
    private int headerViewCount = 1;
    private TopHeaderViewListener topHeaderViewListener;

    public void setTopHeaderViewListener(TopHeaderViewListener topHeaderViewListener) {
        this.topHeaderViewListener = topHeaderViewListener;
    }

    public interface TopHeaderViewListener {
        void createHeaderView(View headerView);

        void topViewStatus();
    }

    public NFTListAdapter(Context context, List<HomeNFTBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type -1 is only returned for position 0, so this inflates the header; every other type
        // gets a data row.
        if (viewType == -1) {
            View headerView = LayoutInflater.from(context).inflate(R.layout.nft_fragment_header, parent, false);
            if (topHeaderViewListener != null) {
                topHeaderViewListener.createHeaderView(headerView);
            }
            return new VHHeader(headerView);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.item_nft_list, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes the data index, not the adapter position, so the background alternation and the
        // play start index count from the first entry.
        if (holder instanceof VH) {
            ((VH) holder).bindData(mList.get(position - headerViewCount), position - headerViewCount, context, mList);
        } else if (holder instanceof VHHeader) {
            if (topHeaderViewListener != null) {
                topHeaderViewListener.topViewStatus();
            }
        }
    }

    @Override
    public int getItemCount() {
        return headerViewCount + mList.size();
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Other positions return themselves, all at least 1, so they never clash with -1 and each
        // data row has its own view type.
        if (position == 0) {
            return -1;
        }
        return position;
    }

    public static class VHHeader extends RecyclerView.ViewHolder {

        public VHHeader(View itemView) {
            super(itemView);
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        public ImageView iv_item_bg_1;
        public RoundedImageView ivIconPic;
        public TextView tvItemTitle;
        public TextView tvItemName;
        public TextView tvTagAndContent;
        public TextView tvTokenId;
        public TextView tvChain;

        public VH(View itemView) {
            super(itemView);
            iv_item_bg_1 = itemView.findViewById(R.id.iv_item_bg_1);
            ivIconPic = itemView.findViewById(R.id.iv_icon_pic);
            tvItemTitle = itemView.findViewById(R.id.tv_item_title);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            tvTagAndContent = itemView.findViewById(R.id.tv_tag_and_content);
            tvTokenId = itemView.findViewById(R.id.tv_token_id);
            tvChain = itemView.findViewById(R.id.tv_chain);
        }

        public void bindData(HomeNFTBean homeNFTBean, int position, Context context, List<HomeNFTBean> mList) {
            // Alternates backgrounds by data index: even indexes get the first drawable, odd
            // indexes the second.
            Glide.with(context).load(position % 2 == 0 ? R.drawable.nft_home_list_item_1 : R.drawable.nft_home_list_item_2).into(iv_item_bg_1);
            StringBuilder stringBuilder = new StringBuilder();
            List<String> tags = new ArrayList<>();
            if (homeNFTBean.getTags() != null) {
                // Tags arrive as a JSON string; each one becomes '#tag ' in the prefix.
                tags = Utils.jsonToListString(homeNFTBean.getTags());
                for (int i = 0; i < tags.size(); i++) {
                    stringBuilder.append("#").append(tags.get(i)).append(" ");
                }
            }
            stringBuilder.append(" ");

            String introduction = homeNFTBean.getBrief();
            SpannableString sbd = new SpannableString(stringBuilder.toString() + introduction);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#77C2FB"));
            // Colors only the tag prefix: tags a and b give '#a #b  ', seven characters, so
            // indexes 0 to 7 are tinted and the brief after them keeps the default color; with no
            // tags only the single space is covered.
            sbd.setSpan(colorSpan, 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTagAndContent.setText(sbd);


            Glide.with(context).load(homeNFTBean.getCoverLink()).into(ivIconPic);

            tvItemTitle.setText(homeNFTBean.getNftName());
            tvItemName.setText("创作者：" + homeNFTBean.getCreaterName() + " / 拥有者：" + homeNFTBean.getOwnerName());
            tvTokenId.setText("Token ID：" + homeNFTBean.getTokenId());
            tvChain.setText("区块链：" + homeNFTBean.getBlockchainIdentify());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the entry's external URL in WebViewActivity with title, share
                    // text and cover as extras; type 0 plays; any other type ignores the click.
                    if (homeNFTBean.type == 1) {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("extra_link_url", homeNFTBean.externalUrl);
                        intent.putExtra("extra_title", homeNFTBean.createrName + "在音乐蜜蜂成功铸造发布NFT");
                        intent.putExtra("extra_share_content", "这个NFT将唯一永久的存在加密世界中！");
                        intent.putExtra("pic", homeNFTBean.getCoverLink());
                        context.startActivity(intent);
                    } else if (homeNFTBean.type == 0) {

                        // Hands on the data index and the full list; toPlay rebuilds the playable
                        // subset from them.
                        toPlay(context, 19, position, mList);

                    }

                }
            });
        }

        // Builds the playlist from the playable items only, shifting the start index past skipped items
        public void toPlay(Context context, int type, int position, List<HomeNFTBean> mList) {
            List<DiscoverHotspotTab> discoverHotspotTabList = new ArrayList<>();
            int positionN = position;
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).type == 0) {
                    DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
                    discoverHotspotTab.setId(mList.get(i).nftPostsId);
                    discoverHotspotTab.setTitle(mList.get(i).getNftName());
                    discoverHotspotTab.setCover(mList.get(i).getCoverLink());
                    discoverHotspotTab.setAuthor(mList.get(i).getCreaterName());
                    discoverHotspotTab.setInspiration("-musicnft-");
                    discoverHotspotTabList.add(discoverHotspotTab);
                } else {
                    // Each non-playable entry before the tapped one moves the start back by one:
                    // types 1, 0, 1, 0 with position 3 skip indexes 0 and 2, so positionN becomes
                    // 1, the tapped entry's index in the two-item playlist.
                    if (position > 0 && i < position) {
                        positionN--;
                    }
                }

            }
            // Starts playback of the built list at the adjusted index.
            PlayMusicUtil.getInstance().setPlayAllMusicList(context, type, positionN, discoverHotspotTabList, 2, "添加音乐列表失败");
        }
    }

}
