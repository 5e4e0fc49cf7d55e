/*
 * Shows the details of one sale order. The intent extras choose the order, the contract lookup key
 * and a status title, and two separate server requests fill the screen. getOrderDetails fetches
 * the order and writes its name, price, cover, masked lyricist and composer credits, up to two
 * genre tags and a work-type badge into the bound views. contract fetches the contract page info
 * and only stores it in buyPageInfo, which the agreement link needs later. The first usable tap on
 * that link builds a SaleXieYiDialog from the stored contract, and the dialog is reused until
 * onDestroy cancels it.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.OrderDetailBean;
import com.brimetro.musicbee.model.market.SingerBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SaleDetailActivity extends BaseActivity {
    @BindView(R.id.songListCoverView)
    SongListCoverView songListCoverView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_lry)
    TextView tv_lry;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_yl)
    TextView tv_yl;
    @BindView(R.id.tv_fg1)
    TextView tv_fg1;
    @BindView(R.id.tv_fg2)
    TextView tv_fg2;
    @BindView(R.id.iv_demo)
    ImageView iv_demo;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    /**
     * Lyricist and composer entries parsed from JSON strings in the order; only the first entry of
     * each list is shown.
     */
    List<SingerBean> gramList1 = new ArrayList<>();
    List<SingerBean> gramList2 = new ArrayList<>();

    private String orderNo;
    private String permlink;
    private String title;
    private int goodsId;
    private int worksType;
    /**
     * Set by contract() on success and null until then; the agreement link ignores taps while it
     * is null.
     */
    BuyPageInfo buyPageInfo;


    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_sales_detail;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Underlines the agreement link text through its paint.
        tv_yl.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        orderNo = getIntent().getStringExtra("orderNo");
        permlink = getIntent().getStringExtra("permlink");
        title = getIntent().getStringExtra("title");
        goodsId = getIntent().getIntExtra("goodsId",0);
        // Missing extras default to 0. SalesAgreementActivity does not pass worksType, so a screen
        // opened from there keeps tv_3 and tv_4 visible.
        worksType = getIntent().getIntExtra("worksType",0);
        // The status title only picks the banner background of view1. A title that matches none of
        // the four keeps the layout's own background.
        if (title.equals("出售中")) {
            view1.setBackgroundResource(R.mipmap.bg_sale);
        } else if (title.equals("待确认")) {
            view1.setBackgroundResource(R.mipmap.bg_sale_mask);
        } else if (title.equals("已售出")) {
            view1.setBackgroundResource(R.mipmap.bg_sale_comlete);
        } else if (title.equals("待签合同")) {
            view1.setBackgroundResource(R.mipmap.bg_sale_agree);
        }
        // Work type 8 hides the two extra rows before any data loads, using the intent value
        // rather than the type the order reports.
        if(worksType == 8){
            tv_3.setVisibility(View.GONE);
            tv_4.setVisibility(View.GONE);
        }
        // Both requests start together and may finish in either order. Each one pairs its
        // showProgress with a hideProgress on success or failure.
        getOrderDetails();
        contract();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    private void getOrderDetails() {
        showProgress();
        // Fetches the order by orderNo on the single-thread scheduler and handles the result on
        // the main thread.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getOrderDetails(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<OrderDetailBean>() {

                    @Override
                    public void onSuccess(OrderDetailBean bean) {
                        hideProgress();
                        tv_title.setText(bean.getName());
                        // The pay price is divided by 100 before display and turned into text by
                        // string concatenation.
                        tv_price.setText(bean.getPayPrice() / 100 + "");
                        songListCoverView.isShowNum(false);
                        // The cover path is appended to Constant.URLPREFIX to form the image
                        // address.
                        songListCoverView.setIv_icon(Constant.URLPREFIX + bean.getCover());

                        gramList1 = JSON.parseArray(bean.getWriteLyric(), SingerBean.class);
                        gramList2 = JSON.parseArray(bean.getWriteMusic(), SingerBean.class);
                        tv_lry.setText(bean.getLyricUrl());
                        // Each credit shows the name followed by the ID card number cut down to
                        // its first three and last two characters, with thirteen asterisks between
                        // them. For example, an ID of "ABCDEFGHIJ" shows as "ABC*************IJ".
                        tv_1.setText(gramList1.get(0).getName() + " " + gramList1.get(0).getIdCard().substring(0, 3) + "*************" + gramList1.get(0).getIdCard().substring(gramList1.get(0).getIdCard().length() - 2));
                        tv_2.setText(gramList2.get(0).getName() + " " + gramList2.get(0).getIdCard().substring(0, 3) + "*************" + gramList2.get(0).getIdCard().substring(gramList2.get(0).getIdCard().length() - 2));
                        // A null or empty genre hides both tags. Otherwise the comma-separated
                        // list fills at most two tags, so "pop,rock,jazz" shows "pop" and "rock"
                        // and drops "jazz".
                        if (bean.getGenre() != null) {
                            if (bean.getGenre().isEmpty()) {
                                tv_fg1.setVisibility(View.GONE);
                                tv_fg2.setVisibility(View.GONE);
                            } else {
                                String[] ss = bean.getGenre().split(",");
                                if (ss.length == 1) {
                                    tv_fg1.setVisibility(View.VISIBLE);
                                    tv_fg2.setVisibility(View.GONE);
                                    tv_fg1.setText(ss[0]);
                                } else if (ss.length >= 2) {
                                    tv_fg1.setVisibility(View.VISIBLE);
                                    tv_fg2.setVisibility(View.VISIBLE);
                                    tv_fg1.setText(ss[0]);
                                    tv_fg2.setText(ss[1]);

                                }
                            }
                        } else {
                            tv_fg1.setVisibility(View.GONE);
                            tv_fg2.setVisibility(View.GONE);
                        }
                        // The badge follows the work type the order reports: types 1 and 8 each
                        // get their own image, and any other type hides the badge.
                        if (bean.getWorksType() == 1) {
                            iv_demo.setImageResource(R.mipmap.iv_cp);
                        }else if(bean.getWorksType() == 8){
                            iv_demo.setImageResource(R.drawable.icon_demo);
                        } else {
                            iv_demo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(String t) {
                        hideProgress();
                    }

                    // Server messages are shown as a short toast after the base handling.
                    @Override
                    protected void resultMsg( String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * The back button and the agreement link both reach this handler through the view binding.
     */
    @OnClick({R.id.back_btn, R.id.tv_yl})
    void oncClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_yl:

                // A tap only goes on when FastClickUtils.safeClick() returns true.
                if (FastClickUtils.safeClick()) {
                    // The dialog is built on the first tap after the contract has loaded, then
                    // cached. Its title and text therefore reflect the contract as it was at that
                    // moment.
                    if (saleXieYiDialog == null) {
                        // contract content not loaded yet
                        if (buyPageInfo == null) {
                            break;
                        }
                        // The dialog receives the contract title and the contract text with the
                        // buyer email placeholder blanked out.
                        saleXieYiDialog = new SaleXieYiDialog(SaleDetailActivity.this, buyPageInfo.getContractVO().getTitle(), setBuyerEmail(""));
                    }
                    saleXieYiDialog.show();
                }
                break;
        }
    }

    /**
     * 查询合同内容
     */
    public void contract() {
        showProgress();
        // Looks up the contract by the permlink and goodsId extras on the io scheduler. The result
        // is kept but not shown until the agreement link is tapped.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .contract(permlink, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<BuyPageInfo>() {

                    @Override
                    public void onSuccess(BuyPageInfo buyPageInfo) {
                        hideProgress();
                        SaleDetailActivity.this.buyPageInfo = buyPageInfo;
                    }

                    @Override
                    public void onFailure(String t) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg( String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Created on demand in oncClick; onDestroy cancels it and clears the reference.
     */
    SaleXieYiDialog saleXieYiDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a dialog that still exists so it does not outlive the activity.
        if (saleXieYiDialog != null) {
            saleXieYiDialog.cancel();
            saleXieYiDialog = null;
        }
    }


    /**
     * replaceAll takes a regex, and the escapes make it match the literal text "#{buyerEmail}" at
     * every occurrence. For example, "Buyer: #{buyerEmail}." with "" becomes "Buyer: .". The
     * argument is a replacement string, so "$" or a backslash in it would be treated specially.
     * buyPageInfo must be non-null here, and oncClick checks this before calling.
     */
    private String setBuyerEmail(String buyerEmail) {
        return buyPageInfo.getContractVO().getContentText().replaceAll("\\#\\{buyerEmail\\}", buyerEmail);
    }
}
