/*
 * Assigns the fragment's two VolumeSeekBar fields from the inflated view and sets them back to
 * null on unbind. Both ids must exist in the layout.
 */
package com.brimetro.musicbee.ui.media.video.editor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.VolumeSeekBar;

public class VolumeFragment_ViewBinding implements Unbinder {
  private VolumeFragment target;

  public VolumeFragment_ViewBinding(VolumeFragment target, View source) {
    this.target = target;

    target.mNomalSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_nomal_volume, "field 'mNomalSeekBar'", VolumeSeekBar.class);
    target.mMusicSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_music_volume, "field 'mMusicSeekBar'", VolumeSeekBar.class);
  }

  @Override
  public void unbind() {
    VolumeFragment target = this.target;
    // The target is cleared first, so any later unbind call fails here instead of touching fields
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNomalSeekBar = null;
    target.mMusicSeekBar = null;
  }
}
