/*
 * Adapts a list of recently played items to rows that show a cover image, a title and a badge for
 * the item type. Rows are inflated from item_player_history_list and bound by the VH holder. A
 * click reports only the row position to an optional BaseQuickAdapter listener. The adapter keeps
 * the list reference it was given, so changes to that list appear once the adapter is notified.
 */
package com.brimetro.musicbee.ui.user;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.MiniMusicView;
import com.brimetro.musicbee.utils.Utils;

import java.util.List;

public class PlayerHistoryMarketAdapter extends RecyclerView.Adapter<PlayerHistoryMarketAdapter.VH> {

    private Context context;
    private List<DiscoverHotspotTab> lastPlayList;
    /**
     * Package-visible and can be set after rows are bound. Rows bound while it is null get no
     * click handler until they are bound again.
     */
    BaseQuickAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PlayerHistoryMarketAdapter(Context context, List<DiscoverHotspotTab> lastPlayList) {
        this.context = context;
        this.lastPlayList = lastPlayList;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_player_history_list, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        // position is the index at bind time, and it is the value that a click reports.
        holder.bindViewData(context, lastPlayList.get(position), position);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The adapter and view arguments are passed as null, so the listener must
                        // rely on the position alone.
                        onItemClickListener.onItemClick(null, null, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return lastPlayList==null?0:lastPlayList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {
        public RoundedImageView ivIconPic;
        public TextView tvName;
        public TextView tvAuthor;
        public ImageView ivType;
        public ImageView ivPlayIcon;

        public VH(View itemView) {
            super(itemView);
            ivIconPic = itemView.findViewById(R.id.iv_icon_pic);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            ivType = itemView.findViewById(R.id.iv_type);
            ivPlayIcon = itemView.findViewById(R.id.iv_play_icon);
        }

        /**
         * Loads the cover through Glide as a bitmap with the shared default options, then sets the
         * title and the type badge.
         */
        public void bindViewData(Context context, DiscoverHotspotTab itemTab, int position) {
            Glide.with(context)
                    .asBitmap()
                    .load(itemTab.getCoverurl())
                    .apply(Utils.defaultOptions)
                    .into(ivIconPic);
            tvName.setText(itemTab.getTitle());
            //（创作）cz  (售卖) sj
            if (MiniMusicView.isMallPlay(itemTab.getInspiration())) {
                ivType.setImageResource(R.drawable.player_history_sj);
            } else {
                ivType.setImageResource(R.drawable.player_history_cz);
            }

            // The performer name is looked up from the item through MediaService, and both
            // branches then call setAuthor.
            String performername = MediaService.getPerformername(itemTab);
            if (!TextUtils.isEmpty(performername)) {
                setAuthor( "" + performername);
            } else {
                setAuthor("");
            }
        }

        private void setAuthor(String trim) {
            // The author view is set to GONE whatever text is passed in.
            tvAuthor.setVisibility(View.GONE);
        }
    }


}
