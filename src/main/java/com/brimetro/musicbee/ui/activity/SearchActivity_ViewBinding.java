/*
 * Looks up the search screen's input field, tab strip, pager and suggestion list under a root view
 * and stores them in the activity's fields. Clicks on the cancel view go to the activity's
 * oncClick. Only the cancel view gets a listener, so it is the only view this class keeps for
 * unbind to detach.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131363972;

  /**
   * Uses the window's decor view as the root, so every id must be in the activity's content.
   */
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", XEditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'mViewPager'", ViewPager.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_matching, "field 'mRecyclerView'", RecyclerView.class);
    // The cancel view is not stored in any activity field; it is found only to attach its
    // debounced click listener.
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'oncClick'");
    view2131363972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind twice fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the cancel view from keeping a reference to the activity.
    view2131363972.setOnClickListener(null);
    view2131363972 = null;
  }
}
