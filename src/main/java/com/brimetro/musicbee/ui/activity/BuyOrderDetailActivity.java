/*
 * Shows the details of one purchase order and lets the user open the sale contract for it.
 * initData reads orderNo, permlink and goodsId from the launching intent and starts two requests
 * at once. One request fills the detail views, and the other stores the contract data in
 * buyPageInfo. The contract dialog can open only after that second request succeeds; it is built
 * once and reused until onDestroy cancels it. Both requests show the progress indicator, and each
 * hides it on success or failure.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.OrderDetailBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.CommonUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BuyOrderDetailActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_price2)
    TextView tv_price2;
    @BindView(R.id.tv_orderNo)
    TextView tv_orderNo;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_form)
    TextView tv_form;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_ls)
    TextView tv_ls;
    @BindView(R.id.songListCoverView)
    SongListCoverView songListCoverView;
    @BindView(R.id.user_avatar_tag)
    AvatarImageTagView user_avatar_tag;
    @BindView(R.id.tv_fg1)
    TextView tv_fg1;
    /**
     * Defaults to 0 when the intent carries no goodsId extra. It is sent with permlink in the
     * contract request.
     */
    private int goodsId;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // These extras must be read before the two requests below, which send them as parameters.
        // A missing string extra leaves the field null.
        orderNo = getIntent().getStringExtra("orderNo");
        permlink = getIntent().getStringExtra("permlink");
        goodsId = getIntent().getIntExtra("goodsId", 0);

        getOrderDetails();
        contract();
    }


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_order_detail;
    }

    private String orderNo;
    private String permlink;

    /**
     * Fetches the order on a single background thread and applies the result on the main thread,
     * so the view updates in onSuccess run on the UI thread.
     */
    private void getOrderDetails() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getOrderDetails(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean resources) {
                        hideProgress();
                        tv_nickname.setText(resources.getNickname());
                        tv_title.setText(resources.getName());
                        // Prices are divided by 100 before display, so a value of 500 shows as 5.
                        // String concatenation turns the number into text.
                        tv_price.setText(""+resources.getPayPrice()/100);
                        tv_price2.setText(""+resources.getTotal()/100);
                        tv_orderNo.setText(resources.getOrderNo());
                        tv_time.setText(CommonUtils.timeSale(resources.getCreateTime()));
                        tv_form.setText(resources.getForm());
                        songListCoverView.isShowNum(false);
                        songListCoverView.setIv_icon(Constant.URLPREFIX + resources.getCover());
                        // A header URL containing "http" is used as a complete address. Otherwise
                        // it is treated as a path and joined to Constant.URLPREFIX, the same way
                        // the cover path above always is.
                        if (resources.getHeaderUrl().contains("http")) {
                            user_avatar_tag.loadPic(resources.getHeaderUrl());
                        } else {
                            user_avatar_tag.loadPic(Constant.URLPREFIX + resources.getHeaderUrl());
                        }
                        // tv_fg1 is shown only when the order has a data package type.
                        if (resources.getDataPackageType() == null) {
                            tv_fg1.setVisibility(View.GONE);
                        }else{
                            tv_fg1.setVisibility(View.VISIBLE);
                        }

                        //支付方式 1微信支付 2支付宝 3银行卡 4钱包余额 5银联支付
                        if (resources.getPayType()==1){
                            tv_pay_type.setText("微信支付");
                        }else if (resources.getPayType()==2){
                            tv_pay_type.setText("支付宝");
                        }else if (resources.getPayType()==3){
                            tv_pay_type.setText("银行卡");
                        }else if (resources.getPayType()==4){
                            tv_pay_type.setText("钱包余额");
                        }else if (resources.getPayType()==5){
                            tv_pay_type.setText("银联支付");
                        }


                        tv_ls.setText(resources.getTxsn());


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


    /**
     * 获取合同信息
     */
    public void contract() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .contract(permlink, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<BuyPageInfo>() {
                    @Override
                    public void onSuccess(BuyPageInfo resources) {
                        hideProgress();
                        buyPageInfo = resources;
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

    @OnClick({R.id.back_btn, R.id.tv_yl})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;


            case R.id.tv_yl:
                // A tap works only when the click throttle allows it and a contract has loaded.
                // The dialog is built on the first accepted tap and reused afterwards, so its
                // title and text come from the contract data present at that moment.
                if (FastClickUtils.safeClick() && buyPageInfo != null) {
                    if (saleXieYiDialog == null) {
                        saleXieYiDialog = new SaleXieYiDialog(BuyOrderDetailActivity.this, buyPageInfo.getContractVO().getTitle(), setBuyerEmail(""));
                    }
                    saleXieYiDialog.show();
                }
                break;


        }
    }

    /**
     * Replaces every #{buyerEmail} placeholder in the contract text with the given email; the
     * braces are escaped because replaceAll takes a regex. It reads buyPageInfo directly, so
     * callers must have a loaded contract, as oncClick ensures.
     */
    private String setBuyerEmail(String email) {
        return buyPageInfo.getContractVO().getContentText().replaceAll("#\\{buyerEmail\\}", email);
    }

    BuyPageInfo buyPageInfo;

    SaleXieYiDialog saleXieYiDialog;

    /**
     * Cancels the cached dialog if one was built and drops the reference, so the next instance of
     * this activity starts without a dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != saleXieYiDialog) {
            saleXieYiDialog.cancel();
            saleXieYiDialog = null;
        }

    }
}
