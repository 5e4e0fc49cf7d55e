/*
 * Drives a paged hot-feed tab. Each load fetches a page of hotspots from mHomeService; a refresh
 * also fetches in-feed ads and a bottom-right ad, then fills mFindNewAdapter and sets mStateView.
 * The page request and the "hot" ads request run together, and hotDataRequestFinish,
 * hotAdsRequestFinish, tmpData and mRequesting join them, so whichever answers second calls
 * loadHotspotSuccess to build the banner, tag and ad-mixed rows. Paging follows a cursor in
 * pageableData taken from the last item's author and permlink. Responses are written to
 * mCacheDataDao, and readDataBase shows cached banner, tag and hotspot rows while the network page
 * is still pending.
 */
package com.brimetro.musicbee.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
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
import com.brimetro.musicbee.utils.DataBaseUtils;
import com.brimetro.musicbee.utils.NHGuideView;
import com.brimetro.musicbee.utils.PageableData;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SectionSongsHotFragment extends ISectionSongsFragment {

    /**
     * Set to true on every loadData call; while it is true, a finished page goes through the ad
     * join in loadHotspotSuccess instead of being added directly.
     */
    private boolean shouldShowAds;
    /**
     * Join flags: hotDataRequestFinish is cleared at each load and set when a page succeeds;
     * hotAdsRequestFinish is cleared when a refresh starts the ads request and set when that
     * request answers, either way.
     */
    private boolean hotDataRequestFinish;
    private boolean hotAdsRequestFinish;

    /**
     * A page that arrived before the ads response is parked here until the ads callback passes it
     * back to loadHotspotSuccess; it is reset to null at each refresh.
     */
    private HomeDiscoverBean tmpData;
    /**
     * Error code stored by loadHotspotFailure while the ads request is still pending.
     */
    private String tmpErrorCode;
    private Adlistener mAdlistener;
    /**
     * Mirrors setFragmentIsOpened, so a bottom ad that loads while the tab is closed only receives
     * its data and is shown later, when the tab opens.
     */
    private boolean isFragmentVisible;
    /**
     * Set once a non-empty bottom ad response arrives; show and hide are forwarded to mAdlistener
     * only after that.
     */
    private boolean hasBottomAd;

    @Override
    public String getTitle() {
        return PhotonApplication.mInstance.getString(R.string.tag_gallery_tab_hot_title);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mRequesting = false;
        pageableData = new PageableData(-1);
        super.initData(savedInstanceState);
        loadData(true);
        // The cache is read after the network request has started; it fills the adapter only while
        // that request is still in flight.
        readDataBase();
        checkNeedShowAD();
    }

    /**
     * Returns a new two-element array of zeros on each call.
     */
    public int[] getMoneyIconPosition() {
        return new int[2];
    }

    /**
     * guidePost is cleared only after onItemClick, because onItemClick checks it to add the
     * is_guide extra; a second call does nothing.
     */
    public void gotoPostListGuide() {
        if (guidePost != null) {
            onItemClick(guidePost);
            guidePost = null;
        }
    }


    /**
     * Guards against overlapping loads. It stays true while a page is parked waiting for the ads
     * join, and readDataBase shows cached rows only while it is true.
     */
    private boolean mRequesting = false;
    /**
     * Paging cursor: author and permlink of the previous page's last item, the current page number
     * and the last-page flag. It is replaced with a fresh instance on every refresh.
     */
    private PageableData pageableData;
    private NHGuideView guideView;
    /**
     * Rows built by the latest loadHotspotSuccess call; each call makes a new list, so earlier
     * pages stay with the adapter.
     */
    private List<IPhotoItem> photoItemList = new ArrayList<>();
    /**
     * When non-null, onItemClick adds the is_guide extra to the detail intent.
     */
    private DiscoverHotspot guidePost;
    //缓存
    private SectionBannerItemInfo bannerItemInfoCache = new SectionBannerItemInfo();
    /**
     * Parsed cache rows that readDataBase joins into photoItemListCache once all three cache types
     * have been read.
     */
    private List<DiscoverHotspot> hotCache = new ArrayList<>();
    private SectionPreferenceTagItemInfo preferenceTagItemInfoCache = new SectionPreferenceTagItemInfo();
    private List<IPhotoItem> photoItemListCache = new ArrayList<>();
    /**
     * Set as each cached type is parsed; readDataBase resets them so that each cache read starts
     * over.
     */
    private boolean syncBanner = false;
    private boolean syncPreferenceTagItemInfo = false;
    private boolean syncHot = false;

    @Override
    void loadData(final boolean isRefresh) {
        if (mRequesting) {
            return;
        }

        if (!isRefresh && pageableData.isLastPage()) {    //进行根据请求结果区分，是否还有下一页。设置loadMoreEnd。
            mFindNewAdapter.loadMoreEnd();
            return;
        }

        // Cleared before the request so that the ads callback cannot join with a page from an
        // earlier load.
        hotDataRequestFinish = false;
        shouldShowAds = true;
        mRequesting = true;
        if (isRefresh) {
            AnalyticsUtils.getInstance().logEvent("Fresh_Times", "Type", getTitle());
            mRefreshView.setRefreshing(true);
            // A fresh PageableData drops the author/permlink cursor, so the request below fetches
            // the first page.
            pageableData = new PageableData(-1);
            pageableData.setLastPage(false);
            // hotAds is still null until the first ads response arrives.
            if (hotAds != null) {
                hotAds.clear();
            }
            EventBus.getDefault().post(new HomeRefreshEvent(5));
            if (shouldShowAds) {
                hotAdsRequestFinish = false;
                // Clearing tmpData and tmpErrorCode keeps a page or error left over from an
                // earlier refresh out of this join.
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

            // The bottom ad is requested only on refresh; its result goes to mAdlistener, not into
            // the list.
            loadBottomAD();
        } else {
            // Load-more logs the title joined to the current page number with an underscore.
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData.getCurrentPage());
        }


        // Token held before the request. onFailure compares it with the current token, so expiry
        // handling runs only if no other path has already renewed the session.
        String oldToken1 = Session.tryToGetAccessToken();
        // Requests the page after the cursor; on refresh, author and permlink come from the fresh
        // PageableData.
        mHomeService.getLatestList(6, pageableData.getAuthor(), pageableData.getPermLink(), 2)
                .subscribeOn(Schedulers.io())    //指定被观察者线程类型
                .observeOn(AndroidSchedulers.mainThread())    //指定观察者线程类型
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))    //通过生命周期绑定请求，防止内存泄漏
                .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                    @Override
                    public void onSuccess(HomeDiscoverBean t) {

                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);    //刷新结束
                        }
                        mRequesting = false;
                        List<DiscoverHotspot> newData = new ArrayList<>();
                        if (t != null && t.getList() != null && t.getList().size() > 0) {
                            List<DiscoverHotspot> hotspots = t.getList();
                            // The hotspot list and the whole response are cached here, but
                            // readDataBase reads back only discoverBanner, discoverTag and
                            // discoverHot, which loadHotspotSuccess writes.
                            DataBaseUtils.saveDataBase(mCacheDataDao, 5L, "discoverExplore", mGson.toJson(hotspots));
                            DataBaseUtils.saveDataBase(mCacheDataDao, 12L, "discoverExploreTopADS", mGson.toJson(t));
                            // The last item becomes the cursor for the next load-more request.
                            DiscoverHotspot lastSection = hotspots.get(hotspots.size() - 1);
                            pageableData.setAuthor(lastSection.getAuthor());
                            pageableData.setPermLink(lastSection.getPermlink());
                            // Overwritten from the response's hasNextPage once loadHotspotSuccess
                            // runs.
                            pageableData.setLastPage(false);
                            newData.addAll(hotspots);
                        } else {
                            // A null or empty page ends paging. On refresh, the adapter is also
                            // replaced with an empty list, which leads to VIEW_STATE_EMPTY.
                            pageableData.setLastPage(true);
                        }

                        // With ads requested the page is joined with them, which adds the banner,
                        // tag and ad rows; the request stays open until the join shows it.
                        hotDataRequestFinish = true;
                        if (shouldShowAds) {
                            // The ads callback reads hotDataRequestFinish together with a true
                            // mRequesting as the sign that a page is parked in tmpData.
                            mRequesting = true;
                            loadHotspotSuccess(isRefresh, t);
                            return;
                        }

                        if (isRefresh) {
                            mFindNewAdapter.replaceData(newData);
                        } else {
                            if (mRecyclerView != null) {
                                mRecyclerView.stopScroll();
                            }
                            mFindNewAdapter.addData(newData);
                        }

                        List<IPhotoItem> curAllData = mFindNewAdapter.getData();
                        if (curAllData == null || curAllData.size() <= 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }

                        if (pageableData.isLastPage()) {
                            mFindNewAdapter.loadMoreEnd();
                        } else {
                            mFindNewAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        if (mRefreshView != null) {
                            mRefreshView.setRefreshing(false);    //刷新结束
                        }
                        mRequesting = false;
                        // Example: the request started with token A. If the session still holds A,
                        // tokenExpired runs and refreshes again afterwards; if another call has
                        // already stored token B, nothing is done here.
                        if (ResponseCode.isInValidToken(code)) {
                            String newToken = Session.tryToGetAccessToken();
                            if (TextUtils.equals(oldToken1, newToken)) {
                                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                            }
                        }

                        List<IPhotoItem> curAllData = mFindNewAdapter.getData();
                        // Existing items are kept and only load-more is marked failed. The full
                        // VIEW_STATE_ERROR is shown only when nothing is on screen.
                        if (curAllData != null && curAllData.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mFindNewAdapter.loadMoreFail();
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }


    private void loadBottomAD() {

        mHomeService.getHotspotAds("hot_bottom_right")
                .subscribeOn(Schedulers.io())    //指定被观察者线程类型
                .observeOn(AndroidSchedulers.mainThread())    //指定观察者线程类型
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))    //通过生命周期绑定请求，防止内存泄漏
                .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                    @Override
                    public void onSuccess(List<HotAdsEntity> t) {
                        if (t != null && t.size() > 0) {
                            hasBottomAd = true;
                            Log.d(TAG, "hasBottomAd");
                            if (mAdlistener != null) {
                                mAdlistener.setData(t.get(0));
                            }
                            if (mAdlistener != null && isFragmentVisible) {
                                mAdlistener.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                    }
                });
    }

    /**
     * Latest "hot" ads response, cleared at each refresh; load-more pages are also mixed with
     * these ads.
     */
    private List<HotAdsEntity> hotAds;

    /**
     * 发起1个 hot ads 请求
     *
     * @throws InterruptedException
     */
    private void loadHotAdsData() throws InterruptedException {
        // Token held for the same expiry check that loadData performs.
        String oldToken = Session.tryToGetAccessToken();
        mHomeService.getHotspotAds("hot").subscribeOn(Schedulers.io())    //指定被观察者线程类型
                .observeOn(AndroidSchedulers.mainThread())    //指定观察者线程类型
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))    //通过生命周期绑定请求，防止内存泄漏
                .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                    @Override
                    public void onSuccess(List<HotAdsEntity> t) {
                        // Cached under discoverHotADs, a key that readDataBase does not read.
                        hotAds = t;
                        DataBaseUtils.saveDataBase(mCacheDataDao, 9L, "discoverHotADs", mGson.toJson(hotAds));
                        hotAdsRequestFinish = true;
                        // If the page arrived first, it was parked in tmpData and is shown now
                        // with these ads. Otherwise loadHotspotSuccess will later find
                        // hotAdsRequestFinish set and go straight on.
                        if (hotDataRequestFinish && mRequesting) {
                            loadHotspotSuccess(true, tmpData);
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        hotAdsRequestFinish = true;
                        // A parked page is shown without ads.
                        if (hotDataRequestFinish && mRequesting) {
                            loadHotspotSuccess(true, tmpData);
                        } else if (hotDataRequestFinish) {
                            if (ResponseCode.isInValidToken(code)) {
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
     * Does nothing but park the page until the ads request has answered. After that it builds the
     * rows, resets paging from the response and updates the adapter and state view. Example: a
     * refresh with banners, tags and ten hotspots gives a banner row, a tag row, then the ten
     * hotspots mixed with ads from index 0.
     */
    private void loadHotspotSuccess(final boolean isRefresh, final HomeDiscoverBean t) {
        if (!hotAdsRequestFinish) {
            // mRequesting stays true here, so loadData refuses new loads until the ads callback
            // passes tmpData back.
            tmpData = t;
            return;
        }

        mRequesting = false;
        mRefreshView.setRefreshing(false);

        photoItemList = new ArrayList<>();
        if (t != null) {

            // Banner and tag rows are added only on refresh, so they stay at the top of the list.
            if (isRefresh && t.getBanners() != null && t.getBanners().size() > 0) {
                SectionBannerItemInfo info = new SectionBannerItemInfo();
                info.setBanners(t.getBanners());
                DataBaseUtils.saveDataBase(mCacheDataDao, 7L, "discoverBanner", mGson.toJson(info));
                photoItemList.add(info);
            }

            if (isRefresh && t.getPreferenceTags() != null && t.getPreferenceTags().size() > 0) {
                SectionPreferenceTagItemInfo preferenceTagItemInfo = new SectionPreferenceTagItemInfo(t.getPreferenceTags());
                DataBaseUtils.saveDataBase(mCacheDataDao, 8L, "discoverTag", mGson.toJson(preferenceTagItemInfo));
                photoItemList.add(preferenceTagItemInfo);
            }

            if (t.getList() != null && t.getList().size() > 0) {
                // Passed to dealHotDataWithAds as the page's starting index in the adapter, e.g. 0
                // on refresh or 23 when 23 rows are already shown.
                int index = isRefresh ? 0 : mFindNewAdapter.getData().size();
                photoItemList.addAll(AdvertisementManager.getInstance(getContext()).dealHotDataWithAds(index, t.getList(), hotAds));
                // Only the plain hotspot list is cached, without ads; readDataBase shows it after
                // the banner and tag rows.
                DataBaseUtils.saveDataBase(mCacheDataDao, 4L, "discoverHot", mGson.toJson(t.getList()));
                AdvertisementManager.getInstance(getContext()).saveHotAdsDate();
            }
            // The server's hasNextPage decides paging here and replaces the flag set in onSuccess.
            pageableData.setLastPage(!t.isHasNextPage());
        } else {
            pageableData.setLastPage(true);
        }

        if (isRefresh) {
            mFindNewAdapter.replaceData(photoItemList);
        } else {
            mFindNewAdapter.addData(photoItemList);
        }

        if (t != null) {
            // Example: a response with pageNum 2 sets the current page to 3; without a response,
            // the page count still goes up by one.
            pageableData.setCurrentPage(t.getPageNum() + 1);
        } else {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
        }


        List<IPhotoItem> curAllData = mFindNewAdapter.getData();
        if (curAllData == null || curAllData.size() <= 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }

        if (pageableData.isLastPage()) {
            mFindNewAdapter.loadMoreEnd();
        } else {
            mFindNewAdapter.loadMoreComplete();
        }

        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }

    /**
     * Called only from the ads failure path. Unlike loadData's onFailure, it calls tokenExpired
     * for an invalid token without comparing tokens, then ends the load and sets the error or
     * load-more-failed state.
     */
    private void loadHotspotFailure(String code) {
        if (!hotAdsRequestFinish) {
            tmpErrorCode = code;
        }

        mRequesting = false;
        mRefreshView.setRefreshing(false);

        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
        }

        List<IPhotoItem> curAllData = mFindNewAdapter.getData();
        if (curAllData != null && curAllData.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mFindNewAdapter.loadMoreFail();
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }

        if (mRecyclerView != null) {
            mRecyclerView.stopScroll();
        }
    }

    @Override
    void onItemClick(final DiscoverHotspot hotspot) {
        List<IPhotoItem> data = mFindNewAdapter.getData();
        List<IPhotoItem> news = new ArrayList<>();
        for (IPhotoItem item : data) {
            if (item instanceof DiscoverHotspot) {
                news.add(item);
            }
        }
        int index = news.indexOf(hotspot);
        Intent intent = HomeHotspotDetailActivity.genIntent(getContext(), "", 2,
                pageableData.getCurrentPage(), index, !pageableData.isLastPage(), "HomePage", getTitle(), -1);
        if (guidePost != null) {
            intent.putExtra("is_guide", true);
        }
        startActivity(intent);

        EventBus.getDefault().postSticky(new HotspotDetailEvent(news));
    }

    @SuppressLint("CheckResult")
    private void readDataBase() {
        syncBanner = false;
        syncPreferenceTagItemInfo = false;
        syncHot = false;
        photoItemListCache = new ArrayList<>();
        Observable.create(new ObservableOnSubscribe<CacheDataBean>() {
            @Override
            public void subscribe(ObservableEmitter<CacheDataBean> emitter) throws Exception {
                CacheDataBean cacheDataBean = mCacheDataDao.selectCacheData("discoverBanner");
                if (cacheDataBean != null) {
                    emitter.onNext(cacheDataBean);
                }

                CacheDataBean cacheDataBean1 = mCacheDataDao.selectCacheData("discoverTag");
                if (cacheDataBean1 != null) {
                    emitter.onNext(cacheDataBean1);
                }

                CacheDataBean cacheDataBean2 = mCacheDataDao.selectCacheData("discoverHot");
                if (cacheDataBean2 != null) {
                    emitter.onNext(cacheDataBean2);
                }

            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheDataBean -> {
                    // Once mRequesting is false the network request has ended, so late cache rows
                    // are ignored and never overwrite network data.
                    if (cacheDataBean != null && mRequesting) {
                        switch (cacheDataBean.getType()) {
                            case "discoverBanner":    //轮播
                                syncBanner = true;
                                bannerItemInfoCache = mGson.fromJson(cacheDataBean.getJson(), SectionBannerItemInfo.class);
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                mFindNewAdapter.replaceData(photoItemListCache);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;
                            case "discoverTag":    //首选标签
                                syncPreferenceTagItemInfo = true;
                                preferenceTagItemInfoCache = mGson.fromJson(cacheDataBean.getJson(), SectionPreferenceTagItemInfo.class);
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                mFindNewAdapter.replaceData(photoItemListCache);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;
                            case "discoverHot":    //热点
                                syncHot = true;
                                hotCache = mGson.fromJson(cacheDataBean.getJson(), new TypeToken<List<DiscoverHotspot>>() {
                                }.getType());
                                if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                mFindNewAdapter.replaceData(photoItemListCache);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                break;
                            default:
                                break;
                        }
                    }
                }, throwable -> {
                    LogUtils.d("缓存为空" + throwable.toString());
                    throwable.printStackTrace();
                });
    }

    @Override
    public void setFragmentIsOpened(boolean fragmentIsOpened) {
        super.setFragmentIsOpened(fragmentIsOpened);
        isFragmentVisible = fragmentIsOpened;
        if (!fragmentIsOpened) {
            if (mAdlistener != null && hasBottomAd) {
                mAdlistener.hide();
            }
        } else {
            if (mAdlistener != null && hasBottomAd) {
                mAdlistener.show();
            }
        }
    }


    /**
     * A listener set after the bottom ad has arrived misses setData until a later refresh requests
     * the ad again.
     */
    public void setAdlistener(Adlistener listener) {
        mAdlistener = listener;
    }

    private void checkNeedShowAD() {
    }

    /**
     * Implemented by the host of the bottom-right ad view: setData receives the first
     * "hot_bottom_right" entry, and show and hide follow the tab's visibility.
     */
    interface Adlistener {
        void show();

        void hide();

        void drawOut();

        void pullOver();

        void setData(HotAdsEntity data);
    }
}
