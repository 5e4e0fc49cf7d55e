/*
 * Feeds a staggered home feed in which each row is a banner carousel, a horizontal strip of
 * preference tags, an ad cell or a photo cell, chosen by view type in onCreateDefViewHolder.
 * convert hands each item to its holder's bindView. The attach and detach callbacks start and
 * pause the banner's auto-scroll and log an impression for hot ads. The listeners set through the
 * two setters are shared by the holders. Photo and ad holders copy them when they are created, so
 * the setters must run before the first layout, while banner and tag holders read mSquareListener
 * when an event fires.
 */
package com.brimetro.musicbee.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.brimetro.musicbee.widget.RoundCornerImageView;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SectionSongsSquareAdapter extends IPhotoAdapter {

    /**
     * Photo holders read this once, when they are created. Banner and tag holders read it each
     * time a page or tag event fires. While it is null those events are dropped.
     */
    private SectionSongsSquareListener mSquareListener;

    /**
     * Copied into each ad holder when it is created, so setting it later does not reach holders
     * that already exist.
     */
    private StaggeredAdsListener adsListener;

    public void setSquareListener(SectionSongsSquareListener squareListener) {
        mSquareListener = squareListener;
    }

    public void setAdsListener(StaggeredAdsListener listener) {
        adsListener = listener;
    }

    private Context mContext;
    private RequestOptions mBannerOptions;

    /**
     * Builds the banner image options once, so every banner page shares the same placeholder and
     * error drawable.
     */
    public SectionSongsSquareAdapter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        super(recyclerView, layoutManager);
        // Declares that item ids stay fixed for each item, so RecyclerView can match holders to
        // items across data changes using getItemId.
        setHasStableIds(true);
        mContext = context;
        mBannerOptions = new RequestOptions()
                .placeholder(R.drawable.banner_item_back)
                .error(R.drawable.banner_item_back);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int type) {
        View rootView = null;
        // 1: banner, 12: preference tags, 15: ads, otherwise a photo item
        if (type == 1) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.home_discover_banner_layout, parent, false);
            return new BannerItemHolder(rootView);
        } else if (type == 12) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.hotspot_preference_tags_layout, parent, false);
            return new PreferenceTagsHolder(rootView);
        } else if (type == 15) {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.staggered_ads_item, parent, false);
            // The ad holder keeps the listener it is given here, so adsListener must already be
            // set by this point.
            StaggeredAdsViewHolder ads = new StaggeredAdsViewHolder(mContext, rootView);
            ads.setListener(adsListener);
            return ads;
        } else {
            rootView = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
            StaggeredPhotoHolder photo = new StaggeredPhotoHolder(mContext, rootView, null);
            photo.setPhotoListener(mSquareListener);
            return photo;
        }
    }

    /**
     * Only holders that extend IBaseViewHolder get bound; any other holder is left as it was
     * created.
     */
    @Override
    protected void convert(BaseViewHolder holder, IPhotoItem photoItem) {
        if (holder instanceof IBaseViewHolder) {
            ((IBaseViewHolder) holder).bindView(photoItem);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Runs on every attach, not only the first, so a row that scrolls off and back repeats
        // these steps.
        final int viewType = holder.getItemViewType();
        if (viewType == 1 || viewType == 12) {
            // Only the banner and tag rows go through setFullSpan; photo and ad cells keep their
            // normal span.
            setFullSpan(holder);
            // Resumes the banner's auto-scroll when it comes back on screen.
            if (holder instanceof BannerItemHolder) {
                ((BannerItemHolder) holder).mBannerView.start();
            }
        } else if (viewType == 15 && holder instanceof StaggeredAdsViewHolder) {
            StaggeredAdsViewHolder adsHolder = (StaggeredAdsViewHolder) holder;
            // Only HotAdsEntity ads are logged, once per attach, so the same ad is counted again
            // each time it scrolls back into view.
            if (adsHolder.getAdsEntity() instanceof HotAdsEntity) {
                AnalyticsUtils.getInstance().logEvent("Hot_AD", "Show", adsHolder.getAdsEntity().getId());
            }
        }
    }

    /**
     * Pauses the carousel while it is off screen; onViewAttachedToWindow starts it again.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        if (holder instanceof BannerItemHolder) {
            ((BannerItemHolder) holder).onDetached();
        }
    }

    /**
     * Builds one carousel page. createView inflates the image layout without a parent, and onBind
     * loads the banner's image URI as a bitmap, showing banner_item_back while loading and on
     * error.
     */
    private class BannerViewHolder implements MZViewHolder<Banner> {
        private RoundCornerImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.banner_item, null);
            mImageView = view.findViewById(R.id.banner_image_view);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Banner bannerInfo) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(bannerInfo.getImgUri())
                    .apply(mBannerOptions)
                    .into(mImageView);
        }
    }

    /**
     * Holds the carousel row and acts as its own page click listener. It keeps the last bound
     * item, so click and page-change callbacks look up positions in the current banner list.
     */
    class BannerItemHolder extends IBaseViewHolder implements MZBannerView.BannerPageClickListener {
        private MZBannerView mBannerView;
        private SectionBannerItemInfo mItemInfo;
        private boolean mPageListenerAdded;

        public BannerItemHolder(View itemView) {
            super(itemView);
            mBannerView = itemView.findViewById(R.id.hotspot_banner_view);
            mBannerView.setIndicatorVisible(true);
            mBannerView.setDelayedTime(5000);
            mBannerView.setDuration(1000);
            mBannerView.setIndicatorRes(R.drawable.banner_unselected, R.drawable.banner_selected);
            mBannerView.setBannerPageClickListener(this);
            // Lifts the page indicator 10 dp above the bottom edge. The indicator container must
            // sit inside a RelativeLayout, or this cast throws.
            RelativeLayout indicatorParent = (RelativeLayout) mBannerView.getIndicatorContainer().getParent();
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorParent.getLayoutParams();
            params.setMargins(0, 0, 0, SizeUtils.dp2px(10));
            indicatorParent.setLayoutParams(params);
        }

        @Override
        public void bindView(IPhotoItem item) {
            // Throws ClassCastException if an item of view type 1 is not a SectionBannerItemInfo.
            SectionBannerItemInfo itemInfo = (SectionBannerItemInfo) item;
            final List<Banner> banners = itemInfo.getBanners();
            // Kept so page clicks and page changes can look up the banner by position.
            mItemInfo = itemInfo;
            // Holders are recycled and rebound, so this flag keeps the page change listener to one
            // per holder instead of adding another on each bind.
            if (!mPageListenerAdded) {
                mPageListenerAdded = true;
                mBannerView.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        try {
                            // Reads mItemInfo at event time, so after a rebind it indexes the new
                            // list. An out-of-range position or a null list throws inside the try,
                            // and the exception is only printed.
                            Banner banner = mItemInfo.getBanners().get(position);
                            if (null != mSquareListener) {
                                mSquareListener.onBannerItemLight(banner);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                });
            }
            // 设置数据
            mBannerView.setPages(banners, new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // 开始轮播
            mBannerView.start();
        }

        /**
         * Called from the adapter's onViewDetachedFromWindow to stop auto-scroll.
         */
        void onDetached() {
            if (null != mBannerView) {
                mBannerView.pause();
            }
        }

        @Override
        public void onPageClick(View view, int position) {
            // Clicks are ignored until an item has been bound, when that item has no banner list,
            // or when no square listener is set.
            if (null != mItemInfo && null != mItemInfo.getBanners() && null != mSquareListener) {
                Banner banner = mItemInfo.getBanners().get(position);
                mSquareListener.onBannerItemClick(banner);
            }
        }
    }

    class TagsHolder extends RecyclerView.ViewHolder {
        TextView tagView;

        TagsHolder(View view) {
            super(view);
            tagView = view.findViewById(R.id.tv_tag_view);
        }
    }

    /**
     * Inner adapter for the horizontal tag strip. It keeps its own list, so each bind replaces the
     * contents instead of holding on to the caller's list.
     */
    class PreferenceTagsAdapter extends RecyclerView.Adapter {

        private List<RecommendTagInfo> mTagsList = new ArrayList<>();

        /**
         * Copies data into mTagsList, scrolls the strip back to the first tag, then redraws all
         * rows. A null data list makes addAll throw.
         */
        void setTagsList(List<RecommendTagInfo> data, RecyclerView view) {
            mTagsList.clear();
            mTagsList.addAll(data);
            view.smoothScrollToPosition(0);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_sub_tag, parent, false);
            return new TagsHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TagsHolder tagsHolder = (TagsHolder) holder;
            // The click handler captures the position being bound and passes both the tag at that
            // index and the index to onTagItemClick.
            tagsHolder.itemView.setOnClickListener(view -> {
                if (null != mSquareListener) {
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

    class PreferenceTagsHolder extends IBaseViewHolder {
        private RecyclerView mRecyclerView;
        private PreferenceTagsAdapter mAdapter = new PreferenceTagsAdapter();

        public PreferenceTagsHolder(View itemView) {
            super(itemView);
            final int dp2px = SizeUtils.dp2px(10);
            mRecyclerView = (RecyclerView) itemView.findViewById(R.id.preference_tags_recycler_view);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // Every tag gets a 10 dp left gap, and only the last also gets a 10 dp right gap. With
            // three tags the left offsets are 10, 10, 10 dp and the right ones 0, 0, 10 dp, which
            // gives equal spacing between tags and at both ends.
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    final int position = parent.getChildAdapterPosition(view);
                    outRect.left = dp2px;
                    if (position == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = dp2px;
                    } else {
                        outRect.right = 0;
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }

        @Override
        public void bindView(IPhotoItem item) {
            // Throws ClassCastException if an item of view type 12 is not a
            // SectionPreferenceTagItemInfo.
            SectionPreferenceTagItemInfo tagItemInfo = (SectionPreferenceTagItemInfo) item;
            mAdapter.setTagsList(tagItemInfo.getPreferenceTags(), mRecyclerView);
        }
    }
}
