/*
 * Runs a shop purchase from a text view: xiaDan creates a local order from the values given to
 * setData, and Pay then asks the server for a payment order on the channel set by setSelectPay (0
 * Alipay, 1 WeChat, 3 wallet, 7 UnionPay) and hands it to the matching SDK or to a wallet password
 * dialog. Callers set data, channel and the manual and re-order flags before calling xiaDan, or
 * call Pay directly with an existing order number. Each outcome ends in toPayOk, which opens the
 * success screen and closes the sale screens, or in a failure path that opens the pending-payment
 * list unless the purchase is manual or a re-order. Alipay and WeChat results arrive outside the
 * app, so a shared preference flag marks a pending payment that getPayState checks once with the
 * server; clearView releases the SDK, the dialogs and the tracked requests.
 */
package com.brimetro.musicbee.zhongjin.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.model.market.LocalOrderDto;
import com.brimetro.musicbee.model.market.XiaDan;
import com.brimetro.musicbee.ui.activity.BuyPendingActivity;
import com.brimetro.musicbee.ui.activity.shop.PayActivity;
import com.brimetro.musicbee.ui.activity.shop.PayAgainActivity;
import com.brimetro.musicbee.ui.activity.shop.PayOkActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.ZhongJinOrderBean;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.dialog.UploadProgressDialog;
import com.brimetro.musicbee.widget.dialog.nft.NFTPasswordDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.qinsong.lib.pay.PAY_TYPE;
import org.qinsong.lib.pay.PayAPI;
import org.qinsong.lib.pay.PayCallback;
import org.qinsong.lib.pay.PayInfo;
import org.qinsong.lib.pay.upmp.UPPayInfo;

/**
 * 传入参数：
 * 1、地址id和商品id
 * 2、是否人工，是否重新购买
 * 3、发票所需参数
 * 4、支付方式
 */

public class CreateSaleBuyOrderView extends AppCompatTextView {

    /**
     * The progress dialog is created lazily and reused; the password dialog is rebuilt for each
     * wallet payment and both are cancelled in clearView.
     */
    UploadProgressDialog uploadProgressDialog;
    NFTPasswordDialog nftPasswordDialog;

    /**
     * Body fields of the local order request, filled by setData before xiaDan runs.
     */
    int addressId;
    int goodsId;
    String email;
    int platform;
    String invoiceInfo;
    String optionalPackage;
    int invoiceFlag;

    /**
     * Payment channel code: 0 Alipay, 1 WeChat, 3 wallet, 7 UnionPay; Pay sends no request for any
     * other value.
     */
    int selectPay;
    /**
     * Held so a new xiaDan call and clearView can dispose a request that is still running.
     */
    private ModelSubscriber<String> modelSubscriber;
    private ModelSubscriber<ZhongJinOrderBean> zhongJinOrderBeanModelSubscriber;
    /**
     * Re-order flag: Pay shows its own progress, and failures keep the user on the current screen
     * instead of opening the pending list.
     */
    boolean isAgianOrder;
    /**
     * Order number of the last Pay call, later read by getPayState.
     */
    private String orderNo;
    /**
     * Entry point code that only selects the analytics event in toPayOk.
     */
    int isJumpTag;
    /**
     * Manual-purchase flag: success uses result type 7 and failures stay on the current screen.
     */
    boolean isRenGong;

    public CreateSaleBuyOrderView(Context context) {
        super(context);
    }

    public CreateSaleBuyOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears a pending Alipay/WeChat marker left from an earlier purchase so getPayState does
        // not query a stale order.
        SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", false);
    }

    public CreateSaleBuyOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", false);
    }

    public void setData(int addressId, int goodsId, String email, int platform, String invoiceInfo, String optionalPackage, int invoiceFlag) {
        this.addressId = addressId;
        this.goodsId = goodsId;
        this.email = email;
        this.platform = platform;
        this.invoiceInfo = invoiceInfo;
        this.optionalPackage = optionalPackage;
        this.invoiceFlag = invoiceFlag;
    }

    public void setSelectPay(int selectPay) {
        this.selectPay = selectPay;
    }

    public void setAgianOrder(boolean agianOrder) {
        isAgianOrder = agianOrder;
    }

    public void setRenGong(boolean renGong) {
        isRenGong = renGong;
    }

    /**
     * 生成订单然后去支付
     */
    public void xiaDan() {
        // Disposing the earlier request means only the newest order creation can call Pay.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        modelSubscriber = new ModelSubscriber<String>() {

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }

            // The returned string is the new order number; the progress dialog stays open until
            // Pay's request ends.
            @Override
            public void onSuccess(String s) {
                Pay(s);
            }

            @Override
            public void onFailure(String msg) {
                // A failed order creation only closes the progress dialog; resultMsg has already
                // shown the server message.
                hideProgress();
            }
        };

        showProgress();
        LocalOrderDto localOrderDto = new LocalOrderDto();
        localOrderDto.setAddressId(addressId);
        localOrderDto.setGoodsId(goodsId);
        localOrderDto.setEmail(email);
        // The platform sent is always 1, whatever setData received.
        localOrderDto.setPlatform(1);
        localOrderDto.setInvoiceInfo(invoiceInfo);
        localOrderDto.setOptionalPackage(optionalPackage);
        localOrderDto.setInvoiceFlag(invoiceFlag);

        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .generateLocalOrder(localOrderDto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }


    /**
     * Becomes true once the wallet payment request has answered, so the password dialog's dismiss
     * listener can tell a completed attempt from an abandoned one.
     */
    private boolean isCallWalletPay = false;

    /**
     * 去支付
     */
    public void Pay(String orderNo) {
        // Stored before any request so getPayState can query this order after the user returns
        // from an external payment app.
        this.orderNo = orderNo;
        // On a fresh order the dialog from xiaDan is still showing; a re-order enters here
        // directly and needs its own.
        if (isAgianOrder) {
            showProgress();
        }
        // Same single-request rule as xiaDan, for the payment-order request.
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
        }
        zhongJinOrderBeanModelSubscriber = new ModelSubscriber<ZhongJinOrderBean>() {
            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void onSuccess(ZhongJinOrderBean s) {
                // Success hands the channel token to zhongJinPay; failure goes straight to the
                // pending-payment path.
                hideProgress();
                zhongJinPay(s);
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
                toPayFail();
            }
        };
        if (selectPay == 0) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .generateLocalOrder(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
            //生成支付宝订单号
        } else if (selectPay == 1) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .wxCreateOrder(orderNo, 1, Session.tryToGetAccount())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
            //微信支付
        } else if (selectPay == 3) {
            // The wallet channel uses its own request and callbacks and does not use
            // zhongJinOrderBeanModelSubscriber.
            walletCreateOrder(orderNo);
            //钱包
        } else if (selectPay == 7) {
            BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                    .unionCreateOrder(orderNo, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(zhongJinOrderBeanModelSubscriber);
            //银联
        }
    }

    //处理中金订单支付
    private void zhongJinPay(ZhongJinOrderBean zhongJinOrderBean) {
        // Every channel here takes the qrAuthCode field of the response as the token for the
        // payment SDK.
        if (selectPay == 0) {
            // Set before the external app opens so that getPayState, run after the user comes
            // back, knows a result must be fetched.
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);

            // The Alipay callback does nothing and the result is taken from getPayState; a false
            // return means the payment could not be started, which is treated as a failure at
            // once.
            if (!CPCNPay.zhifubaoPay(ActivityUtils.getTopActivity(), zhongJinOrderBean.getQrAuthCode(), new ZhifubaoCallback() {
                @Override
                public void onResult(PayResult payResult) {

                }
            })) {
                ToastUtils.showShort("调用支付宝支付失败");
                toPayFail();
            }

        } else if (selectPay == 1) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", true);

            if (!CPCNPay.weixinPay(ActivityUtils.getTopActivity(), "YOUR_WX_APP_ID", zhongJinOrderBean.getQrAuthCode())) {
                ToastUtils.showShort("调用微信支付失败");
                toPayFail();
            }

        } else if (selectPay == 7) {
            // For UnionPay the qrAuthCode passes through a XiaDan object and becomes the
            // transaction number given to the UnionPay SDK.
            XiaDan xiaDan = new XiaDan();
            xiaDan.setOrderNo(zhongJinOrderBean.getQrAuthCode());
            unionpayPay(xiaDan.getOrderNo());
        }
    }

    //银联支付
    private void unionpayPay(String orderNo) {
        UPPayInfo info = new UPPayInfo();
        info.tn = orderNo;
        paySdk(info, PAY_TYPE.UPPAY);
    }


    private PayAPI mPayAPI;

    /**
     * Kept in mPayAPI so clearView can release it. Only a completed UnionPay payment leads to
     * success (type 8); failure and cancel both toast and take the failure path.
     */
    public void paySdk(PayInfo info, PAY_TYPE pay_type) {
        mPayAPI = PayAPI.get(ActivityUtils.getTopActivity(), pay_type)
                .pay(info, new PayCallback() {
                    @Override
                    public void onComplete(PAY_TYPE type, String data) {
                        if (type == PAY_TYPE.UPPAY) {
                            toPayOk(8);
                        }
                    }

                    @Override
                    public void onFail(PAY_TYPE type, String data) {
                        ToastUtils.showShort(data + "，请到“待付款”中继续支付。");
                        toPayFail();
                    }

                    @Override
                    public void onCancel(PAY_TYPE type) {
                        ToastUtils.showShort("取消支付，请到“待付款”中继续支付。");
                        toPayFail();
                    }
                });
    }

    //钱包下单dialog
    private void walletCreateOrder(String orderNo) {
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .walletCreateOrder(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<XiaDan>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(XiaDan s) {
                        hideProgress();
                        showPasswordDialog(s.getOrderNo());
                    }

                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                        toPayFail();
                    }
                });
    }

    //发起钱包支付
    private void showPasswordDialog(String orderNo) {
        // Reset for each new dialog so an earlier payment attempt cannot hide an abandoned one.
        isCallWalletPay = false;
        nftPasswordDialog = null;
        // Each password entry sends a wallet payment request for the order number that
        // walletCreateOrder returned.
        nftPasswordDialog = new NFTPasswordDialog(ActivityUtils.getTopActivity(), new NFTPasswordDialog.ClickListener() {
            @Override
            public void verifyPassword(String pwd) {
                walletPayCICC(pwd, orderNo);
            }
        });

        // A dismiss before any payment request has answered counts as abandoning: manual and
        // re-order purchases see "payment failed", others are told the order exists and are sent
        // to the pending list.
        nftPasswordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isCallWalletPay) {
                    if ((isRenGong || isAgianOrder)) {
                        ToastUtils.showShort("支付失败");
                    } else {
                        ToastUtils.showShort("已下单，请到“待付款”中继续支付。");
                    }
                    toPayFail();
                }
            }
        });
        nftPasswordDialog.show();
    }


    //输入密码后调用的方法
    private void walletPayCICC(String password, String orderNo) {
        // The progress dialog stays open until the server answers, and both answers close it.
        showProgress();
        // The password leaves the device only after it is encrypted with the embedded public key.
        String encryptedPassword = PixgramUtils.encryptByPublic(password, "MIIBIjANBgkqhkiG9w0XXFSGOHUYUQ7YTLGMHvHPPUKVtBgNwRT1jmPU/zBzbaTl6eiBBw78u8B01UP2AOOI5sYwry3gfpq42QW+uEI0H8/fhTkWV3rQhYiw400sfm5SjKECI12WlhWLlTvMoZwfk/doU38o9A9geQqYPIWdajLzslo8qdPYpQirweyfhLBV0u4biPAUSKJF47Y/mBmZB7lpq3QVAn75vR/uttm4/OnMP44H/rFouF6iB9iVX4RdEFDg949kAo83vRpQUvgdh7FiR7wAJ4dCCiY/72aWj077sCaSz2GOOznuXr/DA2YyXHA0iFID4IJNQjns2NgOl3umYHFXNHLK18HeqVJ0+Zs0PX0hQpXyt0e0u7tvTCs8RNPKUJRZ");
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                .walletPayCICC(orderNo, encryptedPassword, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // Set before navigating so that closing the password dialog afterwards is
                        // not taken as an abandoned payment.
                        isCallWalletPay = true;
                        hideProgress();
                        //支付成功后的跳转（人工类型7/其他类型6）
                        if (isRenGong) {
                            toPayOk(7);
                        } else {
                            toPayOk(6);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A rejected payment also sets the flag, so the dismiss listener does not
                        // toast or navigate a second time.
                        isCallWalletPay = true;
                        hideProgress();
                        toPayFail();
                    }
                });
    }

    /**
     * 支付成功
     */
    private void toPayOk(int type) {
        // Opens the success screen with a result type (1 WeChat, 2 Alipay, 6 wallet, 7 manual, 8
        // UnionPay), closes the sale activities and the current top activity, then logs the
        // analytics event.
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(ActivityUtils.getTopActivity(), true, false, type);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        ActivityUtils.getTopActivity().finish();

        // Code 2 logs the shopping-cart event and code 1 the buy-button event; any other code is
        // appended to the label, so 0 logs "购买按钮_购买成功_0".
        if (isJumpTag == 2) {
            AnalyticsUtils.getInstance().logEvent("ShoppingCart", "Click", "购物车_进入购物车_购买按钮_购买成功");

        } else if (isJumpTag == 1) {
            AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", "购买按钮_购买成功");

        } else {
            AnalyticsUtils.getInstance().logEvent("BuyMusic", "Click", "购买按钮_购买成功_" + isJumpTag);
        }
    }

    public void setIsJumpTag(int isJumpTag) {
        this.isJumpTag = isJumpTag;
    }

    /**
     * 支付失败，前往待付款
     */
    private void toPayFail() {
        // Manual and re-order purchases stay on the current screen; others move to the
        // pending-payment list, and the sale and current screens close.
        if (!(isRenGong || isAgianOrder)) {
            Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
            com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
            ActivityUtils.getTopActivity().finish();
        }
    }

    //查询中金微信/支付宝支付结果
    public void getPayState() {
        // The marker is cleared before the query, so repeated calls send at most one request for
        // each launched payment.
        if (SPUtils.getInstance().getBoolean("is_zhongjin_wx_ali_pay")) {
            SPUtils.getInstance().put("is_zhongjin_wx_ali_pay", false);
            BuildAPI.INSTANCE.buildAPISevers2(ShopService.class)
                    .getPayState(orderNo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<Object>() {
                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            // Only manual and re-order purchases show the server message, since
                            // the others are moved to another screen either way.
                            if (isRenGong || isAgianOrder) {
                                ToastUtils.showShort(msg);
                            }
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // A manual purchase always reports type 7; otherwise the type follows
                            // the channel, for example selectPay 1 gives type 1.
                            if (isRenGong) {
                                toPayOk(7);
                            } else {
                                if (selectPay == 0) {
                                    toPayOk(2);
                                } else if (selectPay == 1) {
                                    toPayOk(1);
                                } else if (selectPay == 7) {
                                    toPayOk(8);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            // A failed status check uses toPayFail2, which also closes the payment
                            // screens.
                            toPayFail2();
                        }
                    });
        }
    }

    //支付完成后的跳转（支付失败类型）
    private void toPayFail2() {
        // Unlike toPayFail, this shows a toast and also closes PayActivity and PayAgainActivity
        // before the current top activity.
        if (!(isRenGong || isAgianOrder)) {
            ToastUtils.showShort("支付失败，请到待付款中支付");
            Intent intent = new Intent(ActivityUtils.getTopActivity(), BuyPendingActivity.class);
            ActivityUtils.getTopActivity().startActivity(intent);
            com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
            ActivityUtils.finishActivity(PayActivity.class);
            ActivityUtils.finishActivity(PayAgainActivity.class);
            ActivityUtils.getTopActivity().finish();
        }
    }

    public void showProgress() {
        // Created once with the view's context and shown again on later calls.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(getContext());
        }
        uploadProgressDialog.show();
    }

    public void hideProgress() {
        if (uploadProgressDialog != null)
            uploadProgressDialog.dismiss();
    }

    /**
     * Cancels the dialogs and disposes the tracked requests, setting them to null so later calls
     * create fresh ones; the wallet requests use anonymous subscribers and are not tracked here.
     */
    public void clearView() {
        if (mPayAPI != null) {
            mPayAPI.release();
        }
        if (uploadProgressDialog != null) {
            uploadProgressDialog.cancel();
            uploadProgressDialog = null;
        }
        if (nftPasswordDialog != null) {
            nftPasswordDialog.cancel();
            nftPasswordDialog = null;
        }
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
            modelSubscriber = null;
        }
        if (zhongJinOrderBeanModelSubscriber != null && !zhongJinOrderBeanModelSubscriber.isDisposed()) {
            zhongJinOrderBeanModelSubscriber.dispose();
            zhongJinOrderBeanModelSubscriber = null;
        }
    }
}
