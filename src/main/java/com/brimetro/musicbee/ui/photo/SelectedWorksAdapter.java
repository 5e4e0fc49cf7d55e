/*
 * Adapts the activity's flat list, in which SelectedWorksSection headers sit before the
 * DiscoverHotspot posts they group, to two row types. Header rows show the section number, release
 * month and a share button whose thumbnail comes from the first image of the post right after the
 * header; post rows are bound by BaseSelectedWorksHolder with the listener given to
 * setWorksListener.
 */
package com.brimetro.musicbee.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.utils.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 精选作品集适配adapter
 */
class SelectedWorksAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private FragmentActivity mActivity;

    private ISelectedWorksListener mWorksListener;

    public SelectedWorksAdapter(FragmentActivity activity) {
        // Starts with no data; the activity fills it through replaceData and addData.
        super(null);
        mActivity = activity;
    }

    /**
     * Must be set before rows are created: the listener reaches a post holder only in
     * onCreateDefViewHolder, so holders made earlier keep the old one.
     */
    public void setWorksListener(ISelectedWorksListener worksListener) {
        mWorksListener = worksListener;
    }

    private final int TYPE_ITEM_TITLE = 0;
    private final int TYPE_ITEM_WORK = 1;

    @Override
    protected int getDefItemViewType(int position) {
        // Anything that is not a header is a post row, and convert casts it to DiscoverHotspot, so
        // the list may hold only these two kinds.
        if (mData.get(position) instanceof SelectedWorksSection) {
            return TYPE_ITEM_TITLE;
        } else {
            return TYPE_ITEM_WORK;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM_TITLE) {
            return new SelectedWorksSectionHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_section_title, parent, false), mContext);
        }
        BaseSelectedWorksHolder holder = new BaseSelectedWorksHolder(LayoutInflater.from(mContext).inflate(R.layout.item_works_selected_layout, parent, false), mActivity);
        holder.setWorksListener(mWorksListener);
        return holder;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper instanceof SelectedWorksSectionHolder) {
            ((SelectedWorksSectionHolder) helper).bindView((SelectedWorksSection) item);
        } else if (helper instanceof BaseSelectedWorksHolder) {
            ((BaseSelectedWorksHolder) helper).bindView((DiscoverHotspot) item);
        }
    }

    /**
     * 获取精选列表中第一个作品的位置
     *
     * @return 位置，获取失败返回-1
     */
    public int getFirstWorkView() {
        // Returns the index of the first non-header entry; e.g. [header, post, post] gives 1, and
        // an empty or header-only list gives -1.
        for (int position = 0; position < mData.size(); position++) {
            if (getItemViewType(position) != TYPE_ITEM_TITLE) {
                return position;
            }
        }
        return -1;
    }

    private class SelectedWorksSectionHolder extends BaseViewHolder {
        private Context mContext;

        SelectedWorksSectionHolder(View itemView, Context context) {
            super(itemView);
            this.mContext = context;
        }

        /**
         * Share thumbnail bytes for this holder; null until the current binding's image load completes.
         */
        private byte[] bytes;

        /**
         * URL of the thumbnail load started by the latest bindView, or null when this header has
         * none; the image callback checks it to drop results from an earlier binding.
         */
        private String bytesUrl;

        void bindView(SelectedWorksSection section) {
            // Cleared on every bind because holders are reused, so a recycled header never shares
            // the previous section's thumbnail.
            bytes = null;
            bytesUrl = null;
            TextView sectionView = getView(R.id.section_view);
            sectionView.setText(mContext.getString(R.string.selected_works_section_text, String.valueOf(section.getSection())));

            TextView dateView = getView(R.id.month_view);
            // Two-digit month of the release time, e.g. "03", mapped to a month string resource;
            // if parsing or the lookup throws, the raw digits are shown.
            SimpleDateFormat fbtimeFormat = new SimpleDateFormat("MM");
            String timeStr = fbtimeFormat.format(section.getReleaseTime());
            int monthResId;
            try {
                monthResId = FormatUtils.getMonthResId(Integer.parseInt(timeStr));
                dateView.setText(monthResId);
            } catch (Exception e) {
                dateView.setText(timeStr);
            }

            // The share link ends in this section's id.
            String shareUrl = "https://www.app-host.example/collection/" + section.getId();
            ImageView imageView = getView(R.id.section_share);
            int position = getAdapterPosition();
            // The post right after this header supplies the thumbnail; getAdapterPosition() gives
            // -1 when the holder has no position, which becomes 0 and fails the position > 0
            // check, and the other checks keep the index inside the list.
            position = position + 1;
            if (position > 0 && position < getItemCount() && position < getData().size()) {
                MultiItemEntity multiItemEntity = getData().get(position);
                if (multiItemEntity instanceof DiscoverHotspot) {
                    DiscoverHotspot item = (DiscoverHotspot) multiItemEntity;
                    final List<MediaInfo> images = item.getImages();
                    if (images != null && images.size() > 0) {
                        String picUrl = images.get(0).getPhotoThumbnailUrl();
                        bytesUrl = picUrl;
                        Glide.with(mContext).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Compares by reference with the URL stored when this load began;
                                // if the holder was rebound since, bytesUrl holds another object
                                // or null and the result is dropped.
                                if (bytesUrl != picUrl) {
                                    return;
                                }
                                // Scaled to 150 by 150 px and kept as JPEG bytes at quality 100
                                // for the share call.
                                Bitmap bitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
                                bytes = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
                            }
                        });
                    }
                }
            }
            // Reads bytes at click time, so a tap before the image load finishes passes null; the
            // cast requires mContext to be an Activity.
            imageView.setOnClickListener(v -> {
                ShareParams sharePramas = ShareParamUtils.INSTANCE.
                        genShareLinkParam(
                                shareUrl,
                                mContext.getString(R.string.string_share_selected_title,
                                        timeStr,
                                        section.getSection()),
                                mContext.getString(R.string.string_share_description),
                                bytes);
                ShareActivity.launchActivity((Activity) mContext,
                        13,
                        sharePramas, "EditSelected");
            });
        }
    }
}
