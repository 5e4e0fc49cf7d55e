/*
 * Collects a verification code for agreement signing and opens the signing page with it. Tapping
 * the get-code text requests a signing notice from ZhongJinService on an IO thread and, back on
 * the main thread, stores its notice URL in verificationCodeUrl. The confirm button needs both a
 * non-empty entered code and that stored URL. It then writes the code into the URL's #code
 * placeholder, opens WebViewActivity and dismisses the dialog. A failed request re-enables the
 * get-code text and closes the dialog.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.zhongjin.bean.AgreementSigning;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerificationCodeEditTextDialog extends Dialog {

    String title;
    String content;
    Context context;
    TextView tv_getyzm;
    /**
     * Null until a code request succeeds; after that it holds the notice URL whose #code
     * placeholder confirm fills in.
     */
    String verificationCodeUrl;

    public VerificationCodeEditTextDialog(Context context,String title,String content) {
        super(context);
        this.context = context;
        this.title = title;
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code_edittext);
        setCanceledOnTouchOutside(false);

        getWindow().setBackgroundDrawableResource(R.drawable.shape_white_6);
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.style_lyric_input_animation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog width is 80% of the screen width, so a 1080 px wide screen gives (int) 864.0
        // = 864 px.
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.80);

        dialogWindow.setAttributes(lp);
        EditText editText = findViewById(R.id.dialog_edittext);
        TextView tv_title = findViewById(R.id.dialog_title);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_getyzm = findViewById(R.id.tv_getyzm);
        Button btn_positive = findViewById(R.id.dialog_positive_btn);

        tv_title.setText(title);
        tv_content.setText(content);

        tv_getyzm.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View view) {
                getVerificationCode();
                // Disabled as soon as the request starts, so further taps cannot send duplicate
                // requests; only onFailure enables it again, so after a success it stays greyed
                // out.
                tv_getyzm.setEnabled(false);
                tv_getyzm.setTextColor(Color.parseColor("#999999"));
            }
        });

        btn_positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String trim = editText.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    ToastUtils.showShort("验证码不能为空");
                    return;
                }
                // the signing URL is only known after a code has been requested
                if (verificationCodeUrl == null) {
                    // If a code is typed but no URL is stored yet (the request is pending, failed
                    // or was never made), the tap does nothing and shows no message.
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                // Every occurrence of #code is replaced by the trimmed input, so a URL ending in
                // ?c=#code with input 1234 becomes ?c=1234; the field keeps the substituted URL.
                verificationCodeUrl = verificationCodeUrl.replace("#code", trim);
                intent.putExtra("extra_link_url", verificationCodeUrl);
                context.startActivity(intent);
                VerificationCodeEditTextDialog.this.dismiss();
            }
        });

    }

    /**
     * The subscription is not tied to the dialog's lifecycle, so its callbacks run on the main
     * thread whenever the response arrives.
     */
    final void getVerificationCode(){
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class).agreementSigning()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AgreementSigning>() {
                    @Override
                    public void onSuccess(AgreementSigning o) {
                        ToastUtils.showShort("获取验证码成功");
                        verificationCodeUrl = o.getNoticeUrl();
                    }

                    @Override
                    public void onFailure(String msg) {
                        tv_getyzm.setEnabled(true);
                        tv_getyzm.setTextColor(Color.parseColor("#ff489cff"));
                        // Failure closes the dialog outright, so the user has to open it again to
                        // retry.
                        VerificationCodeEditTextDialog.this.dismiss();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Any message the subscriber reports is also shown as a short toast, after
                        // the base handling has run.
                        ToastUtils.showShort(msg);

                    }
                });
    }
}
