/*
 * Shows a strip of video frame thumbnails from PLVideoFrame items, with a 60 dp item width by
 * default that callers can replace. The adapter inflates its own item layout in
 * onCreateDefViewHolder. convert hands each frame to its holder, which either shows the frame's
 * bitmap with its rotation or, for a frame of zero width and height, leaves an invisible spacer of
 * itemWidth. The holder reads itemWidth at bind time, so setItemWidth affects only rows bound
 * afterwards.
 */
package com.brimetro.musicbee.ui.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

public class VideoFramItemAdapter extends BaseQuickAdapter<PLVideoFrame, VideoFramItemAdapter.VideoFramViewHolder> {

    private int itemWidth;

    public VideoFramItemAdapter() {
        // Layout id 0 is passed because onCreateDefViewHolder inflates layout_editor_frame_item
        // itself.
        super(0);
        // dp2px converts 60 dp to pixels for the device density, for example 180 px at density
        // 3.0.
        itemWidth = SizeUtils.dp2px(60);
    }

    @Override
    protected VideoFramViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.layout_editor_frame_item, parent, false);

        return new VideoFramViewHolder(view);
    }

    @Override
    protected void convert(VideoFramViewHolder helper, PLVideoFrame item) {
        helper.onDataBind(item);
    }

    /**
     * Affects later binds only. Rows already on screen keep their width until they are rebound.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public int getItemWidth() {
        return itemWidth;
    }
    public class VideoFramViewHolder extends BaseViewHolder {

        private View mView;

        private ImageView mThumbnail;

        public VideoFramViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
        }

        public void onDataBind(PLVideoFrame data) {

            // Looked up on every bind because the field is only set here.
            mThumbnail = mView.findViewById(R.id.iv_thumbnail);
            // A frame of size 0x0 acts as a spacer. Alpha 0 hides any bitmap left from a recycled
            // row, and the width is pinned to itemWidth.
            if (0 == data.getHeight() && 0 == data.getWidth()) {
                mThumbnail.setAlpha(0.0F);
                mThumbnail.setMaxWidth(itemWidth);
                mThumbnail.setMinimumWidth(itemWidth);
            } else {
                // Alpha is reset to 1 because a recycled holder may have been a hidden spacer
                // before.
                mThumbnail.setAlpha(1.0F);
                mThumbnail.setImageBitmap(data.toBitmap());
                // Applies the frame's own rotation value so the thumbnail is turned the same way.
                mThumbnail.setRotation(data.getRotation());
            }
        }
    }
}
