/*
 * Binds HomeFragment2's view fields from its root view and attaches click listeners to four views,
 * all calling target.oncClick. Each clickable view is also kept in a field of this class so unbind
 * can remove its listener. unbind nulls the fragment's fields and listener views, and may run only
 * once: a second call throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.fragment.empower;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class HomeFragment2_ViewBinding implements Unbinder {
  private HomeFragment2 target;

  /**
   * Holds the iv_shopping_car view so unbind can remove its listener; the three fields below do
   * the same for relative1, relative2 and iv_search.
   */
  private View view2131363090;

  private View view2131363803;

  private View view2131363804;

  private View view2131363072;

  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text names the field in
    // that error.
    target.view_line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'view_line1'");
    target.tv_bq1 = Utils.findRequiredViewAsType(source, R.id.tv_bq1, "field 'tv_bq1'", TextView.class);
    target.view_line2 = Utils.findRequiredView(source, R.id.view_line2, "field 'view_line2'");
    target.tv_bq2 = Utils.findRequiredViewAsType(source, R.id.tv_bq2, "field 'tv_bq2'", TextView.class);
    // iv_shopping_car is both a field and a click source, so it is found once, then cast to
    // ImageView for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car' and method 'oncClick'");
    target.iv_shopping_car = Utils.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'", ImageView.class);
    view2131363090 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a rapid double tap runs oncClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    target.view_bg1 = Utils.findRequiredView(source, R.id.view_bg1, "field 'view_bg1'");
    target.view_bg2 = Utils.findRequiredView(source, R.id.view_bg2, "field 'view_bg2'");
    // relative1 has no field on the fragment; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.relative1, "method 'oncClick'");
    view2131363803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative2, "method 'oncClick'");
    view2131363804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'oncClick'");
    view2131363072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // A null target means unbind already ran; clearing target first makes any repeat call fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_line1 = null;
    target.tv_bq1 = null;
    target.view_line2 = null;
    target.tv_bq2 = null;
    target.iv_shopping_car = null;
    target.view_bg1 = null;
    target.view_bg2 = null;

    // Removing the listeners stops these views from keeping a reference to the fragment after
    // unbind.
    view2131363090.setOnClickListener(null);
    view2131363090 = null;
    view2131363803.setOnClickListener(null);
    view2131363803 = null;
    view2131363804.setOnClickListener(null);
    view2131363804 = null;
    view2131363072.setOnClickListener(null);
    view2131363072 = null;
  }
}
