/*
 * Connects CommentReplyActivity's view fields to the views with matching ids under a root view,
 * and sends clicks on the post link to the activity's onClick. unbind undoes both: it clears every
 * field and removes the listener. One instance serves one target and can be unbound once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.InterceptFrameLayout;
import com.brimetro.musicbee.widget.KeyboardInputView;

public class CommentReplyActivity_ViewBinding implements Unbinder {
  private CommentReplyActivity target;

  private View view7f0a012a;

  @UiThread
  public CommentReplyActivity_ViewBinding(CommentReplyActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentReplyActivity_ViewBinding(final CommentReplyActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type throws, and the message names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.commentList, "field 'recyclerView'", RecyclerView.class);
    target.interceptFrameLayout = Utils.findRequiredViewAsType(source, R.id.keyboard_interceptor, "field 'interceptFrameLayout'", InterceptFrameLayout.class);
    target.keyboardInputView = Utils.findRequiredViewAsType(source, R.id.keyboard_input_view, "field 'keyboardInputView'", KeyboardInputView.class);
    view = Utils.findRequiredView(source, R.id.view_post, "field 'viewPost' and method 'onClick'");
    target.viewPost = Utils.castView(view, R.id.view_post, "field 'viewPost'", TextView.class);
    // The post-link view is kept so unbind can remove its listener.
    view7f0a012a = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentReplyActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.toolbarTitle = null;
    target.recyclerView = null;
    target.interceptFrameLayout = null;
    target.keyboardInputView = null;
    target.viewPost = null;

    view7f0a012a.setOnClickListener(null);
    view7f0a012a = null;
  }
}
