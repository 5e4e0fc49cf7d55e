/*
 * Binds EffectsFilterFragment's RecyclerView by id from the inflated layout and clears it on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class EffectsFilterFragment_ViewBinding implements Unbinder {
  private EffectsFilterFragment target;

  public EffectsFilterFragment_ViewBinding(EffectsFilterFragment target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_effect, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EffectsFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
