/*
 * Shows search style sections as image tiles. Each section's icon URL is loaded as a bitmap into a
 * DynamicHeightImageView, using the shared default Glide options.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.SectionInfo;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.DynamicHeightImageView;

import java.util.List;

public class MarketSearchStyleAdapter extends BaseQuickAdapter<SectionInfo, MarketSearchStyleAdapter.VH> {
    public MarketSearchStyleAdapter(@Nullable List<SectionInfo> data) {
        super(R.layout.item_market_search_style_view, data);
    }

    @Override
    protected void convert(VH helper, SectionInfo item) {
        // Only the image is bound. asBitmap decodes a still bitmap, so an animated source is shown
        // as a single frame.
        Glide.with(mContext).asBitmap().apply(Utils.defaultOptions)
                .load(item.getIconUrl()).into(helper.ivIconPic);
    }

    public class VH extends BaseViewHolder {
        DynamicHeightImageView ivIconPic;

        public VH(View view) {
            super(view);
            ivIconPic = view.findViewById(R.id.iv_icon_pic);
        }
    }
}
