/*
 * Collects a phone number and a verification code for the bank card number passed to start(), then
 * opens the bind result screen. GetCodeClickListener checks the phone and calls
 * getVerificationVode, which sends phone, card number and account and, on success, starts a
 * 60-second resend countdown. NextClickListener checks both fields and calls next, which sends
 * card number, code and account, then opens BindResultActivity and closes BindBankCardActivity and
 * this screen. The countdown shares count and timer between a Timer thread and a main-looper
 * Handler.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity {
    /**
     * Intent extra key for the card number; start() writes it and initData reads it back into
     * bankNumber.
     */
    public static final String BANKNUMBER = "bankNumber";

    public static void start(Context context, String bankNumber) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(BANKNUMBER, bankNumber);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_verification_code)
    EditText et_verification_code;
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.tv_next)
    TextView tv_next;
    String bankNumber;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // bankNumber stays null if the screen was started without the extra, and that null is what
        // both requests would send.
        bankNumber = getIntent().getStringExtra(BANKNUMBER);
        tv_next.setOnClickListener(new NextClickListener(this));
        tv_get_verification_code.setOnClickListener(new GetCodeClickListener(this));
        iv_back.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 获取验证码 并访问绑定银行卡接口
     *
     * @param phone
     */
     final void getVerificationVode(String phone) {
        // The progress dialog is hidden in both onSuccess and onFailure, so the screen does not
        // stay blocked after either outcome.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class)
                .bindingBankOpenAccount(phone, bankNumber, Session.tryToGetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bankInfoResultModel) {
                        hideProgress();
                        // The resend countdown starts only after the server accepts the request;
                        // on failure the button stays enabled for an immediate retry.
                        addTimer();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The server message is shown as a toast here, while next() turns it into
                        // a result screen instead.
                        ToastUtils.showShort(msg);
                    }

                });
    }

    /**
     * 绑定银行卡
     *
     * @param code
     */
    @SuppressLint("CheckResult")
    final void next(String code) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class)
                .getBindingBankPhoneCode(bankNumber, code, Session.tryToGetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object bankInfoResultModel) {
                        AnalyticsUtils.getInstance().logEvent("Certification","Visit","个人认证页_个人认证成功");
                        hideProgress();
                        // Finishing BindBankCardActivity and this activity after starting the
                        // result screen leaves BindResultActivity on top of whatever came before
                        // the card screen.
                        BindResultActivity.start(BindPhoneActivity.this, true, "绑定银行卡成功");
                        ActivityUtils.finishActivity(BindBankCardActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The server message is passed as the result text with a false flag, and
                        // both bind screens are closed the same way as on success.
                        BindResultActivity.start(BindPhoneActivity.this, false, msg);
                        ActivityUtils.finishActivity(BindBankCardActivity.class);
                        finish();
                    }
                });
    }

    /**
     * count is decremented on the Timer thread and read on the main thread by the handler.
     */
    int count = 60;
    Timer timer;

    /**
     * Disables the button and shows "60s" at once, before the first tick arrives.
     */
    private void addTimer() {
        count = 60;
        tv_get_verification_code.setEnabled(false);
        tv_get_verification_code.setText(count + "s后可重新获取");
        tv_get_verification_code.setTextColor(Color.parseColor("#FF999999"));
        // Only the reference is replaced; a previous Timer is not cancelled here, but the button
        // stays disabled while a countdown runs.
        timer = null;
        timer = new Timer();
        // First tick after 1000 ms, then every 1000 ms. With count at 60, ticks 1 to 60 bring it
        // to 0 and show 59 down to 0. Tick 61, at about 61 s, sends message 2.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (count != 0) {
                    count--;
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }, 1000, 1000);
    }

    /**
     * Bound to the main looper so the timer's messages update views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The view fields can be set to null by the binding's unbind, so a late
                    // message must not touch them.
                    if (tv_get_verification_code != null) {
                        tv_get_verification_code.setText(count + "s后可重新获取");
                    }
                    break;
                case 2:
                    if (tv_get_verification_code != null) {
                        tv_get_verification_code.setEnabled(true);
                        tv_get_verification_code.setText("重新获取");
                        tv_get_verification_code.setTextColor(Color.parseColor("#ff2f77cb"));
                    }
                    // Cancelling here ends the countdown; without it the Timer would keep sending
                    // message 2 every second.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages and stops the Timer so no tick reaches the views after the
        // activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
