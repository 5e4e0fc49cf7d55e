/*
 * A full-width dialog at the bottom of the screen where the user draws a signature and then clears
 * it or submits it. Tapping the prompt text shows the signature view and hides the prompt. The
 * signature view reports a boolean through onClick(boolean): true enables submit and shows the
 * clear icon, false disables submit and hides the icon. Clearing goes through
 * SignatureClearListener. Submitting goes through SignatureSubmitListener, which saves a PNG and
 * passes its path to the ClickListener given to the constructor.
 */
package com.brimetro.musicbee.ui.activity.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.SignatureView;

public class SignatureDialog extends Dialog implements SignatureView.onTouchSignatureClick {

    private Context context;
    /**
     * SignatureSubmitListener reads this field directly, and it checks it for null before calling
     * it.
     */
    ClickListener  clickListener;
    /**
     * This and iv_clear_qianzi are set only in init, and onClick(boolean) uses both, so that
     * callback relies on init having already run.
     */
    TextView       tv_submit;

    ImageView iv_clear_qianzi;

    public SignatureDialog(Context context, ClickListener clickListener) {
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
            setContentView(R.layout.dialog_signature);

            Window mWindow = this.getWindow();
            mWindow.setWindowAnimations(R.style.style_lyric_input_animation);
            WindowManager.LayoutParams params = mWindow.getAttributes();

            int windowWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            params.width = windowWidth;
            params.gravity = Gravity.BOTTOM;
            mWindow.setAttributes(params);

            // The anonymous listener below and both click listeners capture this local, which the
            // anonymous class needs to be effectively final.
            SignatureView signature_view = (SignatureView) findViewById(R.id.sale_signature_view);
            TextView tv_qianzi = (TextView) findViewById(R.id.sale_signature_tv_qianzi);
            iv_clear_qianzi = (ImageView) findViewById(R.id.sale_signature_iv_clear_qianzi);
            tv_submit = (TextView) findViewById(R.id.tv_submit);

            // Registers the dialog as the receiver of the boolean callback. That callback drives
            // the state of the submit button and the clear icon.
            signature_view.setTouchSignatureClick(this);
            tv_qianzi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    signature_view.setVisibility(View.VISIBLE);
                    tv_qianzi.setVisibility(View.GONE);
                }
            });

            iv_clear_qianzi.setOnClickListener(new SignatureClearListener(this,signature_view));

            tv_submit.setOnClickListener(new SignatureSubmitListener(this,signature_view));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The button background follows the enabled state: btn_sign_sub when enabled, btn_sign_nal
     * when disabled.
     */
    @Override
    public void onClick(boolean click) {
        if (click) {
            tv_submit.setEnabled(true);
            tv_submit.setBackgroundResource(R.drawable.btn_sign_sub);
            iv_clear_qianzi.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setEnabled(false);
            tv_submit.setBackgroundResource(R.drawable.btn_sign_nal);
            iv_clear_qianzi.setVisibility(View.GONE);
        }
    }


    /**
     * The callback receives the full path of the PNG file that the submit step has just saved.
     */
    public interface ClickListener {
        void click(String path);
    }
}
