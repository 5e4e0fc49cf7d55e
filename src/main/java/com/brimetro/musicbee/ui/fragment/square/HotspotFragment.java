/*
 * Drives the hot-spot tab of the discover screen. It pages a staggered feed from mHomeService into
 * mSquareAdapter, merges entries from a separate in-feed ad request, and can fill the list early
 * from the local cache table. On refresh the feed, in-feed ads and a bottom-right floating ad are
 * requested in parallel. The flags hotAdsRequestFinish and hotDataRequestFinish, with tmpData and
 * tmpErrorCode, let whichever of feed and in-feed ads finishes last publish the feed result, while
 * mRequesting blocks overlapping loads. The floating ad goes to an Adlistener driven by tab
 * visibility and scrolling, and a guide flow locates the coin view on a post and opens it.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.entity.CacheDataBean;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.HotspotDetailEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity;
import com.brimetro.musicbee.ui.ad.AdvertisementManager;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.StaggeredPhotoHolder;
import com.brimetro.musicbee.utils.DataBaseUtils;
import com.brimetro.musicbee.utils.NHGuideView;
import com.brimetro.musicbee.utils.PageableData;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class HotspotFragment extends IDiscoverFragment {

    /**
     * True from the start of a feed load until its result is shown; loadData returns at once while
     * it is set, so refresh and load-more never overlap.
     */
    private boolean mRequesting = false;
    private boolean shouldShowAds; //控制是否显示广告
    /**
     * Page cursor sent with each feed request; created with -1 in initData and then advanced from
     * the page number the server returns.
     */
    private PageableData pageableData;
    /**
     * Items built from the latest feed response; loadHotspotSuccess assigns a new list on each
     * call instead of clearing this one.
     */
    private List<IPhotoItem> photoItemList = new ArrayList<>();
    /**
     * Receiver for the floating ad; may be null, and every call on it in this class is
     * null-checked.
     */
    private Adlistener mAdlistener;


    private boolean hotAdsRequestFinish;//广告请求是否完成
    private boolean hotDataRequestFinish;//首页瀑布流数据请求是否完成
    /**
     * Cleared at the start of each refresh and replaced on ad success; if the ad request fails, it
     * is passed to the ad merger as it stands.
     */
    private List<HotAdsEntity> hotAds;//首页广告的数据
    private HomeDiscoverBean tmpData;//防止并行请求，网络数据没保存，临时缓存下瀑布流数据
    private String tmpErrorCode;//防止并行请求，网络数据没保存，临时缓存下瀑布流网络错误码
    private NHGuideView guideView;
    /**
     * Post picked by getMoneyIconPosition; while it is non-null, onItemClick marks the detail
     * intent as a guide launch.
     */
    private DiscoverHotspot guidePost;


    /*---------------------------------缓存相关-------------------------------------------*/
    private BannerItemInfo bannerItemInfoCache = new BannerItemInfo();
    /**
     * Parsed pieces of the three cached records, combined into photoItemListCache only after all
     * three have been read.
     */
    private List<DiscoverHotspot> hotCache = new ArrayList<>();
    private PreferenceTagItemInfo preferenceTagItemInfoCache = new PreferenceTagItemInfo();
    private List<IPhotoItem> photoItemListCache = new ArrayList<>();

    /**
     * Set as each cached record type arrives in readDataBase; the combined cache list is built
     * only when all three are true.
     */
    private boolean syncBanner = false;
    private boolean syncPreferenceTagItemInfo = false;
    private boolean syncHot = false;


    private boolean isFragmentVisible = false; //页面是否显示，true:显示；false:隐藏
    /**
     * Set only by a non-empty bottom ad response; every listener show, hide and scroll callback is
     * gated on it.
     */
    private boolean hasBottomAd = false; //是否有右下角浮窗广告


    /**
     * The title also tags analytics events and is passed to the detail screen.
     */
    @Override
    public String getTitle() {
        return PhotonApplication.mInstance.getString(R.string.home_title_hotspot);
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // Reset first so the initial loadData(true) is not skipped by a leftover request flag.
        mRequesting = false;
        // Must exist before loadData reads it.
        pageableData = new PageableData(-1);
        super.initData(savedInstanceState);

        // The network load and the cache read start together; readDataBase writes the adapter only
        // while the feed is unfinished or the list is empty.
        loadData(true);
        readDataBase();

        checkNeedShowAD();

    }


    private void checkNeedShowAD() {
        // Both callbacks act only when a listener is set, the tab is visible and a bottom ad was
        // loaded.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null != mAdlistener && isFragmentVisible) {
                        if (hasBottomAd) {
                            mAdlistener.drawOut();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement, up or down, calls pullOver; horizontal-only movement is
                // ignored.
                if (Math.abs(dy) > 0) {
                    if (null != mAdlistener && isFragmentVisible) {
                        if (hasBottomAd) {
                            mAdlistener.pullOver();
                        }
                    }
                }
            }
        });


    }

    /**
     * 获取送币图标的位置
     *
     * @return
     */
    public int[] getMoneyIconPosition() {

        // Only the first DiscoverHotspot whose view type is not 1, 12 or 15 is tried. It becomes
        // guidePost even if its view is off screen, and the break then ends the scan with {0, 0}
        // when no StaggeredPhotoHolder is laid out for it.
        if (mSquareAdapter.getData() != null && mSquareAdapter.getData().size() > 0) {


            for (int i = 0; i < mSquareAdapter.getData().size(); i++) {
                if (mSquareAdapter.getData().get(i) instanceof DiscoverHotspot) {
                    DiscoverHotspot discoverHotspot = (DiscoverHotspot) mSquareAdapter.getData().get(i);
                    if (1 == discoverHotspot.getViewType() ||
                            12 == discoverHotspot.getViewType() ||
                            15 == discoverHotspot.getViewType()) {
                    } else {
                        guidePost = discoverHotspot;

                        // The view is looked up by adapter position.
                        View child = mLayoutManager.findViewByPosition(i);
                        // findViewByPosition gives null for positions not currently laid out,
                        // which falls through to {0, 0}.
                        if (child != null) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
                            if (holder instanceof StaggeredPhotoHolder) {
                                StaggeredPhotoHolder photoHolder = (StaggeredPhotoHolder) holder;
                                int local[] = new int[2];
                                photoHolder.mCoinView.getLocationInWindow(local);
                                int coinHeight = photoHolder.mCoinView.getHeight();
                                // yPosition is the bottom edge of the coin view in window
                                // coordinates.
                                int yPosition = local[1] + coinHeight;

                                // 注意 tablayout 高度 ~
                                // 点击跳转位置，移除一部分偏移
                                if (yPosition > (ScreenUtils.getScreenHeight() - getResources().getDimension(R.dimen.design_48dp))) {
                                    // Example on a 1920 px screen with 48dp = 144 px: a coin
                                    // bottom at 1850 exceeds 1776, so yOffset = 1850 - (1920 -
                                    // 288) = 218 and y becomes 1632, which is 288 px above the
                                    // screen bottom.
                                    int tagLayoutHeight = (int) getResources().getDimension(R.dimen.design_48dp) * 2;
                                    int yOffset = yPosition - (ScreenUtils.getScreenHeight() - tagLayoutHeight);

                                    // 重新滚动 ~ 同时修正坐标 ~
                                    mLayoutManager.scrollToPositionWithOffset(0, -yOffset);

                                    // The list is repositioned through item 0 with offset
                                    // -yOffset, and the returned y is lowered by the same yOffset.
                                    yPosition = yPosition - yOffset;
                                }

                                // x is moved 10dp right of the coin's left edge.
                                local[0] += (int) getResources().getDimension(R.dimen.design_10dp);
                                // Y轴位置 == Y轴位置 - 送币图标高度的一半
                                local[1] = yPosition - (coinHeight / 2);
                                // Returned as {x, y}; for example, a corrected bottom of 1632 with
                                // a 60 px coin gives y = 1602.
                                return local;
                            }
                        }
                        break;
                    }

                }
            }
        }
        // Fallback when the list is empty, no eligible post exists, or its view is not a laid-out
        // StaggeredPhotoHolder.
        return new int[]{0, 0};
    }

    /**
     * 去往某个item
     */
    public void gotoPostListGuide() {
        // onItemClick still sees guidePost set and adds the is_guide extra; clearing it afterwards
        // makes later clicks normal.
        if (guidePost != null) {
            onItemClick(guidePost);
            guidePost = null;
        }
    }


    /**
     * 加载数据
     */
    @Override
    void loadData(boolean isRefresh) {

        // A load in flight, including a feed result waiting for its ads, swallows both refresh and
        // load-more calls.
        if (mRequesting) return;

        // Load-more past the last page only tells the adapter there is nothing more.
        if (!isRefresh && pageableData.isLastPage()) {

            mSquareAdapter.loadMoreEnd();
            return;
        }
        //请求状态改变
        hotDataRequestFinish = false;
        // shouldShowAds is set true here, so the refresh branch below always requests in-feed ads.
        shouldShowAds = true;
        mRequesting = true;
        if (isRefresh) {
            AnalyticsUtils.getInstance().logEvent("Fresh_Times", "Type", getTitle());
            mRefreshView.setRefreshing(true);
            // A refresh restarts paging, so an earlier last-page state must not block later
            // load-more.
            pageableData.setLastPage(false);
            // Clearing keeps the refreshed feed from being merged with the previous ad set.
            if (hotAds != null) {
                hotAds.clear();
            }

            EventBus.getDefault().post(new HomeRefreshEvent(5));


            if (shouldShowAds) {
                // Reset before the ad request so loadHotspotSuccess parks the feed result until
                // ads finish; tmpData and tmpErrorCode are cleared so an earlier refresh's result
                // cannot be replayed.
                hotAdsRequestFinish = false;
                //请求 首页的广告
                tmpData = null;
                tmpErrorCode = null;
                try {
                    loadHotAdsData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            } else {
                hotAdsRequestFinish = true;
            }

            // The floating ad is fetched on every refresh and never holds back the feed.
            loadBottomAD();


        } else {
            // Load-more only logs the page being reached.
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", this.getTitle() + "_" + pageableData.getCurrentPage());
        }
        // The token is captured before the request. An invalid-token failure is reported only if
        // the token is still the same afterwards. If it changed meanwhile, only the loading state
        // is reset.
        String oldToken = Session.tryToGetAccessToken();


        // The second argument is 1 for a refresh and 0 for load-more; the subscription is disposed
        // when the fragment's view is destroyed, so no callback runs against destroyed views.
        mHomeService.getHotspotList(pageableData.getCurrentPage(), isRefresh ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                    @Override
                    public void onSuccess(HomeDiscoverBean data) {
                        // Marked finished before loadHotspotSuccess so a later ad callback knows a
                        // parked result is waiting.
                        hotDataRequestFinish = true;
                        loadHotspotSuccess(isRefresh, data);
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hotDataRequestFinish = true;

                        if (ResponseCode.isInValidToken(errorCode)) {
                            String newToken = Session.tryToGetAccessToken();
                            if (TextUtils.equals(oldToken, newToken)) {
                                loadHotspotFailure(errorCode);

                            } else {
                                mRequesting = false;
                                mRefreshView.setRefreshing(false);
                                if (!isRefresh) {
                                    mSquareAdapter.loadMoreFail();
                                }
                            }

                        } else {
                            loadHotspotFailure(errorCode);
                        }
                    }
                });
    }

    /**
     * 获取右下角浮窗广告数据
     */
    private void loadBottomAD() {
        // Only the first entry of a non-empty response is used; an empty response or a failure
        // leaves hasBottomAd unchanged.
        mHomeService.getHotspotAds("hot_bottom_right")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                    @Override
                    public void onSuccess(List<HotAdsEntity> data) {
                        if (data != null && data.size() > 0) {
                            hasBottomAd = true;
                            Log.d(TAG, "hasBottomAd");

                            if (null != mAdlistener) {
                                mAdlistener.setData(data.get(0));
                            }
                            // Shown now only if the tab is visible; otherwise setFragmentIsOpened
                            // shows it when the tab opens.
                            if (null != mAdlistener && isFragmentVisible) {
                                mAdlistener.show();
                            }


                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                    }
                });

    }

    /**
     * 加载首页的广告数据
     */
    private void loadHotAdsData() throws InterruptedException {
        // Captured so an invalid-token failure can tell whether the session changed during the
        // request.
        String oldToken = Session.tryToGetAccessToken();

        mHomeService.getHotspotAds("hot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                    @Override
                    public void onSuccess(List<HotAdsEntity> data) {
                        hotAds = data;
                        // Stored as JSON under id 9 and key discoverHotADs; readDataBase does not
                        // read this key.
                        DataBaseUtils.saveDataBase(mCacheDataDao, 9L, "discoverHotADs", mGson.toJson(hotAds));
                        // Set before the check below so the replayed loadHotspotSuccess publishes
                        // instead of parking again.
                        hotAdsRequestFinish = true;
                        // The feed already finished and parked its result in tmpData while
                        // mRequesting is still true. A failed feed was already shown, so nothing
                        // is replayed then.
                        if (hotDataRequestFinish && mRequesting) {
                            loadHotspotSuccess(true, tmpData);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        hotAdsRequestFinish = true;
                        // The feed has finished. A stored success is shown without ads; a stored
                        // feed error is replayed.
                        if (hotDataRequestFinish && mRequesting) {
                            loadHotspotSuccess(true, tmpData);
                        } else if (hotDataRequestFinish && tmpErrorCode != null) {

                            // The ad request's own error code drives the token check; the stored
                            // feed error is replayed unless the ad failed on an invalid token and
                            // the token has since changed.
                            if (ResponseCode.isInValidToken(errorCode)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(oldToken, newToken)) {
                                    loadHotspotFailure(tmpErrorCode);

                                }

                            } else {
                                loadHotspotFailure(tmpErrorCode);
                            }

                        }
                    }
                });
    }

    /**
     * 热点接口请求成功
     *
     * @param isRefresh
     * @param data
     */
    private void loadHotspotSuccess(boolean isRefresh, HomeDiscoverBean data) {
        // While a refresh's in-feed ad request is running, the result is parked in tmpData and
        // mRequesting stays true; the ad callback later replays it with isRefresh true.
        if (!hotAdsRequestFinish) {
            tmpData = data;
            return;
        }
        mRequesting = false;
        mRefreshView.setRefreshing(false);

        // Items are appended in the order banner, tags, then feed posts merged with ads.
        photoItemList = new ArrayList<>();
        if (data != null) {
            // Banner and tag headers are added only on refresh, and each is cached under a fixed
            // id (7 and 8) for readDataBase.
            if (isRefresh && data.getBanners() != null && data.getBanners().size() > 0) {
                BannerItemInfo bannerItemInfo = new BannerItemInfo();
                bannerItemInfo.setBanners(data.getBanners());

                DataBaseUtils.saveDataBase(mCacheDataDao, 7L, "discoverBanner", mGson.toJson(bannerItemInfo));

                photoItemList.add(bannerItemInfo);
            }
            if (isRefresh && data.getPreferenceTags() != null && data.getPreferenceTags().size() > 0) {
                //最新话题tag
                PreferenceTagItemInfo tagItemInfo = new PreferenceTagItemInfo(data.getPreferenceTags());

                DataBaseUtils.saveDataBase(mCacheDataDao, 8L, "discoverTag", mGson.toJson(tagItemInfo));
                photoItemList.add(tagItemInfo);
            }

            if (data.getList() != null && data.getList().size() > 0) {
                // start is the adapter position of this page's first post, e.g. 0 on refresh or 40
                // when 40 items are already shown; it is passed to the ad merger with the page.
                int start = isRefresh ? 0 : mSquareAdapter.getData().size();
                photoItemList.addAll(AdvertisementManager.getInstance(getContext()).dealHotDataWithAds(start, data.getList(), hotAds));
                if (isRefresh) {
                    // Only the first page is cached, and only the raw posts without ads.
                    DataBaseUtils.saveDataBase(mCacheDataDao, 4L, "discoverHot", mGson.toJson(data.getList()));
                }

                AdvertisementManager.getInstance(getContext()).saveHotAdsDate();

            }


            pageableData.setLastPage(!data.isHasNextPage());
        } else {
            // A null body ends paging.
            pageableData.setLastPage(true);
        }
        if (isRefresh) {
            // Refresh replaces everything, including cached items shown by readDataBase; load-more
            // appends.
            mSquareAdapter.replaceData(photoItemList);
        } else {
            mSquareAdapter.addData(photoItemList);
        }

        if (data != null) {
            // The next page comes from the server's page number, e.g. a response for page 3 sets
            // 4; a null body just increments the cursor.
            pageableData.setCurrentPage(data.getPageNum() + 1);
        } else {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
        }

        // Checks the adapter's whole content, not only this page.
        List<IPhotoItem> photoItemList = mSquareAdapter.getData();
        if (photoItemList != null && photoItemList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {

            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }

        if (pageableData.isLastPage()) {
            mSquareAdapter.loadMoreEnd();
        } else {
            mSquareAdapter.loadMoreComplete();
        }

        //停止滚动
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }


    /**
     * 热点接口请求失败
     *
     * @param data
     */
    private void loadHotspotFailure(String data) {
        // If ads are still loading, the error is kept for the ad failure callback to replay;
        // unlike success, the UI below updates right away.
        if (!hotAdsRequestFinish) {
            tmpErrorCode = data;
        }
        mRequesting = false;
        mRefreshView.setRefreshing(false);

        if (ResponseCode.isInValidToken(data)) {
            // An invalid token is handed to SessionHelper with a full refresh as the callback.
            SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
        }
        List<IPhotoItem> photoItemList = mSquareAdapter.getData();
        // Existing content stays visible and the adapter is marked as load-more failed; only an
        // empty list shows the error state.
        if (photoItemList != null && photoItemList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mSquareAdapter.loadMoreFail();
        } else {

            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }

        //停止滚动
        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }

    /**
     * 点击
     *
     * @param hotspot
     */
    @Override
    void onItemClick(DiscoverHotspot hotspot) {
        // Only DiscoverHotspot items go to the detail screen, so header items are excluded and
        // currentPosition indexes posts only, or is -1 if not found.
        List<IPhotoItem> photoItems = mSquareAdapter.getData();
        List<IPhotoItem> showPhotoItem = new ArrayList<>();
        for (IPhotoItem photoItem : photoItems) {
            if (photoItem instanceof DiscoverHotspot) {
                showPhotoItem.add(photoItem);
            }
        }
        int currentPosition = showPhotoItem.indexOf(hotspot);
        // The next page number and whether more pages remain are passed along with the position.
        Intent intent = HomeHotspotDetailActivity.genIntent(getContext(), "", 2, pageableData.getCurrentPage(), currentPosition,
                !pageableData.isLastPage(), "HomePage", getTitle(), -1);

        if (guidePost != null) {
            intent.putExtra("is_guide", true);
        }
        startActivity(intent);
        // Posted as a sticky event after startActivity, so the new screen can still receive the
        // list when it registers.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(showPhotoItem));
    }


    @SuppressLint("CheckResult")
    private void readDataBase() {
        // Flags and the combined list are reset so each read starts empty.
        syncBanner = false;
        syncPreferenceTagItemInfo = false;
        syncHot = false;
        photoItemListCache = new ArrayList<>();
        // Records are emitted on an IO thread in the order banner, tag, hot, and missing ones are
        // skipped; the combined list is therefore built only when all three exist, on the hot
        // record.
        Observable.create((ObservableEmitter<CacheDataBean> e) -> {

            CacheDataBean cacheBanner = mCacheDataDao.selectCacheData("discoverBanner");
            if (cacheBanner != null) {
                e.onNext(cacheBanner);
            }

            CacheDataBean cacheTag = mCacheDataDao.selectCacheData("discoverTag");
            if (cacheTag != null) {
                e.onNext(cacheTag);
            }

            CacheDataBean cacheHot = mCacheDataDao.selectCacheData("discoverHot");
            if (cacheHot != null) {
                e.onNext(cacheHot);
            }


        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {
                    if (dataBean != null) {
                        switch (dataBean.getType()) {
                            case "discoverBanner":
                                syncBanner = true;
                                bannerItemInfoCache = mGson.fromJson(dataBean.getJson(), BannerItemInfo.class);
                                // Until all three records have arrived photoItemListCache stays
                                // empty, and the replaceData below is given that empty list.
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }

                                // The cache is shown only while the network feed is unfinished or
                                // nothing is displayed, so it never replaces network results.
                                if (!hotDataRequestFinish || mSquareAdapter.getData().isEmpty()) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                    mSquareAdapter.replaceData(photoItemListCache);
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;

                            case "discoverTag":
                                syncPreferenceTagItemInfo = true;
                                preferenceTagItemInfoCache = mGson.fromJson(dataBean.getJson(), PreferenceTagItemInfo.class);
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                if (!hotDataRequestFinish || mSquareAdapter.getData().isEmpty()) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                    mSquareAdapter.replaceData(photoItemListCache);
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;

                            case "discoverHot":
                                syncHot = true;
                                // TypeToken keeps the generic element type so Gson builds
                                // DiscoverHotspot objects.
                                hotCache = mGson.fromJson(dataBean.getJson(), new TypeToken<List<DiscoverHotspot>>() {
                                }.getType());
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                if (!hotDataRequestFinish || mSquareAdapter.getData().isEmpty()) {
                                    mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                    mSquareAdapter.replaceData(photoItemListCache);
                                }
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;

                            default:
                                break;
                        }
                    }

                }, e -> {
                    // Failures from the DAO query or JSON parsing end here and are only logged.
                    LogUtils.d("缓存为空" + e.toString());
                    e.printStackTrace();
                });
    }


    @Override
    public void setFragmentIsOpened(boolean isOpend) {
        super.setFragmentIsOpened(isOpend);
        // Stored so ad callbacks arriving later know whether the floating ad may be shown.
        isFragmentVisible = isOpend;
        if (isFragmentVisible) {

            if (null != mAdlistener) {
                if (hasBottomAd) {
                    mAdlistener.show();
                }

            }


        } else {
            if (null != mAdlistener) {
                if (hasBottomAd) {
                    mAdlistener.hide();
                }

            }
        }


    }

    /**
     * setData is called only when a bottom ad response arrives, so a listener set afterwards gets
     * no data until the next refresh.
     */
    public void setAdlistener(Adlistener adlistener) {
        this.mAdlistener = adlistener;
    }

    /**
     * Receiver for the floating ad: setData gets the first ad entry, show and hide follow tab
     * visibility, drawOut fires when scrolling stops and pullOver on vertical scrolling.
     */
    interface Adlistener {
        void setData(HotAdsEntity data);

        void show();

        void hide();

        void drawOut();

        void pullOver();
    }


}
