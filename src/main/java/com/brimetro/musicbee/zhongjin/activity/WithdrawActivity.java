/*
 * Shows a withdrawal form for an earnings balance passed in through the launching Intent, checks
 * the typed amount against that balance and a daily limit, and submits it to a remote service.
 * start() packs the bean into the Intent, initData() unpacks it, parses the limit figures, fills
 * the labels and wires the listeners. A text watcher keeps the over-limit warning view in step
 * with the typed amount, and the submit handler reads that view's visibility as its limit check.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.HomeRefreshEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.AmountInfoBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.MathUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * <pre>
 *     desc   : 提现
 * </pre>
 */
public class WithdrawActivity extends BaseActivity {

    /**
     * Intent extra key under which start() stores the bean and initData() reads it back.
     */
    public static final String AMOUNTINFOBEAN = "AmountInfoBean";
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_has_money)
    TextView tv_has_money;
    @BindView(R.id.tv_all_tixian)
    TextView tv_all_tixian;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_top_money)
    TextView tv_top_money;
    @BindView(R.id.tv_top_tishi)
    TextView tv_top_tishi;

    /**
     * Both stay 0 if parsing in initData fails, so any positive amount then shows the over-limit
     * warning.
     */
    double dTopMoney;//当日上限
    double yTopMoney;//当日已提现
    AmountInfoBean amountInfoBean;

    /**
     * initData reads every label from this bean, so it must be supplied here.
     */
    public static void start(Context context, AmountInfoBean amountInfoBean) {
        Intent starter = new Intent(context, WithdrawActivity.class);
        starter.putExtra(AMOUNTINFOBEAN, amountInfoBean);
        context.startActivity(starter);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        amountInfoBean = getIntent().getParcelableExtra(AMOUNTINFOBEAN);
        // Parse errors are only logged; the limits keep their prior values (0 on a new instance)
        // while the labels below still show the raw strings.
        try {
            dTopMoney = Double.parseDouble(amountInfoBean.getDailyLimit());
            yTopMoney = Double.parseDouble(amountInfoBean.getDailyWithdrawal());
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_has_money.setText("可提现余额 ¥" + amountInfoBean.getKtxAmount());
        tv_top_money.setText("(单日上限" + amountInfoBean.getDailyLimit() + "元)");
        et_bank.setText(amountInfoBean.getBankCode());
        setListener();
    }

    private void setListener() {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Checks run in this order and the first failure toasts and returns: non-empty,
                // numeric and above zero, no over-limit warning showing, not above the
                // withdrawable balance, at least 0.01.
                String string = et_price.getText().toString().trim();
                if ("".equals(string) || TextUtils.isEmpty(string)) {
                    ToastUtils.showShort("请输入提现金额");
                } else {
                    try {
                        if (Double.parseDouble(string) <= 0) {
                            ToastUtils.showShort("提现金额必须大于0");
                            return;
                        }
                    } catch (Exception e) {
                        ToastUtils.showShort("输入提现金额有误");
                        return;
                    }

                    // Relies on the text watcher having set this view; e.g. limit 500, already
                    // withdrawn 450, typed 60 gives 510 > 500, so it is visible and the request is
                    // refused.
                    if (tv_top_tishi.getVisibility() == View.VISIBLE) {
                        ToastUtils.showShort("累计转出金额超过单日上限");
                        return;
                    }

                    // A positive result means the first string is the larger amount, here the
                    // typed amount exceeding the withdrawable balance.
                    if (MathUtils.compareTo(string, amountInfoBean.getKtxAmount()) > 0) {
                        ToastUtils.showShort("申请金额大于提现金额");
                        return;
                    }

                    // Typing 0.001 passes the above-zero check, but 0.01 compares greater, so it
                    // is rejected here.
                    if (MathUtils.compareTo("0.01", string) > 0) {
                        ToastUtils.showShort("提现金额不得低于0.01元");
                        return;
                    }

                    tixian();
                }
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text leaves the warning as it was; text that does not parse, such as a
                // lone ".", forces it visible, which then blocks submission.
                try {
                    if (!TextUtils.isEmpty(s.toString())) {
                        if (yTopMoney + Double.parseDouble(s.toString()) > dTopMoney) {
                            tv_top_tishi.setVisibility(View.VISIBLE);
                        } else {
                            tv_top_tishi.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    tv_top_tishi.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }
        });
        tv_all_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Setting the text fires the watcher, so filling in the full balance also
                // re-checks the daily limit.
                et_price.setText(amountInfoBean.getKtxAmount());
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * 提现
     */
    final void tixian() {
        // The amount is read again from the field at request time; the call runs on an IO thread,
        // delivers on the main thread and is dropped once the activity is destroyed.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class)
                .withdrawal(et_price.getText().toString().trim(), Session.tryToGetAccount())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_我的收益_提现成功");
                        WithdrawActivity.this.hideProgress();
                        // The result screen gets the same bean, and the refresh event is posted
                        // before this screen finishes.
                        WithdrawResultActivity.start(WithdrawActivity.this, amountInfoBean);
                        EventBus.getDefault().post(new HomeRefreshEvent(4));
                        WithdrawActivity.this.finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Failure only hides the progress; resultMsg below toasts any message the
                        // subscriber base class hands it.
                        WithdrawActivity.this.hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
