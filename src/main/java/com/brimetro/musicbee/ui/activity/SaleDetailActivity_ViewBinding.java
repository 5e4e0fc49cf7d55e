/*
 * Connects SaleDetailActivity to its layout. The constructor looks up each view by id, casts it to
 * the field's type and stores it on the activity. It also attaches click listeners to the
 * agreement link and the back button that forward to oncClick. unbind reverses all of this by
 * clearing every field and detaching both listeners. Every lookup is required, so the layout must
 * contain all these ids.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SongListCoverView;

public class SaleDetailActivity_ViewBinding implements Unbinder {
  private SaleDetailActivity target;

  private View viewTvYl;

  private View viewBackBtn;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   */
  public SaleDetailActivity_ViewBinding(SaleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaleDetailActivity_ViewBinding(final SaleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.songListCoverView = Utils.findRequiredViewAsType(source, R.id.songListCoverView, "field 'songListCoverView'", SongListCoverView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_lry = Utils.findRequiredViewAsType(source, R.id.tv_lry, "field 'tv_lry'", TextView.class);
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
    // tv_yl is both a field and a click target. The raw view is looked up once, then cast for the
    // field and kept in viewTvYl so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_yl, "field 'tv_yl' and method 'oncClick'");
    target.tv_yl = Utils.castView(view, R.id.tv_yl, "field 'tv_yl'", TextView.class);
    viewTvYl = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding to oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
    target.tv_fg1 = Utils.findRequiredViewAsType(source, R.id.tv_fg1, "field 'tv_fg1'", TextView.class);
    target.tv_fg2 = Utils.findRequiredViewAsType(source, R.id.tv_fg2, "field 'tv_fg2'", TextView.class);
    target.iv_demo = Utils.findRequiredViewAsType(source, R.id.iv_demo, "field 'iv_demo'", ImageView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
    target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
    // The back button has no field. Only its view is kept, in viewBackBtn, so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.oncClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleDetailActivity target = this.target;
    // A second unbind call fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.songListCoverView = null;
    target.tv_title = null;
    target.tv_price = null;
    target.tv_lry = null;
    target.tv_1 = null;
    target.tv_2 = null;
    target.tv_yl = null;
    target.tv_fg1 = null;
    target.tv_fg2 = null;
    target.iv_demo = null;
    target.view1 = null;
    target.tv_3 = null;
    target.tv_4 = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewTvYl.setOnClickListener(null);
    viewTvYl = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
  }
}
