/*
 * Binds four views from the source view to the activity's click handlers, each wrapped in a
 * DebouncingOnClickListener, after the base class binds its own views. The views are kept in
 * fields so unbind can detach their listeners. unbind works once: a second call throws because
 * target is already null.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseListActivity_ViewBinding;

public class UserSelectActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private UserSelectActivity target;

  private View tvSubmitView;
  private View ivInputCloseView;
  private View llDeleteView;
  private View backButtonView;

  public UserSelectActivity_ViewBinding(UserSelectActivity target) {
    // Without an explicit source view, the window's decor view is searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public UserSelectActivity_ViewBinding(final UserSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView uses the description to say which method needed the view when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_close, "method 'onClearInputClick'");
    ivInputCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearInputClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "method 'onDeletedClick'");
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletedClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first turns any repeated unbind into an immediate exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its field is cleared, so the views no longer call into the
    // released activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivInputCloseView.setOnClickListener(null);
    ivInputCloseView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;

    super.unbind();
  }
}
