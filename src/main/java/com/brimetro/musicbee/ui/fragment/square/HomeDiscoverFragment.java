/*
 * Builds the home discover screen: a ViewPager of child pages with a tab strip, a search entry, a
 * user power panel and a bottom ad view that the hotspot page drives through the ad listener
 * callbacks. initView rebuilds the page list in checkDiscoverLabs and installs a new adapter over
 * it. checkLabs fetches navigation titles from the account service when none are cached, on a
 * network or login broadcast, a refresh event or an auto refresh, then stores them and calls
 * initView again. Page selection, hide and show, resume and visibility hints all pass through
 * setFragmentState to mark the current page open or closed, and stay time analytics are logged
 * when the page changes or the screen is hidden.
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsTime;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.contract.HomeDiscoverContract;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.event.HomePageEvent;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.account.power.UserPowerUtils;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.post.FollowPostFragment;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.discover.DiscoverBottomAdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Implements the page change listener for its pager and the hotspot page's ad listener, whose
 * calls are forwarded to the bottom ad view.
 */
public class HomeDiscoverFragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener, NewHotspotFragment.Adlistener {

    public static HomeDiscoverFragment newInstance() {
        return new HomeDiscoverFragment();
    }

    @BindView(R.id.discover_search_enter)
    LinearLayout searchEnter;
    @BindView(R.id.main_content)
    CoordinatorLayout rootview;
    @BindView(R.id.discover_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.user_power_container)
    FrameLayout powerContainer;
    @BindView(R.id.discover_tab_stl)
    DiscoverTabLayout mStl;
    @BindView(R.id.appbar)
    AppBarLayout mAppBar;

    /**
     * Indices of the hotspot and follow pages, which match the order in which checkDiscoverLabs
     * adds them.
     */
    private final int POSITION_HOTSPOT = 0;
    private final int POSITION_FOLLOW = 1;
    /**
     * Index of the last selected page; onPageSelected updates it, and the open state, analytics,
     * ad callbacks and restart handling all read it.
     */
    private int currentPosition = 0;

    private UserPowerUtils userPowerUtils;
    DiscoverBottomAdView discoverAdView;

    /**
     * Enter time in seconds, set on start, on page selection and on unhide; analyticsStayTime
     * reads it when the screen is hidden.
     */
    private long mEnterIntoTime;

    /**
     * Page list that checkDiscoverLabs rebuilds on every initView; the adapter holds this same
     * list object.
     */
    private List<HomeDiscoverContract> mFragments;
    FragmentManager manager;
    /**
     * Stops overlapping navigation bar requests; both the success and the failure callback clear
     * it.
     */
    private boolean checkLabsRequesting;

    AccountService mAccountService;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // checkLabs makes its request through this service.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_discover_second, container, false);
    }

    NetworkChangeReceiver networkChangeReceiver;

    @Override
    public void initData(Bundle savedInstanceState) {
        IntentFilter intentFilter = new IntentFilter();
        // The receiver listens for connectivity changes and for the login broadcast named below.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("user_login_success_tel_book");
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Either action triggers checkLabs, but only when an active network exists and is
                // available; getActiveNetworkInfo returns null when there is no active network.
                if ("user_login_success_tel_book".equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo netWorkinfo = connectivityManager.getActiveNetworkInfo();
                    if (netWorkinfo != null && netWorkinfo.isAvailable()) {
                        HomeDiscoverFragment.this.checkLabs();
                    }
                }
            }
        };
        // Registered on the activity; onDestroy unregisters it from the same activity.
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);
        searchEnter.setOnClickListener(v -> {
            onSearchEnterClick();
        });
        // initView must build mFragments before setFragmentState reads it, or setFragmentState
        // would return at its null check and the hotspot page would not be marked open.
        initView();
        checkNeedShowAD();
        setFragmentState(POSITION_HOTSPOT, true);
    }

    private void checkNeedShowAD() {
        // The ad view is anchored to the bottom end of the pager with a 37 dp bottom margin and
        // starts hidden until the hotspot page calls show.
        discoverAdView = new DiscoverBottomAdView(getActivity());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//创建布局管理
        params.setAnchorId(mViewPager.getId());//设置按钮依赖的ID
        params.anchorGravity = Gravity.BOTTOM | Gravity.END;
        params.bottomMargin = SizeUtils.dp2px(37f);
        rootview.addView(discoverAdView, params);
        discoverAdView.hide();
    }

    private void initTabLatout() {
        // The strip gets a fixed array of three labels together with the pager.
        String[] strings = {"潜力DEMO", "精选词曲", "我关注的"};
        mStl.setViewPager(mViewPager, strings);
        mStl.setSnapOnTabClick(true);
        mStl.setCurrentTab(0);
        // Marks the hotspot page open directly, because selecting tab 0 at start may not fire
        // onPageSelected.
        mFragments.get(POSITION_HOTSPOT).setFragmentIsOpened(true);
    }

    private void initView() {

        // Rebuilds mFragments and sets manager; the offscreen limit and the adapter below depend
        // on both.
        checkDiscoverLabs();
        // A limit of size minus one keeps every page alive once created; with four pages the limit
        // is 3.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        Log.d(TAG, "initView() called" + mFragments);
        // A new adapter is built on each call, so a rebuild after titles arrive replaces the old
        // one along with its page set.
        DiscoverAdapter discoverAdapter = new DiscoverAdapter(getContext(), manager, mFragments);
        mViewPager.setAdapter(discoverAdapter);
        // Clears the listeners before adding this fragment again, so repeated initView calls do
        // not register it twice.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(this);
        initTabLatout();
        // Disposes the previous power helper before it is replaced.
        if (userPowerUtils != null) {
            userPowerUtils.dispose();
        }
        userPowerUtils = new UserPowerUtils(getActivity(), powerContainer);

    }

    /**
     * Reuses any page the child FragmentManager already holds under a pager tag, otherwise creates
     * a new one, adding pages in this order: hotspot, follow, lab pages, then the explore page.
     */
    private void checkDiscoverLabs() {
        mFragments = new ArrayList<>();
        manager = getChildFragmentManager();
        // The existing hotspot page is looked up under tag index 1; only a newly created one gets
        // this fragment as its ad listener.
        INewDiscoverFragment hostspotFragment = (INewDiscoverFragment) manager.findFragmentByTag(getFragmentTag(1));
        if (hostspotFragment == null) {
            hostspotFragment = new NewHotspotFragment();
            ((NewHotspotFragment) hostspotFragment).setAdlistener(this);
        }
        mFragments.add(hostspotFragment);

        // The existing follow page is looked up under tag index 0.
        HomeDiscoverContract followFragment = (HomeDiscoverContract) manager.findFragmentByTag(getFragmentTag(0));
        if (followFragment == null) {
            followFragment = FollowPostFragment.newInstance();
        }
        mFragments.add(followFragment);
        List<NavigationTitle> navigationTitles = ConfigManager.getInstance(getContext()).getNavigationTitles();
        // With no cached titles, falls back to a JSON array stored in shared preferences; any
        // parse failure is swallowed, so the list may stay empty and no lab pages are added.
        if (navigationTitles == null || navigationTitles.isEmpty()) {
            if (navigationTitles == null)
                navigationTitles = new ArrayList<>();
            Gson gson = new Gson();
            String title_s = SharePreferenceUtils.getDiscoverTitles();
            try {
                JsonArray jsonArray = new JsonParser().parse(title_s).getAsJsonArray();
                if (jsonArray != null && jsonArray.size() > 0) {
                    for (JsonElement jsonElement : jsonArray) {
                        navigationTitles.add(gson.fromJson(jsonElement, NavigationTitle.class));
                    }
                }
            } catch (Exception e) {
            }
        }
        if (navigationTitles.size() > 0) {
            for (int i = 0; i < navigationTitles.size(); i++) {
                // Titles of type 1 are skipped; each other title becomes a DiscoverLabsFragment
                // built from its title and id, unless a page already exists under that title's
                // tag.
                if (navigationTitles.get(i).getType() == 1) {
                    continue;
                }
                HomeDiscoverContract labFragment;
                // The tag index comes from searching the pages added so far; a title not yet in
                // the list gives -1, so the lookup uses the tag ending in -1.
                labFragment = (HomeDiscoverContract) manager.findFragmentByTag(getFragmentTag(findpositionByTitle(navigationTitles.get(i).getTitle())));
                if (labFragment == null) {
                    DiscoverLabsFragment discoverLabsFragment = DiscoverLabsFragment.newInstance(navigationTitles.get(i).getTitle(), navigationTitles.get(i).getId());
                    mFragments.add(discoverLabsFragment);
                } else {
                    mFragments.add(labFragment);
                }
            }
        }
        // The explore page is added only when the config, its app config and the explore switch
        // are all present and the switch equals 1; each null check short-circuits the next.
        if (ConfigManager.getInstance(getActivity()).getConfigInfo() != null && ConfigManager.getInstance(getActivity()).getConfigInfo().getAppConfigVo() != null && ConfigManager.getInstance(getActivity()).getConfigInfo().getAppConfigVo().getExplorePageSwitch() == 1) {
            IDiscoverFragment latestFragment;
            latestFragment = (IDiscoverFragment) manager.findFragmentByTag(getFragmentTag(findpositionByTitle("探索")));
            if (latestFragment == null) {
                latestFragment = new LatestFragment();
            }
            mFragments.add(latestFragment);
        }
    }

    /**
     * Linear search of mFragments by page title; the first match wins and -1 means no match, for
     * example when looking up "A" in pages titled "B", "C". A null title throws
     * NullPointerException.
     */
    private int findpositionByTitle(String title) {

        for (int i = 0; i < mFragments.size(); i++) {
            if (title.equals(mFragments.get(i).getTitle())) {
                Log.d(TAG, "findpositionByTitle() called with: title = [" + title + "]" + "position" + i);

                return i;
            }
        }
        return -1;
    }

    /**
     * 首页导航条按钮状态监听
     *
     * @param event
     */
    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        // Position 0 scrolls up only while this fragment is not hidden; position 4 refreshes the
        // titles and syncs the strip to the pager's current item.
        if (event.getPosition() == 0 && !this.isHidden()) {
            scrollTop();
        } else if (event.getPosition() == 4) {
            checkLabs();
            mStl.setCurrentTab(mViewPager.getCurrentItem());
        }
    }

    private void scrollTop() {
        if (mViewPager == null) {
            return;
        }
        // Asks the current page to scroll up, then expands the app bar so the header shows again.
        int index = mViewPager.getCurrentItem();
        HomeDiscoverContract fragmentAtIndex = mFragments.get(index);
        if (fragmentAtIndex != null) {
            fragmentAtIndex.scrollTop();
        }
        if (mAppBar != null) {
            mAppBar.setExpanded(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int currentIndex = mViewPager.getCurrentItem();
        // Returns early when the page list is missing or the pager index is out of range; only a
        // FollowPostFragment gets the result.
        if (mFragments == null || currentIndex < 0 || currentIndex >= mFragments.size()) {
            return;
        }
        HomeDiscoverContract fragmentAtIndex = mFragments.get(currentIndex);
        if (fragmentAtIndex instanceof FollowPostFragment) {
            ((FollowPostFragment) fragmentAtIndex).onActivityResult(requestCode, resultCode, data);
        }
    }

    private void checkLabs() {
        // Sends a request only when no titles are cached (null) and none is in flight; a cached
        // empty list counts as present.
        if (ConfigManager.getInstance(getContext()).getNavigationTitles() == null && !checkLabsRequesting) {
            checkLabsRequesting = true;
            mAccountService.navigationbar().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<List<NavigationTitle>>() {
                @Override
                public void onSuccess(List<NavigationTitle> model) {
                    // The flag is cleared before the early return, so a later call can retry.
                    checkLabsRequesting = false;
                    // Skips the rebuild when the fragment is detached or its views are unbound.
                    if (HomeDiscoverFragment.this.getContext() == null || mViewPager == null) {
                        return;
                    }
                    ConfigManager.getInstance(HomeDiscoverFragment.this.getContext()).setNavigationTitles(model);
                    LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");
                    initView();

                }

                @Override
                public void onFailure(String message) {
                    checkLabsRequesting = false;
                }
            });
        }
    }

    private String getFragmentTag(int i) {
        // Appends the index to a fixed prefix to form the tag used for child FragmentManager
        // lookups; index -1 gives a tag ending in -1.
        return "android:switcher:2131362338:" + i;
    }

    public int[] getMoneyIconPosition() {
        // The cast is safe only because index 0 holds the hotspot page.
        if (currentPosition == POSITION_HOTSPOT) {
            return ((NewHotspotFragment) mFragments.get(currentPosition)).getMoneyIconPosition();
        }
        // Any page other than the hotspot page yields {0, 0}.
        return new int[2];
    }

    public void gotoPostListGuide() {
        // Does nothing unless the hotspot page is current.
        if (currentPosition == POSITION_HOTSPOT) {
            ((NewHotspotFragment) mFragments.get(currentPosition)).gotoPostListGuide();
        }
    }

    void onSearchEnterClick() {
        // Opens search with type 0 and the "HomePage" source.
        SearchHomeActivity.startSearchHomeActivity(getActivity(), 0, "HomePage");
    }

    /**
     * 发现页切换tab事件监听
     *
     * @param event
     */
    @Subscriber
    public void discoverResult(DiscoverEvent event) {
        int index = event.getCurrentTab();
        // An out-of-range tab, or TAB_HOT, falls back to the hotspot page.
        if (index > mFragments.size() - 1) {
            mViewPager.setCurrentItem(POSITION_HOTSPOT);
        } else {
            if (event.getCurrentTab() == DiscoverEvent.TAB_HOT) {
                mViewPager.setCurrentItem(POSITION_HOTSPOT);
            } else {
                // Other in-range indices are selected directly; ViewPager clamps a negative index
                // to 0.
                mViewPager.setCurrentItem(index);
            }
        }
    }


    /**
     * fragment 隐藏  切换到其他tab
     */
    @Override
    public void onFragmentClosed() {
        // Guarded because this can be called before initData has built the page list.
        if (mFragments != null) {
            setFragmentState(currentPosition, false);
        }
    }

    /**
     * fragment 可见  从其他tab切换过来
     */
    @Override
    public void onFragmentOpened() {
        // Reopens the current page only while this fragment is visible.
        if (mFragments != null && isVisible()) {
            setFragmentState(currentPosition, true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming reopens the current page through the same path as switching back to this tab.
        onFragmentOpened();
    }

    private void setFragmentState(int index, boolean isOpen) {
        // A null list or an index past the end is ignored; with two pages, index 2 returns here.
        if (mFragments == null || mFragments.size() <= index) {
            return;
        }
        HomeDiscoverContract homeDiscoverContract = this.mFragments.get(index);
        homeDiscoverContract.setFragmentIsOpened(isOpen);
        // A follow page also gets the visibility flag in addition to the open state.
        if (homeDiscoverContract instanceof FollowPostFragment) {
            ((FollowPostFragment) homeDiscoverContract).setFragmentVisible(isOpen);
        }
    }

    @Override
    public void show() {
        // Each ad callback forwards to the ad view only when it exists.
        if (discoverAdView != null) {
            discoverAdView.show();
        }
    }

    @Override
    public void setData(HotAdsEntity entity) {
        if (discoverAdView != null) {
            discoverAdView.initData(entity);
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
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // On a real change, opens the new page, then closes the old one and logs the old page's
        // stay time, while currentPosition still points at the old page.
        if (position != currentPosition) {
            setFragmentState(position, true);
            setFragmentState(currentPosition, false);
            analyticsStayTime(PixgramUtils.formatLongToSeconds(mFragments.get(currentPosition).getShowTime()));
        }
        // The click event is logged on every selection, even when the index is unchanged.
        AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "Action", mFragments.get(position).getTitle());
        currentPosition = position;
        // Restarts the stay timer for the newly selected page, and HomePageEvent announces the new
        // index.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        EventBus.getDefault().post(new HomePageEvent(currentPosition));
        if (position == 0) {
            // Selecting page 0 clears the tab's badge at index 0.
            mStl.hideMsg(0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void triggerAutoRefresh() {
        // Runs only while the views are bound: scrolls up, then refreshes the titles.
        if (mViewPager != null) {
            scrollTop();
            checkLabs();
        }
    }

    @Override
    public boolean userScrolled() {
        int index = mViewPager.getCurrentItem();
        // Reads the page from mFragments, the list the adapter shows. Returns false when the
        // entry is null.
        HomeDiscoverContract fragmentAtIndex = mFragments.get(index);
        if (fragmentAtIndex != null) {
            return fragmentAtIndex.isUserScrolled();
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the stay timer on every start.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    private void analyticsStayTime(long enterTime) {
        String title = mFragments.get(currentPosition).getTitle();
        // An enter time of 0 is treated as now, so the logged stay is 0; otherwise, entering at
        // 100 s and leaving at 130 s gives 30, which convertViewTime formats under the current
        // page's title.
        if (enterTime == 0) {
            enterTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        }
        long leaveTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        long stayTime = leaveTime - enterTime;
        AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_Time", "HomePage", title + "_" + AnalyticsTime.convertViewTime(stayTime));
    }

    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent event) {
        // A pre-upload publish result switches the strip back to the first tab.
        if (event.isPreUpload() && mStl != null) {
            mStl.setCurrentTab(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes the visibility hint to the current page as its open state, and to a follow page
        // as its visibility.
        HomeDiscoverContract homeDiscoverContract = this.mFragments.get(currentPosition);
        homeDiscoverContract.setFragmentIsOpened(isVisibleToUser);
        if (homeDiscoverContract instanceof FollowPostFragment) {
            ((FollowPostFragment) homeDiscoverContract).setFragmentVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding logs the stay time and closes the current page; showing restarts the timer and
        // reopens it.
        if (hidden) {
            analyticsStayTime(mEnterIntoTime);
            setFragmentState(currentPosition, false);
        } else {
            mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
            setFragmentState(currentPosition, true);
        }
    }

    @Override
    public void onRestart() {
        // Only a follow page gets the restart call.
        if (mFragments == null) {
            return;
        }
        HomeDiscoverContract homeDiscoverContract = this.mFragments.get(currentPosition);
        if (homeDiscoverContract instanceof FollowPostFragment) {
            ((FollowPostFragment) homeDiscoverContract).restart();
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver registered in initData and disposes the power helper before the
        // base teardown.
        getActivity().unregisterReceiver(networkChangeReceiver);
        userPowerUtils.dispose();
        super.onDestroy();
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;

    }

    @Override
    public int getNavTextResId() {
        return R.string.string_nav_home;
    }

    /**
     * Pages over the same list object that the outer mFragments held when initView built it.
     */
    private class DiscoverAdapter extends FragmentStatePagerAdapter {

        private Context mContext;
        private List<HomeDiscoverContract> mFragments;

        public DiscoverAdapter(Context context, FragmentManager fm, List<HomeDiscoverContract> fragments) {
            super(fm);
            this.mContext = context;
            this.mFragments = fragments;
            Log.d("title", "DiscoverAdapter() called with: context = [" + context + "], fm = [" + fm + "], fragments = [" + fragments + "]");
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("title", "getItem() called with: position = [" + position + "]");
            // First looks up a page already held under the tag for this page's title, taken from
            // the outer page list; otherwise returns the list entry.
            Fragment fragment = getChildFragmentManager().findFragmentByTag(getFragmentTag(findpositionByTitle(getPageTitle(position).toString())));
            if (fragment != null) {
                return fragment;
            }
            return (Fragment) mFragments.get(position);
        }

        @Override
        public int getCount() {
            Log.d("title", "getCount() called");
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // getItem relies on this title to find an existing page.
            String title = mFragments.get(position).getTitle();
            Log.d("title", "getPageTitle() called with: position = [" + position + "title" + title + "]");
            return title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so the pages are fetched again.
            return POSITION_NONE;
        }

    }
}
