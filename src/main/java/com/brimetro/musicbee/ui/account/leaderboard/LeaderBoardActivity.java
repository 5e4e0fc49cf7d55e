/*
 * Hosts the leaderboard screen: a toolbar with a back action, and a ViewPager with one rank
 * fragment per filter, titled by a TabLayout. initData fills mFilterTypes first, and
 * initFragmentList then builds the fragments in the same order, so a position means the same
 * filter, fragment and tab title throughout. After layout, a posted task shrinks each tab to its
 * text width.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LeaderBoardActivity extends BaseActivity {

    ViewPager mViewPager;

    Toolbar mToolbar;

    TabLayout mTabLayout;

    private List<Fragment> mFragmentList;
    private List<FilterType> mFilterTypes;
    private FragmentManager mFragmentManager;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_leader_board;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());

        // Only these two filters get tabs, and their order here sets the tab order.
        mFilterTypes = new ArrayList<FilterType>();
        mFilterTypes.add(FilterType.FILTER_TYPE_YESTERDAY);
        mFilterTypes.add(FilterType.FILTER_TYPE_ALL);

        mFragmentManager = getSupportFragmentManager();
        initFragmentList();

        mViewPager.setAdapter(new LeaderBoardPageAdapter(mFragmentManager, mFragmentList));
        // A limit equal to the page count keeps every rank fragment alive while swiping.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);


        // Shrink each tab to its text width and center it within its half of the tab bar
        mTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The TabLayout's first child is the strip that holds one view per tab.
                LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
                try {
                    for (int i = 0; i < linearLayout.getChildCount(); i++) {
                        View child = linearLayout.getChildAt(i);
                        // Reads each tab view's private textView field by reflection. If the field
                        // is missing or unreadable, the exception is printed, the loop stops, and
                        // the remaining tabs keep their default layout.
                        Field textView = child.getClass().getDeclaredField("textView");
                        textView.setAccessible(true);
                        TextView mtextView = (TextView) textView.get(child);
                        child.setPadding(0, 0, 0, 0);
                        int width = mtextView.getWidth();
                        // A text view that has not been laid out yet reports width 0, so it is
                        // measured unconstrained instead.
                        if (width == 0) {
                            mtextView.measure(0, 0);
                            width = mtextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
                        params.width = width;
                        // Each tab gets half the bar. For a 1080 px bar and 200 px text, each side
                        // margin is (540 - 200) / 2 = 170 px.
                        params.leftMargin = ((mTabLayout.getWidth() / 2 - width) / 2);
                        params.rightMargin = ((mTabLayout.getWidth() / 2 - width) / 2);
                        child.setLayoutParams(params);
                        child.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initFragmentList() {
        mFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < mFilterTypes.size(); i++) {
            FilterType filterType = mFilterTypes.get(i);
            // Reuses a fragment that the FragmentManager restored under the pager's tag, so after
            // recreation the list holds the same instances the pager already shows.
            Fragment fragment = mFragmentManager.findFragmentByTag(getFragmentTag(i));
            Fragment f = null;
            // The works filter gets WorksRankFragment, and any other filter gets PIXTRankFragment.
            if (FilterType.FILTER_WORKS.getFilterType().equals(filterType.getFilterType())) {
                if (fragment == null) {
                    f = WorksRankFragment.newInstance(filterType);
                } else {
                    f = fragment;
                }
            } else {
                if (fragment == null) {
                    f = PIXTRankFragment.newInstance(filterType);
                } else {
                    f = fragment;
                }

            }
            mFragmentList.add(f);
        }
    }

    private String getFragmentTag(int position) {
        // Matches the name format FragmentPagerAdapter uses to tag its fragments: the pager id
        // followed by the position.
        return "android:switcher:" + R.id.leader_board_viewpager + ":" + position;
    }


    private class LeaderBoardPageAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;

        public LeaderBoardPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.mFragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // The title comes from the filter at the same position, which relies on mFilterTypes
            // and the fragment list sharing one order.
            int filterResId = mFilterTypes.get(position).getFilterResId();

            return getString(filterResId);
        }
    }
}
