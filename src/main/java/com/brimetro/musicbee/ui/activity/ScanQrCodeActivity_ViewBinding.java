/*
 * Looks up the scanner view, toolbar, title and two clickable text views under a root view and
 * stores each in the activity's fields. Clicks on both text views go to the activity's single
 * onClick. The two clickable views are also kept here so that unbind can detach their listeners
 * and drop every reference.
 */
package com.brimetro.musicbee.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.brimetro.musicbee.R;

public class ScanQrCodeActivity_ViewBinding implements Unbinder {
  private ScanQrCodeActivity target;

  private View view2131362090;

  private View view2131362089;

  /**
   * Uses the window's decor view as the search root, so every looked-up id must be somewhere in
   * the activity's content.
   */
  public ScanQrCodeActivity_ViewBinding(ScanQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanQrCodeActivity_ViewBinding(final ScanQrCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and its description names both so a
    // missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.image_next_step, "field 'mTvNextStep' and method 'onClick'");
    target.mTvNextStep = Utils.castView(view, R.id.image_next_step, "field 'mTvNextStep'", TextView.class);
    view2131362090 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_qrcode, "field 'mBtnMyQrcode' and method 'onClick'");
    target.mBtnMyQrcode = Utils.castView(view, R.id.btn_my_qrcode, "field 'mBtnMyQrcode'", TextView.class);
    view2131362089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanQrCodeActivity target = this.target;
    // A second unbind fails fast instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZBarView = null;
    target.mToolbar = null;
    target.toolbarTitle = null;
    target.mTvNextStep = null;
    target.mBtnMyQrcode = null;

    // Detaching the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131362090.setOnClickListener(null);
    view2131362090 = null;
    view2131362089.setOnClickListener(null);
    view2131362089 = null;
  }
}
