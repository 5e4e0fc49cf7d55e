package com.brimetro.musicbee.ui.activity.empower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.shop.PayActivity;
import com.brimetro.musicbee.ui.activity.shop.PayAgainActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.OrderQueryBean;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;
import com.brimetro.musicbee.ui.activity.shop.bean.ZhongJinOrderBean;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.widget.PaySelectView;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;

public class PayEmpowerActivity extends BaseActivity implements PaySelectView.PaySelectMethodListener {
    @BindView(R.id.pay_view_select)
    PaySelectView pay_view_select;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Selection code from PaySelectView: the branches below treat 0 as Alipay, 1 as WeChat and 7
     * as UnionPay.
     */
    int selectPay = 0;
    PayType payType;
    /**
     * Held as a field so a repeated Pay call and onDestroy can dispose the request that is still
     * pending.
     */
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;

    /*银联*/
    private PayAPI payAPI;

    /**
     * Falls back to -1 when the Intent has no "id"; price and mail are null when their extras are
     * absent.
     */
    private int id;
    private String price;
    private String mail;
    /**
     * Set by Pay and read by getPayState for the status query; it stays null until an order has
     * been placed.
     */
    private String orderNo;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_empower;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        price = getIntent().getStringExtra("price");
        mail = getIntent().getStringExtra("mail");
        pay_view_select.setShowRecommend(false);
        pay_view_select.setPaySelectMethodListener(this);
        pay_view_select.getPayTypeInfo();
        // Takes the view's current selection; getPayType later writes selectPay back into the view
        // once pay type info arrives.
        selectPay=pay_view_select.getSelectPay();
        // Clears the flag so a true value left over from an earlier payment cannot start a status
        // query on the first onResume.
        SPUtils.getInstance().put("is_zhongjin_wx_ali_pay",false);
        tv_money.setText(price);
    }

    @OnClick({R.id.back_btn, R.id.tv_submit})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_submit:
                getPlaceOrder();
                break;
        }
    }

    /**
     * Creates the order on the server and passes the returned string to Pay as the order number;
     * on failure it only hides progress, and any server message appears as a toast through
     * resultMsg.
     */
    private void getPlaceOrder() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).

                getPlaceOrder(id, mail).

                subscribeOn(Schedulers.single()).
                observeOn(AndroidSchedulers.mainThread())
                .

                        subscribe(new ModelSubscriber<String>() {
                            @Override
                            public void onSuccess(String t) {
                                hideProgress();
                                Pay(t);

                            }

                            @Override
                            public void onFailure(String e) {
                                hideProgress();
                            }

                            @Override
                            protected void resultMsg(String msg) {
                                super.resultMsg(msg);
                                ToastUtils.showShort(msg);
                            }
                        });
    }

    public void Pay(String orderNo) {
        this.orderNo = orderNo;
        showProgress();
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }

        zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            public void onSuccess(ZhongJinOrderBean t) {
                hideProgress();
                zhongJinPay(t);
            }

            @Override
            public void onFailure(String e) {
                hideProgress();
                toPayFail();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }
        };


        if (selectPay == 0) {//支付宝
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 2)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (selectPay == 1) {//微信
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        } else if (selectPay == 7) {//银联
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .copyrightPay(orderNo, 7)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
        }

    }

    /**
     * The qrauthCode from the server is the input for every channel. For Alipay and WeChat the
     * flag is set before the SDK opens the external app, so that onResume knows to check the
     * order; if the SDK call returns false, a toast is shown and toPayFail runs. The Alipay
     * callback is empty, so that channel's outcome comes only from getPayState.
     */
    private void zhongJinPay(ZhongJinOrderBean zhongJinOrderBean) {
        if (selectPay == 0) {//支付宝
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay",true);
            if (!CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), zhongJinOrderBean.getQrauthCode(),
                    new ZhifubaoCallback() {
                        @Override
                        public void onResult(PayResult payResult) {

                        }
                    })) {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }
        } else if (selectPay == 1) {//微信
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay",true);
            if (!CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WECHAT_APP_ID", zhongJinOrderBean.getQrauthCode())) {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }
        } else if (selectPay == 7) {//银联
            // For UnionPay the qrauthCode is passed through XiaDan and used as the transaction
            // number.
            XiaDan xs = new XiaDan();
            xs.setOrderNo(zhongJinOrderBean.getQrauthCode());
            unionpayPay(xs.getOrderNo());
        }

    }

    /**
     * Opens the pending-payment screen, then closes the sale activities and whichever activity is
     * on top.
     */
    private void toPayFail() {
        Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
        ActivityUtils.getTopActivity().startActivity(intent);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * 银联支付
     *
     * @param xiaDan 银联交易流水号
     */
    private void unionpayPay(String xiaDan) {
        // Wraps the transaction number in UPPayInfo.tn and starts the UnionPay flow.
        UPPayInfo upPayInfo = new UPPayInfo();
        upPayInfo.tn = xiaDan;
        paySdk(upPayInfo, PAY_TYPE.UPPAY);
    }


    /**
     * Keeps the returned PayAPI so onDestroy can release it. onComplete counts as success only
     * when the type is UPPAY, and does nothing for any other type.
     */
    public void paySdk(PayInfo payInfo, PAY_TYPE payType) {
        payAPI = PayAPI.get(ActivityUtils.getTopActivity(), payType).pay(payInfo, new PayCallback() {

            @Override
            public void onComplete(PAY_TYPE type, String data) {
                if (type == PAY_TYPE.UPPAY)//银联支付
                {
                    toPayOk(8);
                }

            }

            @Override
            public void onFail(PAY_TYPE type, String errCode) {
                // The SDK error code is put in front of the prompt to continue from the
                // pending-payment list.
                ToastUtils.showShort(errCode + "，请到“待付款”中继续支付。");
                toPayFail();
            }

            @Override
            public void onCancel(PAY_TYPE type) {
                ToastUtils.showShort("取消支付，请到“待付款”中继续支付。");
                toPayFail();
            }
        });
    }

    /**
     * Shows a success toast, then closes the sale activities and the top activity.
     */
    private void toPayOk(int payChan) {
        ToastUtils.showShort("支付成功");
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();
    }

    /**
     * Only 0, 1, 3 and 7 replace selectPay, and any other value keeps the previous selection. The
     * method returns false in every case.
     */
    @Override
    public boolean onSelect(int delFlag) {
        if (delFlag == 0 || delFlag == 1||delFlag==3||delFlag==7) {
            selectPay = delFlag;
        }
        return false;
    }

    @Override
    public void getPayType(PayType payType) {
        // Keeps the loaded pay type and applies the current selection to the view again.
        this.payType = payType;
        pay_view_select.setSelectPay(selectPay);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks payment status 100 ms after resuming, for example after returning from the Alipay
        // or WeChat app.
        HandlerUtils.getInstance().getMainHander().postDelayed(runnableStatus, 100);
    }
    /**
     * A single Runnable instance, so onPause can remove exactly this pending check before it runs.
     */
    Runnable runnableStatus=new Runnable() {
        @Override
        public void run() {
            getPayState();
        }
    };
    @Override
    protected void onPause() {
        super.onPause();
        HandlerUtils.getInstance().getMainHander().removeCallbacks(runnableStatus);
    }
    /**
     * Acts only when the flag is true, and resets it first, so each return from an external app
     * triggers at most one query. Status 1 counts as paid and goes to toPayOk with the channel's
     * code, for example selection 1 becomes toPayOk(1). Any other status, or a failed request,
     * goes to toPayFail2.
     */
    public void getPayState() {
        if (SPUtils.getInstance().getBoolean("is_zhongjin_wx_ali_pay")) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay",false);
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .getOrderQuery(orderNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<OrderQueryBean>() {
                        @Override
                        public void onSuccess(OrderQueryBean t) {
                            if (t.getStatus() == 1) {
                                if (selectPay == 0) {//支付宝
                                    toPayOk(2);
                                } else if (selectPay == 1) {//微信
                                    toPayOk(1);
                                }else if (selectPay == 7) {//银联
                                    toPayOk(8);
                                }
                            } else {
                                toPayFail2();
                            }
                        }

                        @Override
                        public void onFailure(String e) {
                            toPayFail2();
                        }

                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }
    /**
     * Works like toPayFail, but also sends isSq=true to BuyPendingActivity and closes PayActivity
     * and PayAgainActivity if they are open.
     */
    private void toPayFail2() {
        ToastUtils.showShort("支付失败，请到待付款中支付");
        Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
        intent.putExtra("isSq",true);
        ActivityUtils.getTopActivity().startActivity(intent);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.finishActivity(PayActivity.class);
        ActivityUtils.finishActivity(PayAgainActivity.class);
        ActivityUtils.getTopActivity().finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending payment-data request so its callbacks cannot run after the screen is
        // destroyed.
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }
        if (payAPI != null)
            payAPI.release();
    }
}
