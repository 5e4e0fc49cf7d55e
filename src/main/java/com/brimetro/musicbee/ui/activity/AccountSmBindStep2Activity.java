/*
 * Runs the same bind form as step 1, except that the name and ID number come from the account's
 * verified identity instead of from typing. initData sets up the card-number focus listener and
 * starts the identity lookup, which fills edit_name and stores id_card. The user enters only the
 * card number and phone and ticks the agreement. Submit sends the bind request with the stored
 * id_card. On success it opens SendMessageActivity for a result, and a 110 result is passed back
 * to this screen's caller before the screen closes.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.activity.shop.bean.BindingBankBean;
import com.brimetro.musicbee.ui.activity.shop.bean.QueryBankNameBean;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AccountSmBindStep2Activity extends BaseActivity {
    /**
     * edit_name is a TextView here, filled by the identity lookup rather than typed.
     */
    private TextView edit_name, edit_bank_name;
    private EditText edit_bank, edit_phone;
    private ImageView iv_o;
    private boolean iv_ob = false;
    private TextView tv_1, tv_2;
    /**
     * ID number taken from getIdentityVerifyStatus; it stays null until that call succeeds, and it
     * is sent as it stands on submit.
     */
    private String id_card;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_account_sm_bind_step_2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        edit_name = findViewById(R.id.edit_name);
        edit_bank = findViewById(R.id.edit_bank);
        edit_phone = findViewById(R.id.edit_phone);
        edit_bank_name = findViewById(R.id.edit_bank_name);
        iv_o = findViewById(R.id.iv_o);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);

        // Same focus logic as the step 1 card field. No ID or phone listener is set up here, so
        // tv_1 is never written in this class.
        edit_bank.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (edit_bank.getText().toString().isEmpty()) {
                        tv_2.setText("请输入银行卡号");
                    } else {
                        queryBankName(edit_bank.getText().toString());
                        tv_2.setText("");
                    }

                }
            }
        });

        // Runs each time initData runs, so the identity is fetched again whenever the screen is
        // created.
        getIdentityVerifyStatus();
    }

    /**
     * Looks up the bank name on the shared single background thread. The name is shown on success,
     * cleared on failure, and any message from resultMsg is toasted.
     */
    private void queryBankName(String bankNumber) {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).queryBankName(bankNumber)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<QueryBankNameBean>() {
            @Override
            public void onSuccess(QueryBankNameBean result) {
                edit_bank_name.setText(result.getBankName());
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onFailure(String msg) {
                edit_bank_name.setText("");
            }
        });
    }

    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.bt_sure:
                // An empty name means the identity lookup has not returned or gave no name;
                // id_card itself is not checked.
                if (edit_name.getText().toString().isEmpty()) {
                    com.hjq.toast.ToastUtils.show("请输入姓名");
                    return;
                }
                if (edit_bank.getText().toString().isEmpty()) {
                    com.hjq.toast.ToastUtils.show("请输入银行卡号");
                    return;
                }
                if (edit_phone.getText().toString().isEmpty()) {
                    com.hjq.toast.ToastUtils.show("请输入手机号码");
                    return;
                }
                if (!iv_ob) {
                    com.hjq.toast.ToastUtils.show("请阅读用户协议");
                    return;
                }
                bindingBankOpenAccountAndRealName(edit_bank.getText().toString(), edit_name.getText().toString()
                        , id_card,
                        edit_phone.getText().toString());
                break;

            case R.id.tv_xy:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("extra_link_url", "https://www.service.example/serve");
                startActivity(intent);
                break;

            case R.id.iv_o:
                if (iv_ob) {
                    iv_ob = false;
                    iv_o.setImageResource(R.drawable.icon_o);
                } else {
                    iv_ob = true;
                    iv_o.setImageResource(R.drawable.icon_z);
                }
                break;
        }
    }

    /**
     * Fetches the verified identity on the io scheduler, through buildAPISevers rather than the
     * buildAPISevers5 used for the bank calls. The subscription is disposed on DESTROY, so its
     * callbacks do not run after the activity is destroyed.
     */
    private void getIdentityVerifyStatus() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers(AccountService.class).getIdentityVerifyStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {

                    @Override
                    public void onSuccess(IdentityInfo result) {
                        // If this call fails, edit_name stays empty and id_card stays null, so
                        // submit stops at the name check.
                        hideProgress();
                        edit_name.setText(result.getName());
                        id_card = result.getIdentificationNumber();
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }
                });
    }

    private void bindingBankOpenAccountAndRealName(String bankNumber, String userName, String identificationNumber, String mobile) {
        showProgress();
        BindingBankBean bindingBankBean = new BindingBankBean(Session.tryToGetAccount(), bankNumber, userName, identificationNumber, mobile, 1);
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).bindingBankOpenAccountAndRealName(bindingBankBean)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ModelSubscriber<Object>() {
            @Override
            public void onSuccess(Object result) {
                hideProgress();
                // Built again from the current card and phone text, plus the shown name and the
                // stored id_card, when the reply arrives.
                BindingBankBean bindingBankBean = new BindingBankBean(Session.tryToGetAccount(),
                        edit_bank.getText().toString(),
                        edit_name.getText().toString(), id_card, edit_phone.getText().toString(), 1);
                // Unlike step 1, this does not add an isFirstBinding extra; the request code is
                // also 110.
                startActivityForResult(new Intent(AccountSmBindStep2Activity.this, SendMessageActivity.class).putExtra("BindingBankBean", bindingBankBean), 110);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked. A 110 result is passed back to this screen's caller,
        // and then the screen closes.
        if (resultCode == 110) {
            setResult(110);
            finish();
        }

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
