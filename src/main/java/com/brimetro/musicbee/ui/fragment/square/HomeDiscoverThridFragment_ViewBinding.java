/*
 * Binds the search entry, tab layout, indicator text and pager of HomeDiscoverThridFragment from
 * its inflated layout, and clears them on unbind. Each lookup fails if the id is missing or the
 * view has a different type. Because the target is nulled first, a second unbind throws
 * IllegalStateException.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.CustomScrollViewPager;

public class HomeDiscoverThridFragment_ViewBinding implements Unbinder {
    private HomeDiscoverThridFragment target;

    @UiThread
    public HomeDiscoverThridFragment_ViewBinding(HomeDiscoverThridFragment target, View source) {
        this.target = target;

        target.searchEnter = Utils.findRequiredViewAsType(source, R.id.discover_search_enter, "field 'searchEnter'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.groups_post_tablayout, "field 'mTabLayout'", XTabLayout.class);
        target.tab_indicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'tab_indicator'", TextView.class);
        // The pager has to be a CustomScrollViewPager, because the fragment calls setScrollable on
        // it in initData.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.groups_post_vp, "field 'viewPager'", CustomScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDiscoverThridFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEnter = null;
        target.mTabLayout = null;
        target.tab_indicator = null;
        target.viewPager = null;
    }
}
