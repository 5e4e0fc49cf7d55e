/*
 * Binds InvoiceListActivity's two tab views and its ViewPager, and routes clicks on the tabs and
 * the toolbar error view to onLeftCilck, onRightCilck and onErrorClick. Each clickable view is
 * also kept in this binding so unbind() can remove its listener.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class InvoiceListActivity_ViewBinding implements Unbinder {
  private InvoiceListActivity target;

  /**
   * Held only for unbind(); errorView has no matching activity field.
   */
  private View tvVoiceListLeftView;
  private View tvVoiceListRightView;
  private View errorView;

  public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InvoiceListActivity_ViewBinding(final InvoiceListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first and then cast, because the same view serves both the field
    // and the click handler.
    view = Utils.findRequiredView(source, R.id.tv_voice_list_left, "field 'tvVoiceListLeft' and method 'onLeftCilck'");
    target.tvVoiceListLeft = Utils.castView(view, R.id.tv_voice_list_left, "field 'tvVoiceListLeft'", TextView.class);
    tvVoiceListLeftView = view;
    // Butterknife's DebouncingOnClickListener ignores further clicks until its posted reset runs,
    // so a double tap calls onLeftCilck once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftCilck(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_list_right, "field 'tvVoiceListRight' and method 'onRightCilck'");
    target.tvVoiceListRight = Utils.castView(view, R.id.tv_voice_list_right, "field 'tvVoiceListRight'", TextView.class);
    tvVoiceListRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightCilck(clicked);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Bound to a method only, so the view must exist but is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.toolbar_error, "method 'onErrorClick'");
    errorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onErrorClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceListLeft = null;
    target.tvVoiceListRight = null;
    target.viewPager = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // into the released activity.
    tvVoiceListLeftView.setOnClickListener(null);
    tvVoiceListLeftView = null;
    tvVoiceListRightView.setOnClickListener(null);
    tvVoiceListRightView = null;
    errorView.setOnClickListener(null);
    errorView = null;
  }
}
