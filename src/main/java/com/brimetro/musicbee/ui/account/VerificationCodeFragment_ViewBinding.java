/*
 * Looks up fifteen views under a given root view, casts each to its expected widget type and
 * assigns it to a field of a VerificationCodeFragment, then clears those same fields on unbind.
 * The constructor can only succeed once the layout holding every one of these ids exists under
 * source, because each lookup is required. The stored target doubles as the bound flag: unbind
 * nulls it, so a second unbind throws instead of silently doing nothing.
 */
package com.brimetro.musicbee.ui.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditText;
import com.tuo.customview.VerificationCodeView;

public class VerificationCodeFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment only while bound; set to null by unbind, which is what makes a repeated
     * unbind fail.
     */
    private VerificationCodeFragment target;

    /**
     * Each findRequiredViewAsType call finds the id under source and casts it to the given class,
     * failing with an error that quotes the field description instead of returning null, so a
     * missing or mistyped view surfaces here rather than later as a null field.
     */
    public VerificationCodeFragment_ViewBinding(VerificationCodeFragment target, View source) {
        this.target = target;

        target.mDesView = Utils.findRequiredViewAsType(source, R.id.verification_code_des, "field 'mDesView'", TextView.class);
        target.tv_getyzm = Utils.findRequiredViewAsType(source, R.id.verification_tv_getyzm, "field 'tv_getyzm'", TextView.class);
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
        // Despite its name this field receives an XEditText; the VerificationCodeView widget is
        // the one bound to mVerificationCode further down.
        target.mVerificationCodeView = Utils.findRequiredViewAsType(source, R.id.verification_code_input, "field 'mVerificationCodeView'", XEditText.class);
        target.mVerificationBtnView = Utils.findRequiredViewAsType(source, R.id.verification_btn, "field 'mVerificationBtnView'", TextView.class);
        target.mVerificationBtnView2 = Utils.findRequiredViewAsType(source, R.id.verification_btn2, "field 'mVerificationBtnView2'", TextView.class);
        target.mVerificationToget = Utils.findRequiredViewAsType(source, R.id.verification_code_toget, "field 'mVerificationToget'", TextView.class);
        target.mPhoneCountrySelector = Utils.findRequiredViewAsType(source, R.id.phone_country_selector, "field 'mPhoneCountrySelector'", TextView.class);
        target.mPhoneInputView = Utils.findRequiredViewAsType(source, R.id.phone_input_phone_view, "field 'mPhoneInputView'", XEditText.class);
        target.mLoginByPassword = Utils.findRequiredViewAsType(source, R.id.login_by_password, "field 'mLoginByPassword'", TextView.class);
        target.mRegistBack = Utils.findRequiredViewAsType(source, R.id.tv_regist_back, "field 'mRegistBack'", TextView.class);
        // The cast is to LinearLayout, so the view with this id must be a LinearLayout (or
        // subclass) in the layout or binding fails.
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.verification_frame_layout, "field 'mFrameLayout'", LinearLayout.class);
        target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_verification_code, "field 'mVerificationCode'", VerificationCodeView.class);
        target.mTextViewInputSmsTitle = Utils.findRequiredViewAsType(source, R.id.tv_input_sms_title, "field 'mTextViewInputSmsTitle'", TextView.class);
        target.mTextViewInputSms = Utils.findRequiredViewAsType(source, R.id.tv_input_sms, "field 'mTextViewInputSms'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local and the field nulled before any view is cleared, so the
        // guard trips on every later call even though clearing below cannot fail.
        VerificationCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the fragment outlive its view hierarchy without
        // keeping those views reachable.
        target.mDesView = null;
        target.tv_getyzm = null;
        target.backBtn = null;
        target.mVerificationCodeView = null;
        target.mVerificationBtnView = null;
        target.mVerificationBtnView2 = null;
        target.mVerificationToget = null;
        target.mPhoneCountrySelector = null;
        target.mPhoneInputView = null;
        target.mLoginByPassword = null;
        target.mRegistBack = null;
        target.mFrameLayout = null;
        target.mVerificationCode = null;
        target.mTextViewInputSmsTitle = null;
        target.mTextViewInputSms = null;
    }
}
