/*
 * Butter Knife binding that fills a MarketStyleHolder's name text view and indicator image from
 * the inflated row, and nulls both again on unbind.
 */
package com.brimetro.musicbee.ui.home.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class MarketNewStyleAdapter$MarketStyleHolder_ViewBinding implements Unbinder {
  private MarketNewStyleAdapter.MarketStyleHolder target;

  @UiThread
  public MarketNewStyleAdapter$MarketStyleHolder_ViewBinding(MarketNewStyleAdapter.MarketStyleHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_market_style_tv_name, "field 'tv_name'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.adapter_market_style_iv, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MarketNewStyleAdapter.MarketStyleHolder target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.imageView = null;
  }
}
