/*
 * Feeds a ViewPager from a caller-supplied list of fragments, one page per fragment, and gives
 * pages fixed tab titles from string resources.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.brimetro.musicbee.R;

import java.util.List;

public class LocalListAdapter extends FragmentStatePagerAdapter {
    private Context context;

    private List<Fragment> mFragments;

    public LocalListAdapter(Context context, FragmentManager fm, List<Fragment> fragments) {
        // FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state,
        // so getItem is called again when a page comes back.
        super(fm);
        this.context = context;
        this.mFragments = fragments;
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
        // Positions 0 to 2 get their own titles; every later position falls through to the
        // user-search title.
        if (position == 0) {
            return context.getText(R.string.search_tab_all);
        } else if (position == 1) {
            return context.getText(R.string.market_works);
        } else if (position == 2) {
            return context.getText(R.string.works2);
        }
        return context.getText( R.string.search_user_title);
    }
}
