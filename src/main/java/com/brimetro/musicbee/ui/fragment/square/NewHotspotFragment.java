/*
 * Drives the hotspot tab of the home screen. A refresh sends five independent requests: one for
 * ads and one each for the newest, recommended, listening and week-star lists. Each callback fills
 * its own adapter and paging cursor on the main thread. On the first entry, if the launching
 * intent carries ads and three hotspot lists, those are applied instead and no request is made. In
 * parallel, readDataBase loads three cached entries that can fill mFindNewAdapter until
 * latestListLoaded is set. The mRequesting flag, the paging cursors and hotAds are shared by all
 * these paths.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.reflect.TypeToken;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.db.entity.CacheDataBean;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeDiscoverBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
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

public class NewHotspotFragment extends INewDiscoverFragment {
    /**
     * Receives the show and hide calls from setFragmentIsOpened; it stays null until setAdlistener
     * is called, and every use checks for null first.
     */
    private Adlistener mAdlistener;
    /**
     * Set true when the ad request ends, on success or failure, and when ads are taken from the
     * intent.
     */
    private boolean hotAdsRequestFinish;
    private boolean hotDataRequestFinish;
    private boolean shouldShowAds;
    private HomeDiscoverBean tmpData;
    private String tmpErrorCode;
    /**
     * Makes loadData return at once while set. Every success and failure callback of the four list
     * requests clears it, so the first of them to finish allows loadData to run again. On the
     * intent path the set* helpers clear it.
     */
    private boolean mRequesting;
    private List<IPhotoItem> photoItemList;
    private DiscoverHotspot guidePost;
    /**
     * Banner entry parsed from the discoverBanner cache row; it starts as an empty instance so the
     * combined list never holds null.
     */
    private BannerItemInfo bannerItemInfoCache;
    /**
     * Cached hot list parsed from the discoverHot row, appended after the banner and tag entries
     * when the combined cache list is built.
     */
    private List<DiscoverHotspot> hotCache;
    private PreferenceTagItemInfo preferenceTagItemInfoCache;
    /**
     * Combined cache list shown in mFindNewAdapter until live data arrives; readDataBase replaces
     * it with a new list on each call.
     */
    private List<IPhotoItem> photoItemListCache;
    /**
     * These three flags record which cache rows have arrived in the current readDataBase pass; the
     * combined list is filled only once all three are true.
     */
    private boolean syncBanner;
    private boolean syncPreferenceTagItemInfo;
    private boolean syncHot;
    private NHGuideView guideView;
    /**
     * Last visibility value passed to setFragmentIsOpened.
     */
    private boolean isFragmentVisible;
    /**
     * Unless this is true, setFragmentIsOpened makes neither the show call nor the hide call.
     */
    private boolean hasBottomAd;
    /**
     * Stays true until intent data has been applied once. If the intent lacks any of the four
     * lists, it remains true, so the intent is checked again on the next refresh.
     */
    private boolean isFirstEnter;
    /**
     * Once the newest list has been applied, from the network or the intent, cache callbacks stop
     * replacing mFindNewAdapter's data. This holds even when that list was empty.
     */
    private boolean latestListLoaded;

    /**
     * One paging cursor per section: 1 for the newest list, 4 for recommended, 5 for listening and
     * 6 for week star. Each stores the author and permlink of the last item received, plus a
     * last-page flag.
     */
    private PageableData pageableData1;
    private PageableData pageableData2;
    private PageableData pageableData4;
    private PageableData pageableData5;
    private PageableData pageableData6;

    /**
     * Only sets defaults; the paging cursors stay null until initData creates them, so loadData
     * must not run before initData.
     */
    public NewHotspotFragment() {
        mRequesting = false;
        photoItemList = new ArrayList<>();
        bannerItemInfoCache = new BannerItemInfo();
        hotCache = new ArrayList<>();
        preferenceTagItemInfoCache = new PreferenceTagItemInfo();
        photoItemListCache = new ArrayList<>();
        syncBanner = false;
        syncPreferenceTagItemInfo = false;
        syncHot = false;
        isFragmentVisible = false;
        hasBottomAd = false;
        isFirstEnter = true;
    }

    /**
     * Callbacks to whatever hosts the bottom ad; this class calls only show and hide.
     */
    interface Adlistener {
        void show();

        void drawOut();

        void hide();

        void pullOver();

        void setData(HotAdsEntity hotAdsEntity);
    }

    @Override
    public String getTitle() {
        // Read through the application instance, so it does not need an attached context; the
        // title also tags the refresh analytics event.
        return PhotonApplication.mInstance.getString(R.string.home_title_hotspot);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.iTag("proceessAdvView", "showTimes");
        mRequesting = false;
        latestListLoaded = false;
        // The cursors must exist before loadData below, because its load-more branch and its
        // callbacks dereference them; each one is created with -1.
        pageableData1 = new PageableData(-1);
        pageableData2 = new PageableData(-1);
        pageableData4 = new PageableData(-1);
        pageableData5 = new PageableData(-1);
        pageableData6 = new PageableData(-1);
        super.initData(savedInstanceState);
        // Runs as a refresh, so on first entry it may be served from the intent; otherwise it
        // starts the network requests.
        loadData(true);
        // The cache read fills mFindNewAdapter only until the latest list has arrived from the
        // network or the intent.
        readDataBase();
        checkNeedShowAD();
    }

    @Override
    void onItemClick(DiscoverHotspot discoverHotspot, int position) {
    }

    private void checkNeedShowAD() {
    }

    /**
     * Returns at once while mRequesting is set. With isRefresh false it makes no request: it only
     * ends load-more on adapters whose cursor is on its last page. With true it resets the cursors
     * and ads and posts a refresh event, then applies intent data or sends the five requests.
     */
    @Override
    void loadData(boolean isRefresh) {
        if (mRequesting) {
            return;
        }
        // No further pages are fetched here; only adapters whose cursors already reached the end
        // are told to stop offering load-more.
        if (!isRefresh) {
            if (pageableData1.isLastPage()) {
                mFindNewAdapter.loadMoreEnd();
            }
            if (pageableData2.isLastPage()) {

            }
            if (pageableData4.isLastPage()) {
                mEditoerecAdapter.loadMoreEnd();
            }
            if (pageableData5.isLastPage()) {
                mListenningAdapter.loadMoreEnd();
            }

            if (pageableData6.isLastPage()) {
                mWeekStarAdapter.loadMoreEnd();
            }
        } else {
            // Set before any request starts, so a second loadData call that arrives before a list
            // callback returns does nothing.
            hotDataRequestFinish = false;
            shouldShowAds = true;
            mRequesting = true;
            if (isRefresh) {
                AnalyticsUtils.getInstance().logEvent("Fresh_Times", "Type", getTitle());
                mRefreshView.setRefreshing(true);

                // Clearing every last-page flag lets each section offer load-more again after a
                // refresh, even if its earlier data had ended.
                pageableData1.setLastPage(false);
                pageableData2.setLastPage(false);
                pageableData4.setLastPage(false);
                pageableData5.setLastPage(false);
                pageableData6.setLastPage(false);

                // hotAds is still null before the first ad response arrives, hence the check
                // before clearing it.
                if (hotAds != null) {
                    hotAds.clear();
                }
                // Tells other subscribers on the default EventBus that the home screen refreshed;
                // the value 5 is passed as is.
                EventBus.getDefault().post(new HomeRefreshEvent(5));
            } else {
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData1.getCurrentPage());
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData2.getCurrentPage());
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData4.getCurrentPage());
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData5.getCurrentPage());
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", getTitle() + "_" + pageableData6.getCurrentPage());
            }

            // Intent extras are used only when the ads and all three lists are present; if any is
            // missing, nothing is applied and the network path below runs.
            if (isFirstEnter) {
                Bundle bundle = getActivity().getIntent().getExtras();
                if (bundle != null) {
                    ArrayList<HotAdsEntity> ads = bundle.getParcelableArrayList("adsdataBean");
                    ArrayList<DiscoverHotspot> hotspots1 = bundle.getParcelableArrayList("discoverHotspot0");
                    ArrayList<DiscoverHotspot> hotspots2 = bundle.getParcelableArrayList("discoverHotspot1");
                    ArrayList<DiscoverHotspot> hotspots4 = bundle.getParcelableArrayList("discoverHotspot2");
                    if (ads != null && hotspots1 != null && hotspots2 != null && hotspots4 != null) {
                        setHotspotAds(ads);
                        // Key mapping: discoverHotspot0 goes to the newest list, discoverHotspot1
                        // to recommended and discoverHotspot2 to listening; the week-star adapter
                        // and pageableData6 are not touched on this path.
                        setHotLatestList(hotspots1);
                        setHotRecommendList(hotspots2);
                        setHotListenningList(hotspots4);
                        isFirstEnter = false;
                        // Returning here skips all five network requests for this refresh; the
                        // set* helpers have already stopped the spinner and cleared mRequesting.
                        return;
                    }
                }

            }

            //获取广告
            String token = Session.tryToGetAccessToken();
            // The token is captured before the request, so the failure handler can tell whether it
            // was renewed in the meantime. The ad results go to hotAds, and proceessAdvView then
            // renders them.
            mHomeService.getHotspotAds("hot").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<List<HotAdsEntity>>() {
                        @Override
                        public void onSuccess(List<HotAdsEntity> hotAdsList) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            hotAds = hotAdsList;
                            hotAdsRequestFinish = true;
                            // proceessAdvView is queued on mScrollview's main-thread queue rather
                            // than run directly inside the callback.
                            mScrollview.post(new Runnable() {
                                @Override
                                public void run() {
                                    proceessAdvView();
                                }
                            });
                        }

                        @Override
                        public void onFailure(String msg) {
                            // Marked finished even on failure. The spinner is not stopped here;
                            // the list callbacks do that.
                            hotAdsRequestFinish = true;
                            if (ResponseCode.isInValidToken(msg)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(token, newToken)) {
                                    // Calls tokenExpired and retries the whole refresh only if the
                                    // token is still the one this request used. If it changed
                                    // meanwhile, another path has already renewed it, and nothing
                                    // happens.
                                    SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                                }
                            }
                        }
                    });

            //最新
            String token0 = Session.tryToGetAccessToken();
            // Fills mFindNewAdapter and pageableData1; the arguments are passed to the service as
            // they are.
            mHomeService.getHotLatestList(6, 1, "", "", 2).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                        @Override
                        public void onSuccess(HomeDiscoverBean homeDiscoverBean) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;
                            // Set even when the response list is empty, so a cache emission
                            // arriving later cannot overwrite this result.
                            latestListLoaded = true;
                            List<DiscoverHotspot> LatestList = new ArrayList<>();
                            if (homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0) {
                                List<DiscoverHotspot> homeList = homeDiscoverBean.getList();
                                // The last item's author and permlink become the cursor. For
                                // example, a response of 6 items stores the author and permlink of
                                // index 5. A null or empty list marks the last page instead.
                                DiscoverHotspot nextPageRequest = homeList.get(homeList.size() - 1);
                                pageableData1.setAuthor(nextPageRequest.getAuthor());
                                pageableData1.setPermLink(nextPageRequest.getPermlink());
                                pageableData1.setLastPage(false);
                                LatestList.addAll(homeList);
                            } else {
                                pageableData1.setLastPage(true);
                            }

                            // replaceData swaps in the whole list, so a refresh discards any pages
                            // loaded before.
                            mFindNewAdapter.replaceData(LatestList);

                            // loadMoreEnd tells the adapter that no more pages exist;
                            // loadMoreComplete only ends the current load-more and allows another.
                            if (pageableData1.isLastPage()) {
                                mFindNewAdapter.loadMoreEnd();
                            } else {
                                mFindNewAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            // latestListLoaded stays false on failure, so cached content can still
                            // fill mFindNewAdapter.
                            mRequesting = false;
                            //判断session是否过期，如过期重新获取token后重新请求
                            if (ResponseCode.isInValidToken(msg)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(token0, newToken)) {
                                    SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                                }
                            }
                        }
                    });

            //热门推荐
            String token1 = Session.tryToGetAccessToken();
            // Fills mEditoerecAdapter and pageableData4.
            mHomeService.getHotListenningList(6, 1, 1, 0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                        @Override
                        public void onSuccess(HomeDiscoverBean homeDiscoverBean) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;

                            List<DiscoverHotspot> recommendlist = new ArrayList<>();
                            if (homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0) {
                                List<DiscoverHotspot> homeList = homeDiscoverBean.getList();
                                DiscoverHotspot nextPageRequest = homeList.get(homeList.size() - 1);
                                pageableData4.setAuthor(nextPageRequest.getAuthor());
                                pageableData4.setPermLink(nextPageRequest.getPermlink());
                                pageableData4.setLastPage(false);
                                recommendlist.addAll(homeList);
                            } else {
                                pageableData4.setLastPage(true);
                            }

                            mEditoerecAdapter.replaceData(recommendlist);

                            if (pageableData4.isLastPage()) {
                                mEditoerecAdapter.loadMoreEnd();
                            } else {
                                mEditoerecAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;
                            if (ResponseCode.isInValidToken(msg)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(token1, newToken)) {
                                    SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                                }
                            }
                        }
                    });

            //新上榜
            String token2 = Session.tryToGetAccessToken();
            // Fills mListenningAdapter and pageableData5; only the listening adapter's load-more
            // state follows this cursor.
            mHomeService.getHotListenningList(6, 1, 1, 0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                        @Override
                        public void onSuccess(HomeDiscoverBean homeDiscoverBean) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;

                            List<DiscoverHotspot> listenningList = new ArrayList<>();
                            if (homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0) {
                                List<DiscoverHotspot> homeList = homeDiscoverBean.getList();
                                DiscoverHotspot nextPageRequest = homeList.get(homeList.size() - 1);
                                pageableData5.setAuthor(nextPageRequest.getAuthor());
                                pageableData5.setPermLink(nextPageRequest.getPermlink());
                                pageableData5.setLastPage(false);
                                listenningList.addAll(homeList);
                            } else {
                                pageableData5.setLastPage(true);
                            }

                            mListenningAdapter.replaceData(listenningList);
                            // The week-star adapter also receives this list. Whichever of this
                            // response and the week-star response arrives last decides what that
                            // adapter shows.
                            mWeekStarAdapter.replaceData(listenningList);

                            if (pageableData5.isLastPage()) {
                                mListenningAdapter.loadMoreEnd();
                            } else {
                                mListenningAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;
                            if (ResponseCode.isInValidToken(msg)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(token2, newToken)) {
                                    SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                                }
                            }
                        }
                    });


            //周星通
            Session.tryToGetAccessToken();
            // Fills mWeekStarAdapter and sets pageableData6 and its load-more state.
            mHomeService.getHotListenningList(6, 1, 1, 0).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                    .subscribe(new ModelSubscriber<HomeDiscoverBean>() {
                        @Override
                        public void onSuccess(HomeDiscoverBean homeDiscoverBean) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;

                            List<DiscoverHotspot> starlist = new ArrayList<>();
                            if (homeDiscoverBean != null && homeDiscoverBean.getList() != null && homeDiscoverBean.getList().size() > 0) {
                                List<DiscoverHotspot> homeList = homeDiscoverBean.getList();
                                DiscoverHotspot nextPageRequest = homeList.get(homeList.size() - 1);
                                pageableData6.setAuthor(nextPageRequest.getAuthor());
                                pageableData6.setPermLink(nextPageRequest.getPermlink());
                                pageableData6.setLastPage(false);
                                starlist.addAll(homeList);
                            } else {
                                pageableData6.setLastPage(true);
                            }

                            mWeekStarAdapter.replaceData(starlist);

                            if (pageableData6.isLastPage()) {
                                mWeekStarAdapter.loadMoreEnd();
                            } else {
                                mWeekStarAdapter.loadMoreComplete();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (mRefreshView != null) {
                                mRefreshView.setRefreshing(false);
                            }
                            mRequesting = false;
                            if (ResponseCode.isInValidToken(msg)) {
                                String newToken = Session.tryToGetAccessToken();
                                if (TextUtils.equals(token2, newToken)) {
                                    SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Reads the three cache rows on the io scheduler and emits each one that exists. On the main
     * thread each row is parsed by its type and sets its sync flag. Each row also makes the
     * content visible and, unless latestListLoaded is set, replaces mFindNewAdapter's data with
     * the combined list. If any row is absent, the combined list stays empty.
     */
    @SuppressLint("CheckResult")
    private void readDataBase() {
        // Resetting the flags and creating a new list means a repeated read does not append to the
        // combined list from an earlier pass.
        syncBanner = false;
        syncPreferenceTagItemInfo = false;
        syncHot = false;
        photoItemListCache = new ArrayList<>();
        Observable.create((ObservableEmitter<CacheDataBean> emitter) -> {
            CacheDataBean cacheDataBeanBanner = mCacheDataDao.selectCacheData("discoverBanner");
            if (cacheDataBeanBanner != null) {
                emitter.onNext(cacheDataBeanBanner);
            }
            CacheDataBean cacheDataBeanTag = mCacheDataDao.selectCacheData("discoverTag");
            if (cacheDataBeanTag != null) {
                emitter.onNext(cacheDataBeanTag);
            }
            CacheDataBean cacheDataBeanHot = mCacheDataDao.selectCacheData("discoverHot");
            if (cacheDataBeanHot != null) {
                emitter.onNext(cacheDataBeanHot);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cacheData -> {
                    if (cacheData != null) {
                        switch (cacheData.getType()) {
                            case "discoverBanner":
                                syncBanner = true;
                                bannerItemInfoCache = mGson.fromJson(cacheData.getJson(), BannerItemInfo.class);

                                // The emitter's fixed order is banner, tag, hot, so in one pass
                                // only the discoverHot case finds all three flags set. Earlier
                                // emissions replace the adapter data with the still-empty list.
                                if (syncBanner && syncPreferenceTagItemInfo
                                        && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                // VIEW_STATE_UNKNOWN hands display back to the content itself, so
                                // cached data is not hidden behind a loading or error view.
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                if (!latestListLoaded) {
                                    mFindNewAdapter.replaceData(photoItemListCache);
                                }
                                mScrollview.setVisibility(View.VISIBLE);
                                break;
                            case "discoverTag":
                                syncPreferenceTagItemInfo = true;
                                preferenceTagItemInfoCache = mGson.fromJson(cacheData.getJson(), PreferenceTagItemInfo.class);

                                if (syncBanner && syncPreferenceTagItemInfo
                                        && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                if (!latestListLoaded) {
                                    mFindNewAdapter.replaceData(photoItemListCache);
                                }
                                mScrollview.setVisibility(View.VISIBLE);
                                break;

                            case "discoverHot":
                                syncHot = true;
                                // A TypeToken is needed because Gson cannot recover the element
                                // type of a generic List from a plain Class.
                                hotCache = mGson.fromJson(cacheData.getJson(), new TypeToken<List<DiscoverHotspot>>() {
                                }.getType());

                                if (syncBanner && syncPreferenceTagItemInfo
                                        && syncHot) {
                                    photoItemListCache.add(bannerItemInfoCache);
                                    photoItemListCache.add(preferenceTagItemInfoCache);
                                    photoItemListCache.addAll(hotCache);
                                }
                                mStateView.setViewState(MultiStateView.VIEW_STATE_UNKNOWN);
                                if (!latestListLoaded) {
                                    mFindNewAdapter.replaceData(photoItemListCache);
                                }
                                mScrollview.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }, throwable -> {
                    LogUtils.d("缓存为空" + throwable.toString());
                    throwable.printStackTrace();
                });
    }


    /**
     * Records the visibility, then shows or hides the bottom ad through the listener, but only
     * when a listener is set and hasBottomAd is true.
     */
    @Override
    public void setFragmentIsOpened(boolean isVisibleToUser) {
        super.setFragmentIsOpened(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        if (isVisibleToUser) {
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
     * Does the same as the ad request's success callback, for ads taken from the intent.
     */
    private void setHotspotAds(List<HotAdsEntity> hotAdsList) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        hotAds = hotAdsList;
        hotAdsRequestFinish = true;
        mScrollview.post(new Runnable() {
            @Override
            public void run() {
                proceessAdvView();
            }
        });
    }

    /**
     * Intent version of the newest-list callback. The caller has checked that the list is
     * non-null, and latestListLoaded is set so that later cache emissions leave this data in
     * place.
     */
    private void setHotLatestList(List<DiscoverHotspot> LatestList) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        mRequesting = false;

        latestListLoaded = true;

        if (LatestList.size() > 0) {
            DiscoverHotspot nextPageRequest = LatestList.get(LatestList.size() - 1);
            pageableData1.setAuthor(nextPageRequest.getAuthor());
            pageableData1.setPermLink(nextPageRequest.getPermlink());
            pageableData1.setLastPage(false);
        } else {
            pageableData1.setLastPage(true);
        }

        mFindNewAdapter.replaceData(LatestList);

        if (pageableData1.isLastPage()) {
            mFindNewAdapter.loadMoreEnd();
        } else {
            mFindNewAdapter.loadMoreComplete();
        }
    }

    /**
     * Intent version of the recommended callback, updating pageableData4 and mEditoerecAdapter.
     */
    private void setHotRecommendList(List<DiscoverHotspot> recommendlist) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        mRequesting = false;

        if (recommendlist.size() > 0) {
            DiscoverHotspot nextPageRequest = recommendlist.get(recommendlist.size() - 1);
            pageableData4.setAuthor(nextPageRequest.getAuthor());
            pageableData4.setPermLink(nextPageRequest.getPermlink());
            pageableData4.setLastPage(false);
        } else {
            pageableData4.setLastPage(true);
        }

        mEditoerecAdapter.replaceData(recommendlist);

        if (pageableData4.isLastPage()) {
            mEditoerecAdapter.loadMoreEnd();
        } else {
            mEditoerecAdapter.loadMoreComplete();
        }
    }

    /**
     * Intent version of the listening callback; unlike the network callback, it does not also fill
     * mWeekStarAdapter.
     */
    private void setHotListenningList(List<DiscoverHotspot> listenningList) {
        if (mRefreshView != null) {
            mRefreshView.setRefreshing(false);
        }
        mRequesting = false;

        if (listenningList.size() > 0) {
            DiscoverHotspot nextPageRequest = listenningList.get(listenningList.size() - 1);
            pageableData5.setAuthor(nextPageRequest.getAuthor());
            pageableData5.setPermLink(nextPageRequest.getPermlink());
            pageableData5.setLastPage(false);
        } else {
            pageableData5.setLastPage(true);
        }

        mListenningAdapter.replaceData(listenningList);

        if (pageableData5.isLastPage()) {
            mListenningAdapter.loadMoreEnd();
        } else {
            mListenningAdapter.loadMoreComplete();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the show and hide calls.
     */
    public void setAdlistener(Adlistener mAdlistener) {
        this.mAdlistener = mAdlistener;
    }

    /**
     * Returns a new two-element array whose entries are both zero.
     */
    public int[] getMoneyIconPosition() {
        return new int[2];
    }

    /**
     * Afterwards guidePost is null, whatever it held before.
     */
    public void gotoPostListGuide() {
        if (guidePost != null) {
            guidePost = null;
        }
    }
}
