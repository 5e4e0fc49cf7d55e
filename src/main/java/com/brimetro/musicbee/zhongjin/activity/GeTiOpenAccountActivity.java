/*
 * Drives a two-step screen that collects a bank card number and a phone number, requests a
 * verification code, then submits the card number with the entered code. Both button clicks first
 * pass through isNext, which checks the card and phone fields before any network call. A
 * successful code request starts a Timer whose one-second ticks go to the main-thread handler,
 * which counts down the shared count field and later re-enables the code button through
 * resetTimer. Editing the card or phone field, or destroying the activity, stops the countdown. A
 * successful submit opens GeTiQianYueActivity and closes this one.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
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
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;

public class GeTiOpenAccountActivity extends BaseActivity {

    /**
     * Launches this screen with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GeTiOpenAccountActivity.class);
        context.startActivity(intent);
    }

    /**
     * View fields are package-private so the binding class can assign them, and they are null
     * again after unbind.
     */
    ImageView iv_back;
    EditText et_bank_number;
    EditText et_tel;
    EditText et_yzm;

    TextView tv_get_yzm;
    TextView tv_submit;

    /**
     * Bound to the main looper because TimerTask runs on a background thread. Views may only be
     * touched on the main thread, so the timer posts messages here: 1 is a tick, counted down or
     * ended here on the main thread, 2 ends it.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick carries the Timer that produced it, so ticks still queued from a
                    // cancelled or replaced timer no longer match the field and are dropped.
                    if (msg.obj != timer) {
                        break;
                    }
                    // With count starting at 60, ticks one to sixty step it down to 0, and the
                    // sixty-first tick, about 61 seconds in, restores the button.
                    if (count == 0) {
                        resetTimer();
                        break;
                    }
                    count--;
                    // Guards against the field having been cleared by the binding's unbind.
                    if (tv_get_yzm != null) {
                        tv_get_yzm.setText(count + "s后可重新获取");
                    }
                    break;
                case 2:
                    resetTimer();
                    break;
            }
        }
    };

    /**
     * Can run when no countdown is active, because the timer step is null-checked, and the text
     * watchers call it on every edit.
     */
    private void resetTimer() {
        if (tv_get_yzm != null) {
            tv_get_yzm.setEnabled(true);
            tv_get_yzm.setText("获取验证码");
        }
        if (timer != null) {
            timer.cancel();
            // Nulling the field after cancel makes any later tick from this timer fail the
            // identity check in handleMessage.
            timer = null;
        }
    }

    /**
     * Shared by addTimer, the handler and resetTimer, and only changed on the main thread, since
     * ticks reach it through the handler.
     */
    Timer timer;
    int count = 60;

    private void addTimer() {
        count = 60;
        // Disabling the button blocks a second code request while the countdown runs.
        tv_get_yzm.setEnabled(false);
        tv_get_yzm.setText(count + "s后可重新获取");
        timer = null;
        timer = new Timer();
        // Captures this timer in a local so each tick reports which timer sent it.
        final Timer current = timer;
        // The first tick comes after one second, then one per second. run executes on the Timer's
        // own thread, so it only posts a message.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.obtainMessage(1, current).sendToTarget();
            }
        }, 1000, 1000);
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_geti_open_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // setListener dereferences the view fields, so the views must already be bound when this
        // runs.
        setListener();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    private void setListener() {
        tv_get_yzm.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {

                // A code request needs a valid card and phone, but not the code itself.
                if (isNext()) {
                    getVerificationVode();
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (isNext()) {
                    // The code is checked only after isNext, so errors in the card or phone field
                    // are reported first.
                    if (TextUtils.isEmpty(et_yzm.getText().toString().trim())) {

                        ToastUtils.showShort("请输入验证码");
                        return;
                    }
                    submit();
                }
            }
        });

        et_bank_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the card number cancels a running countdown and re-enables the
                // button, so a code can be requested for the new value.
                resetTimer();
            }
        });
        et_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A change to the phone number resets the countdown the same way.
                resetTimer();
            }
        });
    }

    /**
     * Sends the phone number, then the card number, and starts the countdown on success. On
     * failure only the progress indicator is hidden, and server messages are shown as toasts
     * through resultMsg.
     */
    final void getVerificationVode() {
        showProgress();

        // The request runs on the IO scheduler and delivers results on the main thread. The
        // subscription is disposed on DESTROY so callbacks don't reach a finished activity.
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class)
                .individualityIdentity(et_tel.getText().toString().trim(),
                        et_bank_number.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        hideProgress();
                        addTimer();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideProgress();

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });

    }

    /**
     * Checks run in order and stop at the first failure with a toast: card non-empty, phone
     * non-empty, phone starting with 1, and phone exactly 11 characters after trimming. For
     * example, "23800000000" fails the prefix check, and "1380000000" (ten digits) fails the
     * length check.
     */
    final boolean isNext() {
        if (TextUtils.isEmpty(et_bank_number.getText().toString().trim())) {

            ToastUtils.showShort("请填写银行卡号");
            return false;
        }
        if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {

            ToastUtils.showShort("请填写手机号");
            return false;
        }
        if (!et_tel.getText().toString().trim().startsWith("1")) {

            ToastUtils.showShort("请填写正确手机号");
            return false;
        }
        if (et_tel.getText().toString().trim().length() != 11) {

            ToastUtils.showShort("请填写11位手机号");
            return false;
        }

        return true;
    }

    /**
     * Sends the card number and the entered code. On success it opens GeTiQianYueActivity and
     * finishes, so Back does not return here.
     */
    final void submit() {
        showProgress();

        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class).getIndividualityPhoneCode(et_bank_number.getText().toString().trim(),
                et_yzm.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object t) {
                        hideProgress();
                        GeTiQianYueActivity.start(GeTiOpenAccountActivity.this);
                        finish();
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        hideProgress();

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null.
                        ToastUtils.showShort(msg + "");
                    }


                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks and cancels the timer so no message reaches the views after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


}
