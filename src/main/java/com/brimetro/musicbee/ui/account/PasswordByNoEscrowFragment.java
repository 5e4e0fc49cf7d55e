/*
 * Shows a password field inside a fragment and passes the entered password to the host activity.
 * The host gets callbacks only if it implements PasswordNoEscrowListener. The listener is picked
 * up in onAttach and cleared in onDetach, so clicks while detached do nothing. The confirm button
 * is enabled only once the field holds at least 8 characters. The confirm button and the
 * keyboard's Done action both run verifyPassword, while the forgot-password button calls
 * onResetBtnClick. initData dereferences the three view fields, so they must already be bound by
 * the ViewBinding class.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.VerifyTextUtils;
import com.brimetro.musicbee.widget.XEditText;

/**
 * 非托管模式登录
 *
 */
public class PasswordByNoEscrowFragment extends BaseFragment implements View.OnClickListener {

    XEditText mPasswordInput;
    TextView mConfirmBtn;
    TextView mForgetPasswordBtn;
    private PasswordNoEscrowListener mPasswordListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface leaves the listener null, and every
        // callback below is then skipped.
        if (context instanceof PasswordNoEscrowListener) {
            mPasswordListener = (PasswordNoEscrowListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mPasswordListener = null;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_password_by_no_escrow_layout, container, false);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts disabled because the field is empty; the watcher below re-enables it as the user
        // types.
        mConfirmBtn.setEnabled(false);
        mConfirmBtn.setOnClickListener(this);
        mPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length counts untrimmed characters, so eight spaces enable the button even
                // though verifyPassword trims them to an empty string.
                mConfirmBtn.setEnabled(s != null && s.length() >= 8);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mPasswordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyPassword();
            }
            // Returning false does not consume the action, so the system's default handling for it
            // still runs after verification.
            return false;
        });
        mPasswordInput.requestFocus();
        mPasswordInput.setFocusableInTouchMode(true);
        mForgetPasswordBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.password_confirm_btn:
                verifyPassword();
                break;
            case R.id.forget_password_btn:
                if (mPasswordListener != null) {
                    mPasswordListener.onResetBtnClick();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    /**
     * Trims the input, lets VerifyTextUtils fill a VerifyResult, and on failure shows that
     * result's hint string instead of calling the listener.
     */
    private void verifyPassword() {
        String inputText = mPasswordInput.getText().toString().trim();
        VerifyTextUtils.VerifyResult verifyResult = new VerifyTextUtils.VerifyResult();
        VerifyTextUtils.verifyRequiredField(verifyResult, inputText);
        if (!verifyResult.isValid) {
            PixbeToastUtils.showShort(verifyResult.hintResId);
            return;
        }
        if (mPasswordListener != null) {
            mPasswordListener.onLoginByKeyClick(inputText);
        }
    }

    /**
     * Implemented by the host activity: onLoginByKeyClick receives the trimmed password, and
     * onResetBtnClick has no arguments.
     */
    public interface PasswordNoEscrowListener {
        void onLoginByKeyClick(String password);
        void onResetBtnClick();
    }


}
