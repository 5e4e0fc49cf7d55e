/*
 * Builds the discover home tab: an ad banner, two horizontal three-row grids of tracks and a row
 * of recommended users, and turns taps on them into playback or navigation. initData wires the
 * listeners and lists, fetches both grids, then makes sure the shared Constant.URLPREFIX is filled
 * before calling loadData. loadData fetches banner ads, recommended users and both grids again,
 * and the same path is reached from pull-to-refresh, onRefresh and findRefresh. A track tap goes
 * through setPlayMusicList, which filters the tapped row to playable items, maps the tap to an
 * index in that filtered list, and either reuses the player's current playlist or rebuilds it on
 * an io thread before messaging MediaService. The flags mRequesting and checkLabsRequesting keep
 * loads from overlapping, and a broadcast receiver registered in initData and removed in
 * onDestroyView re-checks navigation labels when the network returns.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.db.dao.DiscoverHotspotDao;
import com.brimetro.musicbee.db.database.DiscoverHotspotDataBase;
import com.brimetro.musicbee.event.HomePageEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MusicData;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.model.bean.UserRecommend;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.account.recommend.RecommendMoreItem;
import com.brimetro.musicbee.ui.account.recommend.RecommendUserLatestAdapter;
import com.brimetro.musicbee.ui.activity.ActivityPageActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.post.recommend.UserRecommendActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.JsonUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.GridPagerSnapHelper;
import com.brimetro.musicbee.widget.VSpaceItemDecoration;
import com.brimetro.musicbee.widget.discover.DiscoverBottomAdView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BlockingBaseObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

/**
 * Besides the page it implements ViewPager page callbacks and NewHotspotFragment.Adlistener; each
 * ad callback forwards to discoverAdView only when that field is non-null, and onPageSelected
 * rebroadcasts the page index.
 */
public class HomeDiscoverThrid2Fragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener, NewHotspotFragment.Adlistener {

    /**
     * Target of the Adlistener callbacks show, hide, pullOver, drawOut and setData(HotAdsEntity);
     * every one of them checks it for null first.
     */
    DiscoverBottomAdView discoverAdView;
    /**
     * Filled in initData from the application-wide DiscoverHotspotDataBase; the playlist rebuild
     * in setPlayMusicList inserts each playable track into it on an io thread.
     */
    private DiscoverHotspotDao discoverHotspotDao;

    /**
     * Grid for row id 2 in setPlayMusicList; its items are mirrored in hotspots_music so taps can
     * be indexed by adapter position.
     */
    @BindView(R.id.rv_choiceness_music)
    RecyclerView rv_choiceness_music;// 精选音乐

    /**
     * Grid for row id 1 in setPlayMusicList; its items are mirrored in hotspots_demo.
     */
    @BindView(R.id.rv_potential_demo)
    RecyclerView rv_potential_demo; // 潜力新作


    /**
     * Read only by findRefresh: while it can still scroll up, a refresh reloads quietly instead of
     * running the pull-to-refresh animation.
     */
    @BindView(R.id.scrollView)
    View scrollView;

    /**
     * Options for the tapped track's cover image in setPlayMusicList: centre crop with default_pic
     * as both placeholder and error image.
     */
    private RequestOptions options;

    /**
     * Retrofit services set in setupFragmentComponent; every request here goes through them except
     * musicData, which is built through BuildAPI.
     */
    HomeService mHomeService;

    AccountService mAccountService;
    CircleService mCircleService;
    /**
     * Copies of the latest demo-row and music-row results; click handlers and setPlayMusicList
     * index them by adapter position, so they are replaced together with the adapter data.
     */
    private List<DiscoverHotspot> hotspots_demo = new ArrayList<>();
    private List<DiscoverHotspot> hotspots_music = new ArrayList<>();
    protected CacheDatatDao mCacheDataDao;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout mRefreshView;
    protected Gson mGson = new Gson();
    protected PostsListAdapter mAdapterMusic;
    protected PostsListAdapter mAdapterDemo;
    protected boolean isFirst = true;
    /**
     * Set when loadData starts and cleared by its reply callbacks; while it is true any further
     * loadData call returns at once, so overlapping refreshes are dropped.
     */
    private boolean mRequesting = false;
    // 是否第一次进入当前页面（区别于加载数据）
    private boolean isFirstEnter = true;

    @BindView(R.id.rv_singer)
    RecyclerView mSingerRv;
    /**
     * Adapter of the recommended users row; onDestroyView clears its listeners and sets it to
     * null.
     */
    private RecommendUserLatestAdapter recommendAdapter;
    @BindView(R.id.home_header_iv_more_music_poeple)
    ImageView iv_more_music_poeple;
    /**
     * Banner image options used by CustomViewHolder: centre crop, default_musicbee as placeholder
     * and error image, and Glide disk caching of both source and transformed images.
     */
    private RequestOptions mOptions;
    /**
     * Subscriber of the latest banner play request; toPlay disposes the previous one first, so a
     * newer banner tap discards the reply to an older one.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;

    /**
     * Shared by getDemo, getMusic and checkLabs: each sets it when sending and clears it in both
     * reply callbacks, and checkLabs sends nothing while it is set.
     */
    private boolean checkLabsRequesting;


    /**
     * 初始化
     */
    public static HomeDiscoverThrid2Fragment newInstance() {
        // Plain factory; no arguments bundle is attached.
        return new HomeDiscoverThrid2Fragment();
    }

    /**
     * Obtains the three Retrofit services from the app component's repository manager; initData
     * and every load method call these fields, so they must be set before any of those run.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);

    }

    /**
     * Inflates the page layout without attaching it to the container.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_discover_thrid2, container, false);
    }

    /**
     * Order matters here: initView2 creates the grid adapters before getDemo and getMusic can
     * deliver into them, and initFramelayouts binds the users adapter before loadData fills it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        // When the URL prefix is still empty it is fetched first and loadData runs only after it
        // arrives; on failure the indicator is closed here, because no loadData reply will close
        // it.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (Constant.URLPREFIX.length() == 0) {
                    commonObserver(mHomeService.obtainImageUrlPrefix(),
                            disposable -> {
                            },
                            () -> {
                            }, new ModelSubscriber<String>() {
                                @Override
                                public void onSuccess(@NonNull String data) {
                                    Constant.URLPREFIX = data;
                                    loadData(true);
                                }

                                @Override
                                public void onFailure(@NonNull String error) {
                                    mRefreshView.finishRefresh();
                                }
                            });
                } else {
                    loadData(true);
                }
            }
        });

        // The more-users icon opens UserRecommendActivity for an open session and the sign-in
        // screen otherwise; the RecommendMoreItem tile in the users row does the same.
        iv_more_music_poeple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录后在进行
                if (Session.isSessionOpend()) {
                    Intent intent = new Intent(getActivity(), UserRecommendActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginHelper.launchSignIn(getActivity());
                }
            }
        });

        // Listens for connectivity changes and the app's own user_login_success_tel_book
        // broadcast; either one re-runs checkLabs, but only while an active network is available.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction("user_login_success_tel_book");
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("user_login_success_tel_book".equals(intent.getAction())
                        ||ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    // getActiveNetworkInfo returns null when no network is active, so the null
                    // check skips the label request while offline.
                    NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                    if (networkInfo != null && networkInfo.isAvailable()) {
                        checkLabs();
                    }
                }
            }
        };
        // Registered on the hosting activity; onDestroyView unregisters it, pairing one
        // registration with each view lifetime.
        getActivity().registerReceiver(networkChangeReceiver, filter);
        options = new RequestOptions().centerCrop().error(R.drawable.default_pic).placeholder(R.drawable.default_pic);

        discoverHotspotDao = DiscoverHotspotDataBase.getDatabase(PhotonApplication.mInstance).itemDao();

        // Must come before getDemo and getMusic below, whose replies call replaceData on the
        // adapters created here.
        initView2();

        mOptions = new RequestOptions()
                .centerCrop()
                .error(R.drawable.default_musicbee)
                .placeholder(R.drawable.default_musicbee)
                .diskCacheStrategy(DiskCacheStrategy.ALL);


        // Binds the users row; the proceessAdvView call at its end returns at once here because
        // hotAds is still null.
        initFramelayouts();
        // Both grid rows are requested now, without waiting for the URL prefix, and again by every
        // loadData.
        getDemo();
        getMusic();


        // Same prefix check as the pull-to-refresh listener, except that a failure here is
        // ignored, leaving the banner and users row empty until a later refresh.
        if (Constant.URLPREFIX.length() == 0) {
            commonObserver(mHomeService.obtainImageUrlPrefix(),
                    disposable -> {
                    },
                    () -> {
                    }, new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(@NonNull String data) {
                            Constant.URLPREFIX = data;
                            loadData(true);
                        }

                        @Override
                        public void onFailure(@NonNull String error) {

                        }
                    });
        } else {
            loadData(true);
        }

    }

    /**
     * Requests the demo row (row id 1) and passes a non-null reply to demoSuccess;
     * checkLabsRequesting is cleared on success and failure alike.
     */
    private void getDemo() {

        checkLabsRequesting = true;

        // Runs the call on an io thread and delivers on the main thread, so demoSuccess can touch
        // the adapter directly.
        mHomeService.potentialDemo(1, 21, 1, 1, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(@NonNull List<DiscoverHotspot> data) {
                        checkLabsRequesting = false;

                        if (data != null) {
                            demoSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String error) {
                        checkLabsRequesting = false;
                    }
                });
    }

    /**
     * Music-row twin of getDemo: requests through handpickwl and hands a non-null reply to
     * musicSuccess.
     */
    private void getMusic() {
        checkLabsRequesting = true;

        mHomeService.handpickwl(1, 21, 1, 1, 1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(@NonNull List<DiscoverHotspot> data) {
                        checkLabsRequesting = false;

                        if (data != null) {
                            musicSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull String error) {
                        checkLabsRequesting = false;

                    }
                });
    }

    /**
     * Horizontal three-span managers for the demo and music grids, created in initView2.
     */
    GridLayoutManager gridLayoutManager, gridLayoutManager2;

    /**
     * Copies each item's account into its author field, which the play message later reads through
     * getAuthor, then replaces the mirror list and the adapter data in the same call so position
     * indexes agree.
     */
    private void demoSuccess(List<DiscoverHotspot> photos) {
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).setAuthor(photos.get(i).getAccount());
        }
        hotspots_demo.clear();
        hotspots_demo.addAll(photos);
        mAdapterDemo.replaceData(photos);
    }

    /**
     * Music-row twin of demoSuccess, writing hotspots_music and mAdapterMusic.
     */
    private void musicSuccess(List<DiscoverHotspot> photos) {
        for (int i = 0; i < photos.size(); i++) {
            photos.get(i).setAuthor(photos.get(i).getAccount());
        }
        hotspots_music.clear();
        hotspots_music.addAll(photos);
        mAdapterMusic.replaceData(photos);
    }

    /**
     * Builds both track grids: horizontal three-span layouts with 16dp decorations, no item
     * animator, a GridPagerSnapHelper each, a preload threshold of 6, and click handlers that
     * start playback for row 1 or 2.
     */
    private void initView2() {
        mAdapterDemo = new PostsListAdapter(getActivity(), 9, 1, this);
        mAdapterMusic = new PostsListAdapter(getActivity(), 9, 2, this);
        // Three spans with horizontal orientation lay the items out in three rows that scroll
        // sideways; canScrollVertically is forced to false.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.HORIZONTAL);

        gridLayoutManager2 = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager2.setOrientation(GridLayoutManager.HORIZONTAL);

        rv_potential_demo.setLayoutManager(gridLayoutManager);
        // The item animator is removed so replaceData swaps the whole row without change
        // animations.
        rv_potential_demo.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.design_16dp), 0));
        rv_potential_demo.setItemAnimator(null);


        rv_choiceness_music.setLayoutManager(gridLayoutManager2);
        rv_choiceness_music.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.design_16dp), 0));
        rv_choiceness_music.setItemAnimator(null);

        // Binding each adapter to its RecyclerView here lets later replaceData calls refresh the
        // visible grid.
        mAdapterDemo.bindToRecyclerView(rv_potential_demo);
        mAdapterMusic.bindToRecyclerView(rv_choiceness_music);

        GridPagerSnapHelper snapHelper1 = new GridPagerSnapHelper(3, 1);
        snapHelper1.attachToRecyclerView(rv_potential_demo);

        GridPagerSnapHelper snapHelper2 = new GridPagerSnapHelper(3, 1);
        snapHelper2.attachToRecyclerView(rv_choiceness_music);

        mAdapterDemo.setPreLoadNumber(6);
        mAdapterMusic.setPreLoadNumber(6);


        // A tap first passes the tapped item to isaddPlayMusic with true, then builds or reuses
        // the playlist for row 1 from the tapped adapter position and item view.
        mAdapterDemo.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Utils.getInstance().isaddPlayMusic(hotspots_demo.get(position), true);

                setPlayMusicList(1, position, view);
            }
        });

        // Same as the demo handler, for row 2 and hotspots_music.
        mAdapterMusic.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Utils.getInstance().isaddPlayMusic(hotspots_music.get(position), true);

                setPlayMusicList(2, position, view);
            }
        });

    }

    /**
     * Public entry with the same prefix-then-loadData sequence as the pull-to-refresh listener,
     * but a prefix failure leaves the indicator as it is.
     */
    public void onRefresh() {
        if (Constant.URLPREFIX.length() == 0) {
            commonObserver(mHomeService.obtainImageUrlPrefix(),
                    disposable -> {
                    },
                    () -> {
                    }, new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(@NonNull String data) {
                            Constant.URLPREFIX = data;

                            loadData(true);

                        }

                        @Override
                        public void onFailure(@NonNull String error) {

                        }
                    });
        } else {
            loadData(true);
        }
    }

    /**
     * Sets up the recommended users row as a horizontal list with a click handler, then tries to
     * show the banner from any ads already held.
     */
    private void initFramelayouts() {
        recommendAdapter = new RecommendUserLatestAdapter();
        recommendAdapter.bindToRecyclerView(mSingerRv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Each user tile gets 16dp on its right side and nothing on the other sides, the last tile
        // included.
        int space1h = getResources().getDimensionPixelSize(R.dimen.design_16dp);
        mSingerRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = space1h;

            }
        });
        mSingerRv.setLayoutManager(linearLayoutManager);

        //点击跳转个人主页
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Items are MultiItemEntity values: a UserRecommend opens a profile, a
            // RecommendMoreItem acts like the more icon, and any other type is ignored.
            MultiItemEntity data = (MultiItemEntity) adapter.getItem(position);
            if (data instanceof UserRecommend) {
                UserRecommend user = (UserRecommend) data;
                // The signed-in owner's own account opens the owner home page; any other account
                // opens the guest page with that account, avatar link and nickname.
                if (Session.isOwnerUser(user.getAccount())) { //点击 头像 跳转自己主页
                    ActivityHelper.launchHomePage(getActivity());
                } else {
                    ActivityHelper.launchGuestHomePage(getActivity(), user.getAccount(), user.getHeaderUrlLink(), user.getNickname());
                }
            } else if (data instanceof RecommendMoreItem) {
                //登录后在进行
                if (Session.isSessionOpend()) {
                    Intent intent = new Intent(getActivity(), UserRecommendActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    LoginHelper.launchSignIn(getActivity());
                }
            }
        });

        proceessAdvView();

    }


    /**
     * 加载数据
     */
    public void loadData(boolean refresh) {
        // Guard against overlapping loads; mRequesting is cleared again by the banner, musicData
        // and user-list success replies and by the banner and musicData failures.
        if (mRequesting) {
            return;
        }
        mRequesting = true;

        //---------------只读取一次-------------------------------
        if (isFirstEnter) {
            // On first entry only, ads handed to the hosting activity in its intent extras are
            // shown instead of fetched; all four extras must be present, although only the ad bean
            // is used. When any is missing, isFirstEnter stays true and the extras are checked
            // again on the next load.
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle != null) {
                com.brimetro.musicbee.ui.ad.Banner adsdataBean = bundle.getParcelable("adsdataBean");
                ArrayList<DiscoverHotspot> discoverHotspot0 = bundle.getParcelableArrayList("discoverHotspot0");
                ArrayList<DiscoverHotspot> discoverHotspot1 = bundle.getParcelableArrayList("discoverHotspot1");
                ArrayList<DiscoverHotspot> discoverHotspot2 = bundle.getParcelableArrayList("discoverHotspot2");
                if (adsdataBean != null && discoverHotspot0 != null && discoverHotspot1 != null && discoverHotspot2 != null) {
                    setHotspotAds(adsdataBean);
                    // Returning here skips every request below, so on this path the users row is
                    // not loaded by this call.
                    isFirstEnter = false;
                    mRequesting = false;
                    return;
                }
            }
        }

        // 请求前的token
        String token = Session.tryToGetAccessToken();

        // Banner ads, bound to DESTROY_VIEW so replies after the view is gone are dropped. The
        // token captured above is compared after an invalid-token failure: tokenExpired runs only
        // if the token is unchanged, so a token renewed in the meantime is not expired again, and
        // its callback retries loadData.
        mHomeService.musicSourceList(1, 20, 1, 1).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<com.brimetro.musicbee.ui.ad.Banner.ListBean>>() {
                    @Override
                    public void onSuccess(@NonNull List<com.brimetro.musicbee.ui.ad.Banner.ListBean> data) {

                        mRefreshView.finishRefresh();
                        mRequesting = false;
                        // Stored so the click handler in proceessAdvView reads the same list the
                        // banner pages were built from.
                        hotAds = data;
                        // Queued on the refresh view's message queue, so the banner rebuild runs
                        // after this callback returns.
                        mRefreshView.post(new Runnable() {
                            @Override
                            public void run() {
                                proceessAdvView();
                            }
                        });

                    }

                    @Override
                    public void onFailure(@NonNull String error) {
                        mRefreshView.finishRefresh();
                        mRequesting = false;
                        if (ResponseCode.isInValidToken(error)) {
                            String currentToken = Session.tryToGetAccessToken();
                            if (TextUtils.equals(token, currentToken)) {
                                //过期token
                                SessionHelper.tokenExpired(getActivity(), () -> loadData(true));
                            }
                        }
                    }
                });

        // Either outcome only closes the refresh indicator and clears mRequesting.
        BuildAPI.INSTANCE.buildAPISevers3(HomeService.class).musicData()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<MusicData>() {
                    @Override
                    public void onSuccess(@NonNull MusicData data) {
                        mRefreshView.finishRefresh();
                        mRequesting = false;
                    }

                    @Override
                    public void onFailure(@NonNull String error) {

                        mRequesting = false;
                        mRefreshView.finishRefresh();
                    }
                });

        // Recommended users; success goes to loadRecommendSuccess, which also clears mRequesting,
        // and failure to loadRecommendFailed.
        mHomeService.userRecommendList().
                subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ModelSubscriber<List<UserRecommend>>() {
                    @Override
                    public void onSuccess(@NonNull List<UserRecommend> data) {
                        loadRecommendSuccess(data);
                    }

                    @Override
                    public void onFailure(@NonNull String error) {
                        loadRecommendFailed();
                    }
                });


        // Both grid rows are requested again on every network load.
        getDemo();
        getMusic();


    }


    /**
     * Takes the ad list from the intent-supplied Banner bean and queues the banner build the same
     * way the network reply does.
     */
    private void setHotspotAds(com.brimetro.musicbee.ui.ad.Banner hotspotAds) {
        this.hotAds = hotspotAds.getList();
        mRefreshView.post(new Runnable() {
            @Override
            public void run() {
                proceessAdvView();
            }
        });
    }

    /**
     * Banner widget from com.ms.banner; pages are set once with setPages and start, later lists go
     * through update.
     */
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Created on the first proceessAdvView call that has ads; its presence switches later calls
     * from setPages to update.
     */
    CustomViewHolder customViewHolder;

    /**
     * 处理广告
     */
    protected void proceessAdvView() {

        // Nothing to show until an ad list arrives; the early call from initFramelayouts exits
        // here.
        if (hotAds == null) {
            return;
        }
        // list_banner is cleared and refilled in place in hotAds order, so
        // list_banner.get(position) in the click handler lines up with hotAds.get(position).
        // Example: prefix P and cover paths a.jpg and b.jpg give P+a.jpg at 0 and P+b.jpg at 1.
        final List<String> list = list_banner;
        list.clear();
        for (int i = 0; i < hotAds.size(); i++) {
            list.add(Constant.URLPREFIX + hotAds.get(i).getCoverUrl());//获取广告图
        }

        if (customViewHolder == null) {
            customViewHolder = new CustomViewHolder();
            banner.setPages(list, customViewHolder)
                    .setBannerAnimation(Transformer.ScaleRight)
                    //设置小圆点的样式
                    .setBannerStyle(0)
                    .start();
        } else {
            banner.update(list);
        }

        // The listener is set again on every call and reads hotAds at click time. Source types 0
        // and 1 open ActivityPageActivity, 2 opens WebViewActivity with the link, 3 plays a track,
        // and any other value does nothing.
        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                if (hotAds.get(position).getSourceType() == 1 || hotAds.get(position).getSourceType() == 0) {
                    // Rewrites the stored link in place before opening it; the result no longer
                    // contains interviewInfo, so a second tap leaves it unchanged.
                    hotAds.get(position).setLinkUrl(hotAds.get(position).getLinkUrl().replace("interviewInfo", "interviewAppInfo"));
                    Intent intent = new Intent(getActivity(), ActivityPageActivity.class);
                    intent.putExtra("title", hotAds.get(position).getTitle());
                    intent.putExtra("url", hotAds.get(position).getLinkUrl());
                    intent.putExtra("pic", list_banner.get(position));
                    startActivity(intent);

                } else if (hotAds.get(position).getSourceType() == 2) {
                    //去web
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    intent.putExtra("extra_link_url", hotAds.get(position).getLinkUrl());
                    intent.putExtra("extra_title", hotAds.get(position).getTitle());
                    intent.putExtra("pic", list_banner.get(position));
                    getActivity().startActivity(intent);

                } else if (hotAds.get(position).getSourceType() == 3) {
                    // The link is split on & and any part containing account= or permlink= has its
                    // first 8 or 9 characters dropped, the lengths of those keys. Example:
                    // account=abc&permlink=xyz gives account abc and permlink xyz; a key that is
                    // absent stays an empty string.
                    String[] split = hotAds.get(position).getLinkUrl().split("&");

                    String account = "";
                    String permlink = "";
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("account=")) {
                            account = split[i].substring(8, split[i].length());
                        }
                        if (split[i].contains("permlink=")) {
                            permlink = split[i].substring(9, split[i].length());
                        }
                    }

                    toPlay(account, permlink);
                }
            }
        });
    }

    /**
     * Fetches the full track for a banner's account and permlink, adds it with addOneMusic and
     * opens the full-screen player with its slide animation.
     */
    private void toPlay(String account, String permLink) {

        String accountName = Session.tryToGetAccount();
        // A signed-out user is sent as nologin.
        accountName = accountName == null ? "nologin" : accountName;
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {

            @Override
            public void onSuccess(@NonNull DiscoverHotspot data) {

                // A null body is reported as a load error instead of being played.
                if (data == null) {
                    ToastUtils.showShort("加载出错，不能播放");
                } else {
                    Utils.getInstance().addOneMusic(data);

                    Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                    Utils.addTagEvent(1);

                }
            }

            @Override
            public void onFailure(@NonNull String error) {
                // A deleted-work code shows the response_error_code_170 string, error 1000 shows a
                // no-network message, and any other error text is shown as it came.
                if (ResponseCode.isWorkDeletedCode(error)) {
                    ToastUtils.showShort(mContext.getString(R.string.response_error_code_170));
                } else if (error.equals("1000")) {
                    ToastUtils.showShort("无可用网络");
                } else {
                    ToastUtils.showShort(error);
                }
            }
        };


        mHomeService.obtainDiscoverHotspot(account, permLink, null, null, accountName, "", 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);

    }

    /**
     * Only clears isRequesting and closes the refresh indicator.
     */
    private void loadRecommendFailed() {
        isRequesting = false;
        mRefreshView.finishRefresh();
    }

    /**
     * Shows at most 20 users: a reply of 25 becomes a new list of its first 20. A null or empty
     * reply calls loadMoreEnd and leaves the current tiles as they are.
     */
    private void loadRecommendSuccess(List<UserRecommend> data) {
        isRequesting = false;
        mRequesting = false;
        mRefreshView.finishRefresh();
        if (data != null && data.size() > 0) {
            List temp;
            if (data.size() > 20) {
                temp = new ArrayList<>(data.subList(0, 20));
            } else {
                temp = new ArrayList<>(data);
            }
            recommendAdapter.replaceData(temp);
        } else {
            recommendAdapter.loadMoreEnd();
        }
    }


    /**
     * Builds one banner page per image URL: inflates item_home_mix0_pager and loads the URL into
     * iv_advcover with mOptions. The inflater is created on the first page and reused for the
     * rest.
     */
    class CustomViewHolder implements BannerViewHolder<String> {
        private LayoutInflater inflaterViewHolder;


        @Override
        public View createView(Context context, int position, String data) {
            if (inflaterViewHolder == null) {
                inflaterViewHolder = LayoutInflater.from(context);
            }

            // With a null parent the layout's root params from XML are not applied.
            View view = inflaterViewHolder.inflate(R.layout.item_home_mix0_pager, null);

            ImageView iv_advcover = (ImageView) view.findViewById(R.id.iv_advcover);

            Glide.with(context)
                    .load(data)
                    .apply(mOptions)
                    .into(iv_advcover);

            return view;
        }

        @Override
        public void clearData() {
        }

        @Override
        public void destroyView(int position, Object view) {

        }
    }

    /**
     * 头部广告
     */
    protected List<com.brimetro.musicbee.ui.ad.Banner.ListBean> hotAds;

    /**
     * Plays the tapped track from row 1 (demo) or row 2 (music). Example for row 1: five items
     * where items 1 and 3 are rejected, tap at position 4. Item 0 is kept; item 1 gives jian 1 and
     * playPosition 3; item 2 is kept; item 3 gives jian 2 and playPosition 2; item 4 is kept.
     * discoverHotspots becomes items 0, 2, 4, and index 2 is the tapped item.
     */
    public void setPlayMusicList(int number, int position, View view) {//number  1:潜力新作  2：精选音乐
        try {

            // playPosition, isjian and discoverHotspots are fields reset on each call, because the
            // background task and its observer read them after this method returns.
            playPosition = 0;
            isjian = false;

            discoverHotspots.clear();

            if (number == 1) { //潜力新作
                int jian = 0;

                for (int i = 0; i < hotspots_demo.size(); i++) {

                    // An item is kept only when isaddPlayMusic with false returns 1 and its posts
                    // type is not 3; each rejected item before the tapped position lowers the
                    // target index by one.
                    if (Utils.getInstance().isaddPlayMusic(hotspots_demo.get(i), false) == 1 && hotspots_demo.get(i).getPostsType() != 3) {
                        discoverHotspots.add(hotspots_demo.get(i));
                    } else {//当点击的音乐不可播放时就需要对播放位置position进行递减一次
                        // With a tap at position 0 no earlier item can shift the index, so it
                        // stays 0.
                        if (position == 0) {
                            playPosition = 0;
                        } else {
                            if (i < position) {
                                jian++;
                                playPosition = position - jian;
                                isjian = true;
                            }
                        }
                    }
                }
            } else if (number == 2) {//精选音乐
                int jian = 0;

                for (int i = 0; i < hotspots_music.size(); i++) {

                    if (Utils.getInstance().isaddPlayMusic(hotspots_music.get(i), false) == 1 && hotspots_music.get(i).getPostsType() != 3) {
                        discoverHotspots.add(hotspots_music.get(i));
                    } else {//当点击的音乐不可播放时就需要对播放位置position进行递减一次
                        if (position == 0) {
                            playPosition = 0;
                        } else {
                            if (i < position) {
                                jian++;
                                playPosition = position - jian;
                                isjian = true;
                            }
                        }
                    }
                }
            } else {
                // An unknown row id returns here, after discoverHotspots has been cleared.
                return;
            }

            // With no earlier item rejected, the tapped position is already the index in the
            // filtered list.
            if (!isjian) {//如果没有进行过删除过歌曲，那么play的值就不变
                playPosition = position;
            }

            // getCanPlayPosition then adjusts the index against the filtered list before any
            // lookup by it.
            playPosition = Utils.getInstance().getCanPlayPosition(discoverHotspots, playPosition);

            // The current playlist is reused only when the saved row id equals this row, the sizes
            // match and the first permlinks match. Otherwise the playlist is rebuilt from scratch.
            // An empty filtered list always takes the rebuild path.
            if (SPUtils.getInstance().getInt("play_music_list", 0) == number && !discoverHotspots.isEmpty() && discoverHotspots.size() == MediaInfoPresenter.getInstance().getPlaylist().size()
                    && TextUtils.equals(discoverHotspots.get(0).getPermlink(), MediaInfoPresenter.getInstance().getPlaylist().get(0).getPermlink())) {
                //列表完全一致  如果是同一首就播放  不是同一首就切

                if (TextUtils.equals(MediaInfoPresenter.getInstance().getPermlink(), ((number == 1) ? hotspots_demo.get(position) : hotspots_music.get(position)).getPermlink())) {

                    // Same list and same tapped track: if it is playing, the full-screen player
                    // opens; otherwise MediaService is asked to play it at playPosition.
                    if (MediaInfoPresenter.getInstance().getIsPlaying()) {

                        Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                        startActivityForResult(intent, 0);
                        getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                        Utils.addTagEvent(1);
                    } else {
                        // All three play messages carry the same fields: author, permlink and
                        // position of the chosen track in the filtered list.
                        Message message = MediaService.mHandler.obtainMessage();
                        message.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                        Bundle data = new Bundle();
                        data.putString("author", discoverHotspots.get(this.playPosition).getAuthor());
                        data.putString("permlink", discoverHotspots.get(this.playPosition).getPermlink());
                        data.putInt("position", playPosition);
                        message.setData(data);
                        message.sendToTarget();
                    }
                } else {

                    // Same list but another track: the cover is loaded into the tapped view's
                    // photo_image_view and passed to Utils.addCart before the switch message is
                    // sent.
                    ImageView cart = (ImageView) view.findViewById(R.id.photo_image_view);
                    Glide.with(getActivity())
                            .asBitmap()
                            .load(discoverHotspots.get(playPosition).getCoverurl())
                            .apply(options)
                            .into(cart);
                    Utils.addCart(discoverHotspots.get(playPosition).getCoverurl(), null, cart);


                    Message message = MediaService.mHandler.obtainMessage();
                    message.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                    Bundle data = new Bundle();
                    data.putString("author", discoverHotspots.get(playPosition).getAuthor());
                    data.putString("permlink", discoverHotspots.get(playPosition).getPermlink());
                    data.putInt("position", playPosition);
                    message.setData(data);
                    message.sendToTarget();
                }
            } else {
                // Rebuild path: the player list is cleared and a progress dialog shown while the
                // tracks are stored and set as the playlist on an io thread.
                Utils.getInstance().clearPlayList();

                // Field shared with the background task; it turns true once at least one track has
                // been written.
                hasNext = false;

                showProgress();

                Observable.create((ObservableEmitter<Boolean> e) -> {


                    List<DiscoverHotspotTab> discoverHotspotTabs = new ArrayList<>();

                    for (int i = 0; i < discoverHotspots.size(); i++) {
                        if (Utils.getInstance().isaddPlayMusic(discoverHotspots.get(i), false) == 1 && discoverHotspots.get(i).getPostsType() != 3) {
                            // Each track becomes a DiscoverHotspotTab by a JSON round trip through
                            // Gson and is inserted into the DAO; the one at playPosition is
                            // flagged as playing.
                            DiscoverHotspotTab discoverHotspotTab = new Gson().fromJson(JsonUtils.toJson(discoverHotspots.get(i)), DiscoverHotspotTab.class);
                            discoverHotspotDao.insertOne(discoverHotspotTab);

                            hasNext = true;

                            if (i == playPosition) {
                                //当前播放的音乐
                                discoverHotspotTab.setIsplaying(true);
                            }

                            discoverHotspotTabs.add(discoverHotspotTab);
                        }
                    }


                    // The presenter's playlist is replaced only when at least one track was
                    // written.
                    if (hasNext) {//设置播放列表
                        MediaInfoPresenter.getInstance().setPlaylist(discoverHotspotTabs);
                    }

                    e.onNext(hasNext);
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BlockingBaseObserver<Boolean>() {


                    @Override
                    public void onNext(Boolean hasNext) {
                        // The dialog is hidden before either outcome is handled.
                        hidDialog();

                        if (hasNext) {
                            ImageView cart = (ImageView) view.findViewById(R.id.photo_image_view);
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(discoverHotspots.get(playPosition).getCoverurl())
                                    .apply(options)
                                    .into(cart);
                            Utils.addCart(discoverHotspots.get(playPosition).getCoverurl(), null, cart);

                            Message message = MediaService.mHandler.obtainMessage();
                            message.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                            Bundle data = new Bundle();
                            data.putString("author", discoverHotspots.get(playPosition).getAuthor());
                            data.putString("permlink", discoverHotspots.get(playPosition).getPermlink());
                            data.putInt("position", playPosition);
                            message.setData(data);
                            message.sendToTarget();


                            // Records which row owns the playlist; the reuse check above compares
                            // this value with number on the next tap.
                            SPUtils.getInstance().put("play_music_list", number);
                        } else {

                            // With no track written, the user is told the tracks cannot join the
                            // playlist without authorisation.
                            ToastUtils.showShort("未授权不能加入播放列表");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        // A failure in the background task hides the dialog and shows the same
                        // authorisation message.
                        hidDialog();

                        ToastUtils.showShort("未授权不能加入播放列表");
                    }

                });
            }
        } catch (Exception e) {
            // Any exception anywhere in the method is only printed, and the tap does nothing more.
            e.printStackTrace();

        }
    }

    /**
     * True once a rejected item before the tap has shifted playPosition.
     */
    boolean isjian = false;
    /**
     * Written from the io thread during the rebuild and emitted to the main-thread observer.
     */
    boolean hasNext = false;//完成Discover Dao 后 保存数据后 如果为true后设置setPlaylist并播放


    /**
     * Index into discoverHotspots of the track to play.
     */
    int playPosition = 0;
    List<DiscoverHotspot> discoverHotspots = new ArrayList<>();
    /**
     * Full banner image URLs in hotAds order, rebuilt by proceessAdvView.
     */
    List<String> list_banner = new ArrayList<>();

    /**
     * Icon and label this page supplies to the home tab bar.
     */
    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.find;
    }

    @Override
    public void onFragmentOpened() {

    }

    @Override
    public void onFragmentClosed() {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean userScrolled() {
        return false;
    }

    @Override
    public void triggerAutoRefresh() {

    }

    /**
     * Posts the selected page index to the simple EventBus as a HomePageEvent.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        EventBus.getDefault().post(new HomePageEvent(currentPosition));

    }

    private int currentPosition = 0;

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Cleared by the users-row callbacks; nothing shown here sets it.
     */
    private boolean isRequesting = false;

    /**
     * Calls onFragmentOpened, which is empty in this class.
     */
    @Override
    public void onResume() {
        super.onResume();
        onFragmentOpened();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    /**
     * Forwarded to the bottom ad view when it exists; hide, pullOver and drawOut below follow the
     * same pattern.
     */
    @Override
    public void show() {
        if (discoverAdView != null) {
            discoverAdView.show();

        }
    }


    /**
     * Created and registered in initData and unregistered in onDestroyView.
     */
    NetworkChangeReceiver networkChangeReceiver;

    /**
     * Passes the ad entity to the bottom ad view for display when that view exists.
     */
    @Override
    public void setData(HotAdsEntity hotAdsEntity) {

        if (discoverAdView != null) {
            discoverAdView.initData(hotAdsEntity);
        }

    }

    @Override
    public void hide() {
        if (discoverAdView != null) {
            discoverAdView.hide();

        }
    }

    @Override
    public void pullOver() {
        if (discoverAdView != null) {
            discoverAdView.pullOver();

        }
    }

    @Override
    public void drawOut() {
        if (discoverAdView != null) {
            discoverAdView.drawOut();

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Unregisters the receiver from initData while the activity is still attached, and drops the
     * users adapter's listeners and the row reference before the base class tears down the view.
     */
    @Override
    public void onDestroyView() {
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }

        if (recommendAdapter != null) {
            recommendAdapter.setChangeListener(null);
            recommendAdapter.setFollowListener(null);
            recommendAdapter.setOnItemChildClickListener(null);
            recommendAdapter = null;
            mSingerRv = null;
        }
        super.onDestroyView();
    }

    /**
     * Shared wrapper for the URL-prefix requests: the source subscribes on io and is retried on
     * error through RetryWithDelay with RETRY_TIMES and RETRY_INTERVAL.
     */
    protected <T> void commonObserver(Observable<T> observable, Consumer<? super Disposable> onSubscribe,
                                      final Action onFinally, @NonNull Observer<? super T> observer) {
        // doOnSubscribe sits above subscribeOn(mainThread), so onSubscribe runs on the main thread
        // while the request itself runs on io; doFinally runs onFinally after completion, error or
        // disposal, and null callbacks are skipped.
        observable
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(RETRY_TIMES, RETRY_INTERVAL))
                .doOnSubscribe(disposable -> {
                    if (onSubscribe != null) {
                        onSubscribe.accept(disposable);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (onFinally != null) {
                        onFinally.run();
                    }
                })
                .subscribe(observer);
    }

    /**
     * When the content is scrolled away from the top, loadData runs directly; at the top the
     * refresh view's autoRefresh starts the pull-to-refresh listener, which also handles an empty
     * URL prefix.
     */
    @Override
    public void findRefresh() {
        super.findRefresh();

        // Skipped while the fragment is not attached, since the load paths use the hosting
        // activity.
        if (!isAdded()) {
            return;
        }
        // canScrollVertically(-1) is true when the content can still move up, that is, it is not
        // at the top.
        if (scrollView != null && scrollView.canScrollVertically(-1)) {
            LogUtils.d("发现-推荐-刷新-loadData");
            loadData(true);
        } else if (mRefreshView != null) {
            LogUtils.d("发现-推荐-刷新-autoRefresh");
            mRefreshView.autoRefresh();
        }
    }

    /**
     * Arguments for RetryWithDelay in commonObserver.
     */
    private final int RETRY_TIMES = 3;
    private final int RETRY_INTERVAL = 3;

    /**
     * Called from the network receiver; after a successful reply the stored titles are no longer
     * null, so later calls send nothing.
     */
    private void checkLabs() {
        // Requests navigation titles only when none are cached and no demo, music or label request
        // is pending. Success stores them and reloads both grid rows.
        if (ConfigManager.getInstance(getContext()).getNavigationTitles() == null && !checkLabsRequesting) {
            checkLabsRequesting = true;
            mAccountService.navigationbar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<List<NavigationTitle>>() {
                        @Override
                        public void onSuccess(@NonNull List<NavigationTitle> data) {

                            checkLabsRequesting = false;

                            // The titles are stored before both grid rows are requested again.
                            ConfigManager.getInstance(getContext()).setNavigationTitles(data);
                            LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");

                            getDemo();
                            getMusic();

                        }

                        @Override
                        public void onFailure(@NonNull String error) {
                            checkLabsRequesting = false;

                        }
                    });
        }
    }


}
