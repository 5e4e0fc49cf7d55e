/*
 * Wires PreAvatarActivity's view fields and the complete button's click handler, and undoes both
 * in unbind. Each lookup throws when an id is missing or its view has the wrong type. The button
 * view is kept in a field so unbind can remove its listener.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.AutoFitImageView;
import com.brimetro.musicbee.widget.PixbeProgressBar;

public class PreAvatarActivity_ViewBinding implements Unbinder {
  private PreAvatarActivity target;

  private View btnCompleteView;

  public PreAvatarActivity_ViewBinding(PreAvatarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreAvatarActivity_ViewBinding(final PreAvatarActivity target, View source) {
    this.target = target;

    View view;
    target.mAutoFitImageView = Utils.findRequiredViewAsType(source, R.id.preview_imageView, "field 'mAutoFitImageView'", AutoFitImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Looked up as a plain View first so the same reference can be cast into the field and also
    // get the click listener.
    view = Utils.findRequiredView(source, R.id.btn_preview_complete, "field 'mBtnComplete' and method 'oncClick'");
    target.mBtnComplete = Utils.castView(view, R.id.btn_preview_complete, "field 'mBtnComplete'", ImageView.class);
    btnCompleteView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding one to oncClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.iv_sqs1 = Utils.findRequiredViewAsType(source, R.id.iv_sqs1, "field 'iv_sqs1'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_preview, "field 'mProgressBar'", PixbeProgressBar.class);
  }

  @Override
  public void unbind() {
    PreAvatarActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoFitImageView = null;
    target.mToolbar = null;
    target.mBtnComplete = null;
    target.iv_sqs1 = null;
    target.mProgressBar = null;

    // Removing the listener drops its reference to the activity.
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
