/*
 * Shows a dialog that prompts the user to register or log in, picking its notice text and button
 * label from an integer type stored in the arguments. The static show method reuses any fragment
 * already attached under its tag, shows it only if not yet added, then attaches the caller's
 * callback. The submit button runs that callback before dismissing, while the close button only
 * dismisses.
 */
package com.brimetro.musicbee.ui.account;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.fragment.dialog.BaseDialogFragment;

public class LoginDialogFragment extends BaseDialogFragment {

    /**
     * Type codes stored under EXTRA_DATA, each of which initView maps to a notice string and a
     * button label.
     */
    public static final int TYPE_REGIST = 1;
    public static final int TYPE_LOGIN = 2;
    public static final int TYPE_NOT_KEPT = 3;
    public static final int TYPE_REGIST_NOT_KEPT = 4;

    public static final String EXTRA_DATA = "extra_data";

    public static void show(FragmentManager fm, int type,OnLoginCallBack callBack) {
        // A fragment found by tag keeps the type it was first created with, so a different type
        // passed here has no effect.
        LoginDialogFragment fragment = (LoginDialogFragment) fm.findFragmentByTag("LoginDialogFragment");
        if (fragment == null) {
            fragment = new LoginDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(EXTRA_DATA,type);
            fragment.setArguments(bundle);
        }

        if (!fragment.isAdded())
            fragment.show(fm, "LoginDialogFragment");

            // Runs on every call, even when the dialog is already showing, so the latest caller's
            // callback replaces any earlier one.
            fragment.setCallBack(callBack);
    }


    /**
     * Held only in memory; while it is null, submit just dismisses.
     */
    private OnLoginCallBack callBack;

    @Override
    public View initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_login, null);
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return rootView;
        }
        // A missing value gives 0, which matches no case and leaves both texts empty.
        int dataType = bundle.getInt(EXTRA_DATA, 0);
        String tipText = "";
        String buttonText = "";
        switch (dataType) {
            case TYPE_REGIST:
                tipText = getString(R.string.account_goto_register_text);
                buttonText = getString(R.string.general_register);
                break;
            case TYPE_LOGIN:
                tipText = getString(R.string.account_goto_login_text);
                buttonText = getString(R.string.general_login);
                break;
            case TYPE_NOT_KEPT:
                tipText = getString(R.string.account_login_not_kept_text);
                buttonText = getString(R.string.general_login);
                break;
            // This case pairs the register notice with the login button label.
            case TYPE_REGIST_NOT_KEPT:
                tipText = getString(R.string.account_register_no_kept_text);
                buttonText = getString(R.string.general_login);
                break;
        }
        TextView noticeTextView = rootView.findViewById(R.id.tv_login_notice);
        noticeTextView.setText(tipText);

        Button submitButton = rootView.findViewById(R.id.btn_submit);
        submitButton.setText(buttonText);

        View closeButton = rootView.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        submitButton.setOnClickListener(v -> {
            if (callBack!=null){
                callBack.loginCallback();
            }
            // Dismisses without throwing even if the host's state has already been saved.
            dismissAllowingStateLoss();
        });

        return rootView;
    }

    public void setCallBack(OnLoginCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnLoginCallBack{
        void loginCallback();
    }
}
