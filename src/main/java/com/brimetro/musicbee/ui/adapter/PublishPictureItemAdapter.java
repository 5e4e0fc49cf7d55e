/*
 * Binds the rows of a media-picking list for a post: a chosen picture or video shows a thumbnail,
 * a remove control and, for videos, a choose-cover control, while the other row type carries only
 * the add control. Thumbnails load through Glide from each item's upload file at a fixed 200 by
 * 200 size, except videos that already carry a cover bitmap. Taps are forwarded to one
 * OnPublishItemClickListener, which may be null until the host sets it; the adapter does not
 * change its own list on these taps.
 */
package com.brimetro.musicbee.ui.adapter;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.MediaInfo;

import java.io.File;
import java.util.List;

/**
 * Picked media for a post. MediaInfo.NOMAL rows show a chosen picture or video; the ADD row is
 * the add button.
 */
public class PublishPictureItemAdapter extends BaseMultiItemQuickAdapter<MediaInfo, BaseViewHolder> {

    /**
     * Decode size in pixels for every Glide thumbnail request made with mOptions.
     */
    private static final int WIDTH = 200, HEIGHT = 200;
    private RequestOptions mOptions;
    private OnPublishItemClickListener mListener;

    public PublishPictureItemAdapter(List<MediaInfo> data) {
        super(data);
        // Maps each MediaInfo item type to its row layout; BaseMultiItemQuickAdapter picks the
        // layout from the item's type.
        addItemType(MediaInfo.NOMAL, R.layout.item_upload_normal);
        addItemType(MediaInfo.ADD, R.layout.item_upload_add_view);
        mOptions = new RequestOptions().centerCrop().override(WIDTH, HEIGHT).dontTransform();
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaInfo item) {
        switch (helper.getItemViewType()) {
            case MediaInfo.NOMAL:
                ImageView normaView = helper.getView(R.id.normal_image_view);
                ImageView normaStateView = helper.getView(R.id.normal_image_state);
                ImageView normaVideoView = helper.getView(R.id.normal_video_state);
                // media type 1 is a video
                if (1 == item.getMediaType()) {
                    normaVideoView.setVisibility(View.VISIBLE);
                    // For videos the choose-cover view is made visible; the picture branch hides
                    // it again so a recycled row does not keep it.
                    helper.setGone(R.id.normal_video_cover, true);
                    if (item.getCoverBitmap() != null) {
                        normaStateView.setVisibility(View.GONE);
                        // Any pending Glide load on this recycled ImageView is cleared first so it
                        // cannot later replace the cover bitmap set next.
                        Glide.with(mContext).clear(normaView);
                        normaView.setImageBitmap(item.getCoverBitmap());
                    } else {
                        // Without a cover, Glide decodes the file; the state overlay stays visible
                        // until onResourceReady, so it remains shown if loading fails.
                        Glide.with(mContext).asBitmap().load(new File(item.getUploadFilePath())).apply(mOptions).into(new BitmapImageViewTarget(normaView) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                super.onResourceReady(resource, transition);
                                normaStateView.setVisibility(View.GONE);
                            }
                        });
                    }
                    // Listeners are set on every bind and read getAdapterPosition when tapped, so
                    // the position stays correct after rows above are removed; the item passed is
                    // the one captured at bind time.
                    helper.getView(R.id.normal_video_cover).setOnClickListener(v -> {
                        if (mListener != null) {
                            mListener.onChooseCoverClick(helper.getAdapterPosition(), item);
                        }
                    });
                } else {
                    normaVideoView.setVisibility(View.GONE);
                    helper.setGone(R.id.normal_video_cover, false);
                    Glide.with(mContext).asBitmap().load(new File(item.getUploadFilePath())).apply(mOptions).into(new BitmapImageViewTarget(normaView) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            super.onResourceReady(resource, transition);
                            normaStateView.setVisibility(View.GONE);
                        }
                    });
                }
                helper.getView(R.id.remove_item_btn).setOnClickListener(view -> {
                    int adapterPosition = helper.getAdapterPosition();
                    if (mListener != null) {
                        mListener.onRemoveItemClick(adapterPosition);
                    }
                });
                normaView.setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onItemClick(normaView, helper.getAdapterPosition(), item);
                    }
                });
                break;
            case MediaInfo.ADD:
                helper.getView(R.id.add_item_btn).setOnClickListener(view -> {
                    if (mListener != null) {
                        mListener.onAddItemClick();
                    }
                });
                break;
        }
    }

    public void setOnPublishItemClickListener(OnPublishItemClickListener listener) {
        mListener = listener;
    }

    public interface OnPublishItemClickListener {
        void onItemClick(ImageView view, int position, MediaInfo mediaInfo);

        /**
         * Default no-op, so hosts that never show videos need not implement it.
         */
        default void onChooseCoverClick(int position, MediaInfo mediaInfo) {
        }

        void onAddItemClick();

        void onRemoveItemClick(int position);
    }

}
