/*
 * Copies the RecyclerView with id songlistrv from the inflated view into SongListFragment's
 * mRecyclerView, failing if it is absent, and clears that field again on unbind.
 */
package com.brimetro.musicbee.ui.fragment.square;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class SongListFragment_ViewBinding implements Unbinder {
  private SongListFragment target;

  @UiThread
  public SongListFragment_ViewBinding(SongListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.songlistrv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListFragment target = this.target;
    // A second unbind throws, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
