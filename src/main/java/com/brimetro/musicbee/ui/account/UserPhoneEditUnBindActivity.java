/*
 * Confirms the signed-in user's current phone by SMS code before moving on to entering a new
 * phone. On open it reads the stored phone, shows it highlighted in a hint and requests a code at
 * once. Submitting sends the typed code to the account service, and VerifyCodeSubscriber handles
 * the reply. After each successful send, a 120-second countdown locks the resend label. The timer
 * is cancelled before a new one starts and when the activity is destroyed.
 */
package com.brimetro.musicbee.ui.account;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.Utils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserPhoneEditUnBindActivity extends BaseActivity {
    /**
     * These fields are package-private so the binding class in the same package can assign the
     * views.
     */
    ImageView back_icon;
    TextView tv_hint_title;

    EditText et_input_number;
    View tv_submit;

    String phone;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_phone_edit_un_bind;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar((Toolbar) findViewById(R.id.toolbar), "");
        // Without a signed-in user there is no phone to send to, so the screen closes before any
        // listener is wired or any request is sent.
        UserInfoDetail userInfo = Session.tryToGetUserInfo();
        if (userInfo == null) {
            finish();
            return;
        }
        phone = userInfo.getPhone();
        // A stored value like "86:<number>" is cut to the segment after the first colon, and both
        // requests add the "86:" prefix back.
        if (!TextUtils.isEmpty(userInfo.getPhone())&&userInfo.getPhone().contains(":")){
            phone=userInfo.getPhone().split(":")[1];
        }
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String string ="已向手机号码 "+phone+" 发送验证码";
        // highlight only the phone number part of the hint
        SpannableStringBuilder phoneTextView = Utils.setColorForPosition(string,Color.parseColor("#2DA84B"),7,("已向手机号码 "+phone).length());

        tv_hint_title.setText(phoneTextView);
        et_input_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit stays disabled while the field is empty or holds only whitespace.
                tv_submit.setEnabled(!s.toString().trim().isEmpty());
            }
        });
        // Sets the starting state, since the watcher fires only on later edits.
        tv_submit.setEnabled(!et_input_number.getText().toString().trim().isEmpty());
        // The first code is requested as soon as the screen opens, and clickGetCode repeats this
        // once the countdown re-enables the label.
        sendCode();
    }

    @SingleClick
    public void clickSubmit(View view) {
        String code = et_input_number.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtils.showShort("请输入验证码");
            return;
        }
        showProgress();
        // Runs the request on an IO thread and delivers results on the main thread. The
        // subscription is dropped when the activity is destroyed, so no callback touches a
        // finished screen.
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .verifySmsCode("86:"+phone,"check",code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(UserPhoneEditUnBindActivity.this, ActivityEvent.DESTROY))
                .subscribe(new VerifyCodeSubscriber(UserPhoneEditUnBindActivity.this));
    }
    TextView tv_re_get_code;
    @SingleClick
    public void clickGetCode(View view) {
        sendCode();
    }

    private void sendCode() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class)
                .sendSmsCode("86:" + phone, "check")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(UserPhoneEditUnBindActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String s) {
                        hideProgress();
                        // Only a successful send starts the countdown; on failure no countdown
                        // starts.
                        sendCodeSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        hideProgress();
                        ToastUtils.showShort(msg);
                    }
                });
    }
    CountDownTimer countDownTimer;

    private void sendCodeSuccess() {
        // Cancels any running countdown first, so a second send does not leave two timers writing
        // to the same label.
        releaseTimer();
        // The timer runs 120 * 1000 = 120000 ms and ticks each second. Each tick shows whole
        // seconds left by integer division, so 119500 ms reads as 119.
        countDownTimer = new CountDownTimer(COUNT_TIME * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_re_get_code.setEnabled(false);
                tv_re_get_code.setText(millisUntilFinished / 1000 + "s后可重新获取");
                tv_re_get_code.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onFinish() {
                tv_re_get_code.setEnabled(true);
                tv_re_get_code.setText("重获验证码");
                tv_re_get_code.setTextColor(Color.parseColor("#ff567aba"));
            }
        };
        countDownTimer.start();
        // Sets the locked state at once instead of waiting for the first tick.
        tv_re_get_code.setEnabled(false);
        tv_re_get_code.setText(COUNT_TIME + "s后可重新获取");
        tv_re_get_code.setTextColor(Color.parseColor("#999999"));
    }

    private void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks do not update views of a destroyed activity.
        releaseTimer();
    }

    private static final int COUNT_TIME = 120;
}
