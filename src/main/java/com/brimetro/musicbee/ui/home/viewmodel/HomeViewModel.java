/*
 * Builds the home screen's data: a feed list whose first item is a header that holds one shared
 * banner model, plus separate lists for notices, rolling notices and Q&A. refreshData clears the
 * list, adds the header and then starts the header requests (banners, rank, rolling notices) and
 * the first feed page through loadData. Each header request returns its own String LiveData that
 * receives null on success or a server message. The view model watches it with observeForever
 * through observerErrorMsg, which re-binds the header, republishes the list, caches the banner
 * model and shows any message. Network callbacks running on io threads all mutate the same banner
 * model instance and publish it with postValue. The remaining methods handle banner and feed
 * clicks, a one-off playback request, navigation titles and an identity request.
 */
package com.brimetro.musicbee.ui.home.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.PageInfo;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.ActivityPageActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.ad.Banner;
import com.brimetro.musicbee.ui.bangdan.NewBangDan;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.home.bean.HomeActivityBean;
import com.brimetro.musicbee.ui.home.bean.HomeActivityHttpBean;
import com.brimetro.musicbee.ui.home.bean.HomeBannerModel;
import com.brimetro.musicbee.ui.home.bean.HomeBean;
import com.brimetro.musicbee.ui.home.bean.HomeDynamicInfo;
import com.brimetro.musicbee.ui.home.bean.HomeMallMarketBannerBean;
import com.brimetro.musicbee.ui.home.bean.HomeMarketAreaBean;
import com.brimetro.musicbee.ui.home.bean.HomeMusicDataBean;
import com.brimetro.musicbee.ui.home.bean.HomeRollingBean;
import com.brimetro.musicbee.ui.home.bean.HomeSellMusicQABean;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.utils.float_socket.FloatSocketToolView;
import com.brimetro.musicbee.webview.WebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The view model owns every LiveData it hands out. Observers it attaches with observeForever are
 * only detached when the next refresh or load replaces the status LiveData.
 */
public class HomeViewModel extends AndroidViewModel {
    /**
     * Passed with the page index to getHomePageDynamicInfo, so each feed page asks for 10 items.
     */
    private static final int HOME_PAGE_SIZE = 10;
    /**
     * Created lazily by getMutableLiveData. After refreshData, index 0 is always the TYPE_BANNER
     * header and feed items follow it.
     */
    private MutableLiveData<List<HomeBean>> mutableLiveData;
    /**
     * Filled lazily by getHomeBannerModel, first from the preference cache and otherwise with a
     * new model.
     */
    private MutableLiveData<HomeBannerModel> bannerModelMutableLiveData = new MutableLiveData<>();

    private MutableLiveData<List<HomeDynamicInfo.ListBean>> notice =new MutableLiveData<>();
    private MutableLiveData<List<HomeRollingBean>> rollingNotice =new MutableLiveData<>();
    private MutableLiveData<List<HomeSellMusicQABean>> qa =new MutableLiveData<>();
    /**
     * The status LiveData of the latest feed request, kept so loadData can detach
     * observerListErrorMsg from it before starting another request.
     */
    private MutableLiveData<String> observerListData;
    /**
     * Status LiveData of the current getHomeBanner batch, kept so refreshData can detach
     * observerErrorMsg from it on the next refresh.
     */
    private MutableLiveData<String> observerBannerData;

    private MutableLiveData<String> observerHomeBangDanData;
    private MutableLiveData<String> observerHomeGongGaoData;
    public HomeViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<HomeDynamicInfo.ListBean>> getNotice() {
        return notice;
    }

    public  MutableLiveData<List<HomeRollingBean>> getRollingNotice() {
        return rollingNotice;
    }

    public MutableLiveData<List<HomeSellMusicQABean>> getQa() {
        return qa;
    }

    /**
     * Creates the LiveData on the first call and returns the same instance after that.
     */
    public MutableLiveData<List<HomeBean>> getMutableLiveData() {
        if (mutableLiveData == null) {
            mutableLiveData = new MutableLiveData<>();
        }
        return mutableLiveData;
    }

    /**
     * Returns the very list stored in the LiveData, so callers change it in place and then
     * republish it. On an empty LiveData it stores a new list with setValue, which LiveData only
     * allows on the main thread.
     */
    public List<HomeBean> getListData() {
        List<HomeBean> listData = getMutableLiveData().getValue();
        if (listData == null) {
            listData = new ArrayList<>();
            getMutableLiveData().setValue(listData);
        }
        return listData;
    }

    /**
     * On the first call it reads the cached JSON model, falls back to a new HomeBannerModel, runs
     * initActivityBean and stores the result. Every later call returns that same object, so all
     * request callbacks write into one shared instance.
     */
    public HomeBannerModel getHomeBannerModel() {
        HomeBannerModel homeBannerModel = bannerModelMutableLiveData.getValue();
        if (homeBannerModel == null) {
            homeBannerModel = getBannerDataChace();
            if (homeBannerModel == null) {
                homeBannerModel = new HomeBannerModel();
            }
            final HomeBannerModel finalHomeBannerModel = homeBannerModel;
            finalHomeBannerModel.initActivityBean();
            bannerModelMutableLiveData.setValue(finalHomeBannerModel);
        }
        return homeBannerModel;
    }

    /**
     * Replaces the feed request. For the first page (i == 0) no observer is attached, so its
     * server messages are not toasted. For example, loadData(0) during a refresh stays silent,
     * while loadData(2) toasts a message posted by resultMsg.
     */
    public void loadData(int i) {
        // 移除上一次观察者
        if (observerListData != null) {
            // Detaching first stops a slower earlier request from still delivering its message to
            // the shared observer.
            observerListData.removeObserver(observerListErrorMsg);
        }
        observerListData = getHomeDynamicList(i);
        if (i > 0) {
            observerListData.observeForever(observerListErrorMsg);
        }
    }

    // 刷新数据
    public void refreshData(int sP) {
        List<HomeBean> data = getListData();
        data.clear();

        // TYPE_BANNER is the banner header. Feed items use TYPE_LIST_TEXT or TYPE_LIST_MUSIC, and
        // the "no data" placeholder uses TYPE_LIST_NO_DATA.
        HomeBean homeBean = new HomeBean(HomeBean.TYPE_BANNER);
        // The header carries the cached or current banner model, so it can draw before any request
        // returns.
        homeBean.object = getHomeBannerModel();
        data.add(homeBean);
        // Publishes the header-only list at once. Feed items from loadData are appended after it.
        getMutableLiveData().setValue(data);

        //获取首页的Banner图，活动
        if (observerBannerData != null) {
            // Detaching the previous batch's status keeps its late results from firing
            // observerErrorMsg twice.
            observerBannerData.removeObserver(observerErrorMsg);
        }
        observerBannerData = getHomeBanner();
        // observeForever is used because the view model has no lifecycle owner. Each posted null
        // or message re-binds the header and saves the cache.
        observerBannerData.observeForever(observerErrorMsg);

        //获取首页的榜单数据
        if (observerHomeBangDanData != null) {
            observerHomeBangDanData.removeObserver(observerErrorMsg);
        }
        observerHomeBangDanData = getHomePageRank();
        observerHomeBangDanData.observeForever(observerErrorMsg);
        //获取首页的滚动公告

        if (observerHomeGongGaoData != null) {
            observerHomeGongGaoData.removeObserver(observerErrorMsg);
        }
        observerHomeGongGaoData = getRollingHomePage();
        observerHomeGongGaoData.observeForever(observerErrorMsg);

        // Runs last, so the feed page is appended after the header already placed in the list.
        loadData(sP);
    }



    /**
     * Starts six independent requests that all report to one status LiveData. Each success sets
     * one field of the shared banner model, posts the model and posts null. resultMsg posts the
     * server message instead. postValue keeps only the latest value pending before the main thread
     * runs, so observerErrorMsg may run fewer times than there are responses.
     */
    private MutableLiveData<String> getHomeBanner() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();


        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getMallMarketBannerList()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<List<HomeMallMarketBannerBean>>() {
                    @Override
                    public void onSuccess(List<HomeMallMarketBannerBean> bannerBeans) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setListBannerBean2(bannerBeans);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        // The activity list is converted into HomeActivityBean items for the banner model's
        // activity list.
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getActivityList(0,1,1,10)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<PageInfo<HomeActivityHttpBean>>() {
                    @Override
                    public void onSuccess(PageInfo<HomeActivityHttpBean> responseInfo) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        List<HomeActivityHttpBean> homeActivityHttpBeans = responseInfo.getList();
                        List<HomeActivityBean> homeActivityBeans = new ArrayList<>();
                        // Each entry copies title and id and passes imgUri through
                        // Constant.getUrlPicPrefix. The link is the same fixed base string for
                        // every item.
                        for (HomeActivityHttpBean activityHttpBean : homeActivityHttpBeans) {
                            HomeActivityBean tempBean = new HomeActivityBean();
                            tempBean.title = activityHttpBean.title;
                            tempBean.link = "http://www.market-site.example/activity?";
                            tempBean.icon = Constant.getUrlPicPrefix(activityHttpBean.imgUri);
                            tempBean.id = activityHttpBean.id;

                            homeActivityBeans.add(tempBean);
                        }
                        finalHomeBannerModel.setListActivityBean(homeActivityBeans);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });

        // 获取音乐数据
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getMusicData()
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<HomeMusicDataBean>() {
                    @Override
                    public void onSuccess(HomeMusicDataBean bean) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setHomeMusicDataBean(bean);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        // Area lists 1 and 2 subscribe on the single scheduler and deliver on the main thread,
        // unlike the io-to-io requests above. The callbacks still use postValue.
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getAreaList(1)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<HomeMarketAreaBean>>() {
                    @Override
                    public void onSuccess(List<HomeMarketAreaBean> list) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setArea1(list);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getAreaList(2)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<HomeMarketAreaBean>>() {
                    @Override
                    public void onSuccess(List<HomeMarketAreaBean> list) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setArea2(list);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
        // 搜索关键词
        BuildAPI.INSTANCE.buildAPISevers3(ShopService.class).getMallSearchBefore()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setInputHintTxt(t);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);

                        // The search hint is also saved to preferences as the bazaar search
                        // keyword, in addition to being shown in the header.
                        SharePreferenceUtils.saveBazaarSearchKeyWord(getApplication(), t);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });

        return mutableLiveData;
    }

    /**
     * Requests feed page sP and handles the result on the main thread. A non-empty page is
     * appended after the existing items, and an empty or null page goes to handlingEmptyData.
     * onFailure also calls handlingEmptyData but posts nothing to the status LiveData, so only
     * resultMsg can surface a message.
     */
    private MutableLiveData<String> getHomeDynamicList(int sP) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getHomePageDynamicInfo(sP, HOME_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<HomeDynamicInfo>() {
                    @Override
                    public void onSuccess(HomeDynamicInfo data) {
                        if (data != null && data.list != null && !data.list.isEmpty()) {
                            List<HomeBean> listData = getListData();

                            // The "no data" item (TYPE_LIST_NO_DATA) is removed only when the list holds
                            // exactly 3 items. That is the state handlingEmptyData leaves: 2 items
                            // plus the placeholder.
                            if (sP > 0 && listData.size() > 0) { //加载更多时移除“无数据”项
                                // Example: the list holds header, one item and the placeholder
                                // (size 3) and page 1 returns items. The placeholder is removed
                                // before the new items are appended.
                                if (getListData().size() == 3) {
                                    final HomeBean itemToRemove = listData
                                            .stream()
                                            .filter(item -> item.type == HomeBean.TYPE_LIST_NO_DATA)
                                            .findFirst().orElse(null);
                                    listData.remove(itemToRemove);
                                }
                            }

                            for (HomeDynamicInfo.ListBean listBean : data.list) {
                                // Server types 3 and 5 map to TYPE_LIST_MUSIC, and every other type
                                // to TYPE_LIST_TEXT. For example, type 4 becomes TYPE_LIST_TEXT.
                                int type = listBean.type == 3 || listBean.type == 5 ? HomeBean.TYPE_LIST_MUSIC : HomeBean.TYPE_LIST_TEXT;
                                // The server bean is kept as the item's payload, so click handling
                                // can read its type and fields later.
                                listData.add(new HomeBean(type, listBean));
                            }
                            // postValue, although this callback already runs on the main thread,
                            // so the republish is queued rather than immediate.
                            getMutableLiveData().postValue(listData);
                        } else { //没有更多数据了
                            // Also reached for a null response, so a failed parse ends the same
                            // way as a page with no items.
                            handlingEmptyData();
                        }
                        // Posted even when the page was empty, so loadData's observer sees null
                        // and shows nothing.
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        handlingEmptyData();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        mutableLiveData.postValue(msg);
                    }

                    private void handlingEmptyData() {
                        List<HomeBean> listData = getListData();
                        // Example: the first page returns nothing while the list holds header and
                        // one other item (size 2), so the placeholder becomes the third item. With
                        // only the header (size 1), nothing is added and the list is just
                        // republished.
                        if (sP == 0 && getListData().size() == 2) {
                            listData.add(new HomeBean(HomeBean.TYPE_LIST_NO_DATA, "无"));
                        }
                        getMutableLiveData().postValue(listData);
                    }
                });
        return mutableLiveData;
    }

    /**
     * 获取首页的榜单数据
     */

    public MutableLiveData<String> getHomePageRank() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getRankDataList(0)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<NewBangDan>() {
                    @Override
                    public void onSuccess(NewBangDan  newBangDan) {
                        final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
                        finalHomeBannerModel.setBangDanList(newBangDan);
                        bannerModelMutableLiveData.postValue(finalHomeBannerModel);
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
        return mutableLiveData;
    }

    /*
     *滚动广播
     * */
    public MutableLiveData<String> getRollingHomePageDynamicInfo() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();

        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getRollingHomePageDynamicInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<List<HomeDynamicInfo.ListBean>>() {
                    @Override
                    public void onSuccess(List<HomeDynamicInfo.ListBean> responseInfo) {
                        notice.postValue(responseInfo);

                    }

                    @Override
                    public void onFailure(String msg) {
                        notice.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
        return mutableLiveData;
    }
    /*
     *公告滚动
     * */
    public MutableLiveData<String> getRollingHomePage() {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();

        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getRollingHomePage()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<List<HomeRollingBean>>() {
                    @Override
                    public void onSuccess(List<HomeRollingBean> responseInfo) {
                        rollingNotice.postValue(responseInfo);

                    }

                    @Override
                    public void onFailure(String msg) {
                        rollingNotice.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
        return mutableLiveData;
    }

    /**
     * Used only for feed pages after the first. A null value means success and is ignored.
     */
    private Observer<String> observerListErrorMsg = new Observer<String>() {
        @Override
        public void onChanged(String errorMsg) {
            if (errorMsg != null) {
                ToastUtils.showShort(errorMsg);
            }
        }
    };
    /**
     * Runs on the main thread for each status value from the header requests. It relies on index 0
     * being the header that refreshData inserted, re-points that item at the current banner model
     * and republishes the list with setValue so the header redraws.
     */
    private Observer<String> observerErrorMsg = new Observer<String>() {
        @Override
        public void onChanged(String errorMsg) {
            List<HomeBean> listData = getListData();
            HomeBean listData1 = listData.get(0);
           final HomeBannerModel finalHomeBannerModel = getHomeBannerModel();
            listData1.object = finalHomeBannerModel;
            getMutableLiveData().setValue(listData);
            // The cache write, which serializes the whole model to JSON, is handed to
            // HandlerUtils.postWork instead of running inside the observer.
            HandlerUtils.getInstance().postWork(new Runnable() {
                @Override
                public void run() {
                    saveBannerData(finalHomeBannerModel);
                }
            });
            // The header is redrawn and cached on both success and error. Only a non-null message
            // adds a toast.
            if (errorMsg != null) {
                ToastUtils.showShort(errorMsg);
            }
        }
    };

    /**
     * Type 3 plays the demo by goodsId, using an empty string when demoInfoVO is null. Type 4
     * opens the item with its url, name, price, seller nickname and czh. Every other type,
     * including 5, does nothing on click.
     */
    public static void onItemClick(HomeDynamicInfo.ListBean listBean) {
        if (listBean.type == 3) {
            final String goodsId = listBean.demoInfoVO == null ? "" : listBean.demoInfoVO.goodsId;
            FloatSocketToolView.toClickPlay(goodsId);

        } else if (listBean.type == 4) {
            FloatSocketToolView.toClick(listBean.url, listBean.name, listBean.price, listBean.sellNickName, listBean.czh);
        }
    }

    /**
     * 音乐询问的接口
     */
    public void getHomeSaleQA() {
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).getSellMusicQAList(0, 30)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<PageInfo<HomeSellMusicQABean>>() {
                    @Override
                    public void onSuccess(PageInfo<HomeSellMusicQABean> responseInfo) {
                        qa.postValue(responseInfo.getList());
                    }

                    @Override
                    public void onFailure(String msg) {
                        qa.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                    }
                });
    }


    /**
     * Chooses the target screen from the banner's sourceType. 0 and 1 open ActivityPageActivity, 2
     * opens WebViewActivity with its own extra keys, and 3 starts playback from the link's query.
     * Any other value does nothing.
     */
    public void onBannerClick(Activity activity, List<Banner.ListBean> bannerList, int position) {
        Banner.ListBean bannerBean = bannerList.get(position);
        if (bannerBean.getSourceType() == 1 || bannerBean.getSourceType() == 0) {
            // Rewrites the link inside the list's own bean. A repeated click is harmless, because
            // "interviewAppInfo" no longer contains "interviewInfo" and the second replace changes
            // nothing.
            bannerBean.setLinkUrl(bannerBean.getLinkUrl().replace("interviewInfo", "interviewAppInfo"));
            Intent intent = new Intent(activity, ActivityPageActivity.class);
            intent.putExtra("title", bannerBean.getTitle());
            intent.putExtra("url", bannerBean.getLinkUrl());
            intent.putExtra("pic", Constant.getUrlPicPrefix(bannerBean.getCoverUrl()));
            activity.startActivity(intent);
        } else if (bannerBean.getSourceType() == 2) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("extra_link_url", bannerBean.getLinkUrl());
            intent.putExtra("extra_title", bannerBean.getTitle());
            intent.putExtra("pic", Constant.getUrlPicPrefix(bannerBean.getCoverUrl()));
            activity.startActivity(intent);
        } else if (bannerBean.getSourceType() == 3) {
            // Example: a link whose query is account=a&permlink=p leads to toPlay(activity, "a",
            // "p"). A missing parameter arrives as null.
            Uri uri = Uri.parse(bannerBean.getLinkUrl());
            String account = uri.getQueryParameter("account");
            String permlink = uri.getQueryParameter("permlink");
            toPlay(activity, account, permlink);
        }
    }

    /**
     * Holds the in-flight playback request so toPlay can dispose it. This keeps two quick banner
     * taps from both opening the player.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;

    private void toPlay(Activity activity, String userName, String permlink) {

        // Requests made while logged out send the literal account "nologin".
        String account = Session.tryToGetAccount();
        if (account == null) {
            account = "nologin";
        }
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {
            @Override
            public void onSuccess(DiscoverHotspot t) {
                if (t != null) {
                        // The track is added to the play queue before the player screen starts, so
                        // the player opens with it available.
                        Utils.getInstance().addOneMusic(t);
                    Intent intent = new Intent(activity, MediaPlayerFSCActivity.class);
                    activity.startActivityForResult(intent, 0);
                    activity.overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);

                        Utils.addTagEvent(1);
                } else {
                  ToastUtils.showShort("加载出错，不能播放");
                }
            }

            @Override
            public void onFailure(String msg) {
                // A deleted-work code shows the string resource, "1000" shows the no-network
                // toast, and any other code shows the raw message.
                if (ResponseCode.isWorkDeletedCode(msg)) {
                    ToastUtils.showShort(activity.getString(R.string.response_error_code_170));
                } else if (msg.equals("1000")) {
                    ToastUtils.showShort("无可用网络");
                } else {
                    ToastUtils.showShort(msg);
                }
            }
        };
        BuildAPI.INSTANCE
                .buildAPISevers(HomeService.class)
                .obtainDiscoverHotspot(userName, permlink, null, null, account, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    /**
     * banner 数据缓存
     */
    public void saveBannerData(HomeBannerModel homeBannerModel) {
        if (homeBannerModel == null) {
            return;
        }
        try {
            SharePreferenceUtils.saveMaillVersionHomeBanner(getApplication(), JSON.toJSONString(homeBannerModel));
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when nothing is stored, the stored string is empty, or parsing throws.
     * getHomeBannerModel then falls back to a new model.
     */
    public HomeBannerModel getBannerDataChace() {
        HomeBannerModel model = null;
        try {
            String json = SharePreferenceUtils.getMaillVersionHomeBanner(getApplication());
            if (json != null && !TextUtils.isEmpty(json)) {
                model = JSON.parseObject(json, HomeBannerModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }


    /**
     * Set while a navigation bar request is in flight and cleared on success or failure, so
     * repeated checkLabs calls start at most one request at a time.
     */
    private boolean checkLabsRequesting;

    /**
     * Requests navigation titles only when ConfigManager has none yet. Once titles are stored,
     * later calls do nothing.
     */
    public void checkLabs() {
        if (ConfigManager.getInstance(getApplication()).getNavigationTitles() == null && !checkLabsRequesting) {
            checkLabsRequesting = true;
            BuildAPI.INSTANCE.buildAPISevers(AccountService.class)
                    .navigationbar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new ModelSubscriber<List<NavigationTitle>>() {
                        @Override
                        public void onSuccess(List<NavigationTitle> navigationTitles) {
                            checkLabsRequesting = false;
                            ConfigManager.getInstance(getApplication()).setNavigationTitles(navigationTitles);
                            LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");
                        }

                        @Override
                        public void onFailure(String msg) {
                            checkLabsRequesting = false;
                        }
                    });
        }
    }

    /**
     * Returns a LiveData that receives the server's string on success and null on failure. Server
     * messages from resultMsg are toasted directly rather than posted.
     */
    public MutableLiveData<String> createfddIdentity(String account) {
        MutableLiveData<String> mutableLiveData = new MutableLiveData<>();
        BuildAPI.INSTANCE.buildAPISevers2(AccountService.class)
                .createfddIdentity(account,  "1")
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        mutableLiveData.postValue(s);
                        LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");
                    }

                    @Override
                    public void onFailure(String msg) {
                        mutableLiveData.postValue(null);
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });

        return mutableLiveData;
    }


}
