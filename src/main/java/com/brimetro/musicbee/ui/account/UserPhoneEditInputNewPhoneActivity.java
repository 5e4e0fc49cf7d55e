/*
 * Runs a two-step flow for binding a new mobile number, where one input field first takes the
 * number and then the SMS code. clickGetCode checks the typed number, stores it in phone, and
 * sendCode asks AccountService to send a code to "86:" plus that number. When the send succeeds, a
 * 120-second countdown locks the resend label and initViewStatusData turns the same field into
 * code entry. clickSubmit sends the stored number and the typed code to bindMobile; on success it
 * saves the returned user info in Session, opens the bind-success screen and closes this one.
 * onDestroy cancels the timer.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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

public class UserPhoneEditInputNewPhoneActivity extends BaseActivity {


    TextView tv_hint_title;
    EditText et_input_number;
    TextView tv_submit;
    TextView tv_re_get_code;

    CountDownTimer countDownTimer;
    /**
     * Countdown length in seconds; it is multiplied by 1000 where the timer is built.
     */
    private final static int COUNT_TIME = 120;
    /**
     * Empty until a number passes the check in clickGetCode. A non-empty value means the input
     * field should now hold a code, and both clickSubmit and the text watcher test it.
     */
    String phone = "";//输入的手机号

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its callbacks stop writing to tv_re_get_code after the
        // screen is gone.
        releaseTimer();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_phone_edit_input_new_phone;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        initTitleBar(mToolbar, "");
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        // Without a logged-in user the screen closes before the text watcher is attached.
        if (userInfoDetail == null) {
            finish();
            return;
        }
        et_input_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // While the user is still typing a number, phone is empty and submit stays
                // disabled. It only turns on once a number has been accepted and the field holds
                // text.
                tv_submit.setEnabled(!editable.toString().isEmpty() && !TextUtils.isEmpty(phone));
            }
        });
    }

    @SingleClick
    public void clickSubmit(View v) {
        String inputCode = et_input_number.getText().toString().trim();
        // Guards a submit made before any number has been accepted, so bindMobile is never called
        // with an empty phone.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入正确手机号获取验证码");
            return;
        }
        if (TextUtils.isEmpty(inputCode)) {
            ToastUtils.showShort("请输入验证码");
            return;
        }
        showProgress();
        // The number gets the same "86:" prefix used by sendCode, so the code is checked against
        // the number it was sent to. bindUntilEvent(DESTROY) disposes the request if the activity
        // is destroyed, so callbacks do not touch released views.
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).bindMobile("86:" + phone, inputCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserInfoDetail>() {
                    @Override
                    public void onSuccess(UserInfoDetail t) {
                        hideProgress();
                        // The returned user info replaces the stored session copy before the
                        // success screen opens, so later screens read the new number.
                        Session.setUserInfoDetail(UserPhoneEditInputNewPhoneActivity.this, t);
                        startActivity(new Intent(UserPhoneEditInputNewPhoneActivity.this,
                                UserPhoneEditBindSuccessActivity.class));
                        finish();
                    }

                    @Override
                    public void onFailure(String msg) {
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

    private void initViewStatusData() {
        // This local phone shadows the field; the number itself comes from this.phone.
        String phone = "已向手机号码 " + this.phone + " 发送验证码";
        // Colors only the number. The prefix before it is 7 characters long, so for an 11-digit
        // number the span runs from index 7 to 18.
        SpannableStringBuilder spannableStringBuilder = Utils.setColorForPosition(phone,
                Color.parseColor("#2DA84B"), 7, ("已向手机号码 " + this.phone).length());
        tv_hint_title.setText(spannableStringBuilder);
        // Clearing the field readies it for the code. It also fires afterTextChanged, which
        // disables submit until a code is typed.
        et_input_number.setText("");
        tv_submit.setText("完成绑定");
    }

    @SingleClick
    public void clickGetCode(View v) {
        // Once a code has been sent the field holds the code, so resend to that number.
        if (!TextUtils.isEmpty(phone) && countDownTimer != null) {
            sendCode();
            return;
        }
        String number = et_input_number.getText().toString().trim();
        // Accepts only 11 characters starting with "1". For example, "13800000000" passes, while
        // "23800000000" or a 10-digit entry shows the toast.
        if (!TextUtils.isEmpty(number) && number.length() == 11 && number.startsWith("1")) {
            // phone is set before the request returns, so a failed send still leaves it non-empty
            // and the submit button can enable.
            phone = number;
            sendCode();
        } else {
            ToastUtils.showShort("请输入正确手机号");
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        showProgress();
        //拼接手机号
        BuildAPI.INSTANCE.buildAPISevers3(AccountService.class).sendSmsCode("86:" + phone,
                "binding")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<String>() {
                    @Override
                    public void onSuccess(String t) {
                        hideProgress();
                        // The countdown starts before the UI switches to code entry. Neither runs
                        // if the send fails.
                        sendCodeSuccess();
                        initViewStatusData();
                    }

                    @Override
                    public void onFailure(String msg) {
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

    private void sendCodeSuccess() {
        // Cancels any earlier countdown so a resend does not leave two timers writing to the same
        // label.
        releaseTimer();
        // 120 × 1000 = 120000 ms, ticking every 1000 ms. onTick's l/1000 drops the fraction, so
        // 119500 ms remaining shows as 119.
        countDownTimer = new CountDownTimer(COUNT_TIME * 1000, 1000) {
            @Override
            public void onTick(long l) {
                tv_re_get_code.setEnabled(false);
                tv_re_get_code.setText(l / 1000 + "s后可重新获取");
                tv_re_get_code.setTextColor(Color.parseColor("#999999"));
            }

            @Override
            public void onFinish() {
                tv_re_get_code.setEnabled(true);
                tv_re_get_code.setText("重获验证码");
                tv_re_get_code.setTextColor(Color.parseColor("#ff567aba"));
            }
        }.start();
        // Disables the label and shows the full count right after start() instead of waiting for a
        // tick.
        tv_re_get_code.setEnabled(false);
        tv_re_get_code.setText(COUNT_TIME + "s后可重新获取");
        tv_re_get_code.setTextColor(Color.parseColor("#999999"));
    }

    private void releaseTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Nulling the field matters because clickGetCode treats a non-null timer as "a code has
        // been sent".
        countDownTimer = null;
    }

}
