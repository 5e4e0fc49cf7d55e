/*
 * Shows an existing order so it can be paid again. It reads orderNo and price from the launching
 * intent. When price is empty it loads the order through ShopService, maps the order's pay type
 * onto pay_view_select and starts a countdown that ticks once a second. A Timer thread posts
 * message 0 to handler, which rewrites tv_time and cancels the timer at zero. PaySelectView
 * reports choices back through onSelect and the fetched PayType through getPayType, which limits
 * method 2 to a time window. Taps go to three package-level listener classes that read this
 * activity's fields directly, and onDestroy stops the timer, clears handler messages and cancels
 * the dialogs.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.OrderInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.PaySelectView;
import com.brimetro.musicbee.widget.dialog.BankPayDialog;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.zhongjin.view.CreateSaleBuyOrderView;

import java.util.Timer;
import java.util.TimerTask;

public class PayAgainActivity extends BaseActivity implements PaySelectView.PaySelectMethodListener {

    ImageView iv_back;
    OrderInfo orderInfo;
    String orderNo;
    String price;
    TextView tv_orderId2;
    TextView tv_orderId;
    TextView tv_money;
    TextView tv_time;
    PaySelectView pay_view_select;
    int selectPay = 0;
    ShopService shopService;
    LinearLayout ll_bank;

    EditText et_yhid;

    Timer timer;
    TimerTask task;
    /**
     * Each message 0 shows overTime formatted by Utils.getTime and then decrements it. With
     * overTime 3 it shows 3, 2 and 1, and on the fourth tick it shows 0 and cancels the timer.
     * Setting timer to null lets onDestroy skip cancelling it again.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (overTime <= 0) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                    tv_time.setText("支付剩余时间：0");
                } else {
                    tv_time.setText("支付剩余时间：" + Utils.getTime(overTime));
                    overTime--;
                }
            }
        }
    };
    /**
     * Remaining seconds for the countdown, set by setUI from the order's millisecond value; for
     * example, 90000 ms gives 90.
     */
    int overTime;
    TextView tv_skf, tv_skzh, tv_khh;
    BankPayDialog payDialog;
    PayType payType;
    TextView tv_lianxi;
    OrderContactUsDialog orderContactUsDialog;
    CreateSaleBuyOrderView tv_zhuanzhang;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay_again;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        price = getIntent().getStringExtra("price");
        // An empty or missing price means the order must be fetched. A given price is shown
        // directly and the countdown label is hidden, since no timer is started in that case.
        if (TextUtils.isEmpty(price))
            getData();
        else {
            tv_money.setText("￥" + price);
            tv_time.setVisibility(View.INVISIBLE);
        }
        tv_orderId2.setText(orderNo);
        tv_orderId.setText("订单号：" + orderNo);
        pay_view_select.setPaySelectMethodListener(this);
        /*** 设置不显示推荐支付方式 */
        pay_view_select.setShowRecommend(false);
        /*** 获取支付方式， */
        pay_view_select.getPayTypeInfo();
        // Read right after getPayTypeInfo. getPayType later reapplies whatever selectPay holds at
        // that moment, including a value set by setUI.
        selectPay = pay_view_select.getSelectPay();
        setListener();
    }

    /**
     * Fetches the order by orderNo. Only success stores orderInfo and calls setUI; failure just
     * hides the progress, and any result message is shown as a toast.
     */
    private void getData() {
        showProgress();
        addSubscribe(shopService.queryOrder(orderNo))
                .subscribe(new ModelSubscriber<OrderInfo>() {

                    @Override
                    public void onSuccess(OrderInfo info) {
                        hideProgress();
                        orderInfo = info;
                        setUI();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }


    private void setUI() {
        // Maps the server pay type onto PaySelectView's index: 1→1, 2→0, 3→2 with bank details
        // shown, 4→3, 7→7. Any other value keeps the current selectPay.
        if (orderInfo.getPayType() == 1) {
            selectPay = 1;
        } else if (orderInfo.getPayType() == 2) {
            selectPay = 0;
        } else if (orderInfo.getPayType() == 3) {
            selectPay = 2;
            ll_bank.setVisibility(View.VISIBLE);
        } else if (orderInfo.getPayType() == 4) {
            selectPay = 3;
        }
        else if(orderInfo.getPayType()==7){
            selectPay=7;
        }
        pay_view_select.setSelectPay(selectPay);
        tv_money.setText("￥" + orderInfo.getTotalFee());
        tv_time.setText("");
        tv_skf.setText(orderInfo.getPayee());
        tv_skzh.setText(orderInfo.getPaymentAccount());
        tv_khh.setText(orderInfo.getOpeningBank());
        overTime = (int) (orderInfo.getOverTime() / 1000);
        // The Timer runs on its own thread, so each tick only posts message 0 and the handler does
        // the view update. A delay of 0 draws the first value at once, then a tick follows every
        // 1000 ms.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                try {
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.schedule(task, 0, 1000);
    }

    private void setListener() {
        tv_orderId2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.copy(PayAgainActivity.this, orderNo);
                ToastUtils.showShort("已复制");
            }
        });

        tv_zhuanzhang.setOnClickListener(new PayAgainActivityZhuanzhangClickListener(this));

        iv_back.setOnClickListener(new PayAgainActivityBackClickListener(this));

        tv_lianxi.setOnClickListener(new PayAgainActivityContactUsClickListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks tv_zhuanzhang for the current pay state each time the activity returns to the
        // foreground.
        if(tv_zhuanzhang!=null){
            tv_zhuanzhang.getPayState();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a success toast, opens PayOkActivity with payTime and finishes, so pressing back does
     * not return to this payment page.
     */
    private void toPayOk(int payTime) {
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(this, true, false, payTime);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(tv_zhuanzhang!=null){
            tv_zhuanzhang.clearView();
        }
        // Removing pending messages stops an already queued tick from touching tv_time after
        // destroy. Cancelling the timer stops new ticks from being posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
            task = null;
        }
        if (orderContactUsDialog != null) {
            orderContactUsDialog.cancel();
            orderContactUsDialog = null;
        }
        if (payDialog != null) {
            payDialog.cancel();
            payDialog = null;
        }
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

        // getData calls through this service, so it has to be built before initData starts a
        // fetch.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    /**
     * Methods 0, 1, 3 and 7 update selectPay and tv_zhuanzhang and hide the bank details. Method 2
     * shows the bank details but leaves tv_zhuanzhang unchanged. Returns true only when 2 is
     * picked outside the payType time window, or before payType has arrived; selectPay then stays
     * as it was.
     */
    @Override
    public boolean onSelect(int methodType) {
        if (methodType == 0 || methodType == 1 || methodType == 3||methodType==7) {
            selectPay = methodType;
            tv_zhuanzhang.setSelectPay(methodType);
            ll_bank.setVisibility(View.GONE);
        } else if (methodType == 2) {
            if (payType == null || !Utils.isNowTimeInTwoTime(payType.getStartTime(), payType.getEndTime())) {
                showConfirmDialog("抱歉，该时段不支持银行转账交易，好作品不等人，建议您选择其他支付方式哦～", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        hindConfirmDialog();
                    }
                });
                return true;
            }
            selectPay = methodType;
            ll_bank.setVisibility(View.VISIBLE);
        }
        return false;
    }

    @Override
    public void getPayType(PayType payType) {
        // Stored for onSelect, where a null payType makes method 2 unavailable. The bank pay time
        // shares tv_time with the countdown, so if the timer is running its next tick overwrites
        // this text.
        this.payType = payType;
        if (payType != null) {
            tv_time.setText(payType.getBankPayTime());
        }
        //设置默认支付方式
        pay_view_select.setSelectPay(selectPay);
    }

}
