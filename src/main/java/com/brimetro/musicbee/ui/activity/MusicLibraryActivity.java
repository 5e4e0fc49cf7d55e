/*
 * Builds a music library screen where two horizontal label lists, type and style, and a switch
 * filter a set of paged list fragments, one per heat label. initData gets
 * HomeMusicLibraryViewModel, binds the views and adapters to the view model's type and style
 * lists, and then observes its LiveData. The heat list triggers initTabLayout, which creates the
 * fragments only once type, style and heat data are all non-empty. A connectivity receiver asks
 * the view model to reload type and style when an available network is active. Label clicks and
 * switch changes are pushed to every fragment in the shared fragments list, and a separate
 * tab_indicator view is moved and resized under the selected tab.
 */
package com.brimetro.musicbee.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidkun.xtablayout.XTabLayout;
import com.blankj.utilcode.util.SizeUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserLabe;
import com.brimetro.musicbee.receiver.NetworkChangeReceiver;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.adapter.MusicLibraryTypeAdapter;
import com.brimetro.musicbee.ui.home.fragment.NewestNewFragment;
import com.brimetro.musicbee.ui.home.viewmodel.HomeMusicLibraryViewModel;
import com.brimetro.musicbee.ui.search.SearchHomeActivity;
import com.brimetro.musicbee.utils.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MusicLibraryActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private XTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * One NewestNewFragment per heat label, in tab order. initTabLayout fills it once, and
     * instantiateItem then keeps it pointing at the instances the pager attaches. Until the first
     * non-empty heat list arrives it is empty, so the refreshAll methods do nothing.
     */
    public List<NewestNewFragment> fragments = new ArrayList<>();
    private RecyclerView recyclerViewType, recyclerViewStyle;
    private MusicLibraryTypeAdapter groupsPostTypeAdapter, groupsPostStyleAdapter;
    private SwitchCompat switchCompat;
    private TextView tab_indicator, switch_text;
    private NetworkChangeReceiver networkChangeReceiver;
    private HomeMusicLibraryViewModel viewModel;

    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        networkChangeReceiver = new NetworkChangeReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context
                            .getSystemService(Context.CONNECTIVITY_SERVICE);
                    // A reload happens only for a connectivity broadcast that reports an active
                    // network which is also available.
                    if (viewModel != null && connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();//获取当前激活的网络连接信息
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                            viewModel.loadTypeAndStyle();
                        }
                    }
                }
            }
        };
        viewModel = ViewModelProviders.of(this).get(HomeMusicLibraryViewModel.class);
        // initViewId must run before initViewData, because the adapters are set on the
        // RecyclerViews it looks up. Both must run before the observers below, which call into
        // those adapters.
        initViewId();
        initViewData();
        // The emitted list is not used. The adapter only redraws from the list it was given in
        // initViewData.
        viewModel.getTypeLiveData().observe(this, userLabes -> {
            groupsPostTypeAdapter.notifyDataSetChanged();
        });
        viewModel.getStyleLiveData().observe(this, userLabes -> {
            groupsPostStyleAdapter.notifyDataSetChanged();
        });
        // Heat data may arrive before the type or style lists are filled. In that case
        // initTabLayout returns early, and it runs again only on a later heat emission.
        viewModel.getHeatLiveData().observe(this, heat -> {
            initTabLayout(heat);
        });
        viewModel.getStateLiveData().observe(this, refreshState -> {
        });
        // The receiver is registered only after the view model exists, and onDestroy unregisters
        // it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, intentFilter);
    }

    private void initTabLayout(List<UserLabe> mHeatList) {
        // The fragments.isEmpty() guard means the tabs are built at most once. The other guards
        // need the heat, type and style lists all non-empty, because get(0) is read from the type
        // and style lists below.
        if (!fragments.isEmpty() || mHeatList == null || mHeatList.isEmpty() || viewModel.getTypeList().isEmpty() || viewModel.getStyleList().isEmpty()) {
            return;
        }
        List<String> titles = new ArrayList<>();
        for (UserLabe labb : mHeatList) {
            titles.add(labb.getTitle());
            NewestNewFragment fragment = new NewestNewFragment();
            Bundle bundle = new Bundle();
            // Every fragment starts with the first type id and the first style id, and differs
            // only in "ordertype". For example, heat labels with ids 3 and 5 give two tabs whose
            // fragments get ordertype 3 and 5 with the same type and style.
            bundle.putInt("type", viewModel.getTypeList().get(0).getId());
            bundle.putInt("style", viewModel.getStyleList().get(0).getId());
            bundle.putInt("ordertype", labb.getId());

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // All pages are kept alive offscreen, so each fragment stays attached and the refreshAll
        // loops update every page, not only the neighbours of the current one.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter may return a fragment that the FragmentManager already
                // holds instead of the one from getItem. Storing the returned item keeps fragments
                // pointing at the attached instance.
                Object item = super.instantiateItem(container, position);
                fragments.set(position, (NewestNewFragment) item);
                return item;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            //设置view长度
            public void onPageSelected(int position) {
                // Every selection uses role 1, which sizes and centres the indicator on the
                // selected tab's text.
                if (position == 0) {
                    setViewSize(0, 1);
                } else {
                    setViewSize(position, 1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Creates the tabs from getPageTitle. The first placement uses role 0, whose fixed dp
        // offset and width do not depend on the tab view's position or size.
        mTabLayout.setupWithViewPager(mViewPager);
        setViewSize(0, 0);
    }

    void initViewId() {
        View EventSearchEnter = findViewById(R.id.event_search_enter);
        recyclerViewType = findViewById(R.id.recyclerView_type);
        recyclerViewStyle = findViewById(R.id.recyclerView_style);

        tab_indicator = findViewById(R.id.tab_indicator);
        mTabLayout = findViewById(R.id.groups_post_tablayout);
        switchCompat = findViewById(R.id.group_switch);
        switch_text = findViewById(R.id.group_switch_text);
        mViewPager = findViewById(R.id.groups_post_vp);

        // Taps on the search entry are handled in onClick.
        EventSearchEnter.setOnClickListener(this);
        switchCompat.setOnCheckedChangeListener(this);
    }

    void initViewData() {
        /**
         * 分类
         */
        groupsPostTypeAdapter = new MusicLibraryTypeAdapter(this, viewModel.getTypeList());
        // Tapping a type label sends its id to every fragment. Before the tabs exist, the loop has
        // nothing to update.
        groupsPostTypeAdapter.setItemClickListener((holder, position, bean) -> {
            refreshAllType(bean.getId());
        });

        recyclerViewType.setAdapter(groupsPostTypeAdapter);
        // Both label lists scroll horizontally, in normal item order.
        LinearLayoutManager mLinearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewType.setLayoutManager(mLinearLayoutManager1);

        /**
         * 风格
         */
        groupsPostStyleAdapter = new MusicLibraryTypeAdapter(this, viewModel.getStyleList());
        // Tapping a style label sends its id to every fragment, in the same way as the type list.
        groupsPostStyleAdapter.setItemClickListener((holder, position, bean) -> {
            refreshAllStyle(bean.getId());
        });
        recyclerViewStyle.setAdapter(groupsPostStyleAdapter);
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewStyle.setLayoutManager(mLinearLayoutManager2);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_music_library;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Calls setType on each fragment in tab order. The style and switch methods below follow the
     * same pattern.
     */
    public void refreshAllType(int id) {
        for (int i = 0; i < fragments.size(); i++) {
            NewestNewFragment fmt = fragments.get(i);
            fmt.setType(id);
        }
    }

    public void refreshAllStyle(int id) {
        for (int i = 0; i < fragments.size(); i++) {
            NewestNewFragment fmt = fragments.get(i);
            fmt.setStyle(id);
        }
    }

    /**
     * isShare is 1 when the switch is checked and 0 when it is not, as set in onCheckedChanged.
     */
    public void refreshAllSwitch(int isShare) {
        for (int i = 0; i < fragments.size(); i++) {
            NewestNewFragment fmt = fragments.get(i);
            fmt.setIsShare(isShare);
        }
    }

    /**
     * With role 0 the indicator gets a fixed 20dp left margin and a 32dp width. Otherwise it is
     * centred under the tab text: left = tab view left + half the tab width − half the text width,
     * and width = text width. Example: tab left 200px, tab width 160px and text 80px give left
     * 200+80−40=240, so the indicator spans 240 to 320, centred at 280 like the tab.
     */
    public void setViewSize(int position, int role) {
        View view = getTabView(position, mTabLayout);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(tab_indicator.getLayoutParams());
        int actionBarHeight = Utils.getactionBarHeight(this);
        // The top margin is half the action bar height plus the design_3dp dimension. The height
        // is always 6dp.
        int layoutMarginTop = actionBarHeight / 2 + (int) getResources().getDimension(R.dimen.design_3dp);
        int LayoutMarginRight = SizeUtils.dp2px(10);
        int LayoutMarginLeft;
        if (role == 0) {
            LayoutMarginLeft = SizeUtils.dp2px(20);
        } else {
            LayoutMarginLeft = view.getLeft() + view.getWidth() / 2 - mTabLayout.getTabAt(position).getTextWidth() / 2;
        }
        layoutParams.setMargins(LayoutMarginLeft, layoutMarginTop, LayoutMarginRight, 0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The RelativeLayout params copy the margins set above. Width and height are then set on
        // the copy before it is applied.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(layoutParams);
        if (role == 0) {
            params1.width = SizeUtils.dp2px(32);
        } else {
            params1.width = mTabLayout.getTabAt(position).getTextWidth();
        }
        params1.height = SizeUtils.dp2px(6);
        tab_indicator.setLayoutParams(params1);
    }

    /**
     * Reads the private mView field of XTabLayout.Tab by reflection to get the tab's view, whose
     * left and width setViewSize uses. If the read throws IllegalAccessException, the trace is
     * printed and null is returned.
     */
    public static View getTabView(int index, XTabLayout tabLayout) {
        XTabLayout.Tab tab = tabLayout.getTabAt(index);
        Field field = null;
        try {
            field = XTabLayout.Tab.class.getDeclaredField("mView");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        field.setAccessible(true);
        View view = null;
        try {
            view = (View) field.get(tab);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Undoes the two registrations made in initData before the base class is torn down.
        unregisterReceiver(networkChangeReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the search entry view is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.event_search_enter:
                SearchHomeActivity.startSearchHomeActivity(this, 0, "MusicLibrary");
                break;
        }
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, every fragment gets isShare 1; when unchecked, it gets 0. The label colour
        // changes to match each state.
        if (buttonView == switchCompat) {
            if (isChecked) {
                switch_text.setTextColor(Color.parseColor("#ff1e1e1e"));
                refreshAllSwitch(1);
            } else {
                switch_text.setTextColor(Color.parseColor("#B5B5B5"));
                refreshAllSwitch(0);
            }
        }
    }

}
