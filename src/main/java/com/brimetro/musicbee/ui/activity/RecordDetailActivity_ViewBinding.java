/*
 * Binds RecordDetailActivity's views by id from a source view and routes clicks on
 * no_follow_discover to the activity's onClick. unbind clears every bound field and detaches that
 * listener. Several field names differ from their ids: recyclerView comes from commentList,
 * mSwipeRefreshLayout from swipeRefreshLayout, and keyboardInputView and interceptFrameLayout from
 * the posts_detail ids, so a change to the layout ids must be made here too.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  private RecordDetailActivity target;

  /**
   * Held only so unbind can remove the click listener, because this view has no field on the
   * activity.
   */
  private View noFollowDiscoverView;

  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordDetailActivity_ViewBinding(final RecordDetailActivity target, View source) {
    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbar_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'recyclerView'", RecyclerView.class);
    target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.posts_detail_input_view, "field 'keyboardInputView'", KeyboardInputView.class);
    target.interceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.posts_detail_keyboard_interceptor, "field 'interceptFrameLayout'", InterceptFrameLayout.class);
    View view = Utils.findRequiredView(source, R.id.no_follow_discover, "method 'onClick'");
    noFollowDiscoverView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to target.onClick,
    // so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RecordDetailActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.mToolbar = null;
    target.mToolbar_title = null;
    target.iv_back = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
    target.keyboardInputView = null;
    target.interceptFrameLayout = null;

    // The anonymous listener captures target, so detaching it drops the view's reference to the
    // activity.
    noFollowDiscoverView.setOnClickListener(null);
    noFollowDiscoverView = null;
  }
}
