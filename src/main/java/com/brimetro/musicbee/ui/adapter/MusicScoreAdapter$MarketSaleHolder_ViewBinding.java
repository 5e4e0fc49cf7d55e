/*
 * Binds the upload image and cancel button of a MusicScoreAdapter row holder and later clears
 * them.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MusicScoreAdapter$MarketSaleHolder_ViewBinding implements Unbinder {
  private MusicScoreAdapter.MarketSaleHolder target;

  @UiThread
  public MusicScoreAdapter$MarketSaleHolder_ViewBinding(MusicScoreAdapter.MarketSaleHolder target,
      View source) {
    this.target = target;

    // Both lookups throw, naming the field, if the row layout lacks the id or the view is not an
    // ImageView.
    target.iv_up_load_img = Utils.findRequiredViewAsType(source, R.id.iv_up_load_img, "field 'iv_up_load_img'", ImageView.class);
    target.iv_cancle = Utils.findRequiredViewAsType(source, R.id.iv_cancle, "field 'iv_cancle'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicScoreAdapter.MarketSaleHolder target = this.target;
    // A second unbind on the same binding fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_up_load_img = null;
    target.iv_cancle = null;
  }
}
