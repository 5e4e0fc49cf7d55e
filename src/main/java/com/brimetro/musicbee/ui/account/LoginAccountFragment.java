/*
 * The login screen built on LoginRegisterFragment, with phone entry, a user-protocol link, an
 * agreement check box, and register and login-by-key buttons. The Next button is enabled only when
 * the phone text is non-empty and the agreement box is selected, and it is recomputed both when
 * the text changes and when the box is toggled. Register requires the agreement, opens the
 * register flow for a result, and logs an analytics event. Protocol links open in WebViewActivity.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.utils.LinkClickableUtils;
import com.brimetro.musicbee.webview.WebViewActivity;

public class LoginAccountFragment extends LoginRegisterFragment {

    TextView mProtocolView;
    TextView mRegisterView;
    ImageView imageCheckProtocol;
    @Override
    int getType() {
        return 0;
    }

    @Override
    int getLayoutResId() {
        return R.layout.fragment_login_account_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The country code field is set before it is shown, so the selector reads "+86".
        mSelectCountryCode = "86";
        mPhoneCountrySelector.setText("+" + mSelectCountryCode);
        mPhoneInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the check box is bound, its selection gates Next as well as the trimmed
                // phone text.
                if (imageCheckProtocol != null) {
                    mNextBtn.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()) && imageCheckProtocol.isSelected());
                } else {
                    mNextBtn.setEnabled(s != null && !TextUtils.isEmpty(s.toString().trim()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mPhoneInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                nextStep();
            }
            return false;
        });

        if (mRegisterView != null) {
            mProtocolView.setMovementMethod(LinkMovementMethod.getInstance());
            // Each tapped link in the protocol text logs an event and opens in WebViewActivity,
            // with the URL passed as extra_link_url.
            LinkClickableUtils.setTextViewHTML(mProtocolView, getString(R.string.account_user_protocol), (link) ->{
                AnalyticsUtils.getInstance().logEvent(
                        "Register_Flow", "Click"
                        , "other");
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("extra_link_url", link);
                startActivity(intent);
            }, false);
        }
        // The agreement starts selected, so the first non-empty phone text turns Next on.
        imageCheckProtocol.setSelected(true);
    }

    /**
     * Returns true when the agreement is selected. Otherwise it shows the protocol toast and
     * returns false.
     */
    private boolean checkProtocolState() {
        boolean isCanSelected = imageCheckProtocol.isSelected();
        if (isCanSelected) {
            return true;
        }
        ToastUtils.showShort(R.string.toast_group_protocol);
        return false;
    }

    @Override
    void onClick(View v) {
        // The base class handles its shared buttons first; this switch only adds the ids bound in
        // this subclass.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_by_key_btn:

                if (mListener != null) {
                    mListener.onLoginByKeyBtnClick();
                }
                break;
            case R.id.register_btn:
                if (checkProtocolState()) {
                    Intent intent = LoginRegisterActivity.genRegisterIntent(getActivity());
                    startActivityForResult(intent, ActivityHelper.REQUEST_CODE_LOGIN_OR_REGISTER);
                    AnalyticsUtils.getInstance().logEvent("Register_Flow"
                            , "Click"
                            , "new");
                }
                break;
            case R.id.check_protocol:
                imageCheckProtocol.setSelected(!imageCheckProtocol.isSelected());
                // Uses the raw text length, so text of only spaces counts as non-empty here, while
                // the watcher trims.
                mNextBtn.setEnabled(mPhoneInputView.getText().length() != 0 && imageCheckProtocol.isSelected());
                break;
        }
    }

}
