/*
 * A phone-and-password login screen whose host activity implements PasswordEscrowListener.
 * initData wires all behaviour: the password show/hide toggle, watchers that swap between two
 * confirm buttons depending on the phone and password lengths, the back actions, and the click
 * routing to onClick. A confirm tap or the keyboard's Done action on mPasswordView both run
 * verifyPassword. verifyPassword reads the country code from the selector's text, validates the
 * number and sends "code:number" plus the password to the listener. The country picker result
 * updates the selector text, which verifyPassword later reads.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.activity.AccountCountryActivity;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;

public class PasswordByEscrowFragment extends BaseFragment implements View.OnClickListener {

    private final int REQUEST_COUNTRY_CODE = 10000;

    /**
     * Includes the "+", unlike LoginRegisterFragment, because verifyPassword compares it with the
     * selector's displayed text, which carries the prefix.
     */
    String DEFAULT_COUNTRY_CODE = "+86";

    private PasswordEscrowListener mPasswordListener;
    TextView mPhoneCountrySelector;
    XEditText mPhoneInputView;
    ImageView backBtn;
    XEditText mPasswordView;
    Button mConfirmBtn;
    Button mConfirmBtn2;
    TextView mLoginByVerificationCodeBtn;
    TextView mBack;
    EditText mPasswordEt;
    FrameLayout mFrameLayout;
    ImageView mImageViewHide;
    ImageView mImageViewEye;

    /**
     * Starts as "+86", but onActivityResult stores bare digits here. verifyPassword overwrites it
     * from the selector text before any use.
     */
    String mSelectCountryCode = DEFAULT_COUNTRY_CODE;

    /**
     * Tracks whether the password is currently shown in plain text, and is flipped on each tap of
     * the eye icon.
     */
    boolean isShowPassword = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PasswordEscrowListener) {
            mPasswordListener = (PasswordEscrowListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPasswordListener = null;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_by_escrow_layout, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The confirm button starts disabled and is only enabled later by the text watchers.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(this);
        mPhoneCountrySelector.setOnClickListener(this);
        // Enables confirm once mPasswordView holds at least 8 characters, counting spaces. Any of
        // the three watchers that fires later decides the final state.
        mPasswordView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mConfirmBtn.setEnabled(s != null && s.length() >= 8);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The password field starts masked, matching isShowPassword being false.
        mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mImageViewEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap swaps both icons together with the input type and transformation. When
                // the password is shown, HideReturnsTransformationMethod displays the text as
                // typed.
                if (isShowPassword) {
                    mImageViewHide.setImageResource(R.drawable.login_password_hide);
                    mImageViewEye.setImageResource(R.drawable.login_password_hide_eye);

                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    mImageViewHide.setImageResource(R.drawable.login_password_show);
                    mImageViewEye.setImageResource(R.drawable.login_password_show_eye);
                    mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }

                isShowPassword = !isShowPassword;

                // Puts the cursor back at the end of the text after the input type and
                // transformation change.
                mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
            }
        });
        mPasswordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action triggers verification. Returning false leaves the event
                // unconsumed, so the default Done handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyPassword();
                }
                return false;
            }
        });
        mPhoneInputView.requestFocus();
        mPhoneInputView.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int before, int start, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is visible and enabled only when the trimmed phone has at least 11
                // characters and the trimmed password is non-empty; otherwise mConfirmBtn2 takes
                // its place. For example, 11 digits plus password "a" shows mConfirmBtn, while 10
                // digits shows mConfirmBtn2.
                if (s.toString().trim().length() >= 11 && mPasswordEt.getText().toString().trim().length() > 0) {
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    mConfirmBtn.setEnabled(true);
                    mConfirmBtn2.setVisibility(View.INVISIBLE);
                } else {
                    mConfirmBtn.setVisibility(View.INVISIBLE);
                    mConfirmBtn.setEnabled(false);
                    mConfirmBtn2.setVisibility(View.VISIBLE);
                }
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The same test as the phone watcher, run from the password side, so editing
                // either field re-evaluates the buttons.
                if (mPhoneInputView.getText().toString().trim().length() >= 11 && mPasswordEt.getText().toString().trim().length() > 0) {
                    mConfirmBtn.setVisibility(View.VISIBLE);
                    mConfirmBtn.setEnabled(true);
                    mConfirmBtn2.setVisibility(View.INVISIBLE);
                } else {
                    mConfirmBtn.setVisibility(View.INVISIBLE);
                    mConfirmBtn.setEnabled(false);
                    mConfirmBtn2.setVisibility(View.VISIBLE);
                }
            }
        });
        backBtn.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View view) {
                PasswordByEscrowFragment.this.getActivity().finish();
            }
        });


        // All three views registered with this fragment as listener are handled by the switch in
        // onClick.
        mLoginByVerificationCodeBtn.setOnClickListener(this);
    }

    @Override
    public void setData(Object data) {

    }

    @SingleClick
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.phone_country_selector:
                Intent intent = new Intent(getContext(), AccountCountryActivity.class);
                startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.password_confirm_btn:

                verifyPassword();
                break;
            case R.id.login_by_verification_code_btn:
                if (mPasswordListener != null) {
                    // Passes the raw phone text, untrimmed and without the country code, to the
                    // verification-code flow.
                    mPasswordListener.onJumpVerificationCodeBtnClick(mPhoneInputView.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            mSelectCountryCode = data.getStringExtra("result_code");
            mPhoneCountrySelector.setText("+" + mSelectCountryCode);

            // Clears the number after a country change and reopens the keyboard for re-entry.
            mPhoneInputView.setText(null);
            KeyboardUtils.showSoftInput(mPhoneInputView);
        }
    }

    /**
     * The code is read from the selector text, for example "+44". Only "+86" gets the mainland
     * check, and any other code just needs a non-empty number. On failure a toast shows the hint
     * and nothing is sent. The password is trimmed before it is forwarded.
     */
    private void verifyPassword() {
        String phoneNumber = mPhoneInputView.getText().toString().trim();
        mSelectCountryCode = mPhoneCountrySelector.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();

        VerifyTextUtils.VerifyResult result = new VerifyTextUtils.VerifyResult();
        if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
            VerifyTextUtils.verifyCnPhone(result, phoneNumber);
        } else {
            VerifyTextUtils.verifyRequiredField(result, phoneNumber);
        }
        if (!result.isValid) {
            ToastUtils.showShort(result.hintResId);
            return;
        }
        if (mPasswordListener != null) {
            // substring(1) drops the leading "+", so "+86" with "13800000000" becomes
            // "86:13800000000". This relies on the selector text starting with "+", as
            // onActivityResult sets it.
            mPasswordListener.onLoginBtnClick(formatPhoneNum(mSelectCountryCode.substring(1), phoneNumber), password);
        }
    }

    private String formatPhoneNum(String countryCode, String phoneNum) {
        // Joins the bare code and the number with a colon, with no further checks.
        return countryCode + ":" + phoneNum;
    }

    public interface PasswordEscrowListener {
        void onJumpVerificationCodeBtnClick(String phone);
        void onLoginBtnClick(String phone, String password);
    }

}
