/*
 * Shows the details of one purchase order and its trade contract. initData reads the order number,
 * permlink, goods id, optional-package JSON and a PDF link from the intent, then starts two
 * independent requests. getOrderDetails fills the order texts, cover, avatar, payment label and
 * the optional-package rows through showPackages. contract only stores the contract template in
 * buyPageInfo. The click handler depends on that shared state: the preview button waits for
 * buyPageInfo and builds a cached SaleXieYiDialog from it, and the view button either opens the
 * PDF link or fetches contract data into an OrderContractDialog.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.ContractDataBean;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.model.market.OrderDetailBean;
import com.brimetro.musicbee.pdf.PDFShowActivity;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.CommonUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.SongListCoverView;
import com.brimetro.musicbee.widget.dialog.OrderContractDialog;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;
import com.qiniu.android.utils.UrlSafeBase64;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买协议详情页
 */
public class BuyAgreementDetailActivity extends BaseActivity {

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

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;

    @BindView(R.id.iv_coverView1)
    SongListCoverView iv_coverView1;
    @BindView(R.id.iv_coverView2)
    SongListCoverView iv_coverView2;
    @BindView(R.id.iv_coverView3)
    SongListCoverView iv_coverView3;
    @BindView(R.id.iv_coverView4)
    SongListCoverView iv_coverView4;


    @BindView(R.id.relative1)
    RelativeLayout relative1;
    @BindView(R.id.relative2)
    RelativeLayout relative2;
    @BindView(R.id.relative3)
    RelativeLayout relative3;
    @BindView(R.id.relative4)
    RelativeLayout relative4;

    @BindView(R.id.tv_zl)
    TextView tv_zl;
    @BindView(R.id.liner_zl)
    LinearLayout liner_zl;
    @BindView(R.id.liner_fg1)
    LinearLayout liner_fg1;
    @BindView(R.id.tv_fg1)
    TextView tv_fg1;
    @BindView(R.id.contractName)
    TextView contractName;

    @BindView(R.id.liner_ck)
    LinearLayout liner_ck;

    /**
     * Set only by a successful contract() call; until then it stays null and preview clicks do
     * nothing.
     */
    BuyPageInfo buyPageInfo;
    private String orderNo;
    private String permlink;
    private int goodsId;
    List<SelectPicAllString> gramList = new ArrayList<>();
    /**
     * JSON array text of SelectPicAllString items, taken from the intent; getStringExtra returns
     * null when the extra is absent, which hides the package section.
     */
    private String optionalPackageUrl = "";
    /**
     * Null when the intent lacks it, which hides liner_ck in initData; an empty value keeps
     * liner_ck visible and sends the view click to showContractDialog.
     */
    private String pdfUrl = "";
    /**
     * Prefix that showPackages joins to each decoded package image path.
     */
    private String tUrl = "https://ll-docserver.obs.cn-north-4.myhuaweicloud.com/";

    /**
     * Created on the first preview click and reused after that, so its text reflects buyPageInfo
     * as it was at that first click.
     */
    SaleXieYiDialog saleXieYiDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_agreement_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        permlink = getIntent().getStringExtra("permlink");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        optionalPackageUrl = getIntent().getStringExtra("optionalPackageUrl");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        if (pdfUrl == null)
            liner_ck.setVisibility(View.GONE);
        // The two requests have no ordering between them, and both callbacks write to view fields
        // that are already bound at this point.
        getOrderDetails();
        contract();
    }

    private void getOrderDetails() {
        showProgress();
        // Subscribes on a single shared background thread and delivers the result on the main
        // thread, where the views are updated; this subscription is not tied to the activity
        // lifecycle.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getOrderDetails(orderNo)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetailBean) {
                        hideProgress();
                        tv_nickname.setText(orderDetailBean.getNickname());
                        tv_title.setText(orderDetailBean.getName());
                        // Both amounts are divided by 100 before being shown as text.
                        tv_price.setText((orderDetailBean.getPayPrice() / 100) + "");
                        tv_price2.setText((orderDetailBean.getTotal() / 100) + "");
                        tv_orderNo.setText(orderDetailBean.getOrderNo());
                        tv_time.setText(CommonUtils.timeSale(orderDetailBean.getCreateTime()));
                        tv_form.setText(orderDetailBean.getForm());
                        songListCoverView.isShowNum(false);
                        songListCoverView.setIv_icon(Constant.URLPREFIX + orderDetailBean.getCover());
                        // A header URL that already contains http is loaded as it is; any other
                        // value is treated as a relative path and prefixed with
                        // Constant.URLPREFIX.
                        if (orderDetailBean.getHeaderUrl().contains("http")) {
                            user_avatar_tag.loadPic(orderDetailBean.getHeaderUrl());
                        } else {
                            user_avatar_tag.loadPic(Constant.URLPREFIX + orderDetailBean.getHeaderUrl());
                        }
                        contractName.setText("《" + orderDetailBean.getContractName() + "》");
                        // The fg1 section is shown only when the order has a data package type.
                        if (orderDetailBean.getDataPackageType() == null) {
                            tv_fg1.setVisibility(View.GONE);
                            liner_fg1.setVisibility(View.GONE);
                        } else {
                            tv_fg1.setVisibility(View.VISIBLE);
                            liner_fg1.setVisibility(View.VISIBLE);
                        }
                        // Pay type codes 1 to 5 each map to a fixed label; any other code leaves
                        // tv_pay_type with the text it already had.
                        if (orderDetailBean.getPayType() == 1) {
                            tv_pay_type.setText("微信支付");
                        } else if (orderDetailBean.getPayType() == 2) {
                            tv_pay_type.setText("支付宝");
                        } else if (orderDetailBean.getPayType() == 3) {
                            tv_pay_type.setText("银行卡");
                        } else if (orderDetailBean.getPayType() == 4) {
                            tv_pay_type.setText("钱包余额");
                        } else if (orderDetailBean.getPayType() == 5) {
                            tv_pay_type.setText("银联支付");
                        }
                        tv_ls.setText(orderDetailBean.getTxsn());
                        if (optionalPackageUrl == null) {
                            tv_zl.setVisibility(View.GONE);
                            liner_zl.setVisibility(View.GONE);
                        }
                        // Replaces the field's initial empty list with the parsed result.
                        gramList = JSON.parseArray(optionalPackageUrl, SelectPicAllString.class);
                        // no optional package data to show
                        if (gramList == null) {
                            return;
                        }
                        // The four rows, names and covers are passed index-aligned, so package i
                        // fills row i.
                        showPackages(gramList, tUrl, new RelativeLayout[] {relative1, relative2, relative3, relative4},
                                new TextView[] {tv_1, tv_2, tv_3, tv_4},
                                new SongListCoverView[] {iv_coverView1, iv_coverView2, iv_coverView3, iv_coverView4});

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure only the progress indicator is hidden; the views keep their
                        // layout defaults.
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
     * Fetches the contract for the permlink and goods id on an io thread; the result is stored and
     * not shown until the preview button is pressed.
     */
    public void contract() {//获取交易协议
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .contract(permlink, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<BuyPageInfo>() {

                    @Override
                    public void onSuccess(BuyPageInfo data) {
                        hideProgress();
                        buyPageInfo = data;
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    @OnClick({R.id.back_btn, R.id.tv_yl, R.id.tv_ck})
    void oncClick(View view) {
        // One handler serves all three clickable views and branches on the view id.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_yl:
                //预览交易协议
                if (!FastClickUtils.safeClick()) {
                    return;
                }
                if (buyPageInfo == null) {
                    return;
                }
                if (saleXieYiDialog == null) {
                    // The dialog text is built with an empty buyer email, so the placeholder is
                    // removed from the text.
                    saleXieYiDialog = new SaleXieYiDialog(this, buyPageInfo.getContractVO().getTitle(), setBuyerEmail(""));
                }
                saleXieYiDialog.show();//显示对话框
                break;
            case R.id.tv_ck:
                //查看协议
                if (!FastClickUtils.safeClick()) {
                    return;
                }
                // TextUtils.isEmpty treats null and empty alike, so either case fetches contract
                // data from the server instead of opening the PDF viewer.
                if (TextUtils.isEmpty(pdfUrl)) {
                    showContractDialog();
                } else {
                    PDFShowActivity.startURL(this, pdfUrl, "查看协议");
                }
                break;
        }
    }

    /**
     * Puts email in place of every #{buyerEmail} placeholder in the contract template. buyPageInfo
     * and its contract must be non-null; the only caller checks buyPageInfo before calling.
     */
    private String setBuyerEmail(String email) {
        //邮箱
        String to = email;
        //交易协议模板
        String xieyiText = buyPageInfo.getContractVO().getContentText();
        //要替换的变量 #{buyerEmail}
        String t = "#\\{buyerEmail\\}";
        // replaceAll reads the first argument as a regex, hence the escaped braces, and gives $
        // and backslash a special meaning in the replacement text.
        return xieyiText.replaceAll(t, to);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cached dialog is cancelled and dropped so it does not outlive the activity.
        if (saleXieYiDialog != null) {
            saleXieYiDialog.cancel();//移除对话框
            saleXieYiDialog = null;
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Unlike the other two requests, this one is built with buildAPISevers2 and is disposed when
     * the activity reaches DESTROY, so its callbacks never run against a destroyed activity. Each
     * success creates a new OrderContractDialog from the returned title, text and agent signature
     * URL.
     */
    public void showContractDialog() {
        showProgress();
        BuildAPI.INSTANCE
                .buildAPISevers2(ShopService.class)
                .getContractData(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<ContractDataBean>() {
                    @Override
                    public void onSuccess(ContractDataBean data) {
                        hideProgress();
                        OrderContractDialog dialog = new OrderContractDialog(BuyAgreementDetailActivity.this, data.getTitle(), data.getContentText(), data.getAgentSignatureUrl());
                        dialog.show();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                        // Failure shows a fixed toast here rather than the server's message.
                        ToastUtils.showShort("获取协议失败");
                    }
                });
    }

    /**
     * One to four optional packages fill that many rows (name and cover; each image path is
     * URL-safe Base64, decoded before it is joined to baseUrl) and the remaining rows are hidden.
     * Any other count leaves the rows as they are.
     */
    static void showPackages(List<SelectPicAllString> packages, String baseUrl, RelativeLayout[] rows,
                             TextView[] names, SongListCoverView[] covers) {
        // Zero packages, or more packages than rows (four here), return before any row changes;
        // names and covers must be at least as long as rows.
        if (packages.size() < 1 || packages.size() > rows.length) {
            return;
        }
        // With two packages, rows 0 and 1 become visible and are filled, and rows 2 and 3 are
        // hidden.
        for (int i = 0; i < rows.length; i++) {
            rows[i].setVisibility(i < packages.size() ? View.VISIBLE : View.GONE);
            if (i < packages.size()) {
                names[i].setText(packages.get(i).getValue());
                covers[i].isShowNum(false);
                // The decoded bytes become a String in the platform default charset before they
                // are appended to baseUrl.
                covers[i].setIv_icon(baseUrl + new String(UrlSafeBase64.decode(packages.get(i).getImgs())));
            }
        }
    }
}
