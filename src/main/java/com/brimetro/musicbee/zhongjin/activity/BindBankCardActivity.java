/*
 * Shows a screen where the user enters a bank card number for identity certification. On entry it
 * logs an analytics event and asks AccountService for the identity verification status. The status
 * code is cached in SPUtils, and the returned name fills tv_name. The Next button passes the
 * trimmed card number to BindPhoneActivity, and the back button closes the screen.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 绑定银行卡
 */
public class BindBankCardActivity extends BaseActivity {
    /**
     * These four view fields are assigned by BindBankCardActivity_ViewBinding, and initData
     * dereferences them, so they must be bound before it runs.
     */
    ImageView iv_back;
    TextView tv_name;
    EditText et_bank_card;
    TextView tv_next;

    public static void start(Context context) {
        Intent intent = new Intent(context, BindBankCardActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Returns only the layout resource id; it does no inflation itself.
        return R.layout.activity_bind_bank_card;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "个人认证页_进入认证页");
        // The request starts before the click listeners are attached, and its result arrives later
        // on the main thread.
        getInfoData();
        tv_next.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Trimming makes whitespace-only input count as empty, so "   " becomes "" and
                // shows the toast.
                String bankNumber = et_bank_card.getText().toString().trim();
                if (TextUtils.isEmpty(bankNumber)) {
                    ToastUtils.showShort("请输入银行卡号");
                } else {
                    // Only emptiness is checked, so a number like "12ab" is passed on unchanged
                    // with no length or digit validation.
                    BindPhoneActivity.start(BindBankCardActivity.this, bankNumber);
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
    }

    /**
     * Work is subscribed on the io scheduler and observed on the main thread so onSuccess can
     * touch tv_name. The DESTROY binding disposes the request so its callback cannot run after the
     * activity is destroyed.
     */
    private void getInfoData() {
        BuildAPI.INSTANCE.buildAPISevers(AccountService.class).getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {

                    @Override
                    public void onSuccess(IdentityInfo data) {
                        // Overwrites any earlier value stored under the key "identity_verify" in
                        // the default SPUtils store.
                        SPUtils.getInstance().put("identity_verify", data.getStatusCode());
                        tv_name.setText(data.getName());
                    }

                    // Errors are ignored, so tv_name keeps whatever text the layout gives it.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }
}
