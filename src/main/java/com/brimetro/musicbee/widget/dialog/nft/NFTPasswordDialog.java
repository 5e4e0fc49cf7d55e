/*
 * Shows a password entry dialog along the bottom of the screen and hands a trimmed, non-empty
 * password to its ClickListener. The layout and the submit handler are set up in init, which runs
 * from onCreate, so et_password is only assigned once the dialog has been created.
 */
package com.brimetro.musicbee.widget.dialog.nft;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;

public class NFTPasswordDialog extends Dialog {

    private Context context;
    private ClickListener clickListener;
    /**
     * Package-visible and null until init runs; it is read again on each submit tap.
     */
    EditText et_password;


    public NFTPasswordDialog(Context context, ClickListener clickListener) {
        super(context, R.style.Translucent_NoTitle);
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    public void init() {
        try {
            setContentView(R.layout.dialog_nft_password);
            setCanceledOnTouchOutside(false);
            Window window = getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.style_lyric_input_animation);
                WindowManager.LayoutParams wlp = window.getAttributes();
                // Full width, content height and BOTTOM gravity make the dialog a sheet along the
                // screen's lower edge.
                wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlp.gravity = Gravity.BOTTOM;
                window.setAttributes(wlp);
            }

            TextView tv_submit = findViewById(R.id.tv_submit);
            et_password = findViewById(R.id.password_et_password);


            tv_submit.setOnClickListener(v -> {
                String password = et_password.getText().toString().trim();
                // Whitespace-only input trims to empty and is rejected with a toast. This handler
                // does not dismiss the dialog in either case.
                if(TextUtils.isEmpty(password)){
                    ToastUtils.showShort("密码不能为空");
                    return;
                }
                if (clickListener != null) {
                    clickListener.verifyPassword(password);
                }
            });

        } catch (Exception e) {
            // Any failure during setup, such as a missing view, is only printed, which leaves a
            // partly initialised dialog.
            e.printStackTrace();
        }
    }




    public interface ClickListener {
        void verifyPassword(String password);
    }


}
