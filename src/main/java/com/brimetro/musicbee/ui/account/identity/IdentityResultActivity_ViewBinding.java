/*
 * Connects IdentityResultActivity's annotated fields to views in its window and routes the
 * reverify button's clicks to its OnClick method. The constructor looks up each view by id and
 * casts it to the field's type. unbind reverses this, nulling each field and removing the click
 * listener so the views are no longer held. Binding must happen before any field is used, and
 * unbind may run only once.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class IdentityResultActivity_ViewBinding implements Unbinder {
  private IdentityResultActivity target;

  private View btnReverifyView;

  public IdentityResultActivity_ViewBinding(IdentityResultActivity target) {
    // Without an explicit root, views are searched in the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityResultActivity_ViewBinding(final IdentityResultActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, naming the quoted field, when the id is missing or the view has
    // another type. A layout mismatch therefore fails at bind time rather than as a later
    // NullPointerException.
    target.mBtnBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'mBtnBack'", ImageView.class);
    target.mLLIdentitySuccess = Utils.findRequiredViewAsType(source, R.id.ll_identity_success, "field 'mLLIdentitySuccess'", LinearLayout.class);
    target.mLLIdentityVerifing = Utils.findRequiredViewAsType(source, R.id.ll_identity_verifing, "field 'mLLIdentityVerifing'", LinearLayout.class);
    target.mLLIdentityFailed = Utils.findRequiredViewAsType(source, R.id.ll_identity_failed, "field 'mLLIdentityFailed'", LinearLayout.class);
    target.mLLNetWorkError = Utils.findRequiredViewAsType(source, R.id.ll_net_work_error, "field 'mLLNetWorkError'", LinearLayout.class);
    target.mTvIdentityName = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'mTvIdentityName'", TextView.class);
    target.mTvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'mTvIdentityNumber'", TextView.class);
    target.mTvIdentityDes = Utils.findRequiredViewAsType(source, R.id.tv_identity_des, "field 'mTvIdentityDes'", TextView.class);
    // The reverify view is kept in btnReverifyView because unbind must remove the listener set
    // here.
    view = Utils.findRequiredView(source, R.id.btn_reverify, "field 'mBtnReverify' and method 'OnClick'");
    target.mBtnReverify = Utils.castView(view, R.id.btn_reverify, "field 'mBtnReverify'", Button.class);
    btnReverifyView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a double tap does not start the verify flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mBtnReLoad = Utils.findRequiredViewAsType(source, R.id.no_follow_discover, "field 'mBtnReLoad'", Button.class);
    target.mBtnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'mBtnComplete'", Button.class);
    target.mBtnIdentityComplete = Utils.findRequiredViewAsType(source, R.id.btn_identity_complete, "field 'mBtnIdentityComplete'", Button.class);
  }

  @Override
  public void unbind() {
    IdentityResultActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mLLIdentitySuccess = null;
    target.mLLIdentityVerifing = null;
    target.mLLIdentityFailed = null;
    target.mLLNetWorkError = null;
    target.mTvIdentityName = null;
    target.mTvIdentityNumber = null;
    target.mTvIdentityDes = null;
    target.mBtnReverify = null;
    target.mBtnReLoad = null;
    target.mBtnComplete = null;
    target.mBtnIdentityComplete = null;

    btnReverifyView.setOnClickListener(null);
    btnReverifyView = null;

  }
}
