/*
 * Shows the purchase screen for a music authorization and sends the buyer on to payment once an
 * email has been typed in. initData reads the work's details from the launching Intent, fills the
 * static views and the displayed total, and starts an identity request that fills the buyer's name
 * and ID number. Tapping the agreement text fetches contract template 9 and shows it in a dialog
 * built once and then reused. The activity is added to ActivityUtils' sale-activity list in
 * initData and removed from it in onDestroy.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.market.ContractTemplateBean;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.MathUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SoftKeyBoardListener;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//授权
public class BuyEmpowerActivity extends BaseActivity {
    @BindView(R.id.buy_iv_back)
    ImageView iv_back;
    @BindView(R.id.buy_iv_bg)
    ImageView iv_bg;
    @BindView(R.id.buy_tv_musicName)
    TextView tv_musicName;
    @BindView(R.id.buy_tv_time)
    TextView tv_time;
    @BindView(R.id.buy_tv_xieyi)
    TextView tv_xieyi;
    @BindView(R.id.buy_tv_name)
    TextView tv_name;
    @BindView(R.id.buy_tv_code_title)
    TextView tv_code_title;
    @BindView(R.id.buy_tv_code)
    TextView tv_code;
    @BindView(R.id.buy_tv_allprice)
    TextView tv_allprice;
    @BindView(R.id.ll_bottom)
    RelativeLayout ll_bottom;
    @BindView(R.id.buy_tv_submit_only)
    TextView tv_submit_only;
    @BindView(R.id.tv_agency)
    TextView tv_agency;
    @BindView(R.id.buy_et_email)
    EditText buy_et_email;
    /**
     * Price and handling charge are in the same unit; they are summed and divided by 100 for both
     * the on-screen total and the payment extra.
     */
    long price;
    long handlingCharge;
    private String name;
    private long shelfTime;
    private String agencyName;
    private String cover;
    private AccountService mAccountService;
    /**
     * Item id forwarded to the payment screen; it stays 0 when the Intent carries no "id" extra.
     */
    int id;
    /**
     * Holds the last fetched template, which setBuyerEmail reads, so it must be set before that
     * method runs.
     */
    ContractTemplateBean contractTemplateBean;
    SaleXieYiDialog saleXieYiDialog;
    SoftKeyBoardListener softKeyBoardListener;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy_empower;
    }

    /**
     * Every extra falls back to null or 0 when missing, so an empty launch still renders, with
     * blank text and a zero total.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        name = getIntent().getStringExtra("name");
        shelfTime = getIntent().getLongExtra("shelfTime",0);
        agencyName = getIntent().getStringExtra("agencyName");
        price = getIntent().getLongExtra("price",0);
        handlingCharge = getIntent().getLongExtra("handlingCharge",0);
        cover = getIntent().getStringExtra("cover");
        id = getIntent().getIntExtra("id",0);
        ActivityUtils.getInstance().addSaleActivity(this);
        setListener();
        setSoftKeyBoardListener();
        getIdentityVerifyStatus();
        tv_musicName.setText(name);
        // A missing "shelfTime" extra passes 0 to the formatter.
        tv_time.setText(Utils.timestampToStr(shelfTime));
        tv_agency.setText(agencyName);
        // For example, price 1999 and handlingCharge 1 give 2000, which is divided by "100" to
        // show a total of 20.
        tv_allprice.setText(MathUtils.divide(MathUtils.add(price,handlingCharge),"100"));
        // The cover path is appended to a fixed prefix; the same drawable serves as placeholder
        // and error image, so a bad path still leaves a background.
        Glide.with(this).asBitmap()
                .load(Constant.URLPREFIX+cover)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.qianzi_bg)
                        .error(R.drawable.qianzi_bg)
                ).into(iv_bg);
    }

    /**
     * The request runs only through the callback passed to SessionHelper.isSessionOpened, and it
     * is bound to DESTROY so results are not delivered after the activity is gone.
     */
    private void getIdentityVerifyStatus() {
        SessionHelper.isSessionOpened(this, () -> mAccountService.getIdentityVerifyStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo data) {
                        tv_name.setText(data.getName());
                        tv_code.setText(data.getIdentificationNumber());
                    }

                    // A failure is ignored, leaving the name and ID number views as the layout
                    // defines them.
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                }));
    }
    /**
     * The progress indicator is shown here and hidden in both onSuccess and onFailure.
     */
    public void contractTemplate() {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class).contractTemplate(9)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<ContractTemplateBean>() {
                    @Override
                    public void onSuccess(ContractTemplateBean contractTemplateBean) {
                        hideProgress();
                        BuyEmpowerActivity.this.contractTemplateBean = contractTemplateBean;
                        // The dialog is built only on the first success, so later fetches update
                        // contractTemplateBean but keep showing the first title and text.
                        if (saleXieYiDialog==null) {
                            // The template's buyer-email placeholder is always filled with an
                            // empty string here, not with the email the user typed.
                            saleXieYiDialog = new SaleXieYiDialog(BuyEmpowerActivity.this, BuyEmpowerActivity.this.contractTemplateBean.getTitle(),setBuyerEmail(""));
                        }
                        saleXieYiDialog.show();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }
                });
    }
    /**
     * replaceAll treats its first argument as a regex, hence the escaped braces, and treats "$"
     * and "\" in the replacement specially. Requires contractTemplateBean to be non-null.
     */
    private String setBuyerEmail(String email) {
        return contractTemplateBean.getContentText().replaceAll("#\\{buyerEmail\\}",email);
    }
    private void setListener(){
        tv_submit_only.setOnClickListener(new View.OnClickListener() { //提交
            @SingleClick
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; text made only of spaces passes and is
                // forwarded as the mail.
                if (buy_et_email.getText().toString().isEmpty()) {
                    ToastUtils.showShort("请提供邮箱");
                    return;
                }
                startActivity(new Intent(BuyEmpowerActivity.this, PayEmpowerActivity.class)
                        .putExtra("id", id)
                        .putExtra("price",MathUtils.divide(MathUtils.add(price, handlingCharge), "100"))
                        .putExtra("mail", buy_et_email.getText().toString()));
            }
        });
        tv_xieyi.setOnClickListener(new View.OnClickListener() { //协议
            @Override
            public void onClick(View v) {
                // Unlike the submit button, which uses @SingleClick, these two listeners throttle
                // repeated taps through FastClickUtils.safeClick.
                if (FastClickUtils.safeClick()) {
                    contractTemplate();
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    finish();
                }
            }
        });
    }
    private void setSoftKeyBoardListener(){
        softKeyBoardListener=new SoftKeyBoardListener(this);
        //软件盘弹起后所占高度回调
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The null checks cover callbacks that arrive after unbind has cleared the view
                // fields.
                if (ll_bottom!=null) ll_bottom.setVisibility(View.GONE);
            }
            @Override
            public void keyBoardHide(int height) {
                if (ll_bottom!=null) ll_bottom.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Removal from the sale-activity list happens before super.onDestroy, so the list no
        // longer holds this activity during teardown.
        ActivityUtils.getInstance().removeSaleActivity(this);
        super.onDestroy();
        // Cancelling the dialog here keeps it from outliving the activity it was created with.
        if(saleXieYiDialog!=null){
            saleXieYiDialog.cancel();
            saleXieYiDialog=null;
        }
        if (softKeyBoardListener!=null) softKeyBoardListener=null;
    }

}
