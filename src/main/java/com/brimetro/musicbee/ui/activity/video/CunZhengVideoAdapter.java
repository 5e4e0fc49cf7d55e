/*
 * Binds each tutorial video to a grid cell: convert loads the item's image into the cell's rounded
 * image view with Glide and sets the cell's title.
 */
package com.brimetro.musicbee.ui.activity.video;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.video.bean.CunZhengVideo;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.RoundCornerImageView;

import java.util.List;

public class CunZhengVideoAdapter extends BaseQuickAdapter<CunZhengVideo, CunZhengVideoAdapter.ViewHolder> {


    public CunZhengVideoAdapter(List<CunZhengVideo> data) {
        super(R.layout.item_cunzheng_video, data);
    }

    @Override
    protected void convert(ViewHolder helper, CunZhengVideo bean) {
        // Loads as a bitmap with the shared default options, using the image address held by this
        // item, so each cell shows its own cover.
        Glide.with(mContext).asBitmap()
                .apply(Utils.defaultOptions)
                .load(bean.getImage())
                .into(helper.iv_bg);
        helper.tv_title.setText(bean.getTitle());
    }


    /**
     * Holds the two child views, found once per inflated cell, so convert can bind them without
     * searching the layout each time.
     */
    public class ViewHolder extends BaseViewHolder {


        RoundCornerImageView iv_bg;
        TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_bg = itemView.findViewById(R.id.iv_bg);
            tv_title = itemView.findViewById(R.id.tv_title);

        }
    }
}
