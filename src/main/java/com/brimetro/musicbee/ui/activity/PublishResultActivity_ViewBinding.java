/*
 * Connects PublishResultActivity's annotated fields to the views in its layout. The constructor
 * finds each view by id, checks its type and stores it in the field, and unbind() clears them all
 * again. Binding must happen after the layout is set, and unbind() may run only once.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.brimetro.musicbee.R;

public class PublishResultActivity_ViewBinding implements Unbinder {
  private PublishResultActivity target;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public PublishResultActivity_ViewBinding(PublishResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishResultActivity_ViewBinding(PublishResultActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Butter Knife throw,
    // and the message names the field.
    target.mback_buttonBack = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mback_buttonBack'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mTextViewRight'", Button.class);
    target.iv_lyric_start = Utils.findRequiredViewAsType(source, R.id.timeline_iv_lyric_start, "field 'iv_lyric_start'", ImageView.class);
    target.tv_lyric = Utils.findRequiredViewAsType(source, R.id.timeline_tv_lyric, "field 'tv_lyric'", TextView.class);
    target.ll_lyric = Utils.findRequiredViewAsType(source, R.id.timeline_ll_lyric, "field 'll_lyric'", LinearLayout.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.timeline_xbanner, "field 'xbanner'", Banner.class);
    target.rl_audio = Utils.findRequiredViewAsType(source, R.id.timeline_rl_audio, "field 'rl_audio'", RelativeLayout.class);
    target.audio_tv_title = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_title, "field 'audio_tv_title'", TextView.class);
    target.audio_tv_time = Utils.findRequiredViewAsType(source, R.id.item_product_audio_tv_time, "field 'audio_tv_time'", TextView.class);
    target.tv_international_time = Utils.findRequiredViewAsType(source, R.id.timeline_tv_international_time, "field 'tv_international_time'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.timeline_tv_number, "field 'tv_number'", TextView.class);
    target.tv_china_time = Utils.findRequiredViewAsType(source, R.id.timeline_tv_china_time, "field 'tv_china_time'", TextView.class);
    target.iv_playorpause = Utils.findRequiredViewAsType(source, R.id.timeline_iv_playorpause, "field 'iv_playorpause'", ImageView.class);
    target.frameLayout2 = Utils.findRequiredViewAsType(source, R.id.frameLayout2, "field 'frameLayout2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PublishResultActivity target = this.target;
    // A second call finds target already null and throws, so each binding object is released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the activity no longer holds its views; code that runs later
    // must check them, as playStateChangeResult does for iv_playorpause.
    target.mback_buttonBack = null;
    target.mTextViewTitle = null;
    target.mTextViewRight = null;
    target.iv_lyric_start = null;
    target.tv_lyric = null;
    target.ll_lyric = null;
    target.xbanner = null;
    target.rl_audio = null;
    target.audio_tv_title = null;
    target.audio_tv_time = null;
    target.tv_international_time = null;
    target.tv_number = null;
    target.tv_china_time = null;
    target.iv_playorpause = null;
    target.frameLayout2 = null;
  }
}
