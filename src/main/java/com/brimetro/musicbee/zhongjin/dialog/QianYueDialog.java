/*
 * A tap on the get-code text disables it and fires one of two requests on an IO thread, with the
 * result handled on the main thread. On success a 60-second countdown shows the seconds left, and
 * either a failure or the end of the countdown enables the text again. mType, fixed in the
 * constructor, chooses the title, the request and what the confirm button delivers. mSigningUrl
 * carries the signing request's result to the confirm button. Stopping the dialog cancels the
 * countdown.
 */
package com.brimetro.musicbee.zhongjin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.zhongjin.bean.AgreementSigning;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks for the SMS code sent to the account's phone, to confirm a step that needs it.
 * <p>
 * Signing the settlement agreement (type 0): "get code" asks the payment service to start the
 * signing, which sends the code and returns the signing page's address; confirming hands the
 * listener that address with the code filled in. Cancelling the account (type 1): "get code"
 * sends a cancel code to the phone; confirming hands the listener the code typed.
 */
public class QianYueDialog extends Dialog {
    public static final int TYPE_SIGNING = 0;
    public static final int TYPE_CANCEL_ACCOUNT = 1;
    /**
     * 60 000 ms with a tick every 1000 ms, so the label counts down one second at a time from
     * about 60s.
     */
    private static final long COUNT_DOWN_MS = 60_000;

    private final Context mContext;
    private final String mPhone;
    private final int mType;
    private final ClickListener mListener;
    /**
     * Null until a signing request succeeds; in signing mode the confirm button refuses to
     * continue while it is null, and each later successful request overwrites it.
     */
    private String mSigningUrl;
    private TextView mGetCodeView;
    private CountDownTimer mTimer;

    public QianYueDialog(Context context, String phone, ClickListener listener) {
        // This constructor always uses signing mode.
        this(context, phone, TYPE_SIGNING, listener);
    }

    public QianYueDialog(Context context, String phone, int type, ClickListener listener) {
        super(context);
        mContext = context;
        mPhone = phone;
        // Every branch tests only for TYPE_CANCEL_ACCOUNT, so any other value behaves as signing
        // mode.
        mType = type;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_verification_code_edittext);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.shape_white_6);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog is 80% of the screen width; on a 1080px-wide screen that is 864px.
            lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.80);
            window.setAttributes(lp);
        }
        EditText editText = findViewById(R.id.dialog_edittext);
        TextView title = findViewById(R.id.dialog_title);
        TextView content = findViewById(R.id.tv_content);
        mGetCodeView = findViewById(R.id.tv_getyzm);
        Button positive = findViewById(R.id.dialog_positive_btn);

        title.setText(mType == TYPE_CANCEL_ACCOUNT ? "注销验证" : "签约验证");
        // The phone is masked before display, as described at maskPhone.
        content.setText("验证码将发送至 " + maskPhone(mPhone));
        mGetCodeView.setOnClickListener(v -> requestCode());
        positive.setOnClickListener(v -> {
            String code = editText.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
            if (mType == TYPE_CANCEL_ACCOUNT) {
                // In cancel mode the dialog closes before the listener runs. In signing mode it
                // stays open and does not dismiss itself, so each further tap calls the listener
                // again.
                dismiss();
                if (mListener != null) mListener.onClick(code);
            } else {
                if (mSigningUrl == null) {
                    ToastUtils.showShort("请先获取验证码");
                    return;
                }
                // Every "#code" in the address is replaced by the typed code; an address without
                // that marker reaches the listener unchanged.
                if (mListener != null) mListener.onClick(mSigningUrl.replace("#code", code));
            }
        });
    }

    private static String maskPhone(String phone) {
        // Masking keeps the first 3 and last 4 characters, so shorter values are shown whole and
        // null becomes empty; for example 12345678901 becomes 123****8901.
        if (phone == null || phone.length() < 7) return phone == null ? "" : phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private void requestCode() {
        // Disabling the text first blocks a second request until this one fails or its countdown
        // ends.
        mGetCodeView.setEnabled(false);
        mGetCodeView.setTextColor(Color.parseColor("#999999"));
        if (mType == TYPE_CANCEL_ACCOUNT) {
            BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).sendSmsCode(mPhone, "cancel")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(String s) {
                            ToastUtils.showShort("获取验证码成功");
                            // The countdown starts only on success; on failure the text is enabled
                            // again at once, with no wait.
                            startCountDown();
                        }

                        @Override
                        public void onFailure(String msg) {
                            resetGetCode();
                        }
                    });
        } else {
            BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class).agreementSigning()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<AgreementSigning>() {
                        @Override
                        public void onSuccess(AgreementSigning signing) {
                            ToastUtils.showShort("获取验证码成功");
                            // The address is stored for the confirm button, and a null address
                            // from the response keeps confirm blocked just as before.
                            mSigningUrl = signing.getNoticeUrl();
                            startCountDown();
                        }

                        @Override
                        public void onFailure(String msg) {
                            resetGetCode();
                        }
                    });
        }
    }

    private void startCountDown() {
        // The text stays disabled for the whole countdown, so no new request can start until
        // onFinish enables it again.
        mTimer = new CountDownTimer(COUNT_DOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mGetCodeView.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                resetGetCode();
            }
        }.start();
    }

    private void resetGetCode() {
        // This guards against the view not being set yet because onCreate has not run.
        if (mGetCodeView == null) return;
        mGetCodeView.setEnabled(true);
        mGetCodeView.setText("获取验证码");
        mGetCodeView.setTextColor(Color.parseColor("#ff489cff"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling stops further ticks, and CountDownTimer.cancel does not call onFinish, so
        // resetGetCode is not run here.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface ClickListener {
        /** The code (cancelling the account) or the signing page with the code filled in. */
        void onClick(String value);
    }
}
