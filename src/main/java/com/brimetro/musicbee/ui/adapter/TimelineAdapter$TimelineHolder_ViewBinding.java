/*
 * Connects a TimelineHolder's fields to the views of its row and later clears them. The
 * constructor looks up each view by id and type, and unbind nulls those fields so the holder no
 * longer references the row's views.
 */
package com.brimetro.musicbee.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class TimelineAdapter$TimelineHolder_ViewBinding implements Unbinder {
  private TimelineAdapter.TimelineHolder target;

  public TimelineAdapter$TimelineHolder_ViewBinding(TimelineAdapter.TimelineHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, so the row layout
    // must contain all five views.
    target.rlDayMonth = Utils.findRequiredViewAsType(source, R.id.item_product_rl_day_month, "field 'rlDayMonth'", RelativeLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.item_product_tv_day, "field 'tvDay'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.item_product_tv_month, "field 'tvMonth'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.item_product_tv_today, "field 'tvToday'", TextView.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.item_product_audio_rv, "field 'rvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TimelineAdapter.TimelineHolder target = this.target;
    // Calling unbind a second time throws rather than passing silently, because the first call
    // sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDayMonth = null;
    target.tvDay = null;
    target.tvMonth = null;
    target.tvToday = null;
    target.rvContent = null;
  }
}
