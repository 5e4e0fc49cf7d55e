/*
 * Binds photo_view into LongImagePreviewActivity.photo as a TestImage and clears it on unbind(),
 * which may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.TestImage;

public class LongImagePreviewActivity_ViewBinding implements Unbinder {
  private LongImagePreviewActivity target;

  @UiThread
  public LongImagePreviewActivity_ViewBinding(LongImagePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongImagePreviewActivity_ViewBinding(LongImagePreviewActivity target, View source) {
    this.target = target;

    // Throws if photo_view is missing or is not a TestImage, so the layout's view class must match
    // the field type.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo'", TestImage.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LongImagePreviewActivity target = this.target;
    // A second unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
  }
}
