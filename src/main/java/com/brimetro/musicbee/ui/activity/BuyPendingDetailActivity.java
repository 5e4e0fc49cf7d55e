/*
 * Shows one pending order, identified by the intent extras orderNo, permlink and goodsId. initData
 * starts two independent requests. getOrderDetails fills the views and starts a 30-minute
 * countdown on tv_sc_status, measured from the order's creation time. contract stores agreement
 * data in buyPageInfo, which the tv_yl click uses to build a SaleXieYiDialog. onDestroy cancels
 * the dialog, removes the handler callback, cancels all countdown timers and nulls the shared
 * timing state.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.OrderDetailBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.about.MCountDownTimer;
import com.brimetro.musicbee.utils.CommonUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BuyPendingDetailActivity extends BaseActivity {

    private String orderNo;
    TextView tv_nickname;
    TextView tv_title;
    TextView tv_price;
    TextView tv_price2;
    TextView tv_orderNo;
    TextView tv_time;
    TextView tv_form;
    TextView tv_sc_status;
    SongListCoverView songListCoverView;
    AvatarImageTagView user_avatar_tag;
    TextView tv_fg1;
    LinearLayout liner_fg1;
    private String permlink;
    private int goodsId;
    /**
     * Holds at most one timer per TextView; only tv_sc_status is used as a key here.
     */
    private ConcurrentHashMap<TextView, MCountDownTimer> countDownTimers = new ConcurrentHashMap<>();
    /**
     * Set only through setGetTime and otherwise 0; it cancels out of the countdown formula.
     */
    private long tempTime;
    /**
     * Advanced by one second each time runnable runs.
     */
    private Date systemDate = new Date();
    private Handler handler = new Handler();

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        permlink = getIntent().getStringExtra("permlink");
        // goodsId falls back to 0 when the extra is missing.
        goodsId = getIntent().getIntExtra("goodsId", 0);

        // The two requests run concurrently and may finish in either order; each shows progress
        // and hides it in both success and failure.
        getOrderDetails();
        contract();
    }

    private void getOrderDetails() {
        showProgress();
        // The work runs on a single background scheduler, and results arrive on the main thread so
        // the callbacks can touch views.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getOrderDetails(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean _orderDetailBean) {
                        hideProgress();
                        tv_nickname.setText(_orderDetailBean.getNickname());
                        tv_title.setText(_orderDetailBean.getName());
                        tv_price.setText("" + _orderDetailBean.getPayPrice() / 100);
                        tv_price2.setText(_orderDetailBean.getTotal() / 100 + "");
                        tv_orderNo.setText(_orderDetailBean.getOrderNo());
                        tv_time.setText(CommonUtils.timeSale(_orderDetailBean.getCreateTime()));
                        tv_form.setText(_orderDetailBean.getForm());
                        songListCoverView.isShowNum(false);
                        songListCoverView.setIv_icon(Constant.URLPREFIX + _orderDetailBean.getCover());
                        // A header URL containing "http" is used as is; anything else is treated
                        // as relative and prefixed with Constant.URLPREFIX.
                        if (_orderDetailBean.getHeaderUrl().contains("http")){
                            user_avatar_tag.loadPic(_orderDetailBean.getHeaderUrl());
                        }else {
                            user_avatar_tag.loadPic(Constant.URLPREFIX + _orderDetailBean.getHeaderUrl());
                        }
                        // The tv_fg1 label and the liner_fg1 row appear only when the order has a
                        // data package type.
                        if (_orderDetailBean.getDataPackageType() == null) {
                            tv_fg1.setVisibility(View.GONE);
                            liner_fg1.setVisibility(View.GONE);
                        } else {
                            tv_fg1.setVisibility(View.VISIBLE);
                            liner_fg1.setVisibility(View.VISIBLE);

                        }
                        //倒计时半个小时
                        long time = 30 * 60 * 1000L;
                        // Simplifies to createTime + 30 min − now, because tempTime cancels out.
                        // For example, for an order created 10 minutes ago, time1 = 1,800,000 −
                        // 600,000 = 1,200,000 ms remaining.
                        long time1 = time + _orderDetailBean.getCreateTime() - tempTime - (System.currentTimeMillis() - tempTime);
                        // If a timer already drives tv_sc_status, it is cancelled, detached and
                        // removed first, so a repeated load never leaves two timers writing to the
                        // same view.
                        MCountDownTimer lastMCountDownTimer = countDownTimers.get(tv_sc_status);
                        if (lastMCountDownTimer != null) {
                            lastMCountDownTimer.cancel();
                            lastMCountDownTimer.detach();
                            countDownTimers.remove(tv_sc_status);
                        }

                        // The timer is given the shared handler and runnable along with the view
                        // it updates.
                        final MCountDownTimer tempTimer = new MCountDownTimer(time1, false, handler, runnable, tv_sc_status);
                        tempTimer.setOnClickListener(new MCountDownTimer.OnClickListener() {
                            @Override
                            public void onFinish() {
                                // When the countdown ends, the status text becomes "Order
                                // cancelled".
                                tv_sc_status.setText("订单已取消");
                            }
                        });
                        // The map keeps the started timer so that a later load or cancelAllTimer
                        // can stop it.
                        countDownTimers.put(tv_sc_status, (MCountDownTimer) tempTimer.start());

                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only hides progress; the views keep their layout contents.
                        hideProgress();
                    }
                });
    }

    /**
     * Adds one second to systemDate and reposts itself every 1000 ms for as long as it stays
     * posted; resetAdapter removes it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            systemDate.setTime(systemDate.getTime() + 1000L);
            handler.postDelayed(this, 1000L);
        }
    };
    BuyPageInfo buyPageInfo;

    /**
     * Runs on the io scheduler. buyPageInfo stays null until this succeeds, and on failure it
     * remains null.
     */
    public void contract() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .contract(permlink, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<BuyPageInfo>() {
                    @Override
                    public void onSuccess(BuyPageInfo _buyPageInfo) {
                        hideProgress();
                        buyPageInfo = _buyPageInfo;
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

    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_yl:
                // Taps are dropped when FastClickUtils.safeClick returns false; this is on top of
                // the binding's debouncing listener.
                if (!FastClickUtils.safeClick()) return;

                // The dialog is built once, on the first tap, so later contract data never changes
                // its text. Until contract() has set buyPageInfo, taps do nothing.
                if (saleXieYiDialog == null) {
                    if (buyPageInfo == null) return;
                    saleXieYiDialog = new SaleXieYiDialog(this, buyPageInfo.getContractVO().getTitle(),setBuyerEmail(""));
                }
                saleXieYiDialog.show();
                break;

        }
    }
    SaleXieYiDialog saleXieYiDialog;
    /**
     * Replaces every literal "#{buyerEmail}" in the contract text with the argument. The braces
     * are escaped because replaceAll takes a regex, and '$' or '\' in the argument would be
     * treated as replacement syntax. With "", "Send to #{buyerEmail}." becomes "Send to .".
     */
    private String setBuyerEmail(String emaill) {
        return buyPageInfo.getContractVO().getContentText().replaceAll("#\\{buyerEmail\\}", emaill);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_pending_detail;
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled and dropped before the timing state is torn down.
        super.onDestroy();
        if (saleXieYiDialog != null){
            saleXieYiDialog.cancel();
            saleXieYiDialog =null;
        }
        removeAdapter();
    }

    /**
     * Because tempTime cancels out of the countdown formula, the value set here does not change
     * the remaining time.
     */
    public void setGetTime(long getTime) {
        tempTime = getTime;
    }

    private void resetAdapter() {
        // This guard matters because removeAdapter nulls handler, so a later call does nothing
        // instead of failing.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Order matters: resetAdapter must remove the callback while handler and runnable are still
     * set. Afterwards, handler, runnable, systemDate and countDownTimers are all null.
     */
    public void removeAdapter() {
        resetAdapter();
        cancelAllTimer();
        handler = null;
        runnable = null;
        systemDate = null;
    }

    /**
     * Each timer is cancelled but not detached. Entries with a null value are skipped, and the map
     * is then cleared and set to null, so a second call only reassigns null.
     */
    private void cancelAllTimer() {
        if (countDownTimers != null && countDownTimers.size() > 0) {
            Set<Map.Entry<TextView, MCountDownTimer>> entries = countDownTimers.entrySet();
            for (Map.Entry<TextView, MCountDownTimer> entry : entries) {
                if (entry == null || entry.getValue() == null) continue;
                entry.getValue().cancel();
            }
            countDownTimers.clear();
        }
        countDownTimers = null;
    }
}
