/*
 * Builds banner pages for the banner library. Each createView call inflates a page layout, picks
 * an image source from the data's type and loads it with Glide, using shared options: centerCrop
 * with default_pic as placeholder and error image. The constructor's type sets the rounding: 0
 * rounds only the top two corners, any other value rounds all four. destroyView and clearData do
 * nothing.
 */
package com.brimetro.musicbee.ui.home.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ms.banner.holder.BannerViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.ad.Banner;
import com.brimetro.musicbee.ui.home.bean.HomeActivityBean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.widget.RoundCornerImageView;

public class SlideshowViewHolder implements BannerViewHolder<Object> {
    /**
     * Created from the first context passed in and reused for later pages.
     */
    private LayoutInflater inflaterViewHolder;
    /**
     * These are overwritten on each createView call, so they refer only to the page created last.
     */
    RoundCornerImageView imageView;
    ImageView iv_dj;
    private RequestOptions mOptions2;
    int type;

    public SlideshowViewHolder(int type) {
        this.type = type;
        mOptions2 = new RequestOptions()
                .centerCrop()
                .error(R.drawable.default_pic)
                .placeholder(R.drawable.default_pic);
    }

    @Override
    public View createView(Context context, int position, Object data) {

        if (inflaterViewHolder == null) {
            inflaterViewHolder = LayoutInflater.from(context);
        }

        // The launcher icon's resource id is the fallback for unknown data types. Glide loads an
        // Integer resource id as well as a String URL. A Banner.ListBean's cover gets the picture
        // URL prefix, while a HomeActivityBean icon is used as is.
        Object mImageView = R.mipmap.ic_launcher;
        if (data instanceof Banner.ListBean) {
            mImageView = Constant.getUrlPicPrefix(((Banner.ListBean) data).getAppCover());
        } else if (data instanceof HomeActivityBean) {
            mImageView = ((HomeActivityBean) data).icon;
        }

        // With a null parent, the layout_ attributes on the layout's root are not applied.
        View viewHolder = inflaterViewHolder.inflate(R.layout.item_slideshow_viewholder, null);

        imageView = viewHolder.findViewById(R.id.iv_advcover);
        iv_dj = viewHolder.findViewById(R.id.iv_dj);
        if (type == 0) {
            imageView.setLeftTopRadius(context.getResources().getDimensionPixelOffset(R.dimen.design_4dp));
            imageView.setRightTopRadius(context.getResources().getDimensionPixelOffset(R.dimen.design_4dp));
        } else {
            imageView.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.design_4dp));
        }


        // asBitmap decodes a static bitmap, so an animated image shows only its first frame.
        Glide.with(context)
                .asBitmap()
                .load(mImageView)
                .apply(mOptions2)
                .into(imageView);

        return viewHolder;
    }

    @Override
    public void destroyView(int position, Object data) {

    }

    @Override
    public void clearData() {

    }
}
