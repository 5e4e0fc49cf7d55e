/*
 * Binds each DiscoverHotspot to a newest_new_item row: the cover URL goes both to Glide for the
 * main picture and to BlurUtil for the background image, and the play count, title and a display
 * name from DiscoverHotspotUtils fill the text views. The orientation field, changed through
 * setDirection, decides in convert whether the picture is forced square, so it affects only rows
 * bound after it is set.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils;
import com.brimetro.musicbee.utils.BlurUtil;

import java.util.List;

public class NewestNewAdapter extends BaseQuickAdapter<DiscoverHotspot, NewestNewAdapter.ViewHolder> {
    public int orientation = 1;
    /**
     * Shared by every binding: center-crop scaling, with default_pic shown while loading and when
     * the load fails.
     */
    RequestOptions options = new RequestOptions()
            .centerCrop()
            .error(R.drawable.default_pic)
            .placeholder(R.drawable.default_pic);

    public NewestNewAdapter(List<DiscoverHotspot> data) {
        super(R.layout.newest_new_item, data);
    }

    /**
     * Passing 0 makes convert copy the picture's height into its width; any other value leaves the
     * layout width as it is.
     */
    public void setDirection(int direction) {
        orientation = direction;
    }
    @Override
    protected void convert(ViewHolder holder, DiscoverHotspot item) {
        holder.photoImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).asBitmap()
                .load(item.getCoverurl())
                .apply(options)
                .into(holder.photoImageView);

        BlurUtil.postsGlassBall(mContext, item.getCoverurl(), holder.ivBg);
        // Appending an empty string turns the play amount into a String, so setText shows it as
        // text.
        holder.playNumTv.setText(item.getPlayAmount() + "");
        holder.photoDesView.setText(item.getTitle());
        holder.followAccountName.setText(DiscoverHotspotUtils.getDiscoverHotpotName(item));
        // Square mode: for example a height of 120 px gives a width of 120 px; the changed params
        // are set back on the view so the new width takes effect.
        if (orientation == 0) {
            ViewGroup.LayoutParams layoutParams = holder.photoImageView.getLayoutParams();
            layoutParams.width = layoutParams.height;
            holder.photoImageView.setLayoutParams(layoutParams);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        ImageView photoImageView;
        TextView followAccountName;
        TextView photoDesView;
        TextView playNumTv;
        ImageView ivBg;

        /**
         * Child views are looked up once per holder, so convert can reuse them for every item
         * bound to this row.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            photoImageView = (ImageView) itemView.findViewById(R.id.photo_image_view);
            ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
            playNumTv = itemView.findViewById(R.id.play_num_tv);
            photoDesView = itemView.findViewById(R.id.photo_des_view);
            followAccountName = itemView.findViewById(R.id.follow_account_name);
        }
    }
}
