/*
 * Shows one song section as a paged list, selected by the "sectiontype" and "title" extras of the
 * host activity's intent. A refresh sends two requests at once: the hotspot page and the "hot" ad
 * list. Two finish flags and the parked tmpData let loadHotspotSuccess merge them into banner,
 * tag, hotspot and ad rows only after both have answered. While the first load is pending, rows
 * cached in the database are shown. A separate "hot_bottom_right" ad goes to an Adlistener and is
 * shown or hidden as setFragmentIsOpened reports visibility.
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
import com.brimetro.musicbee.analytics.AnalyticsUtils;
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
import com.brimetro.musicbee.utils.NHGuideView;
import com.brimetro.musicbee.utils.PageableData;
import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * 歌曲
 **/
public class SectionSongsLatestFragment extends ISectionSongsFragment {
    /**
     * Read from the intent extras in initData; getTitle returns it as the analytics label and as
     * an extra passed to the detail screen.
     */
    private String title = "";

    /**
     * Passed as the last argument of getHotListenningList; it is -1 when the extra is absent.
     */
    private int sectiontype = 0;
    /**
     * Holds the next page number to request and the last-page flag; it is recreated with -1 on
     * every initData.
     */
    private PageableData pageableData;
    /**
     * True from the start of loadData until a success or failure handler runs; it blocks
     * overlapping loads and gates whether cached rows are applied.
     */
    private boolean mRequesting = false;
    /**
     * Consumed once by gotoPostListGuide.
     */
    private DiscoverHotspot guidePost;
    private NHGuideView guideView;
    /**
     * Rebuilt from scratch for each page in loadHotspotSuccess and then handed to the adapter.
     */
    private List<IPhotoItem> photoItemList = new ArrayList<>();

    //缓存相关数据
    private SectionBannerItemInfo bannerItemInfoCache = new SectionBannerItemInfo();
    /**
     * Filled from the database by readDataBase and joined into photoItemListCache only once
     * banner, tags and hotspots have all been read.
     */
    private List<DiscoverHotspot> hotCache = new ArrayList<>();
    private SectionPreferenceTagItemInfo preferenceTagItemInfoCache = new SectionPreferenceTagItemInfo();
    private List<IPhotoItem> photoItemListCache = new ArrayList<>();
    /**
     * Each flag is set when its cache row arrives, and readDataBase resets all three to false.
     */
    private boolean syncBanner = false;
    private boolean syncPreferenceTagItemInfo = false;
    private boolean syncHot = false;

    /**
     * Mirrors setFragmentIsOpened, so a bottom ad that arrives while the section is hidden is
     * stored but not shown.
     */
    private boolean isFragmentVisible = false;
    /**
     * Set once a non-empty bottom-ad list arrives; setFragmentIsOpened shows or hides the ad only
     * when it is true.
     */
    private boolean hasBottomAd = false;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The host activity's intent must carry extras; "title" may be absent, and then the title
        // becomes null.
        Bundle args = getActivity().getIntent().getExtras();
        sectiontype = args.getInt("sectiontype", -1);
        title = args.getString("title");
        mRequesting = false;
        pageableData = new PageableData(-1);
        // loadData runs before readDataBase so that mRequesting is already true when the cached
        // rows arrive; otherwise the cache callback would ignore every row.
        super.initData(savedInstanceState);

        loadData(true);
        readDataBase();
        checkNeedShowAD();
    }

    /**
     * Returns a new two-element array; both values are zero.
     */
    public int[] getMoneyIconPosition() {
        return new int[2];
    }


    /**
     * onItemClick runs while guidePost is still set, so the intent carries "is_guide"; clearing it
     * afterwards makes the guide open only once.
     */
    public void gotoPostListGuide() {
        if (guidePost != null) {
            onItemClick(guidePost);
            guidePost = null;
        }
    }


    /**
     * A refresh asks for page 1 and also starts the ad requests; a load-more asks for
     * pageableData's current page and appends the result.
     */
    @Override
    void loadData(boolean refresh) {
        // A load already in flight wins, and the call is dropped rather than queued.
        if (mRequesting) {
            return;
        }
        // A load-more past the last page only marks the adapter's load-more as ended.
        if (!refresh && pageableData.isLastPage()) {
            mFindNewAdapter.loadMoreEnd();
            return;
        }
        // Both finish flags must be true again before loadHotspotSuccess renders, so a new round
        // starts with the page marked unfinished.
        hotDataRequestFinish = false;
        // Set true on every call, so each refresh requests hot ads and each page result is passed
        // to loadHotspotSuccess for merging.
        shouldShowAds = true;
        mRequesting = true;
        if (refresh) {
            AnalyticsUtils.getInstance().logEvent("Fresh_Times", "Type", getTitle());
            mRefreshView.setRefreshing(true);
            // Clears a previous end-of-list, so a refresh can page forward again.
            pageableData.setLastPage(false);
            // Old ads are dropped so they are not mixed into the new page when the ad request
            // fails.
            if (hotAds != null) {
                hotAds.clear();
            }
            EventBus.getDefault().post(new HomeRefreshEvent(5));
            if (shouldShowAds) {
                hotAdsRequestFinish = false;
                // Clears any page or error code parked by the previous round, so an ad callback
                // cannot render stale data.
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
            // The bottom ad is requested only on refresh, not on each load-more.
            loadBottomAD();
        } else {
            AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage",
                    getTitle() + "_" + pageableData.getCurrentPage());
        }
        // The token is captured before the request, so onFailure can tell whether it was renewed
        // in the meantime.
        final String oldToken = Session.tryToGetAccessToken();
        // Example: after page 1 returns pageNum 1, currentPage becomes 2, and the next load-more
        // asks for page 2.
        mHomeService.getHotListenningList(6, refresh ? 1 : pageableData.getCurrentPage(), 2, sectiontype)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                    @Override
                    public void onSuccess(HomeDiscoverBean data) {
                        // With ads requested the page is joined with them, which adds the banner,
                        // tag and ad rows; otherwise it is shown as it came.
                        hotDataRequestFinish = true;
                        if (shouldShowAds) {
                            loadHotspotSuccess(refresh, data);
                            return;
                        }
                        if (null != mRefreshView) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;
                        List<IPhotoItem> list = new ArrayList<>();
                        // The last hotspot's author and permlink are kept in pageableData next to
                        // the page number; an empty or missing list marks the last page.
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            List<DiscoverHotspot> hotspots = data.getList();
                            DiscoverHotspot hotspot = hotspots.get(hotspots.size() - 1);
                            pageableData.setAuthor(hotspot.getAuthor());
                            pageableData.setPermLink(hotspot.getPermlink());
                            pageableData.setCurrentPage(data.getPageNum() + 1);
                            pageableData.setLastPage(false);
                            list.addAll(hotspots);
                        } else {
                            pageableData.setLastPage(true);
                        }

                        // A refresh replaces the adapter contents; a load-more stops any running
                        // scroll and then appends.
                        if (refresh) {
                            mFindNewAdapter.replaceData(list);
                        } else {
                            if (null != mRecyclerView) {
                                mRecyclerView.stopScroll();
                            }
                            mFindNewAdapter.addData(list);
                        }
                        // 缺省页处理
                        List<IPhotoItem> itemList = mFindNewAdapter.getData();
                        // VIEW_STATE_CONTENT when the adapter holds items, VIEW_STATE_EMPTY when a
                        // successful load leaves it empty; the failure paths use VIEW_STATE_ERROR
                        // instead.
                        if (itemList != null && itemList.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }
                        if (pageableData.isLastPage()) {
                            mFindNewAdapter.loadMoreEnd();
                        } else {
                            mFindNewAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        if (null != mRefreshView) {
                            mRefreshView.setRefreshing(false);
                        }
                        mRequesting = false;
                        // The session-expired flow runs only when the token is still the one used
                        // for the request, and its callback retries with a full refresh.
                        if (ResponseCode.isInValidToken(code)) {
                            String newToken = Session.tryToGetAccessToken();
                            if (TextUtils.equals(oldToken, newToken)) {
                                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                            }
                        }
                        // 缺省
                        List<IPhotoItem> itemList = mFindNewAdapter.getData();
                        // With rows already on screen, a failure keeps them visible and marks only
                        // the load-more as failed.
                        if (itemList != null && itemList.size() > 0) {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            mFindNewAdapter.loadMoreFail();
                        } else {
                            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });
    }

    /**
     * Only the first entry of the "hot_bottom_right" list goes to the listener, and a failure
     * leaves hasBottomAd unchanged.
     */
    private void loadBottomAD() {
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
                            if (mAdlistener != null) {
                                mAdlistener.setData(data.get(0));
                            }
                            // While the section is hidden, the ad is only stored;
                            // setFragmentIsOpened(true) shows it later.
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
     * Companion to the hotspot request in loadData; whichever of the two finishes last renders the
     * page.
     */
    private void loadHotAdsData() throws InterruptedException {
        final String oldToken1 = Session.tryToGetAccessToken();
        mHomeService.getHotspotAds("hot")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                    @Override
                    public void onSuccess(List<HotAdsEntity> data) {
                        // The list is later interleaved with hotspot rows by
                        // AdvertisementManager.dealHotDataWithAds.
                        hotAds = data;
                        hotAdsRequestFinish = true;
                        // If the hotspot page already arrived and was parked in tmpData while the
                        // load is still pending, it is rendered now together with these ads.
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
                                if (TextUtils.equals(oldToken1, newToken)) {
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
     * The join point of the two requests: until the ad request has finished, the page is parked in
     * tmpData and the ad callback calls this method again.
     */
    private void loadHotspotSuccess(boolean refresh, HomeDiscoverBean data) {
        if (!hotAdsRequestFinish) {
            tmpData = data;
            return;
        }
        mRequesting = false;
        mRefreshView.setRefreshing(false);
        photoItemList = new ArrayList<>();
        if (data != null) {
            // Banner and preference-tag rows are added only on refresh, so they stay at the top
            // and are not repeated on later pages.
            if (refresh && data.getBanners() != null && data.getBanners().size() > 0) {
                SectionBannerItemInfo itemInfo = new SectionBannerItemInfo();
                itemInfo.setBanners(data.getBanners());
                photoItemList.add(itemInfo);
            }
            if (refresh && data.getPreferenceTags() != null && data.getPreferenceTags().size() > 0) {
                SectionPreferenceTagItemInfo info = new SectionPreferenceTagItemInfo(data.getPreferenceTags());
                photoItemList.add(info);
            }

            if (data.getList() != null && data.getList().size() > 0) {
                // Example: when appending to an adapter that holds 20 rows, preSize is 20, so ad
                // positions are counted from the existing rows.
                int preSize = refresh ? 0 : mFindNewAdapter.getData().size();
                this.photoItemList.addAll(AdvertisementManager.getInstance(this.getContext()).dealHotDataWithAds(preSize, data.getList(), hotAds));
                AdvertisementManager.getInstance(this.getContext()).saveHotAdsDate();
            }
            // Here the last page comes from hasNextPage, while the non-merging path in loadData
            // decides by whether the list was empty.
            pageableData.setLastPage(!data.isHasNextPage());
        } else {
            pageableData.setLastPage(true);
        }

        if (refresh) {
            mFindNewAdapter.replaceData(this.photoItemList);
        } else {
            mFindNewAdapter.addData(this.photoItemList);
        }

        // Without data, the page counter still advances by one.
        if (data != null) {
            pageableData.setCurrentPage(data.getPageNum() + 1);
        } else {
            pageableData.setCurrentPage(pageableData.getCurrentPage() + 1);
        }

        // 缺省页处理
        List<IPhotoItem> itemList = mFindNewAdapter.getData();
        if (itemList != null && itemList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }
        if (pageableData.isLastPage()) {
            mFindNewAdapter.loadMoreEnd();
        } else {
            mFindNewAdapter.loadMoreComplete();
        }

        if (null != mRecyclerView) {
            mRecyclerView.stopScroll();
        }
    }

    /**
     * Renders a failed page; when the ad request has not finished yet, the code is also kept in
     * tmpErrorCode.
     */
    private void loadHotspotFailure(String code) {
        if (!hotAdsRequestFinish) {
            tmpErrorCode = code;
        }
        mRequesting = false;
        mRefreshView.setRefreshing(false);
        // Unlike loadData's onFailure, this path does not compare tokens before starting the
        // session-expired flow.
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
        }
        // 缺省
        List<IPhotoItem> itemList = mFindNewAdapter.getData();
        if (itemList != null && itemList.size() > 0) {
            mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
            mFindNewAdapter.loadMoreFail();
        } else {
            mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        }
        if (null != mRecyclerView) {
            mRecyclerView.stopScroll();
        }
    }

    /**
     * Only DiscoverHotspot rows are collected, so position counts hotspots alone; example: banner,
     * tags, hotspot A, ad, hotspot B gives B position 1, and an item not in the list gives -1.
     */
    @Override
    void onItemClick(DiscoverHotspot item) {
        List<IPhotoItem> itemList = mFindNewAdapter.getData();
        List<IPhotoItem> newItems = new ArrayList<>();
        for (IPhotoItem obj : itemList) {
            if (obj instanceof DiscoverHotspot) {
                newItems.add(obj);
            }
        }
        int position = newItems.indexOf(item);
        Intent intent = HomeHotspotDetailActivity.genIntent(getContext(), "", 2,
                pageableData.getCurrentPage(), position, !pageableData.isLastPage(), "HomePage", getTitle(), -1);
        if (guidePost != null) {
            intent.putExtra("is_guide", true);
        }
        startActivity(intent);
        // Posted as sticky after startActivity, so the detail screen still receives the list when
        // it subscribes later.
        EventBus.getDefault().postSticky(new HotspotDetailEvent(newItems));
    }

    /**
     * Reads the banner, tag and hot cache rows on the IO thread in that order, emits each row that
     * exists and applies it on the main thread.
     */
    @SuppressLint("CheckResult")
    private void readDataBase() {
        syncBanner = false;
        syncPreferenceTagItemInfo = false;
        syncHot = false;
        photoItemListCache = new ArrayList<>();
        /**
         * 首先读本地缓存
         */
        Observable.create(emitter -> {
            CacheDataBean bannerBean = mCacheDataDao.selectCacheData("discoverBanner");
            if (bannerBean != null) {
                emitter.onNext(bannerBean);
            }
            CacheDataBean tagBean = mCacheDataDao.selectCacheData("discoverTag");
            if (tagBean != null) {
                emitter.onNext(tagBean);
            }
            CacheDataBean hotBean = mCacheDataDao.selectCacheData("discoverHot");
            if (hotBean != null) {
                emitter.onNext(hotBean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        item -> {
                            // Cached rows are applied only while the first network load is
                            // pending; after a success or failure handler has run, they are
                            // ignored.
                            if (null != item && mRequesting) {
                                CacheDataBean cacheData = (CacheDataBean) item;
                                switch (cacheData.getType()) {
                                    case "discoverBanner"://有banner信息的缓存时候添加banner到列表中
                                        syncBanner = true;
                                        bannerItemInfoCache = mGson.fromJson(cacheData.getJson(), SectionBannerItemInfo.class);
                                        // Because the rows arrive in banner, tag, hot order, the
                                        // combined list is built in the hot case, and only when
                                        // all three rows exist; until then replaceData receives an
                                        // empty list.
                                        if (syncBanner && syncPreferenceTagItemInfo && syncHot) { //优化-这样只有banner 偏好标签 热点都有了才执行一次
                                            photoItemListCache.add(bannerItemInfoCache);
                                            photoItemListCache.add(preferenceTagItemInfoCache);
                                            photoItemListCache.addAll(hotCache);
                                        }
                                        //有数据就隐藏
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                        //并且展示
                                        mFindNewAdapter.replaceData(photoItemListCache);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        break;
                                    case "discoverTag"://有标签信息的缓存时候添加标签到列表中
                                        syncPreferenceTagItemInfo = true;
                                        preferenceTagItemInfoCache = mGson.fromJson(cacheData.getJson(), SectionPreferenceTagItemInfo.class);
                                        if (syncBanner && syncPreferenceTagItemInfo && syncHot) {
                                            photoItemListCache.add(bannerItemInfoCache);
                                            photoItemListCache.add(preferenceTagItemInfoCache);
                                            photoItemListCache.addAll(hotCache);
                                        }
                                        mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                        mFindNewAdapter.replaceData(photoItemListCache);
                                        mRecyclerView.setVisibility(View.VISIBLE);
                                        break;
                                    case "discoverHot"://有热点信息的缓存时候添加热点到列表中
                                        syncHot = true;
                                        // A TypeToken is needed to keep the element type when Gson
                                        // parses a generic list.
                                        hotCache = mGson.fromJson(cacheData.getJson(), new TypeToken<List<DiscoverHotspot>>() {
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
                        },
                        error -> {
                            // A read error is only logged, and the list keeps whatever the network
                            // load shows.
                            LogUtils.d("缓存为空" + error.toString());
                            error.printStackTrace();
                        }

                );

    }

    /**
     * Each visibility change shows or hides the bottom ad, but only once one has been received.
     */
    @Override
    public void setFragmentIsOpened(boolean opened) {
        super.setFragmentIsOpened(opened);
        isFragmentVisible = opened;
        if (opened) {
            if (mAdlistener != null && hasBottomAd) {
                mAdlistener.show();
            }
        } else {
            if (mAdlistener != null && hasBottomAd) {
                mAdlistener.hide();
            }
        }
    }

    /**
     * The listener may be set after loadBottomAD; then the ad is passed only by a later refresh.
     */
    public void setAdlistener(Adlistener adlistener) {
        mAdlistener = adlistener;
    }

    /**
     * Implemented by the host; this class calls setData, show and hide.
     */
    interface Adlistener {
        void setData(HotAdsEntity hotAdsEntity);

        void show();

        void drawOut();

        void pullOver();

        void hide();
    }

    /**
     * Shared state of the two parallel requests on the refresh path, read and written only on the
     * main thread through observeOn.
     */
    private boolean shouldShowAds;
    private List<HotAdsEntity> hotAds;
    private boolean hotAdsRequestFinish;
    private boolean hotDataRequestFinish;
    /**
     * A page kept until the ad request finishes; tmpErrorCode plays the same role for a failure
     * code.
     */
    private HomeDiscoverBean tmpData;
    private String tmpErrorCode;

    private Adlistener mAdlistener;

    private void checkNeedShowAD() {
    }

}
