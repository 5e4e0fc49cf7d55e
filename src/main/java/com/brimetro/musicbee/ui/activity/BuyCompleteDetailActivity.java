/*
 * Shows the details of a finished purchase order and lets the user preview or open its agreement.
 * initData reads the order number, permlink, package JSON, PDF url and goods id from the launching
 * intent. It then starts two independent requests: one fills the order views, and the other caches
 * the contract page info that the preview button needs. Both requests run off the main thread,
 * deliver their results on the main thread and stop at activity destroy. The callbacks write to
 * the view fields directly.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BuyCompleteDetailActivity extends BaseActivity {

    TextView tv_orderNo;

    TextView tv_nickname;

    TextView tv_title;
    TextView tv_price;
    TextView tv_price2;
    TextView tv_time;
    TextView tv_ls;
    TextView tv_form;

    TextView tv_1, tv_2, tv_3, tv_4, tv_zl,tv_pay_type,tv_fg1;
    /**
     * optionalPackageUrl holds JSON text for a list of packages, not a single url. initData
     * overwrites the "" default with the intent extra, which is null if the extra is absent.
     */
    private String orderNo,optionalPackageUrl = "";
    /**
     * When pdfUrl is empty or missing, the view button fetches contract data and shows a dialog
     * instead of opening a PDF.
     */
    private String pdfUrl = "";

    SongListCoverView songListCoverView;

    AvatarImageTagView user_avatar_tag;
    /**
     * Built on the first preview click once buyPageInfo is present, reused after that, and
     * cancelled in onDestroy.
     */
    SaleXieYiDialog saleXieYiDialog;

    RelativeLayout relative1, relative2, relative3, relative4;

    SongListCoverView iv_coverView1,iv_coverView2,iv_coverView3,iv_coverView4;

    TextView contractName;
    LinearLayout liner_zl,liner_fg1;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_complete_detail;
    }

    List<SelectPicAllString> gramList = new ArrayList<>();//第几个图片
    /**
     * Base address handed to showPackages together with the parsed package list.
     */
    private String tUrl = "https://ll-docserver.obs.cn-north-4.myhuaweicloud.com/";
    private String permlink;
    /**
     * Zero when the intent has no goodsId extra; sent unchanged to both contract-related requests.
     */
    private int goodsId;
    /**
     * Null until the contract request succeeds, and the preview click does nothing while it is
     * null.
     */
    BuyPageInfo buyPageInfo;
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        orderNo = getIntent().getStringExtra("orderNo");
        permlink = getIntent().getStringExtra("permlink");
        optionalPackageUrl = getIntent().getStringExtra("optionalPackageUrl");
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        goodsId = getIntent().getIntExtra("goodsId",0);
        // The two requests are independent and may finish in either order. Each one pairs its own
        // showProgress with a hideProgress on success or failure.
        getOrderDetails();
        contract();
    }

    private void getOrderDetails() {
        showProgress();
        // Work runs on the single-thread scheduler and results arrive on the main thread.
        // bindUntilEvent ends the subscription at DESTROY, so no callback reaches the views after
        // that.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).getOrderDetails(orderNo)
                .subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<OrderDetailBean>() {
                    @Override
                    public void onSuccess(OrderDetailBean orderDetail) {
                        hideProgress();
                        tv_nickname.setText(orderDetail.getNickname());
                        tv_title.setText(orderDetail.getName());
                        tv_price.setText(orderDetail.getPayPrice() / 100 + "");
                        tv_price2.setText(orderDetail.getTotal() / 100 + "");
                        tv_orderNo.setText(orderDetail.getOrderNo());
                        tv_time.setText(CommonUtils.timeSale(orderDetail.getCreateTime()));
                        tv_form.setText(orderDetail.getForm());
                        songListCoverView.isShowNum(false);
                        songListCoverView.setIv_icon(Constant.URLPREFIX + orderDetail.getCover());

                        // A header url that already contains "http" is loaded as it is. Any other
                        // value gets Constant.URLPREFIX in front, so "img/a.png" becomes URLPREFIX
                        // + "img/a.png".
                        if(orderDetail.getHeaderUrl().contains("http")) {
                            user_avatar_tag.loadPic(orderDetail.getHeaderUrl());
                        }else{
                            user_avatar_tag.loadPic(Constant.URLPREFIX+orderDetail.getHeaderUrl());
                        }
                        contractName.setText("《"+orderDetail.getContractName()+"》");

                        // A null data package type hides both fg1 views, and any non-null value
                        // shows them.
                        if(orderDetail.getDataPackageType() == null){
                            tv_fg1.setVisibility(View.GONE);
                            liner_fg1.setVisibility(View.GONE);

                        }else{
                            tv_fg1.setVisibility(View.VISIBLE);
                            liner_fg1.setVisibility(View.VISIBLE);
                        }
                        //支付类型，1微信，2支付宝，3银行卡，4钱包，5银联
                        if(orderDetail.getPayType() == 1){
                            // Only the values 1 to 5 set a label; any other pay type matches no
                            // branch and leaves tv_pay_type as laid out.
                            tv_pay_type.setText("微信支付");

                        }else if(orderDetail.getPayType() == 2){
                            tv_pay_type.setText("支付宝");

                        }else if(orderDetail.getPayType() == 3){
                            tv_pay_type.setText("银行卡");

                        }else if(orderDetail.getPayType() == 4){
                            tv_pay_type.setText("钱包余额");

                        }else if(orderDetail.getPayType() == 5){
                            tv_pay_type.setText("银联支付");

                        }

                        tv_ls.setText(orderDetail.getTxsn());
                        // Only a null package string hides the zl rows; an empty string leaves
                        // them visible.
                        if(optionalPackageUrl == null){
                            tv_zl.setVisibility(View.GONE);
                            liner_zl.setVisibility(View.GONE);
                        }

                        // If parsing gives null, the callback ends here and the four package slots
                        // stay as laid out.
                        gramList = JSON.parseArray(optionalPackageUrl,SelectPicAllString.class);
                        if(gramList == null){
                            return;
                        }
                        // The three arrays list their views in the same order, 1 to 4, and are
                        // passed along with the parsed list and tUrl.
                        BuyAgreementDetailActivity.showPackages(gramList, tUrl, new RelativeLayout[] {relative1, relative2, relative3, relative4},
                                new TextView[] {tv_1, tv_2, tv_3, tv_4},
                                new SongListCoverView[] {iv_coverView1, iv_coverView2, iv_coverView3, iv_coverView4});
                    }

                    // Any message delivered through resultMsg is shown as a short toast after the
                    // base handling.
                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    // Failure only hides the progress indicator and shows no message here.
                    @Override
                    public void onFailure(String msg) {
                        hideProgress();
                    }
                });
    }
    public void contract() {
        showProgress();
        // This request uses the io scheduler, unlike the order request, and the same destroy
        // binding.
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).contract(permlink, goodsId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<BuyPageInfo>() {
                    @Override
                    public void onSuccess(BuyPageInfo buyPageInfo) {
                        hideProgress();
                        // Stored for the preview click and for setBuyerEmail, which both read it.
                        BuyCompleteDetailActivity.this.buyPageInfo = buyPageInfo;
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

    @OnClick({R.id.back_btn,R.id.tv_yl,R.id.tv_ck})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_yl://预览
                // The click is handled only when FastClickUtils.safeClick() returns true.
                if(FastClickUtils.safeClick()){
                    // A click before the contract request has succeeded leaves the dialog null and
                    // does nothing, so a later click can still build it.
                    if (saleXieYiDialog == null) {
                        if (buyPageInfo == null) {
                            break;
                        }
                        // The contract text is passed with its buyer email placeholder replaced by
                        // an empty string.
                        saleXieYiDialog = new SaleXieYiDialog(this, buyPageInfo.getContractVO().getTitle(), setBuyerEmail(""));
                    }
                    saleXieYiDialog.show();
                }

                break;

            case R.id.tv_ck://查看

                if(FastClickUtils.safeClick()){
                    // TextUtils.isEmpty treats null and "" the same way, so a missing extra also
                    // takes the dialog path.
                    if (TextUtils.isEmpty(pdfUrl)) {
                        showContractDialog();
                    } else {
                        PDFShowActivity.startURL(this, pdfUrl, "查看协议");
                    }
                }


                break;
            default:
                break;
        }
    }

    /**
     * replaceAll takes a regex, so the braces are escaped to match the literal #{buyerEmail}, and
     * every match is replaced. For example, "Mail: #{buyerEmail}" with "" gives "Mail: ". The
     * method reads buyPageInfo without a null check, so callers must make sure it is set, as
     * oncClick does.
     */
    private String setBuyerEmail(String email) {
        return buyPageInfo.getContractVO().getContentText().replaceAll("#\\{buyerEmail\\}", email);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the cached preview dialog and drops the reference when the activity is
        // destroyed.
        if (saleXieYiDialog != null) {
            saleXieYiDialog.cancel();
            saleXieYiDialog = null;
        }
    }

    public void showContractDialog() {
        showProgress();
        // Uses buildAPISevers2 with goodsId and runs on every view click when pdfUrl is empty, so
        // each such click makes a new request and shows a new OrderContractDialog.
        BuildAPI.INSTANCE.buildAPISevers2(ShopService.class).getContractData(goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<ContractDataBean>() {
                    @Override
                    public void onSuccess(ContractDataBean info) {
                        hideProgress();
                        OrderContractDialog dialog = new OrderContractDialog(BuyCompleteDetailActivity.this, info.getTitle(), info.getContentText(),info.getAgentSignatureUrl());
                        dialog.show();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure shows a fixed toast rather than the server's message.
                        hideProgress();
                        ToastUtils.showShort("获取协议失败");
                    }
                });
    }
}
