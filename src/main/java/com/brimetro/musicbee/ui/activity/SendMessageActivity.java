package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankBean;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankPhoneCodeBean;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The last step of binding a bank card: the code the bank sent to the card's phone. When the code
 * is accepted the card is bound and the binding screens close (result 110). The code can be sent
 * again after a minute.
 * <p>
 * Extras: "BindingBankBean" (the card being bound) and "isFirstBinding".
 */
public class SendMessageActivity extends BaseActivity<IPresenter> {
    static final int RESULT_BOUND = 110;
    private static final long RESEND_MS = 60_000;

    private BindingBankBean mBindingBank;
    private TextView mResend;
    private CountDownTimer mTimer;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mBindingBank = (BindingBankBean) getIntent().getSerializableExtra("BindingBankBean");
        boolean firstBinding = getIntent().getBooleanExtra("isFirstBinding", false);
        FormScreen form = new FormScreen(this, firstBinding ? "绑定银行卡" : "更换银行卡");
        String phone = mBindingBank == null ? "" : mBindingBank.getMobile();
        form.addText("验证码已发送至 " + phone, 14, "#666666");
        EditText code = form.addInput("验证码", "请输入短信验证码", 1);
        code.setInputType(InputType.TYPE_CLASS_NUMBER);
        mResend = form.addText("", 14, "#999999");
        mResend.setOnClickListener(v -> resend());
        startCountDown();
        form.addButton("确定").setOnClickListener(v -> {
            String text = code.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort("验证码不能为空");
                return;
            }
            confirm(text);
        });
    }

    private void confirm(String code) {
        if (mBindingBank == null) return;
        showProgress();
        BindingBankPhoneCodeBean bean = new BindingBankPhoneCodeBean(mBindingBank.getAccount(),
                mBindingBank.getBankNumber(), mBindingBank.getMobile(), code);
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .bindingBankPhoneCodeAndRealName(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        ToastUtils.showShort("银行卡绑定成功");
                        setResult(RESULT_BOUND);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }
                });
    }

    private void resend() {
        if (mBindingBank == null || mTimer != null) return;
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .bindingBankOpenAccountAndRealName(mBindingBank)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort("验证码已重新发送");
                        startCountDown();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
    }

    private void startCountDown() {
        mResend.setEnabled(false);
        mTimer = new CountDownTimer(RESEND_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mResend.setText((millisUntilFinished / 1000) + "秒后可重新发送");
            }

            @Override
            public void onFinish() {
                mTimer = null;
                mResend.setEnabled(true);
                mResend.setText("重新发送验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }
}
