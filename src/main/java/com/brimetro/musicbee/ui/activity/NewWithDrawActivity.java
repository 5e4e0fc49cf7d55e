/*
 * Screen for entering a withdrawal amount. It is filled from the AmountInfoBean extra, which
 * supplies the available balance, the daily figures and the bank name and code. The submit click
 * checks the amount, then tixian sends it with Session.tryToGetAccount() to
 * ZhongJinService.withdrawal. A success logs an analytics event, opens WithdrawResultActivity with
 * the same bean, posts HomeRefreshEvent(4) and finishes. onActivityResult can replace the bank
 * label with a card picked on another screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.AmountInfoBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.zhongjin.activity.WithdrawResultActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

public class NewWithDrawActivity extends BaseActivity {

    EditText et_price;
    TextView tv_number;
    TextView et_wx_account;
    AmountInfoBean amountInfoBean;
    /**
     * Parsed from the bean's daily limit and daily withdrawal. If parsing fails, they keep the
     * default 0.0.
     */
    double dTopMoney;
    double yTopMoney;

    @Override
    public void initData(Bundle savedInstanceState) {

        amountInfoBean = getIntent().getParcelableExtra("AmountInfoBean");
        try {
            dTopMoney = Double.parseDouble(amountInfoBean.getDailyLimit());
            yTopMoney = Double.parseDouble(amountInfoBean.getDailyWithdrawal());
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_number.setText("可提现余额 ¥" + amountInfoBean.getKtxAmount());
        // The bank label is built from the name plus the last four characters of the code; for
        // example, code "6222021234" shows "1234".
        et_wx_account.setText(amountInfoBean.getBankName() + "（" + amountInfoBean.getBankCode().substring(amountInfoBean.getBankCode().length() - 4) + "）");
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_withdraw;
    }

    void oncClick(View view) {
        switch (view.getId()) {

            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_contact_us:
                startActivity(new Intent(this, QuestionsBrowserActivity.class));
                break;
            // Fills the field with the full available amount as the bean gives it.
            case R.id.tv_withdraw_all:
                et_price.setText(amountInfoBean.getKtxAmount());
                break;
            case R.id.tv_submit:
                // The checks run in order: empty input, then a non-numeric value or one of 0 or
                // below, then an amount above the available balance, then one below 0.01. For
                // example, "abc" is refused as malformed, "0" as not positive, and "0.005" passes
                // the first numeric check but is refused as below 0.01.
                String price = et_price.getText().toString().trim();
                if ("".equals(price) || TextUtils.isEmpty(price)) {
                    ToastUtils.showShort("请输入提现金额");
                } else {

                    try {
                        double tixianPrice = Double.parseDouble(price);
                        if (tixianPrice <= 0) {
                            ToastUtils.showShort("提现金额必须大于0");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("输入提现金额有误");
                        return;
                    }

                    if (MathUtils.compareTo(price, amountInfoBean.getKtxAmount()) > 0) {
                        ToastUtils.showShort("申请金额大于提现金额");
                    } else if (MathUtils.compareTo("0.01", price) > 0) {//提现允许范围
                        ToastUtils.showShort("提现金额不得低于0.01元");
                    } else {
                        tixian();
                    }
                }
                break;

        }


    }

    /**
     * The amount is read again from the field at request time. The network call runs on the io
     * scheduler, the callbacks run on the main thread, and the subscription is bound to the
     * activity until DESTROY.
     */
    private void tixian() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class)
                .withdrawal(et_price.getText().toString().trim(),
                        Session.tryToGetAccount()
                )
                .subscribeOn(
                        Schedulers.io()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {

                    @Override
                    public void onSuccess(Object object) {
                        AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_我的收益_提现成功");
                        hideProgress();
                        WithdrawResultActivity.start(NewWithDrawActivity.this, amountInfoBean);
                        EventBus.getDefault().post(new HomeRefreshEvent(4));
                        finish();
                    }

                    @Override
                    public void onFailure(String code) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        // Server messages from the response are shown as a toast.
                        ToastUtils.showShort(message);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a result with request code 1011 and result code 1022, the label is rebuilt from the
        // extras "bankName" and "bankCard", again showing the last four characters of the card.
        if (requestCode == 1011 && resultCode == 1022) {
            et_wx_account.setText(data.getStringExtra("bankName") + "（" + data.getStringExtra("bankCard").substring(data.getStringExtra("bankCard").length() - 4) + "）");

        }
    }
}
