/*
 * Binds the activity's view fields to views found by id in its layout, and clears them again on
 * unbind. Each lookup goes through findRequiredViewAsType, which checks the view's type against
 * the field.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class PublishAuditingActivity_ViewBinding implements Unbinder {
  private PublishAuditingActivity target;

  /**
   * Uses the activity window's decor view as the root for every lookup.
   */
  public PublishAuditingActivity_ViewBinding(PublishAuditingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishAuditingActivity_ViewBinding(PublishAuditingActivity target, View source) {
    this.target = target;

    // The string names the field and is used in the error raised when a view is missing or has the
    // wrong type.
    target.mback_buttonBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mback_buttonBack'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mTextViewRight'", Button.class);
    target.rl_audio = Utils.findRequiredViewAsType(source, R.id.timeline_rl_audio, "field 'rl_audio'", RelativeLayout.class);
    target.audio_tv_title = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_title, "field 'audio_tv_title'", TextView.class);
    target.audio_tv_time = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_time, "field 'audio_tv_time'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.iv_playorpause = Utils.findRequiredViewAsType(source, R.id.timeline_iv_playorpause, "field 'iv_playorpause'", ImageView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.mCunzheng = Utils.findRequiredViewAsType(source, R.id.cunzhengzhou, "field 'mCunzheng'", Button.class);
    target.mDemo = Utils.findRequiredViewAsType(source, R.id.demo, "field 'mDemo'", Button.class);
  }

  @Override
  public void unbind() {
    PublishAuditingActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding cannot be used again.
    this.target = null;

    // Nulling the views lets code such as playStateChangeResult see iv_playorpause == null and
    // skip its work.
    target.mback_buttonBack = null;
    target.mTextViewTitle = null;
    target.mTextViewRight = null;
    target.rl_audio = null;
    target.audio_tv_title = null;
    target.audio_tv_time = null;
    target.constraintLayout = null;
    target.iv_playorpause = null;
    target.info = null;
    target.image = null;
    target.mCunzheng = null;
    target.mDemo = null;
  }
}
