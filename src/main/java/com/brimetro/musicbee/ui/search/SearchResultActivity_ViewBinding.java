/*
 * Assigns the four view fields of SearchResultActivity by id and clears them again. The
 * constructors look up each required view under a root view, and unbind sets every field to null
 * and detaches from the activity.
 */
package com.brimetro.musicbee.ui.search;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class SearchResultActivity_ViewBinding implements Unbinder {
    private SearchResultActivity target;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        // Uses the window's decor view as the root, so the activity's content must be set before
        // this runs.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
        this.target = target;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mViewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInput'", XEditText.class);
        target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.search_cancel, "field 'mTvSearchCancel'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchResultActivity target = this.target;
        // Unbinding works only once; because target is nulled, a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mViewPager =null;
        target.mTabLayout=null;
        target.mSearchInput=null;
        target.mTvSearchCancel=null;
    }
}
