/*
 * Shows the group-rank page in a ViewPager under a hidden tab strip, with back and search buttons.
 * initData builds the pager from a single GroupRankFragment and reuses one the FragmentManager
 * already holds under the pager's tag. It then chooses the start page from the JUMPER_TYPE extra
 * that genIntent writes. parseIntent falls back to the rank page when the extra is missing, is not
 * a number, or is not below the fragment count.
 */
package com.brimetro.musicbee.ui.account.recommend.groups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.SearchActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GroupRankActivity extends BaseActivity {

    /**
     * Extra key for the start page index, stored as a string: genIntent writes it and parseIntent
     * reads it.
     */
    public static final String JUMPER_TYPE = "jumper_type";
    @BindView(R.id.groups_tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.recommend_groups_viewpager)
    ViewPager mViewPager;
    /**
     * Page indexes in the same order as the titles array in PagerAdapter.
     */
    private final int POSITION_RANK = 0, POSITION_RECOMMEND = 1, POSITION_LATEST = 2;

    /**
     * Returns fragments from the list it is given, so the page count is the size of that list;
     * titles holds three fixed strings indexed by position.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        private Context mContext;
        private List<Fragment> mFragments;
        String[] titles;

        public PagerAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mContext = context;
            mFragments = fragments;
            titles = new String[]{GroupRankActivity.this.getString(R.string.rank_group), mContext.getString(R.string.recommend_groups_title), mContext.getString(R.string.recommend_groups_latest_title)};
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_recommend_groups;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager
        // id>:<position>, so after recreation the restored fragment is found here and reused
        // instead of a second copy being added.
        Fragment firstFragment = getSupportFragmentManager().findFragmentByTag(getFragmentTag(POSITION_RANK));
        fragments.add(firstFragment == null ? new GroupRankFragment() : firstFragment);
        mViewPager.setAdapter(new PagerAdapter(this, getSupportFragmentManager(), fragments));
        parseIntent(fragments);
        // 直接隐藏掉tablayout
        mTabLayout.setVisibility(View.GONE);
        mViewPager.setOffscreenPageLimit(3);
        // Linked after the adapter is set, so the tabs are built from its pages and titles even
        // though the strip stays hidden.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void parseIntent(List<Fragment> fragments) {
        String jumperType = getIntent().getStringExtra(JUMPER_TYPE);

        try {
            int type = Integer.parseInt(jumperType);
            // For example, extra "0" with one fragment selects page 0, while "2" is not below the
            // size 1, so the rank page is used.
            if (type < fragments.size()) {
                mViewPager.setCurrentItem(type);
            } else {
                mViewPager.setCurrentItem(POSITION_RANK);
            }
        } catch (NumberFormatException e) {
            // Also reached when the extra is absent, because Integer.parseInt throws
            // NumberFormatException on null.
            mViewPager.setCurrentItem(POSITION_RANK);
        }
    }


    private String getFragmentTag(int position) {
        return "android:switcher:" + R.id.recommend_groups_viewpager + ":" + position;
    }


    @OnClick({R.id.back_btn, R.id.search_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.search_btn:
                SearchActivity.startSearchForGroup(this);
                break;
            default:
                break;
        }
    }

    @NotNull
    public static Intent genIntent(Context context, String flag) {
        Intent intent = new Intent(context, GroupRankActivity.class);
        intent.putExtra(JUMPER_TYPE, flag);
        return intent;
    }
}
