/*
 * Finds MapLocationActivity's layout views by id, stores them in its view fields, and sends clicks
 * on the navigation and location buttons to its onClick. The two clickable views are kept in
 * fields so unbind can remove their listeners. unbind nulls every bound field and may run only
 * once per binding.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.brimetro.musicbee.R;

public class MapLocationActivity_ViewBinding implements Unbinder {
  private MapLocationActivity target;

  /**
   * The navigation button, kept so unbind can detach its click listener.
   */
  private View view2131362106;

  /**
   * The location button, kept for the same reason.
   */
  private View view2131362102;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapLocationActivity_ViewBinding(final MapLocationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has the wrong type. The quoted text
    // names the field and method in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigation, "field 'mBtnNavigation' and method 'onClick'");
    target.mBtnNavigation = Utils.castView(view, R.id.btn_navigation, "field 'mBtnNavigation'", ImageView.class);
    view2131362106 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the map popup or
    // starts a location request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_detailAddress, "field 'mTvDetailAddress'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_location, "field 'mBtnLocation' and method 'onClick'");
    target.mBtnLocation = Utils.castView(view, R.id.btn_location, "field 'mBtnLocation'", ImageView.class);
    view2131362102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mBtnNavigation = null;
    target.mTvDetailAddress = null;
    target.mTvAddress = null;
    target.mBtnLocation = null;
    target.mToolbar = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    view2131362106.setOnClickListener(null);
    view2131362106 = null;
    view2131362102.setOnClickListener(null);
    view2131362102 = null;
  }
}
