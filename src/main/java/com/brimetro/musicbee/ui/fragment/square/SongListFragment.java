/*
 * Shows a paged, vertically scrolling list of song posts fetched from one of two home-service
 * endpoints picked by style, and opens a detail screen when a post is tapped. initData registers a
 * broadcast receiver, builds the list and asks for page one. initSongs sends a request only once
 * the view exists and the fragment is visible, so setUserVisibleHint retries it until a load has
 * started. Load-more advances page and appends results, while a refresh replaces them. The
 * checkLabsRequesting flag is shared by the list request and the navigation-title request, so only
 * one runs at a time; a successful title fetch rebuilds the list and reloads page one.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.contract.HomeDiscoverContract;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.event.HomePageEvent;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.BaseResponseBean;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.adapter.posts.PostsListAdapter;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.VSpaceItemDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Among the pager callbacks only onPageSelected does work, and the item-click callback declared
 * here is empty.
 */
public class SongListFragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener, NewHotspotFragment.Adlistener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Style values read by initSongs: demo and my-follow both request potentialDemo, and
     * select-song requests handpickwl.
     */
    public static final int POSITION_DEMO = 0;
    public static final int POSITION_SELECT_SONG  = 1;
    public static final int POSITION_MY_FOLLOW = 2;
    public static final String STYLE = "style";
    /**
     * Restored from the saved state under the literal key "style", which has the same text as
     * STYLE.
     */
    public int style=POSITION_DEMO;
    public static SongListFragment newInstance() {
        SongListFragment followFragment = new SongListFragment();
        return followFragment;
    }
    /**
     * Returns this so it can be chained after newInstance; the value is read whenever initSongs
     * builds a request.
     */
    public SongListFragment setStyle(int style){
        this.style=style;
        return this;
    }
    AccountService mAccountService;
    HomeService mHomeService;
    /**
     * Holds the same posts as the adapter, in the same order, so an adapter position can index it
     * on click.
     */
    List<DiscoverHotspot> hotspots;
    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_songlist_layout, container, false);
    }
    /**
     * Set when a list request is sent, not when it succeeds, so a failed first load does not make
     * setUserVisibleHint retry.
     */
    private boolean isDataLoaded;
    private boolean isViewCreated;
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("style",style);
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Style is restored before any request, so a recreated fragment asks the same endpoint.
        if(savedInstanceState!=null) {
            style = savedInstanceState.getInt("style");
        }
        isViewCreated=true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("user_login_success_tel_book");
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On a network change or the login broadcast, navigation titles are fetched only
                // if an active network is available.
                if ("user_login_success_tel_book".equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    if (info != null && info.isAvailable()) {
                        checkLabs();
                    }
                }
            }
        };
        // Registered on the activity and unregistered in onDestroy.
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
        // initView must run before initSongs, because the response callbacks write to mAdapter.
        initView();
        checkNeedShowAD();
        setFragmentState(0,true);
        initSongs(true,1);
    }
  private   boolean checkLabsRequesting;
    /**
     * Does nothing while another request is in flight, before initData, or while hidden. For
     * example, a fragment not yet visible at initData returns here with isDataLoaded still false,
     * and setUserVisibleHint(true) later starts the load.
     */
    private void initSongs(boolean refresh,int page){
          if(checkLabsRequesting)return;
        if(!isViewCreated)return;
        if(!isVisibleToUser)return;
        isDataLoaded=true;
        checkLabsRequesting=true;
        Observable<BaseResponseBean<List<DiscoverHotspot>>> listObservable=null;
        listObservable =     mHomeService.potentialDemo(1,20,1, page,1);
        // The page number is the fourth argument to either endpoint.
        if(style==POSITION_DEMO){
            listObservable =     mHomeService.potentialDemo(1,20,1, page,1);
        }else if(style==POSITION_SELECT_SONG){
            listObservable = mHomeService.handpickwl(1,20,1, page,1);
        }
        // Network work runs on the IO scheduler and results arrive on the main thread, where the
        // adapter may be changed.
        listObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<DiscoverHotspot>>() {
                    @Override
                    public void onSuccess(List<DiscoverHotspot> data) {
                        // The flag is cleared first, so a later refresh or load-more is not
                        // blocked.
                        checkLabsRequesting=false;
// A null result is treated as an empty page, which ends paging.
if(data!=null) {
    // More pages are assumed whenever this page is non-empty: a page of 5 still allows another
    // load, and a page of 0 calls loadMoreEnd.
    discoverHotspotSuccess(data, refresh, data.size() > 0 ? true : false);
}else{
    discoverHotspotSuccess(new ArrayList<>(), refresh, false);
}
                    }

                    @Override
                    public void onFailure(String message) {
                        checkLabsRequesting=false;
                        // A failed load-more rolls page back, so the retry asks for the same page:
                        // failing on page 3 leaves page at 2, and the next loadMore asks for 3
                        // again.
                        if(!refresh){ SongListFragment.this.page--; mAdapter.loadMoreFail(); }

                        discoverHotspotFail();
                    }
                });

    }
    /**
     * Each post's author is set from its account before the list is shown.
     */
    private void discoverHotspotSuccess(List<DiscoverHotspot> list, boolean refresh,boolean hasMore) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setAuthor(list.get(i).getAccount());
        }
        // Both lists are replaced or extended together, so hotspots positions keep matching
        // adapter positions.
        if(refresh){
            this.hotspots=list;
            mAdapter.replaceData(list);
        }else{
            this.hotspots.addAll(list);
            mAdapter.addData(list);
        }
        if(hasMore) {
            mAdapter.loadMoreComplete();
        }else{
            mAdapter.loadMoreEnd();
        }
    }

    private void discoverHotspotFail() {

    }

    /**
     * Resets paging to page one; it is ignored if a request is already running.
     */
    public void onRefresh(){
        page=1;
        initSongs(true,1);
    }

    protected PostsListAdapter mAdapter;
    @BindView(R.id.songlistrv)
    RecyclerView mRecyclerView;

    private LinearLayoutManager mPostLayoutManager;
    private void initView() {
        mAdapter = new PostsListAdapter(getActivity(), 9, 0, null);
        mPostLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mPostLayoutManager);
        // After the first call the adapter is already bound, so a second initView (after a title
        // fetch) does not stack another spacing decoration.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.addItemDecoration(new VSpaceItemDecoration((int) getResources().getDimension(R.dimen.design_16dp), 0));
        }
        mRecyclerView.setItemAnimator(null);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more fires when the list scrolls to within this many items of its end.
        mAdapter.setPreLoadNumber(6);
        mAdapter.setOnLoadMoreListener(() -> {
            loadMore();
        }, mRecyclerView);
        mAdapter.setOnItemClickListener(this);
        // Opens the detail screen for the tapped post, started through the activity, so the result
        // goes to the activity's onActivityResult.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = new Intent(getActivity(), RecordDetailActivity.class);
                intent.putExtra("posts", hotspots.get(position));
                intent.putExtra("showType", 0);
                intent.putExtra("continue",false);
                LogUtils.iTag("lyq",hotspots.get(position));
                getActivity().startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * One-based number of the last page requested.
     */
    private int  page=1;
    /**
     * While any request is running the footer is marked failed instead of waiting, so the user can
     * retry once it ends.
     */
    private void loadMore(){
    if(checkLabsRequesting){ mAdapter.loadMoreFail(); return; }
    page++;
    initSongs(false,page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    NetworkChangeReceiver networkChangeReceiver;
    FragmentManager manager;
    boolean isSongsRequestion = false;

    private void checkNeedShowAD() {
    }

    private void initTabLatout() {
    }

    /**
     * Runs only when no navigation titles are cached and no request is running. On success the
     * titles are stored, the list is rebuilt and page one reloaded; on failure page one is loaded
     * only if no load has started.
     */
    private void checkLabs() {
        if(ConfigManager.getInstance(getContext()).getNavigationTitles()==null&&(!checkLabsRequesting)) {
            checkLabsRequesting=true;
            mAccountService.navigationbar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<List<NavigationTitle>>() {
                        @Override
                        public void onSuccess(List<NavigationTitle> list) {
                            checkLabsRequesting=false;
                            // By the time the response arrives the fragment may be detached or its
                            // view unbound.
                            if (getContext() == null || mRecyclerView == null) {
                                return;
                            }
                            ConfigManager.getInstance(getContext()).setNavigationTitles(list);
                            LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");
                            initView();
                            // Cleared so the following initSongs treats the reload as a first
                            // load; it becomes true again if the request is sent.
                            isDataLoaded=false;
                            onRefresh();

                        }

                        @Override
                        public void onFailure(String message) {
                            checkLabsRequesting=false;
                            if(!isDataLoaded) initSongs(true,1);
                        }
                    });
        }
    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        if (event.getPosition() == 0 && !isHidden()) {
            scrollTop();
        } else if (event.getPosition() == 4) {
            checkLabs();
        }
    }

    /**
     * Builds a pager fragment tag by adding the position to a fixed prefix.
     */
    private String getFragmentTag(int position) {
        return "android:switcher:2131362338:" + position;
    }

    void onSearchEnterClick() {
        SearchHomeActivity.startSearchHomeActivity(getActivity(), 0, "HomePage");
    }

    private boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser=isVisibleToUser;
        if(!isDataLoaded){
            initSongs(true,1);
        }
    }

    private void scrollTop() {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position != currentPosition) {
            setFragmentState(position, true);
            setFragmentState(currentPosition, false);
        }
        currentPosition = position;
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        EventBus.getDefault().post(new HomePageEvent(currentPosition));
    }

    private int currentPosition = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Stay time restarts from each onStart.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        onFragmentOpened();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // 离开发现界面
            analyticsStayTime(mEnterIntoTime);
            setFragmentState(currentPosition, false);
        } else {
            // 进入发现界面
            mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
            setFragmentState(currentPosition, true);
        }
    }

    private void setFragmentState(int position, boolean state) {
    }

    private void analyticsStayTime(long leaveTime) {
    }

    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent event) {
    }

    @Subscriber
    public void discoverResult(DiscoverEvent event) {
    }

    @Override
    public boolean userScrolled() {
        return false;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }

    /**
     * Pager adapter whose page count and titles come from the contract list.
     */
    private class DiscoverAdapter extends FragmentStatePagerAdapter {

        private List<HomeDiscoverContract> mFragments;
        private Context mContext;

        public DiscoverAdapter(Context context, FragmentManager fm, List<HomeDiscoverContract> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            Log.d("title", "DiscoverAdapter() called with: context = [" + context + "], fm = [" + fm + "], fragments = [" + fragments + "]");
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }


        @Override
        public int getCount() {
            Log.d("title", "getCount() called");
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            String title = mFragments.get(position).getTitle();
            Log.d("title", "getPageTitle() called with: position = [" + position + "title" + title + "]");
            return title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager rebuild every page on each notifyDataSetChanged.
            return POSITION_NONE;
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }

    @Override
    public void triggerAutoRefresh() {

    }

    @Override
    public void setData(HotAdsEntity hotAdsEntity) {

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void drawOut() {

    }

    @Override
    public void pullOver() {

    }

    /**
     * Time taken when the screen is started, selected or shown again, then passed to
     * analyticsStayTime when it is hidden.
     */
    private long mEnterIntoTime;

    @Override
    public void onFragmentOpened() {
    }

    @Override
    public void onFragmentClosed() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.string_nav_home;
    }
}
