/*
 * Wires CertificateActivity's annotated fields to views found by id under a source view, and
 * routes clicks on four of those views to oncClick. The one-argument constructor uses the
 * activity's window decor view as the source. unbind reverses the whole setup: it nulls every
 * field, detaches the four listeners and marks the binding cleared.
 */
package com.brimetro.musicbee.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class CertificateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings have already been cleared.
   */
  private CertificateActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners, even though back_btn,
   * tv_manage and tv_record have no field on the activity.
   */
  private View tvViewView;

  private View backBtnView;

  private View tvManageView;

  private View tvRecordView;

  public CertificateActivity_ViewBinding(CertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateActivity_ViewBinding(final CertificateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source view or the view is not a
    // TextView. A layout change that drops an id therefore fails here, at bind time.
    target.tvMusicName = Utils.findRequiredViewAsType(source, R.id.edit_music_name, "field 'tvMusicName'", TextView.class);
    target.ob1 = Utils.findRequiredViewAsType(source, R.id.edit_ob1, "field 'ob1'", TextView.class);
    target.ob2 = Utils.findRequiredViewAsType(source, R.id.edit_ob2, "field 'ob2'", TextView.class);
    target.ob3 = Utils.findRequiredViewAsType(source, R.id.edit_1, "field 'ob3'", TextView.class);
    target.ob4 = Utils.findRequiredViewAsType(source, R.id.edit_2, "field 'ob4'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvHash = Utils.findRequiredViewAsType(source, R.id.tv_hash, "field 'tvHash'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", TextView.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.llExamine = Utils.findRequiredViewAsType(source, R.id.ll_examine, "field 'llExamine'", LinearLayout.class);
    target.llob2 = Utils.findRequiredViewAsType(source, R.id.liner_ob2, "field 'llob2'", LinearLayout.class);
    target.llSm = Utils.findRequiredViewAsType(source, R.id.liner_sm2, "field 'llSm'", LinearLayout.class);
    // tv_view is both a field and a click target. It is looked up once, cast for the field, and
    // the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_view, "field 'tvView' and method 'oncClick'");
    target.tvView = Utils.castView(view, R.id.tv_view, "field 'tvView'", TextView.class);
    tvViewView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    target.liner_sm3 = Utils.findRequiredViewAsType(source, R.id.liner_sm3, "field 'liner_sm3'", LinearLayout.class);
    target.liner_sm4 = Utils.findRequiredViewAsType(source, R.id.liner_sm4, "field 'liner_sm4'", LinearLayout.class);
    target.liner_ob3 = Utils.findRequiredViewAsType(source, R.id.liner_ob3, "field 'liner_ob3'", LinearLayout.class);
    target.liner_ob4 = Utils.findRequiredViewAsType(source, R.id.liner_ob4, "field 'liner_ob4'", LinearLayout.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.edit_3, "field 'tv_name3'", TextView.class);
    target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.edit_4, "field 'tv_name4'", TextView.class);
    target.edit_ob3 = Utils.findRequiredViewAsType(source, R.id.edit_ob3, "field 'edit_ob3'", TextView.class);
    target.edit_ob4 = Utils.findRequiredViewAsType(source, R.id.edit_ob4, "field 'edit_ob4'", TextView.class);
    // back_btn is bound only for its click, so no field is set.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'oncClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manage, "method 'oncClick'");
    tvManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "method 'oncClick'");
    tvRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oncClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificateActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches any later call.
    this.target = null;

    target.tvMusicName = null;
    target.ob1 = null;
    target.ob2 = null;
    target.ob3 = null;
    target.ob4 = null;
    target.tvTime = null;
    target.tvHash = null;
    target.toolbar = null;
    target.llSuccess = null;
    target.llExamine = null;
    target.llob2 = null;
    target.llSm = null;
    target.tvView = null;
    target.liner_sm3 = null;
    target.liner_sm4 = null;
    target.liner_ob3 = null;
    target.liner_ob4 = null;
    target.tv_name3 = null;
    target.tv_name4 = null;
    target.edit_ob3 = null;
    target.edit_ob4 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    tvViewView.setOnClickListener(null);
    tvViewView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    tvRecordView.setOnClickListener(null);
    tvRecordView = null;
  }
}
