/*
 * Connects SearchHomeActivity to its layout. The constructor looks up each bound field by id in
 * the source view, then installs debouncing click listeners that forward cancel and clear-history
 * taps to onClick. unbind reverses this by nulling the activity's view fields and detaching both
 * listeners, and it may run only once.
 */
package com.brimetro.musicbee.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;
import com.nex3z.flowlayout.FlowLayout;

public class SearchHomeActivity_ViewBinding implements Unbinder {
  private SearchHomeActivity target;

  private View tvSearchCancelView;

  private View btnCleanHistoryView;

  @UiThread
  public SearchHomeActivity_ViewBinding(SearchHomeActivity target) {
    // Uses the activity's decor view as the root to search, so any view in the window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHomeActivity_ViewBinding(final SearchHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mMultiStateView = Utils.findRequiredViewAsType(source, R.id.multi_State_View, "field 'mMultiStateView'", MultiStateView.class);
    target.mSearchContainer = Utils.findRequiredViewAsType(source, R.id.search_container, "field 'mSearchContainer'", LinearLayout.class);
    target.mHotSearchContainer = Utils.findRequiredViewAsType(source, R.id.hot_search_container, "field 'mHotSearchContainer'", LinearLayout.class);
    target.mSearchInput = Utils.findRequiredViewAsType(source, R.id.et_search_input, "field 'mSearchInput'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_cancel, "field 'mTvSearchCancel' and method 'onClick'");
    target.mTvSearchCancel = Utils.castView(view, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    // Kept so that unbind can detach the listener later.
    tvSearchCancelView = view;
    // The debouncing listener filters rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSearchHistoryLayout = Utils.findRequiredViewAsType(source, R.id.fl_search_history, "field 'mSearchHistoryLayout'", FlowLayout.class);
    target.mHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.fl_hot_search, "field 'mHotSearchLayout'", FlowLayout.class);
    target.mMatchingContainer = Utils.findRequiredViewAsType(source, R.id.search_matching_container, "field 'mMatchingContainer'", LinearLayout.class);
    target.mHistoryContainer = Utils.findRequiredViewAsType(source, R.id.search_history_container, "field 'mHistoryContainer'", LinearLayout.class);
    target.mRvMatching = Utils.findRequiredViewAsType(source, R.id.rv_matching, "field 'mRvMatching'", RecyclerView.class);
    // This button has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btn_clean_history, "method 'onClick'");
    btnCleanHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHomeActivity target = this.target;
    // A second call finds target null and throws, because the fields were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiStateView = null;
    target.mSearchContainer = null;
    target.mHotSearchContainer = null;
    target.mSearchInput = null;
    target.mTvSearchCancel = null;
    target.mSearchHistoryLayout = null;
    target.mHotSearchLayout = null;
    target.mMatchingContainer = null;
    target.mHistoryContainer = null;
    target.mRvMatching = null;

    // The listeners are detached so that the views no longer reference the activity.
    tvSearchCancelView.setOnClickListener(null);
    tvSearchCancelView = null;
    btnCleanHistoryView.setOnClickListener(null);
    btnCleanHistoryView = null;
  }
}
