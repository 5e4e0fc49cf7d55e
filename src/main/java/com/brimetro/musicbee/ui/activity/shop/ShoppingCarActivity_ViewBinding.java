/*
 * Finds the back button, state view, refresh layout and list by id and assigns them to the
 * activity's fields, using the decor view as the root unless another root is given. A missing id
 * or wrong view type makes binding fail. unbind nulls the fields and the target, and a second call
 * throws.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // Needs the activity's content view to be set already, because the lookup searches the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.prefecture_iv_back, "field 'iv_back'", ImageView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.prefecture_smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.prefecture_status_view, "field 'mStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.prefecture_recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.smartRefreshLayout = null;
    target.mStateView = null;
    target.recyclerView = null;
  }
}
