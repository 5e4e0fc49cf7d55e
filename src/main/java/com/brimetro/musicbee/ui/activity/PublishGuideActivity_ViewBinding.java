/*
 * Connects PublishGuideActivity's fields to views found by id and routes button clicks to its
 * onClick. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up both views, casts each to its field type and attaches a debouncing click
 * listener. unbind clears both fields and the listener, and throws if it is called a second time.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.LinkCheckBox;

public class PublishGuideActivity_ViewBinding implements Unbinder {
  private PublishGuideActivity target;

  private View btnPublishWorkView;

  @UiThread
  public PublishGuideActivity_ViewBinding(PublishGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishGuideActivity_ViewBinding(final PublishGuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_publish_frist_work, "field 'btnPublishWork' and method 'onClick'");
    target.btnPublishWork = Utils.castView(view, R.id.btn_publish_frist_work, "field 'btnPublishWork'", Button.class);
    // Kept so unbind can remove the click listener from this view.
    btnPublishWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", LinkCheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPublishWork = null;
    target.cbProtocol = null;

    btnPublishWorkView.setOnClickListener(null);
    btnPublishWorkView = null;
  }
}
