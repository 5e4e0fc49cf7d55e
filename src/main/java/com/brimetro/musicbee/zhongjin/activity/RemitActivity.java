/*
 * Screen for sending a verification payment. initData binds the views, then asks the account
 * service for the identity status, which fills the bank field. The submit button checks both
 * fields and then calls remit, which sends the bank code and amount to the verification service.
 * Both requests do their work on the IO scheduler, report back on the main thread, and are dropped
 * when the activity is destroyed.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 打款界面
 */

public class RemitActivity extends BaseActivity {
    /**
     * Filled by getInfoData with the bank code from the status request. If it is still empty at
     * submit time, that request did not succeed, so the click stops with a network-error toast.
     */
    EditText et_bank;
    EditText et_price;
    Button button;
    ImageView iv_back;


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource whose views initData then looks up by id.
        return R.layout.activity_remit;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views must be bound before getInfoData runs, because its success callback writes
        // into et_bank.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        et_bank = (EditText) findViewById(R.id.et_bank);
        et_price = (EditText) findViewById(R.id.et_price);
        button = (Button) findViewById(R.id.button);
        getInfoData();
        button.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // Both checks trim first, so whitespace counts as empty. For example, an amount of
                // "  " shows the empty-amount toast and sends no request.
                if (TextUtils.isEmpty(et_bank.getText().toString().trim())) {
                    ToastUtils.showShort("网络有误，请退出重试");
                    return;
                }
                if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
                    ToastUtils.showShort("金额不能为空");
                    return;
                }
                remit();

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
     * Left empty; the services here come straight from BuildAPI rather than through this
     * component.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Shows progress before the request, and both callbacks hide it again. The trimmed amount is
     * sent as text, with no parsing or range check here.
     */
    final void remit() {
        showProgress();
        String etBank = et_bank.getText().toString().trim();
        String etPrice = et_price.getText().toString().trim();
        BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class)
                .verificationEnterprise(etBank
                , etPrice)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(RemitActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The result screen is started before finish, so the user lands there and
                        // not on the screen before this one.
                        AnalyticsUtils.getInstance().logEvent("Certification","Visit","企业认证页_企业认证成功");
                        hideProgress();
                        ToastUtils.showShort("验证打款成功");
                        AuthenticationResultActivity.startAuthenticationResultActivity(RemitActivity.this);
                        RemitActivity.this.finish();
                    }

                    // Only the progress is hidden here. Any message text reaches the user through
                    // resultMsg below.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        // Keeps the base handling of the message, then also shows it as a toast.
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void getInfoData() {

        BuildAPI.INSTANCE.buildAPISevers(AccountService.class).getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(RemitActivity.this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo identityInfo) {
                        // Stores the status code in shared preferences under the key
                        // "identity_verify", then prefills the bank field.
                        SPUtils.getInstance().put("identity_verify",identityInfo.getStatusCode());
                        et_bank.setText(identityInfo.getBankCode());
                    }

                    // A failure is ignored, so et_bank stays empty and a later submit stops at the
                    // network-error check.
                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

}
