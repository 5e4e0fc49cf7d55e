/*
 * Extends the base fragment binding and calls its constructor first. It then binds the protocol
 * text, register button and agreement check box, and sends clicks on register, check-protocol and
 * login-by-key to target.onClick through DebouncingOnClickListener, which drops rapid repeat
 * clicks. The clicked views are kept in fields so unbind can remove their listeners. unbind clears
 * this class's fields and listeners before calling super.unbind, and a second call throws.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;

public class LoginAccountFragment_ViewBinding extends LoginRegisterFragment_ViewBinding {
  private LoginAccountFragment target;

  private View registerBtnView;
  private View checkProtocolView;
  private View loginByKeyBtnView;

  public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProtocolView = Utils.findRequiredViewAsType(source, R.id.user_protocol, "field 'mProtocolView'", TextView.class);
    // The register view is both stored in a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'mRegisterView' and method 'onClick'");
    target.mRegisterView = Utils.castView(view, R.id.register_btn, "field 'mRegisterView'", TextView.class);
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.check_protocol, "field 'imageCheckProtocol' and method 'onClick'");
    target.imageCheckProtocol = Utils.castView(view, R.id.check_protocol, "field 'imageCheckProtocol'", ImageView.class);
    checkProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login-by-key view only gets a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.login_by_key_btn, "method 'onClick'");
    loginByKeyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the check above and throws.
    this.target = null;

    target.mProtocolView = null;
    target.mRegisterView = null;
    target.imageCheckProtocol = null;

    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    checkProtocolView.setOnClickListener(null);
    checkProtocolView = null;
    loginByKeyBtnView.setOnClickListener(null);
    loginByKeyBtnView = null;

    // The base class's bindings are released last, after this subclass's listeners are removed.
    super.unbind();
  }
}
