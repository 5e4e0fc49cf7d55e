/*
 * Binds MyProductsActivity's view fields to views in its layout by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view; the two-argument one
 * takes any root view.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.SlideRecyclerView;

public class MyProductsActivity_ViewBinding implements Unbinder {
  private MyProductsActivity target;

  @UiThread
  public MyProductsActivity_ViewBinding(MyProductsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyProductsActivity_ViewBinding(MyProductsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, so a layout change that drops or retypes one of these views fails here at bind time.
    target.mLinearLayoutTop = Utils.findRequiredViewAsType(source, R.id.appbarLayout_noShadow, "field 'mLinearLayoutTop'", LinearLayout.class);
    target.mback_buttonBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mback_buttonBack'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextViewTitle'", TextView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", ScrollViewSwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'mStateView'", MultiStateView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_products_recyclerView, "field 'mRecyclerView'", SlideRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running again; afterwards the
    // activity's view fields are null, which its request callbacks check for.
    this.target = null;

    target.mLinearLayoutTop = null;
    target.mback_buttonBack = null;
    target.mTextViewTitle = null;
    target.mRefreshView = null;
    target.mStateView = null;
    target.mRecyclerView = null;
  }
}
