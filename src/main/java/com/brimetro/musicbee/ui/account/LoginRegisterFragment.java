/*
 * Abstract base for a phone-number step of a login or register screen: each subclass supplies the
 * layout and a type value, and a host activity that implements LoginRegisterListener receives the
 * result. Tapping the country selector opens AccountCountryActivity for a result. The returned
 * code replaces the default, is shown with a "+" prefix and clears the number field. Tapping the
 * verification-code view validates the number by country code and, if it passes, hands number,
 * code and type to the listener.
 */
package com.brimetro.musicbee.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.AccountCountryActivity;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;

abstract class LoginRegisterFragment extends BaseFragment {

    /**
     * Matched in onActivityResult so that only the country picker's result is handled.
     */
    private final int REQUEST_COUNTRY_CODE = 10000;

    /**
     * Kept as bare digits without "+", the same form as the picker's result, so nextStep can
     * compare the two directly.
     */
    protected final String DEFAULT_COUNTRY_CODE = "86";

    /**
     * Set only when the attached context implements the interface and cleared on detach, so it may
     * be null and every use checks it first.
     */
    LoginRegisterListener mListener;

    TextView mPhoneCountrySelector;
    XEditText mPhoneInputView;
    Button mNextBtn;
    TextView mVerificationToget;

    /**
     * Bare digits: "86" after initData, then whatever the picker returns in "result_code".
     */
    String mSelectCountryCode;


    public interface LoginRegisterListener {

        /**
         * type carries the subclass's getType() value, so one listener can serve several flows.
         */
        void onNextBtnClick(String phone, String countryCode, int type);

        void onLoginByKeyBtnClick();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LoginRegisterListener) {
            mListener = (LoginRegisterListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    abstract int getLayoutResId();

    /**
     * Passed unchanged as the type argument of onNextBtnClick.
     */
    abstract int getType();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs after the views are bound, and resets the code to the default each time data is
        // initialised.
        mNextBtn.setEnabled(false);
        mSelectCountryCode = DEFAULT_COUNTRY_CODE;
    }

    @Override
    public void setData(Object data) {

    }

    /**
     * Reached only through the two click listeners that LoginRegisterFragment_ViewBinding
     * attaches.
     */
    void onClick(View view) {

        switch (view.getId()) {
            case R.id.phone_country_selector:
                        Intent intent = new Intent(getContext(), AccountCountryActivity.class);
                        startActivityForResult(intent, REQUEST_COUNTRY_CODE);
                break;
            case R.id.verification_code_toget:
                nextStep();
                break;
        }
    }

    /**
     * The number is trimmed first, so a number of spaces only counts as empty. On failure a toast
     * shows result.hintResId and nothing is forwarded. For example, code "44" with an empty field
     * fails the required-field check.
     */
    protected void nextStep() {
        String phoneNumber = mPhoneInputView.getText().toString().trim();

        VerifyTextUtils.VerifyResult result = new VerifyTextUtils.VerifyResult();
        // Only "86" gets the mainland-number check. Any other code only needs a non-empty
        // number.
        if (TextUtils.equals(mSelectCountryCode, DEFAULT_COUNTRY_CODE)) {
            VerifyTextUtils.verifyCnPhone(result, phoneNumber);
        } else {
            VerifyTextUtils.verifyRequiredField(result, phoneNumber);
        }
        if (!result.isValid) {
            PixbeToastUtils.showShort(result.hintResId);
            return;
        }

        if (mListener != null) {
            mListener.onNextBtnClick(phoneNumber, mSelectCountryCode, getType());
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_COUNTRY_CODE && resultCode == Activity.RESULT_OK) {
            // Takes the "result_code" extra from the returned intent as the new code.
            mSelectCountryCode = data.getStringExtra("result_code");
            mPhoneCountrySelector.setText("+" + mSelectCountryCode);

            // Clears the number because one entered for the previous code may not suit the new
            // one, then opens the keyboard for re-entry.
            mPhoneInputView.setText(null);
            KeyboardUtils.showSoftInput(mPhoneInputView);
        }
    }
}
