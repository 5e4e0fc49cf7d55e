/*
 * Binds eight views of the activity from a root view: a back button, three SelectOnePicView
 * pickers, a submit view and three moban image views. Each lookup throws if the id is missing or
 * the view has the wrong class. unbind nulls all eight fields plus the stored activity, and it may
 * run only once.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.zhongjin.view.SelectOnePicView;

public class FurtherInformationActivity_ViewBinding implements Unbinder {
  private FurtherInformationActivity target;

  public FurtherInformationActivity_ViewBinding(FurtherInformationActivity target) {
    // The single-argument form searches the window's decor view, which needs the activity's layout
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public FurtherInformationActivity_ViewBinding(FurtherInformationActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The three pickers are bound as SelectOnePicView, so the layout must declare that exact class
    // (or a subclass) at these ids, or the cast check throws.
    target.pic_sfz_zheng = Utils.findRequiredViewAsType(source, R.id.pic_sfz_zheng, "field 'pic_sfz_zheng'", SelectOnePicView.class);
    target.pic_sfz_fan = Utils.findRequiredViewAsType(source, R.id.pic_sfz_fan, "field 'pic_sfz_fan'", SelectOnePicView.class);
    target.pic_zhizhao = Utils.findRequiredViewAsType(source, R.id.pic_zhizhao, "field 'pic_zhizhao'", SelectOnePicView.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // These three moban views are bound as plain ImageView fields alongside the pickers.
    target.iv_sfz_zm_moban = Utils.findRequiredViewAsType(source, R.id.iv_sfz_zm_moban, "field 'iv_sfz_zm_moban'", ImageView.class);
    target.iv_sfz_fm_moban = Utils.findRequiredViewAsType(source, R.id.iv_sfz_fm_moban, "field 'iv_sfz_fm_moban'", ImageView.class);
    target.iv_yyzz_moban = Utils.findRequiredViewAsType(source, R.id.iv_yyzz_moban, "field 'iv_yyzz_moban'", ImageView.class);
  }

  @Override
  public void unbind() {
    FurtherInformationActivity target = this.target;
    // Guards against a double unbind: the stored activity is cleared right after this check, so a
    // second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight references are cleared so the activity no longer holds views after unbind.
    target.iv_back = null;
    target.pic_sfz_zheng = null;
    target.pic_sfz_fan = null;
    target.pic_zhizhao = null;
    target.tv_submit = null;
    target.iv_sfz_zm_moban = null;
    target.iv_sfz_fm_moban = null;
    target.iv_yyzz_moban = null;
  }
}
