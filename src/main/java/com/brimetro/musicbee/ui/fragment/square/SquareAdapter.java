/*
 * Builds the rows of a staggered square feed: a full-width auto-scrolling banner, a full-width
 * horizontal strip of preference tags, ad cards and photo cards, chosen by view type in
 * onCreateDefViewHolder. convert sizes each IBaseViewHolder to a third of the usable screen width
 * and hands the item to the holder's bindView. The attach and detach callbacks give header rows
 * the full span, restart or pause the banner, and log ad impressions. Banner, tag and photo events
 * go to the shared SquareListener, which must be set before holders are created because it is
 * copied into each photo holder when the holder is made.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.Banner;
import com.brimetro.musicbee.model.bean.RecommendTagInfo;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.photo.IBaseViewHolder;
import com.brimetro.musicbee.ui.photo.IPhotoAdapter;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredAdsListener;
import com.brimetro.musicbee.ui.photo.StaggeredAdsViewHolder;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
import com.brimetro.musicbee.ui.photo.upload.WaterFallsViewHolder;
import com.brimetro.musicbee.upload.entity.UploadWorkInfo;
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SquareAdapter extends IPhotoAdapter {

    /**
     * Created once in the constructor and shared by every banner page, so each page shows the same
     * placeholder while loading and after an error.
     */
    private RequestOptions mBannerOptions;
    /**
     * Read at event time by the banner and tag holders, but copied into a photo holder only when
     * that holder is created, so setting it later reaches only holders created afterwards.
     */
    protected SquareListener mSquareListener;

    public void setSquareListener(SquareListener squareListener) {
        this.mSquareListener = squareListener;
    }

    /**
     * Looks only at children currently laid out by mLayoutManager, not at all of mData, so an
     * upload that is scrolled off screen yields null. The scan returns null as soon as it meets a
     * WaterFallsViewHolder child, so a match is found only if it comes before any such child in
     * layout order.
     */
    public StaggeredPhotoHolder findWaterFallViewHolderByUploadId(String uploadId) {
        if (mData == null || mData.size() == 0) {
            return null;
        }
        int c = mLayoutManager.getChildCount();
        for (int i = 0; i < c; i++) {
            View child = mLayoutManager.getChildAt(i);
            if (null == child) {
                continue;
            }
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(child);
            if (viewHolder == null) {
                continue;
            }
            if (viewHolder instanceof WaterFallsViewHolder) {
                return null;
            }
            if (!(viewHolder instanceof StaggeredPhotoHolder)) {
                continue;
            }
            StaggeredPhotoHolder holder = (StaggeredPhotoHolder) viewHolder;
            UploadWorkInfo info = holder.mInfo;
            if (info != null) {
                // TextUtils.equals treats two nulls as equal, so a null uploadId matches a holder
                // whose info also has a null upload id.
                if (TextUtils.equals(uploadId, info.getUploadId())) {
                    return holder;
                }
            }
        }
        return null;
    }

    protected Context mContext;
    protected Fragment fragment;
    /**
     * Copied into each ad holder when it is created, so it must be set before the first ad row is
     * inflated.
     */
    private StaggeredAdsListener adsListener;

    public void setAdsListener(StaggeredAdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public SquareAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager manager, Fragment fragment) {
        super(recyclerView, manager);
        // Stable ids let RecyclerView keep and reuse holders by id across data changes instead of
        // by position.
        this.setHasStableIds(true);
        mContext = context;
        this.fragment = fragment;
        mBannerOptions = new RequestOptions()
                .placeholder(R.drawable.banner_item_back)
                .error(R.drawable.banner_item_back);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is the banner header, 12 the preference tag strip, 15 an ad card, and any other
        // type is treated as a photo card.
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.home_discover_banner_layout, parent, false);
            return new BannerItemHolder(view);
        } else if (viewType == 12) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.hotspot_preference_tags_layout, parent, false);
            return new PreferenceTagsHolder(view);
        } else if (viewType == 15) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_ads_item, parent, false);
            StaggeredAdsViewHolder staggeredAdsViewHolder = new StaggeredAdsViewHolder(mContext, view);
            staggeredAdsViewHolder.setListener(adsListener);
            return staggeredAdsViewHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
            StaggeredPhotoHolder staggeredPhotoHolder = new StaggeredPhotoHolder(mContext, view, fragment);
            staggeredPhotoHolder.setPhotoListener(mSquareListener);
            return staggeredPhotoHolder;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, IPhotoItem item) {
        // Only holders that extend IBaseViewHolder are sized and bound, and each of their layouts
        // must contain a view with id cv_item. Other BaseViewHolder instances are left unbound.
        if (helper instanceof IBaseViewHolder) {
            View constraintLayout = helper.getView(R.id.cv_item);
            ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();
            // Width is one third of the screen width left after subtracting the design_20dp
            // dimension. For example, with a 1080 px wide screen and that dimension resolving to
            // 60 px, each item is (1080 - 60) / 3 = 340 px wide.
            layoutParams.width = (mContext.getResources().getDisplayMetrics().widthPixels - mContext.getResources().getDimensionPixelSize(R.dimen.design_20dp)) / 3;
            helper.getView(R.id.cv_item).setLayoutParams(layoutParams);

            ((IBaseViewHolder) helper).bindView(item);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        final int type = holder.getItemViewType();
        // The banner and tag rows span every column of the staggered grid. Ad and photo rows keep
        // a single column.
        if (type == 1
                || type == 12) {
            setFullSpan(holder);
            // Resumes the banner's auto-scroll when it comes back on screen.
            if (holder instanceof BannerItemHolder && ((BannerItemHolder) holder).mBannerView != null) {
                ((BannerItemHolder) holder).mBannerView.start();
            }
        } else if (type == 15) {
            // An impression event is logged on every attach, so an ad that scrolls out of view and
            // back in is counted again.
            if (holder instanceof StaggeredAdsViewHolder) {
                StaggeredAdsViewHolder adsViewHolder = (StaggeredAdsViewHolder) holder;
                if (adsViewHolder.getAdsEntity() instanceof HotAdsEntity) {
                    AnalyticsUtils.getInstance().logEvent("Hot_AD",
                            "Show", adsViewHolder.getAdsEntity().getId());
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // Pausing the banner while it is off screen stops its auto-scroll timer until it attaches
        // again.
        if (holder instanceof BannerItemHolder) {
            BannerItemHolder bannerItemHolder = (BannerItemHolder) holder;
            bannerItemHolder.onDetached();
        }
    }

    /**
     * Binds a BannerItemInfo to an MZBannerView. Page selection and page clicks are forwarded to
     * mSquareListener as highlight and click events.
     */
    class BannerItemHolder extends IBaseViewHolder implements MZBannerView.BannerPageClickListener {
        private MZBannerView mBannerView;
        private BannerItemInfo mItemInfo;
        private List<Banner> mBanners;
        /**
         * Guards against adding a second page listener when the holder is rebound to new data.
         */
        private boolean mPageListenerAdded;

        public BannerItemHolder(View itemView) {
            super(itemView);
            mBannerView = itemView.findViewById(R.id.hotspot_banner_view);
            mBannerView.setIndicatorVisible(true);
            // Pages advance every 5000 ms, and each page transition animates for 1000 ms.
            mBannerView.setDelayedTime(5000);
            mBannerView.setDuration(1000);
            mBannerView.setIndicatorRes(R.drawable.banner_unselected, R.drawable.banner_selected);
            mBannerView.setBannerPageClickListener(this);
            // Assumes the indicator container's parent is a RelativeLayout. Any other parent type
            // makes the cast throw when the holder is built.
            RelativeLayout rlLLayout = (RelativeLayout) mBannerView.getIndicatorContainer().getParent();
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlLLayout.getLayoutParams();
            // Raises the page indicators 10 dp above the bottom edge of the banner.
            rlLayoutParams.setMargins(0, 0, 0, SizeUtils.dp2px(10));
            rlLLayout.setLayoutParams(rlLayoutParams);
        }

        @Override
        public void bindView(IPhotoItem itemInfo) {
            BannerItemInfo bannerItemInfo = (BannerItemInfo) itemInfo;
            final List<Banner> banners = bannerItemInfo.getBanners();
            // Stored in a field so that the single listener added below reads the banner list from
            // the most recent bind, not from the first one.
            mBanners = banners;
            // The listener is added once per holder and reads the banner list from the latest
            // bind.
            if (!mPageListenerAdded) {
            mPageListenerAdded = true;
            mBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // A selected position outside mBanners, or a null list, is caught and printed,
                    // so the highlight callback is skipped instead of the app crashing.
                    try {
                        final Banner banner = mBanners.get(position);
                        if (mSquareListener != null) {
                            mSquareListener.onBannerItemLight(banner);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            }
            mBannerView.setPages(banners, new MZHolderCreator() {
                @Override
                public MZViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // Auto-scroll starts on every bind. It is paused again only through onDetached when
            // the view leaves the window.
            mBannerView.start();
            // Assigned only after the pages are set, and onPageClick reads its banners from here,
            // not from mBanners.
            this.mItemInfo = bannerItemInfo;
        }

        void onDetached() {
            if (mBannerView != null) {
                mBannerView.pause();
            }
        }

        @Override
        public void onPageClick(View view, int position) {
            if (mItemInfo != null && mItemInfo.getBanners() != null && mSquareListener != null) {
                mSquareListener.onBannerItemClick(mItemInfo.getBanners().get(position));
            }
        }
    }

    private class BannerViewHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<Banner> {
        private RoundCornerImageView mImageView;

        @Override
        public View createView(Context context) {
            // Inflates with a null parent, so layout attributes on the root of banner_item are not
            // applied from a parent.
            View view = LayoutInflater.from(mContext).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image_view);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Banner data) {
            // Loads the banner image as a bitmap using the shared placeholder and error options,
            // so a failed load falls back to banner_item_back.
            Glide.with(mContext).asBitmap().load(data.getImgUri()).apply(mBannerOptions).into(mImageView);
        }
    }

    /**
     * Holds a horizontal RecyclerView of recommended tags. Its adapter lives for as long as the
     * holder and is refilled on every bind.
     */
    class PreferenceTagsHolder extends IBaseViewHolder {
        private RecyclerView mRecyclerView;
        private PreferenceTagsAdapter mAdapter;

        public PreferenceTagsHolder(View itemView) {
            super(itemView);
            mAdapter = new PreferenceTagsAdapter();
            // 10 dp converted to pixels once per holder and captured by the item decoration below.
            int space = SizeUtils.dp2px(10);
            mRecyclerView = itemView.findViewById(R.id.preference_tags_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Every tag gets the spacing on its left, and only the last tag also gets it
                    // on its right. With three tags, each has 10 dp on its left and only the third
                    // has 10 dp on its right, so gaps between tags stay at 10 dp and both ends are
                    // padded.
                    outRect.left = space;
                    int count = parent.getAdapter().getItemCount();
                    if (position == (count - 1)) {
                        outRect.right = space;
                    } else {
                        outRect.right = 0;
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void bindView(IPhotoItem itemInfo) {
            PreferenceTagItemInfo preferenceTagItemInfo = (PreferenceTagItemInfo) itemInfo;
            mAdapter.setTagsList(preferenceTagItemInfo.getPreferenceTags(), mRecyclerView);
        }
    }

    class TagsHolder extends RecyclerView.ViewHolder {
        TextView tagView;

        TagsHolder(View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv_tag_view);
        }
    }

    class PreferenceTagsAdapter extends RecyclerView.Adapter {
        private List<RecommendTagInfo> mTagsList = new ArrayList<>();

        /**
         * Copies the incoming list into the adapter's own list, so later changes to the caller's
         * list do not affect what is shown. The list must be non-null, because addAll throws on
         * null.
         */
        void setTagsList(List<RecommendTagInfo> list, RecyclerView recyclerView) {
            this.mTagsList.clear();
            this.mTagsList.addAll(list);
            // Scrolls back to the first tag so a newly bound strip does not open partway through.
            recyclerView.smoothScrollToPosition(0);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_tag, parent, false);
            return new TagsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TagsHolder tagsHolder = (TagsHolder) holder;
            // The lambda captures the position passed at bind time and looks up mTagsList at click
            // time with that index.
            tagsHolder.itemView.setOnClickListener(v -> {
                if (mSquareListener != null) {
                    mSquareListener.onTagItemClick(mTagsList.get(position), position);
                }
            });
            tagsHolder.tagView.setText(mTagsList.get(position).getTag());
        }

        @Override
        public int getItemCount() {
            return mTagsList.size();
        }
    }
}
