/*
 * Binds BaseListActivity's title, refresh layout, state view and list to their layout ids, and
 * routes back_button clicks to onBackClick. unbind clears all of it and may run only once.
 */
package com.brimetro.musicbee.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  /**
   * Holds the back button so unbind can remove its click listener.
   */
  private View view2131361997;

  public BaseListActivity_ViewBinding(BaseListActivity target) {
    // Uses the window's decor view as the root that every id is looked up in.
    this(target, target.getWindow().getDecorView());
  }

  public BaseListActivity_ViewBinding(final BaseListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with a message naming the field, if the view is missing or of
    // another type.
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextViewTitle'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.state_view, "field 'mStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.app_music_base_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    view2131361997 = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BaseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewTitle = null;
    target.mRefreshView = null;
    target.mStateView = null;
    target.mRecyclerView = null;

    view2131361997.setOnClickListener(null);
    view2131361997 = null;
  }
}
