/*
 * Binds NFTCDBuyActivity's back button, chain list and pager from its layout into the activity's
 * fields. unbind clears them and may run only once.
 */
package com.brimetro.musicbee.ui.nft.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class NFTCDBuyActivity_ViewBinding implements Unbinder {
  private NFTCDBuyActivity target;

  @UiThread
  public NFTCDBuyActivity_ViewBinding(NFTCDBuyActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view, so the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NFTCDBuyActivity_ViewBinding(NFTCDBuyActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rv_chain = Utils.findRequiredViewAsType(source, R.id.rv_chain, "field 'rv_chain'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NFTCDBuyActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.rv_chain = null;
    target.viewPager = null;
  }
}
