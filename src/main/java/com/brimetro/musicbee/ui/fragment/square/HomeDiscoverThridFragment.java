/*
 * Hosts a four-page tabbed discover screen: a tab layout drives a view pager of a nested discover
 * fragment, a follow-post list, an event list and a web page, and a separate TextView is moved
 * under the selected tab as an indicator. initData builds the pager and tabs and links tab taps to
 * page changes and page changes to indicator placement. It also registers for EventBus events and
 * for a connectivity or login broadcast, and fetches the image URL prefix if it is empty. The
 * broadcast and a HomeRefreshEvent with position 5 both call checkLabs, which stores navigation
 * titles in ConfigManager. onDestroyView undoes both registrations.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.imuxuan.floatingview.FloatingView;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.db.dao.CacheDatatDao;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.event.HomePageEvent;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CircleService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.NavigationTitle;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.ad.HotAdsEntity;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.fragment.BaseHomeFragment;
import com.brimetro.musicbee.ui.fragment.EventParentFragment;
import com.brimetro.musicbee.ui.fragment.post.FollowPostFragment;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewLazyFragment;
import com.brimetro.musicbee.widget.CustomScrollViewPager;
import com.brimetro.musicbee.widget.discover.DiscoverBottomAdView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Description : 发现
 */
public class HomeDiscoverThridFragment extends BaseHomeFragment implements ViewPager.OnPageChangeListener,NewHotspotFragment.Adlistener {
    /**
     * Pages in tab order. setViewPager fills the list once, and refreshResult indexes it with
     * viewPager.getCurrentItem().
     */
    public List<Fragment> fragmentArrayList = new ArrayList<>();
    /**
     * Titles in the same order and of the same length as fragmentArrayList. The title at index 3
     * is never shown, because that tab's custom view shows an image instead.
     */
    private List<String> titles = new ArrayList<>();
    @BindView(R.id.discover_search_enter)
    LinearLayout searchEnter;


    @BindView(R.id.groups_post_tablayout)
    XTabLayout mTabLayout;
    @BindView(R.id.groups_post_vp)
    CustomScrollViewPager viewPager;
    /**
     * Indicator bar under the selected tab. It is not part of the tab layout; setViewSize moves
     * and resizes it through new layout params on each page change.
     */
    @BindView(R.id.tab_indicator)
    TextView tab_indicator;
    protected Gson mGson = new Gson();


    /**
     * Every ad callback below forwards here only when this is non-null, and does nothing
     * otherwise.
     */
    DiscoverBottomAdView discoverAdView;
    NetworkChangeReceiver networkChangeReceiver;

    HomeService mHomeService;
    AccountService mAccountService;
    CircleService mCircleService;
    protected CacheDatatDao mCacheDataDao;

    /**
     * True while a navigationbar request is in flight, so repeated broadcasts or events do not
     * start parallel requests. Both success and failure reset it.
     */
    private boolean checkLabsRequesting;


    public static HomeDiscoverThridFragment newInstance() {
        return new HomeDiscoverThridFragment();
    }

    @Override
    public int getNavIconResId() {
        return R.drawable.home_tab_follow_selector;
    }

    @Override
    public int getNavTextResId() {
        return R.string.find;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Retrofit service proxies come from the app component's repository manager. initData uses
        // mHomeService and checkLabs uses mAccountService, so these must be set before either
        // runs.
        mHomeService = appComponent.repositoryManager().obtainRetrofitService(HomeService.class);
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
        mCircleService = appComponent.repositoryManager().obtainRetrofitService(CircleService.class);
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_discover_thrid, container, false);
    }

    /**
     * The lists are filled only once, so a recreated view reuses the same pages. Titles and
     * fragments are matched by index because getPageTitle reads titles.get(position), so both
     * lists must stay the same length. Index 3 is the web page, which getCusTabView and
     * setViewSize treat specially.
     */
    private void setViewPager() {
        if (fragmentArrayList.isEmpty()) {
            titles.add("推荐");
            titles.add("关注");
            titles.add("资讯");
            titles.add("大运会");

            fragmentArrayList.add(HomeDiscoverThrid2Fragment.newInstance());
            fragmentArrayList.add(FollowPostFragment.newInstance());
            fragmentArrayList.add(new EventParentFragment());
            // Only language codes containing zh or en are passed on. Any other default language,
            // for example fr, falls back to zh.
            String language = Locale.getDefault().getLanguage();
            if (!language.contains("zh") && !language.contains("en")) {
                language = "zh";
            }
            WebViewLazyFragment fragment = WebViewLazyFragment.newInstance("http://www.app-host.example/universiade?lang=" + language, null, null, null);
            fragmentArrayList.add(fragment);
        }
        // The offscreen limit equals the page count (4), so no page is destroyed when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(fragmentArrayList.size() );
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentArrayList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentArrayList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // setupWithViewPager creates one tab per adapter page. The loop below then replaces each
        // tab's view with a custom one.
        mTabLayout.setupWithViewPager(viewPager);

        // 把tablayout中的item设置成自定义的View
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getCusTabView(i));
                // Only the first tab starts in the selected style, which matches the pager's
                // starting page 0.
                setCusTabView(tab,i==0);
            }
        }
        setViewSize(0,0);
    }

    /**
     * The position the indicator was last placed for. setViewSize compares the new position with
     * it to choose the offset.
     */
    int currentViewPagerPosition = 0;

    /**
     * 设置指示器位置
     *
     * @param position viewpager 位置
     * @param type     0 表示 默认载入  1 表示滑动
     */
    private void setViewSize(int position, int type) {
        // The tab's own view is needed because its getLeft() gives the x position inside the tab
        // strip that the indicator margin is built from.
        View tab=getTabView(position);
        ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
                tab_indicator.getLayoutParams());
        int marginTop = getResources().getDimensionPixelOffset(R.dimen.design_45dp);
        // A move to a lower index uses a 23dp offset, and any other move uses 19dp. For example,
        // going from tab 2 to tab 1 gives tab.getLeft() + 23dp, and going from 1 to 2 gives
        // tab.getLeft() + 19dp.
        int left = position < currentViewPagerPosition ? tab.getLeft() + SizeUtils.dp2px(23f) : tab.getLeft() + SizeUtils.dp2px(19f);
        // On the initial placement the 23dp offset is used, whatever the previous position was.
        if (type == 0) {
            left = tab.getLeft() + SizeUtils.dp2px(23f);
        }
        // Updated before the new params are applied, so the next call compares against this
        // position.
        currentViewPagerPosition = position;
        margin.setMargins(left, marginTop, 0, 0);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
        // The indicator width matches the width of the tab's text.
        layoutParams.width = mTabLayout.getTabAt(position).getTextWidth();
        layoutParams.height = SizeUtils.dp2px(6f);
        // Tab 3 shows an image with empty text, so its text width cannot size the indicator; a
        // fixed 67dp is used instead. The search entry is hidden only while that page is selected.
        if (position == 3) {
            layoutParams.width = SizeUtils.dp2px(67f);
            searchEnter.setVisibility(View.GONE);
        } else {
            searchEnter.setVisibility(View.VISIBLE);
        }
        tab_indicator.setLayoutParams(layoutParams);
    }

    /**
     * Returns the view that XTabLayout keeps for the tab at the given position. If the read throws
     * IllegalAccessException the error is printed and null is returned.
     */
    public View getTabView( int position ){

        XTabLayout.Tab tab = mTabLayout.getTabAt(position);
        // The tab's view is a private field of XTabLayout.Tab, read via reflection
        Field field = null;
        try {
            field = XTabLayout.Tab.class.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // The field is private, so it must be made accessible; otherwise field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        View view = null;
        try {
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    //实例化XTabLayout的顶部标签自定义view
    private View getCusTabView(int i) {
        // mTabLayout is passed only to supply layout params. The view is not attached here because
        // setCustomView adds it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.tab_layout, mTabLayout, false);
        TextView tv_tab = (TextView) view.findViewById(R.id.tab_item_textview);
        ImageView img = (ImageView) view.findViewById(R.id.iv_bg_icon);
        // Tab 3 gets the image and an empty label. This is why setViewSize gives its indicator a
        // fixed width.
        if (i==3){
            img.setVisibility(View.VISIBLE);
            tv_tab.setText("");
        }else {
            tv_tab.setText(titles.get(i));
            img.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Selected tabs get 18sp bold text and all others 16sp normal text. A tab without a custom
     * view is left unchanged.
     */
    private void setCusTabView(XTabLayout.Tab tab, boolean isSelect) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tv_tab = (TextView) view.findViewById(R.id.tab_item_textview);
        if (isSelect) {
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
            tv_tab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so the @Subscriber methods receive
        // events only while the view exists.
        EventBus.getDefault().register(this);
        setViewPager();
        // Swiping is turned off, so pages change only through tab taps, which call setCurrentItem
        // in onTabSelected.
        viewPager.setScrollable(false);
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                setCusTabView(tab, true);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                setCusTabView(tab, false);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });


        // The indicator follows page selection rather than tab selection, so it moves whether the
        // change came from a tab tap or from setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setViewSize(i, 1);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        viewPager.setCurrentItem(0);
        // The indicator is placed explicitly here instead of relying on a page-selected callback
        // for the starting page.
        setViewSize(0,0);


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // A custom login action shares the receiver with connectivity changes, so a login as well
        // as a reconnect can trigger checkLabs.
        intentFilter.addAction("user_login_success_tel_book");

        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("user_login_success_tel_book".equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) ){
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = manager.getActiveNetworkInfo();
                    // checkLabs runs only when an active network is available; a broadcast while
                    // offline is ignored.
                    if (info != null && info.isAvailable()) {
                        HomeDiscoverThridFragment.this.checkLabs();
                    }
                }
            }
        };
        // The receiver is registered on the activity, not the fragment, which is why onDestroyView
        // unregisters it through getActivity().
        getActivity().registerReceiver(networkChangeReceiver, intentFilter);

        this.searchEnter.setOnClickListener(view -> onSearchEnterClick());
        // Constant.URLPREFIX is shared static state. The prefix is fetched only while it is empty,
        // and a failure leaves it empty, so a later initData tries again.
        if (Constant.URLPREFIX.length() == 0) {
            commonObserver(mHomeService.obtainImageUrlPrefix(), disposable -> {}, () -> {},
                    new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(String prefix) {
                            Constant.URLPREFIX = prefix;
                        }
                        @Override
                        public void onFailure(String failureMsg) {
                        }
                    });
        }
    }

    /**
     * Requests navigation titles only when ConfigManager holds none and no request is pending. For
     * example, a second connectivity broadcast during a request returns here at once, and once
     * titles are stored every later call returns here.
     */
    private void checkLabs() {
        if (ConfigManager.getInstance(getContext()).getNavigationTitles() != null || checkLabsRequesting) {
            return;
        }else{
            checkLabsRequesting = true;
        }


        // The call runs on the io scheduler, and results arrive on the main thread, where the flag
        // is reset and the titles are saved.
        mAccountService.navigationbar().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<List<NavigationTitle>>() {


                    @Override
                    public void onSuccess(List<NavigationTitle> data) {
                        checkLabsRequesting = false;
                        ConfigManager.getInstance(HomeDiscoverThridFragment.this.getContext()).setNavigationTitles(data);
                        LogUtils.iTag("checkDiscoverLabs", "checkDiscoverLabs");
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        checkLabsRequesting = false;
                    }
                });
    }


    /**
     * Position 0 refreshes whichever page is showing, if it is a BaseHomeFragment or a
     * FollowPostFragment. Position 5 retries loading navigation titles, and other positions are
     * ignored. Any exception while refreshing is printed and swallowed.
     */
    @Subscriber
    public void refreshResult(HomeRefreshEvent eventBean) {
        if(eventBean.getPosition() == 0){
            try {
                Fragment fragment = fragmentArrayList.get(viewPager.getCurrentItem());
                if (fragment instanceof BaseHomeFragment) {
                    ((BaseHomeFragment) fragment).findRefresh();
                }
                if (fragment instanceof FollowPostFragment) {
                    ((FollowPostFragment) fragment).findRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(eventBean.getPosition() == 5){
            checkLabs();
        }
    }

    void onSearchEnterClick() {
        SearchHomeActivity.startSearchHomeActivity(getActivity(),0,"HomePage");
    }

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
    public void onResume() {
        super.onResume();
        onFragmentOpened();
        // Each resume makes the floating view visible again, if one exists and has a view.
        if (FloatingView.get() != null && FloatingView.get().getView() != null) {
            FloatingView.get().getView().setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void show() {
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
    public void setData(Object obj) {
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

    @Subscriber(tag = "HomePage")
    public void publishResult(PublishResultEvent eventBean) {
    }

    @Subscriber
    public void discoverResult(DiscoverEvent eventBean) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Records the new position and an entry timestamp in seconds, then posts a HomePageEvent
     * carrying the position to EventBus subscribers.
     */
    @Override
    public void onPageSelected(int position) {
        int mLastPosition = currentPosition;
        currentPosition = position;

        long mOutTime = System.currentTimeMillis();
        mEnterIntoTime = PixgramUtils.formatLongToSeconds(mOutTime);
        EventBus.getDefault().post(new HomePageEvent(currentPosition));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int currentPosition = 0;

    @Override
    public void onStart() {
        super.onStart();
        long mEnterIntoTime = System.currentTimeMillis();
        // The millisecond clock is converted to seconds by PixgramUtils.formatLongToSeconds before
        // it is stored as the entry time.
        this.mEnterIntoTime = PixgramUtils.formatLongToSeconds(mEnterIntoTime);
    }

    /**
     * 统计停留时间
     *
     * @param enterIntoTime 进入时间
     */
    private void analyticsStayTime(long enterIntoTime) {
        long mTime, mOutTime = System.currentTimeMillis();
        if (enterIntoTime == 0) {
            mTime = PixgramUtils.formatLongToSeconds(mOutTime);
        }

        long time = PixgramUtils.formatLongToSeconds(mOutTime);
    }

    @Override
    public boolean userScrolled() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private long mEnterIntoTime;
    protected boolean isFirst = true;

    @Override
    public void onDestroyView() {
        // getActivity is checked because the receiver was registered on the activity and can only
        // be unregistered through it.
        if (getActivity() != null) {
            getActivity().unregisterReceiver(networkChangeReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void triggerAutoRefresh() {

    }



    /**
     * RETRY_TIMES and RETRY_INTERVAL are the retry count and the delay passed to RetryWithDelay in
     * commonObserver.
     */
    private final int RETRY_TIMES = 3; // 重试次数
    private final int RETRY_INTERVAL = 3; // 重试间隔时间


    /**
     * Subscribes the observer to a request that runs on io and is retried through RetryWithDelay
     * on error, with results delivered on the main thread. onStart receives the Disposable when
     * the subscription begins. onComplete runs once the stream ends by success, error or disposal.
     * Either callback may be null.
     */
    protected <T> void commonObserver(Observable<T> observable,
                                      Consumer<? super Disposable> onStart,
                                      Action onComplete,
                                      @NonNull Observer<? super T> observer) {


        observable.subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(RETRY_TIMES, RETRY_INTERVAL))
                .doOnSubscribe(disposable -> {
                    if (onStart != null) {
                        onStart.accept(disposable);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .doFinally(() -> {
                    if (onComplete != null) {
                        onComplete.run();
                    }
                }).subscribe(observer);

    }
}
