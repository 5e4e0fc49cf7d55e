/*
 * A bottom-anchored, full-width dialog that asks for a password twice. onCreate calls init, which
 * sets the layout, the window attributes and the submit handler. The submit tap goes through
 * AccountSubmitClickListener. That listener calls isNext, reads et_password and, when both entries
 * pass, sends the trimmed password to the ClickListener given to the constructor. A touch outside
 * does not close the dialog, and its own dismiss callback does nothing.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.XEditTextNoFocuse;

public class NFTAddAccountDialog extends Dialog implements DialogInterface.OnDismissListener {

    private Context context;
    /**
     * Package-visible and not null-checked, because AccountSubmitClickListener calls it directly.
     */
    ClickListener clickListener;
    public NFTAddAccountDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Package-visible because AccountSubmitClickListener reads et_password.
     */
    XEditTextNoFocuse et_password;
    XEditTextNoFocuse et_password_again;

    /**
     * 初始化
     */
    public void init() {
        try {
            setContentView(R.layout.dialog_nft_add_account);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
            // The dialog registers itself as its own dismiss listener, and that callback is empty.
            setOnDismissListener(this);
            ImageView account_iv_submit = findViewById(R.id.account_iv_submit);
            // The fields are assigned only here, so isNext works only after onCreate has run.
            et_password = findViewById(R.id.account_et_password);
            et_password_again = findViewById(R.id.account_et_password_again);


            // click handling is woven with the single-click aspect
            account_iv_submit.setOnClickListener(new AccountSubmitClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否可以下一步
     */
    final boolean isNext() {
        if (TextUtils.isEmpty(et_password.getText().toString().trim())) {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        if (et_password.getText().toString().trim().length() < 8) {
            ToastUtils.showShort("请输入最少8位密码");
            return false;
        }
        // Trimming removes only outer spaces, so this check catches spaces inside the password.
        if (et_password.getText().toString().trim().contains(" ")) {
            ToastUtils.showShort("密码格式错误");
            return false;
        }
        if (TextUtils.isEmpty(et_password_again.getText().toString().trim())) {
            ToastUtils.showShort("请再次输入密码");
            return false;
        }
        if (!TextUtils.equals(et_password.getText().toString().trim(), et_password_again.getText().toString().trim())) {
            ToastUtils.showShort("两次输入的密码不相同");
            return false;
        }
        return true;
    }


    @Override
    public void onDismiss(DialogInterface dialogInterface) {

    }


    public interface ClickListener {
        void click(String password);
    }
}
