/*
 * Binds the single GL surface view of ShortVideoEditorFragment from the given root view, and
 * releases it again in unbind.
 */
package com.brimetro.musicbee.ui.media.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.media.SquareGLSurfaceView;

public class ShortVideoEditorFragment_ViewBinding implements Unbinder {
  private ShortVideoEditorFragment target;

  @UiThread
  public ShortVideoEditorFragment_ViewBinding(ShortVideoEditorFragment target, View source) {
    this.target = target;

    target.mGlSurfaceView = Utils.findRequiredViewAsType(source, R.id.vv_video_editor, "field 'mGlSurfaceView'", SquareGLSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoEditorFragment target = this.target;
    // unbind may run only once; a second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGlSurfaceView = null;
  }
}
