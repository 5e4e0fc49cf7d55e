/*
 * Binds the back button of ShortVideoPreviewActivity into its mBtnBack field and forwards clicks
 * on it, through a debouncing listener, to the activity's onClick; unbind undoes both steps.
 */
package com.brimetro.musicbee.ui.media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class ShortVideoPreviewActivity_ViewBinding implements Unbinder {
  private ShortVideoPreviewActivity target;

  /**
   * Keeps the clicked view so that unbind can detach its listener after the target's field has
   * been cleared.
   */
  private View backBtnView;

  @UiThread
  public ShortVideoPreviewActivity_ViewBinding(ShortVideoPreviewActivity target) {
    // Uses the window's decor view as the root, so R.id.back_btn is looked up anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShortVideoPreviewActivity_ViewBinding(final ShortVideoPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.back_btn, "field 'mBtnBack'", ImageView.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShortVideoPreviewActivity target = this.target;
    // A second unbind call fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
