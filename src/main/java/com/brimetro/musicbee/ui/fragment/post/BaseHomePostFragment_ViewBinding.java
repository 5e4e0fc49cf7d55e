/*
 * Assigns BaseHomePostFragment's refresh layout, recycler view, keyboard interceptor and keyboard
 * input view from the root view, and nulls them in unbind. Subclass bindings such as
 * FollowPostFragment_ViewBinding call this constructor first and this unbind last, so these shared
 * views are handled here once.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;

public class BaseHomePostFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there, so a second unbind is detected.
   */
  private BaseHomePostFragment target;

  public BaseHomePostFragment_ViewBinding(BaseHomePostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // the layout must hold all four ids.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.post_refresh_view, "field 'swipeRefreshLayout'", PixSwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.post_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.interceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_interceptor, "field 'interceptFrameLayout'", InterceptFrameLayout.class);
    target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.keyboard_input_view, "field 'keyboardInputView'", KeyboardInputView.class);
  }

  @Override
  public void unbind() {
    BaseHomePostFragment target = this.target;
    // Guards against a repeat unbind, including one reached through a subclass's super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.interceptFrameLayout = null;
    target.keyboardInputView = null;
  }
}
