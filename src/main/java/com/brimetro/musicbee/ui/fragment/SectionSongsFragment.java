/*
 * Hosts a ViewPager of home pages (currently one SectionSongsLatestFragment) under a tab strip
 * that stays hidden, and tracks which page is open for visibility flags and analytics. initData
 * registers a broadcast receiver that calls checkLabs on a connectivity change or login action
 * when a network is active. checkLabs fetches navigation titles only when none are cached and no
 * request is pending, then caches them and rebuilds the pager through initView. Page selection and
 * hide, show and resume callbacks all go through setFragmentState. EventBus subscribers let other
 * screens scroll the page to the top, switch tabs or return to the follow tab.
 */
package com.brimetro.musicbee.ui.fragment;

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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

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
import com.brimetro.musicbee.ui.account.message.MessageHelper;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.post.FollowPostFragment;
import com.brimetro.musicbee.ui.fragment.square.DiscoverTabLayout;
import com.brimetro.musicbee.ui.fragment.square.NewHotspotFragment;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.PixgramUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SectionSongsFragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_songlist)
    ViewPager mViewPager;

    @BindView(R.id.tl_tab)
    DiscoverTabLayout mStl;

    /**
     * Set in setupFragmentComponent and used only by checkLabs, so it must be injected before any
     * network broadcast arrives.
     */
    AccountService mAccountService;

    /**
     * Child fragment manager, assigned in checkDiscoverLabs and handed to each new adapter.
     */
    FragmentManager manager;

    /**
     * Pages in pager order, replaced with a new list on every initView; it stays null until
     * initData runs, which is why several callbacks null-check it.
     */
    private List<HomeDiscoverContract> mFragments;

    /**
     * Indices into mFragments; getMoneyIconPosition and gotoPostListGuide cast the page at
     * POSITION_HOTSPOT to NewHotspotFragment.
     */
    private final int POSITION_HOTSPOT = 1;
    private final int POSITION_FOLLOW = 0;
    /**
     * Index of the page last reported by onPageSelected; analyticsStayTime reads the page title at
     * this index.
     */
    private int currentPosition = 0;
    /**
     * Start time passed through formatLongToSeconds; reset in onStart, onPageSelected and on
     * unhide, and read by onHiddenChanged to log stay time.
     */
    private long mEnterIntoTime;

    public static SectionSongsFragment newInstance() {
        SectionSongsFragment fragment = new SectionSongsFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section_songs, container, false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getActivity().getIntent().getExtras();

        // Both actions are handled alike: either one triggers a title check once a network is
        // active.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction("user_login_success_tel_book");
        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("user_login_success_tel_book".equals(intent.getAction()) ||
                        ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager manager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null with no active network, so nothing is
                    // requested while offline.
                    if (info != null && info.isAvailable()) {
                        checkLabs();
                    }
                }
            }
        };
        // Registered on the activity, not the fragment, and paired with unregisterReceiver in
        // onDestroy.
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);

        // initView must run first because setFragmentState reads mFragments; setFragmentState
        // skips any position that is not below the list size.
        initView();
        setFragmentState(POSITION_HOTSPOT, true);
    }

    /**
     * Binds the strip to the pager, selects the follow tab, hides the strip and marks page 0
     * opened. It then observes message changes with this fragment as lifecycle owner.
     */
    private void initTabLatout() {
        mStl.setViewPager(mViewPager);
        mStl.setSnapOnTabClick(true);
        //回收后状态恢复
        mStl.setCurrentTab(POSITION_FOLLOW);
        mStl.setVisibility(View.GONE);
        //默认选中第一个
        mFragments.get(POSITION_FOLLOW).setFragmentIsOpened(true);

        MessageHelper.INSTANCE.getMessageObserver().observe(this, info -> {
            // While the follow tab is current the dot is left alone; onPageSelected hides it when
            // that tab is reached.
            if (mStl.getCurrentTab() != POSITION_FOLLOW) {
                if (MessageHelper.INSTANCE.hasFollowBadge()) {
                    mStl.showDot(POSITION_FOLLOW);
                } else {
                    mStl.hideMsg(POSITION_FOLLOW);
                }
            }
        });
    }

    private void initView() {
        checkDiscoverLabs();
        // For a one-page list this passes 0; ViewPager raises any limit below 1 to 1.
        mViewPager.setOffscreenPageLimit(mFragments.size() - 1);
        Log.d(TAG, "initView() called" + mFragments);
        // A new adapter is built on each rebuild; its getItemPosition returns POSITION_NONE, so
        // existing pages are not kept by position.
        SectionSongsAdapter homeFragmentPagerAdapter = new SectionSongsAdapter(getContext(), manager, mFragments);
        mViewPager.setAdapter(homeFragmentPagerAdapter);
        // Clearing first keeps repeated initView calls from registering this listener several
        // times, which would log each page change more than once.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(this);
        initTabLatout();
    }

    /**
     * Reuses the page the child manager already holds under the position-0 tag, for example after
     * state restore, so a second instance is not added.
     */
    private void checkDiscoverLabs() {
        mFragments = new ArrayList<>();
        manager = getChildFragmentManager();

        SectionSongsLatestFragment sectionSongsLatestFragment = (SectionSongsLatestFragment) manager.findFragmentByTag(getFragmentTag(0));
        if (sectionSongsLatestFragment == null) {
            sectionSongsLatestFragment = new SectionSongsLatestFragment();
        }
        mFragments.add(sectionSongsLatestFragment);
    }

    /**
     * Returns the first index whose page title equals title, else -1; with titles ["A"], "A" gives
     * 0 and "B" gives -1.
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

    private void scrollTop() {
        // The view is not bound yet, so there is no current page to scroll.
        if (mViewPager == null) {
            return;
        }
        int pos = mViewPager.getCurrentItem();
        HomeDiscoverContract fragment = mFragments.get(pos);
        if (null != fragment) {
            fragment.scrollTop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int pos = mViewPager.getCurrentItem();
        // The bounds check stops an out-of-range current item from throwing; only a
        // FollowPostFragment page receives the result.
        if (mFragments != null && pos >= 0 && pos < mFragments.size()) {
            HomeDiscoverContract fragment = mFragments.get(pos);
            if (fragment instanceof FollowPostFragment) {
                ((FollowPostFragment) fragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * True only while the navigationbar request is pending; both callbacks clear it so a later
     * trigger can retry.
     */
    private boolean checkLabsRequesting;
    NetworkChangeReceiver networkChangeReceiver;

    /**
     * Called from the receiver, refreshResult and triggerAutoRefresh. Once titles are cached,
     * every later call does nothing.
     */
    private void checkLabs() {
        //判断没有本地缓存时，只要没有请求网络就可以发起请求
        if (ConfigManager.getInstance(getContext()).getNavigationTitles() == null && !checkLabsRequesting) {
            checkLabsRequesting = true;
            // The request runs on the io scheduler and results come back on the main thread,
            // because onSuccess calls initView, which touches views.
            mAccountService.navigationbar()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<List<NavigationTitle>>() {
                        @Override
                        public void onSuccess(List<NavigationTitle> responseBody) {
                            checkLabsRequesting = false;
                            // Cached before the rebuild so that checkLabs calls made during or
                            // after initView skip the request.
                            ConfigManager.getInstance(getContext()).setNavigationTitles(responseBody);
                            initView();
                        }

                        @Override
                        public void onFailure(String errorMsg) {
                            checkLabsRequesting = false;
                        }
                    });
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Subscriber
    public void refreshResult(HomeRefreshEvent event) {
        //正在显示发现才能刷新
        if (event.getPosition() == 0 && !isHidden()) {
            scrollTop();
        } else if (event.getPosition() == 5) {
            checkLabs();
            mStl.setCurrentTab(mViewPager.getCurrentItem());
        }
    }

    private String getFragmentTag(int pos) {
        // For pos 0 this yields "android:switcher:" + the pager's resource id + ":0";
        // checkDiscoverLabs and the adapter look pages up by it.
        return "android:switcher:" + R.id.vp_songlist + ":" + pos;
    }

    public int[] getMoneyIconPosition() {
        // Any other current page gives a zero-filled two-element array.
        if (currentPosition == POSITION_HOTSPOT) {
            return ((NewHotspotFragment) mFragments.get(currentPosition)).getMoneyIconPosition();
        }
        return new int[2];
    }

    /**
     * 新手引导
     */
    public void gotoPostListGuide() {
        // No-op unless the current page is the hotspot page.
        if (currentPosition == POSITION_HOTSPOT) {
            ((NewHotspotFragment) mFragments.get(currentPosition)).gotoPostListGuide();
        }
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.string_nav_home;
    }

    void onSearchEnterClick() {
        // Opens search with 0 and the "HomePage" source string.
        SearchHomeActivity.startSearchHomeActivity(getActivity(), 0, "HomePage");
    }

    @Subscriber
    public void discoverResult(DiscoverEvent event) {
        int currentTab = event.getCurrentTab();
        // An index past the last page falls back to POSITION_HOTSPOT; with one page, a tab of 3
        // gives 3 > 0, so item 1 is requested.
        if (currentTab > mFragments.size() - 1) {
            mViewPager.setCurrentItem(POSITION_HOTSPOT);
        } else if (event.getCurrentTab() == DiscoverEvent.TAB_HOT) {
            mViewPager.setCurrentItem(POSITION_HOTSPOT);
        } else {
            mViewPager.setCurrentItem(currentTab);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The new page is opened before the old one is closed. The stay time is logged while
        // currentPosition still points at the old page, so it carries the old title and uses that
        // page's show time as the start.
        if (position != currentPosition) {
            setFragmentState(position, true);
            setFragmentState(currentPosition, false);
            //保存离开时间
            analyticsStayTime(PixgramUtils.formatLongToSeconds(mFragments.get(currentPosition).getShowTime()));
        }
        //埋点记录页面点击次数，每到一个页面点击一次
        AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "Action", mFragments.get(position).getTitle());
        // Updated only after the stay-time log, which reads the title at currentPosition.
        currentPosition = position;
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        // Tells other subscribers which home page is now current.
        EventBus.getDefault().post(new HomePageEvent(currentPosition));
        if (position == POSITION_FOLLOW) {//点击关注后隐藏红点
            mStl.hideMsg(POSITION_FOLLOW);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void triggerAutoRefresh() {
        // Scrolls the current page to the top and checks for titles.
        if (mViewPager != null) {//可能异常情况下，初始化错误
            scrollTop();
            checkLabs();
        }
    }

    /**
     * Reads the scroll flag from the page at the current position in mFragments, and returns
     * false when there is none.
     */
    @Override
    public boolean userScrolled() {
        int position = mViewPager.getCurrentItem();
        HomeDiscoverContract homeDiscoverContract = mFragments != null && position < mFragments.size() ? mFragments.get(position) : null;
        if (homeDiscoverContract != null) {
            return homeDiscoverContract.isUserScrolled();
        } else {
            return false;
        }
    }

    @Override
    public void onFragmentClosed() {
        if (mFragments != null) {
            setFragmentState(currentPosition, false);
        }
    }

    @Override
    public void onFragmentOpened() {
        // A hidden host does not mark its page opened.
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
        // Resume reuses the open path, so the isVisible guard also applies here.
        onFragmentOpened();
    }

    private void setFragmentState(int position, boolean opened) {
        // Positions not below the size are ignored; a FollowPostFragment also gets
        // setFragmentVisible.
        if (mFragments != null && mFragments.size() > position) {
            HomeDiscoverContract fragment = mFragments.get(position);
            fragment.setFragmentIsOpened(opened);
            if (fragment instanceof FollowPostFragment) {
                ((FollowPostFragment) fragment).setFragmentVisible(opened);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the stay-time clock each time the fragment starts.
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
    }

    private void analyticsStayTime(long enterIntoTime) {
        String position = mFragments.get(currentPosition).getTitle();
        // An enter time of 0 counts as starting now, so the logged stay is 0.
        if (enterIntoTime == 0) {
            enterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
        }
        // With an enter time of 100 and a current time of 130, stayTime is 30, logged as title +
        // "_" + convertViewTime(30).
        long stayTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis()) - enterIntoTime;
        //埋点，记录页面滞留时长
        AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_Time", "HomePage", position + "_" + AnalyticsTime.convertViewTime(stayTime));
    }

    /**
     * Receives only events posted with the "HomePage" tag; a pre-upload result switches to the
     * follow tab if the strip is bound.
     */
    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent event) {
        if (event.isPreUpload()) {
            if (mStl != null) {
                mStl.setCurrentTab(POSITION_FOLLOW);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads mFragments without a null check, so it relies on initData having built the list.
        HomeDiscoverContract fragment = mFragments.get(currentPosition);
        fragment.setFragmentIsOpened(isVisibleToUser);
        if (fragment instanceof FollowPostFragment) {
            ((FollowPostFragment) fragment).setFragmentVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding logs the stay time and closes the page; showing resets the start time and reopens
        // it.
        if (hidden) {//消失时进行时长记录
            analyticsStayTime(mEnterIntoTime);
            setFragmentState(currentPosition, false);
        } else {//显示时重置进入时间
            mEnterIntoTime = PixgramUtils.formatLongToSeconds(System.currentTimeMillis());
            setFragmentState(currentPosition, true);
        }
    }

    @Override
    public void onRestart() {
        // Before the list exists there is no page to restart; only a FollowPostFragment receives
        // restart.
        if (mFragments == null) return;
        HomeDiscoverContract fragment = mFragments.get(currentPosition);
        if (fragment instanceof FollowPostFragment) {
            ((FollowPostFragment) fragment).restart();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the receiver registered in initData before the fragment is torn down.
        getActivity().unregisterReceiver(networkChangeReceiver);
        super.onDestroy();
    }

    /**
     * State pager adapter over the list passed in; it shadows the outer mFragments with its own
     * reference.
     */
    private class SectionSongsAdapter extends FragmentStatePagerAdapter {

        private Context mContext;

        private List<HomeDiscoverContract> mFragments;

        public SectionSongsAdapter(Context context, FragmentManager fm, List<HomeDiscoverContract> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            Log.d("title", "SectionSongsAdapter() called with: context = [" + context + "], fm = [" + fm + "], fragments = [" + fragments + "]");
        }

        @Override
        public Fragment getItem(int position) {
            Log.d("title", "getItem() called with: position = [" + position + "]");
            // Maps position to title, title to an index in the outer list and the index to a tag.
            // If a fragment with that tag exists it is returned, otherwise the list element is. An
            // unmatched title gives index -1 and a tag ending ":-1".
            Fragment tagFragment = getChildFragmentManager().findFragmentByTag(getFragmentTag(findpositionByTitle(getPageTitle(position).toString())));
            if (tagFragment != null) {
                return tagFragment;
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
            String title = mFragments.get(position).getTitle();
            Log.d("title", "getPageTitle() called with: position = [" + position + "title" + title + "]");
            return title;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and re-fetch every page.
            return POSITION_NONE;
        }
    }
}
