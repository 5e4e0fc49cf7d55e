/*
 * Purchase screen for one work, keyed by goodsId and permlink taken from the intent or from saved
 * state. initData starts two requests in parallel. getCsInfo loads a BuyPageInfo, which setUI
 * turns into prices, package lists, seller details and the address block, while getMusicalScore
 * only toggles the optional-package section. The radio group decides whether the information
 * package is bought, and that drives all_price, isNeedZiLiaoBao and addressId. submit() packs
 * these into an intent for PayActivity, and the manual-order button sends the order to the server
 * instead. Click listeners are attached before the page data arrives, yet several of them read
 * buyPageInfo, which is only set once getCsInfo succeeds.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.model.bean.SelectPicAllString;
import com.brimetro.musicbee.model.market.BuyAddress;
import com.brimetro.musicbee.model.market.BuyPageInfo;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.dialog.SignatureDialog;
import com.brimetro.musicbee.ui.activity.shop.view.BuyInvoiceView;
import com.brimetro.musicbee.ui.adapter.DataGramAdapter;
import com.brimetro.musicbee.utils.ActivityUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.SaleBuyInfoView;
import com.brimetro.musicbee.widget.SoftKeyBoardListener;
import com.brimetro.musicbee.widget.dialog.BuyInvoiceDialog;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;
import com.brimetro.musicbee.widget.dialog.SaleXieYiDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * 描述:购买页面
 */
public class BuyActivity extends BaseActivity {
    /**
     * Built on the first agreement click from the contract title and the contract text with an
     * empty email, then reused, so its text stays as it was when it was first opened.
     */
    SaleXieYiDialog saleXieYiDialog;
    /**
     * Replaced by each call to showDialog(); its callback stores the drawn signature path in
     * signPath.
     */
    SignatureDialog signatureDialog;
    /**
     * Created in setupActivityComponent and used for page info and manual orders; getMusicalScore
     * builds its own service from a different builder.
     */
    ShopService shopService;
    OrderContactUsDialog contactUsDialog;
    /**
     * Manual-order confirmation, built on first use and shown again on later clicks.
     */
    AlertDialog alertDialog;

    TextView tv_code_title, tv_musicName, tv_name, tv_code, tv_time, tv_diqu, tv_addinfo, tv_nametel, tv_xieyi,
            tv_submit, tv_ziliaobao_price, tv_banquan_price, tv_allprice, tv_default, tv_optional, tv_callme, tv_add_address,
            tv_submit_only, tv_bd_price, tv_add_rengong;

    RadioGroup radioGroup;

    LinearLayout ll_buy_tv_ziliaobao_price, ll_address, ll_dianzidang, ll_bottom_submit;

    RelativeLayout rl_address, ll_bottom;

    ImageView iv_back, iv_bg, iv_bianjiAddress;

    RadioButton rb_need, rb_noneed;

    RecyclerView recyclerView_default, recyclerView_optional;

    /**
     * addressId 0 means no shipping address; submit() refuses to continue with a value <= 0 while
     * the information package is wanted.
     */
    int addressId, goodsId;
    /**
     * Parsed from the page info's price strings in setUI; all_price is the sum, or just
     * banquan_price when the package is declined.
     */
    double all_price, ziliaobao_price, banquan_price;

    /**
     * Stays null until getCsInfo succeeds; the address, radio and agreement handlers dereference
     * it.
     */
    BuyPageInfo buyPageInfo;

    String permlink, signPath;

    SaleBuyInfoView saleBuyInfo;

    BuyInvoiceView view_buy_invoice;

    EditText et_email;

    SoftKeyBoardListener softKeyBoardListener;

    private DataGramAdapter adapter_default, adapter_optional;

    /**
     * Both values are only carried through: saved across recreation and forwarded to PayActivity.
     */
    boolean wantBuy;
    int isJumpTag;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Called before initData, so shopService is ready when getCsInfo runs.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_buy;
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    /**
     * Starts true and is switched by the radio group; it decides whether submit() demands an
     * address.
     */
    boolean isNeedZiLiaoBao = true;

    @Override
    public void initData(Bundle savedInstanceState) {

        // Registers this screen in the shared sale-activity list; onDestroy removes it again.
        ActivityUtils.getInstance().addSaleActivity(this);
        permlink = getIntent().getStringExtra("permlink");
        goodsId = getIntent().getIntExtra("goodsId", 0);
        wantBuy = getIntent().getBooleanExtra("wantBuy", false);
        isJumpTag = getIntent().getIntExtra("isJumpTag", 0);
        // After recreation the saved bundle overrides the intent extras; isJumpTag falls back to 0
        // if the key is missing.
        if (savedInstanceState != null) {
            permlink = savedInstanceState.getString("permlink");
            goodsId = savedInstanceState.getInt("goodsId");
            wantBuy = savedInstanceState.getBoolean("wantBuy");
            isJumpTag = savedInstanceState.getInt("isJumpTag", 0);
        }

        // Both requests run asynchronously, so setListener and the keyboard listener are attached
        // before any page data exists.
        getCsInfo();//作品信息
        getMusicalScore();//是否供购买资料
        setListener();
        setSoftKeyBoardListener();
    }

    /**
     * 填充UI
     */
    private void setUI() {
        // With manualFlag 1 the two-button bar, which holds the manual-order button, replaces the
        // single submit button.
        if (buyPageInfo.getManualFlag() == 1) {
            tv_submit_only.setVisibility(View.GONE);
            ll_bottom_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit_only.setVisibility(View.VISIBLE);
            ll_bottom_submit.setVisibility(View.GONE);
        }

        // The cover path is appended to Constant.URLPREFIX; the same drawable is shown while
        // loading and when loading fails.
        Glide.with(this).asBitmap()
                .load(Constant.URLPREFIX + buyPageInfo.getCover())
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.qianzi_bg)
                        .error(R.drawable.qianzi_bg))
                .into(iv_bg);

        // Only the first two entries are used: entry 0 labels rb_need and entry 1 labels
        // rb_noneed. An entry whose select is "1" gets checked, which already fires the radio
        // listener attached in setListener.
        if (buyPageInfo.getInfomationPackage() != null && buyPageInfo.getInfomationPackage().size() > 0) {
            radioGroup.setVisibility(View.VISIBLE);
            for (int i = 0; i < buyPageInfo.getInfomationPackage().size(); i++) {
                if (i == 0) {
                    rb_need.setText(buyPageInfo.getInfomationPackage().get(0).getValue());
                    if (buyPageInfo.getInfomationPackage().get(0).getSelect().equals("1")) {
                        rb_need.setChecked(true);
                    }
                }
                if (i == 1) {
                    rb_noneed.setText(buyPageInfo.getInfomationPackage().get(1).getValue());
                    if (buyPageInfo.getInfomationPackage().get(1).getSelect().equals("1")) {
                        rb_noneed.setChecked(true);
                    }
                }
            }

        }

        //初始化数据
        if (buyPageInfo.getDefaultPackage() != null && buyPageInfo.getDefaultPackage().size() > 0) {//默认交易包
            // Vertical scrolling is turned off, so the list does not scroll on its own.
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(BuyActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            };
            layoutManager1.setOrientation(RecyclerView.VERTICAL);
            recyclerView_default.setLayoutManager(layoutManager1);
            // The default and optional lists share DataGramAdapter and differ only by the mode
            // argument, 0 here and 1 for the optional list.
            adapter_default = new DataGramAdapter(BuyActivity.this, buyPageInfo.getDefaultPackage(), 0);
            recyclerView_default.setAdapter(adapter_default);
        } else {
            tv_default.setVisibility(View.GONE);
            recyclerView_default.setVisibility(View.GONE);
        }


        if (buyPageInfo.getOptionalPackage() != null && buyPageInfo.getOptionalPackage().size() > 0) {//可选交易包
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(BuyActivity.this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

            };
            layoutManager2.setOrientation(RecyclerView.VERTICAL);
            recyclerView_optional.setLayoutManager(layoutManager2);
            adapter_optional = new DataGramAdapter(BuyActivity.this, buyPageInfo.getOptionalPackage(), 1);
            recyclerView_optional.setAdapter(adapter_optional);
        } else {
            tv_optional.setVisibility(View.GONE);
            recyclerView_optional.setVisibility(View.GONE);
        }

        //有无数字资料
        if (recyclerView_default.getVisibility() == View.GONE && recyclerView_optional.getVisibility() == View.GONE) {
            ll_dianzidang.setVisibility(View.GONE);
            tv_callme.setVisibility(View.GONE);
        }

        //作品信息
        tv_musicName.setText(buyPageInfo.getName());
        tv_time.setText(Utils.timestampToStr(buyPageInfo.getShelfTime()));
        // Seller certification types 2 and 3 get the blue badge, and every other value gets the
        // yellow one.
        if (buyPageInfo.getSellerCertificationType() == 2 || buyPageInfo.getSellerCertificationType() == 3) {
            tv_musicName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_dav_blue), null);
        } else {
            tv_musicName.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_dav_yellow), null);
        }

        // Certification types 2 and 3 label the code as a unified social credit code, and all
        // others as an ID card number.
        if (buyPageInfo.getCertificationType() == 2 || buyPageInfo.getCertificationType() == 3) {
            tv_code_title.setText("统一社会信用代码：");
        } else {
            tv_code_title.setText("身份证号码：");
        }

        tv_name.setText(buyPageInfo.getRealName());
        tv_code.setText(buyPageInfo.getIdentificationNumber());


        if (buyPageInfo.getZpxx() != null) {
            saleBuyInfo.setListData(buyPageInfo.getZpxx());
        }
        //收货地址
        if (buyPageInfo.getShippingAddressVO() != null && !TextUtils.isEmpty(buyPageInfo.getShippingAddressVO().getPhone())) {
            rl_address.setVisibility(View.VISIBLE);
            tv_add_address.setVisibility(View.GONE);
            tv_diqu.setText(buyPageInfo.getShippingAddressVO().getArea());
            tv_addinfo.setText(buyPageInfo.getShippingAddressVO().getDetailAddress());
            tv_nametel.setText(buyPageInfo.getShippingAddressVO().getConsignee() + " " + buyPageInfo.getShippingAddressVO().getPhone());
            addressId = buyPageInfo.getShippingAddressVO().getId();//收货地址id
        }

        //总和         资料包              版权
        if (TextUtils.isEmpty(buyPageInfo.getInfomationPackagePrice())) {
            ziliaobao_price = 0;
        } else {
            ziliaobao_price = Double.parseDouble(buyPageInfo.getInfomationPackagePrice());
        }

        if (TextUtils.isEmpty(buyPageInfo.getPrice())) {
            banquan_price = 0;
        } else {
            banquan_price = Double.parseDouble(buyPageInfo.getPrice());
        }

        tv_ziliaobao_price.setText("交易资料包 " + Utils.twoXiaoShu(ziliaobao_price));
        if (buyPageInfo.getSellForm() == 1) {
            tv_banquan_price.setText("词、曲著作权 " + Utils.twoXiaoShu(banquan_price));
        } else {
            tv_banquan_price.setText("保底金额 " + Utils.twoXiaoShu(banquan_price));
            tv_bd_price.setVisibility(View.VISIBLE);
        }
        //收购邮箱
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("email"))) {
            et_email.setText(SPUtils.getInstance().getString("email"));
        }


        // Example: package price "50" and price "200" give 250.0.
        all_price = ziliaobao_price + banquan_price;
        tv_allprice.setText(Utils.twoXiaoShu(all_price));
        // The radio listener ran during setChecked above, while both prices were still at their
        // initial value, so the checked option is applied again here with the parsed prices. If
        // neither button is checked, the total stays at the full sum and isNeedZiLiaoBao keeps its
        // value.
        if (rb_need.isChecked()) {
            ll_address.setVisibility(View.VISIBLE);
            ll_buy_tv_ziliaobao_price.setVisibility(View.VISIBLE);
            all_price = ziliaobao_price + banquan_price;
            tv_allprice.setText(Utils.twoXiaoShu(all_price));
            isNeedZiLiaoBao = true;
            if (buyPageInfo.getShippingAddressVO() != null) {
                addressId = buyPageInfo.getShippingAddressVO().getId();
            }
        }

        if (rb_noneed.isChecked()) {
            ll_address.setVisibility(View.GONE);
            ll_buy_tv_ziliaobao_price.setVisibility(View.GONE);
            all_price = banquan_price;
            tv_allprice.setText(Utils.twoXiaoShu(all_price));
            isNeedZiLiaoBao = false;
            addressId = 0;
        }

        // The invoice view is only switched on here; when the flag is not 1 it keeps its layout
        // visibility.
        if (buyPageInfo.getSupportInvoice() == 1) {//1.可以开发票  0 不能开发票
            view_buy_invoice.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows progress, loads the page info on the IO thread, stores it on the main thread and fills
     * the UI.
     */
    public void getCsInfo() {
        showProgress();
        shopService.getCsInfo(permlink, goodsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<BuyPageInfo>() {
                    @Override
                    public void onSuccess(BuyPageInfo result) {
                        hideProgress();
                        buyPageInfo = result;
                        setUI();
                    }

                    @Override
                    public void onFailure(String message) {
                        hideProgress();
                        // A failure message equal to "4013" leads to the contact dialog; any other
                        // failure closes the screen.
                        if (TextUtils.equals("4013", message)) {
                            showDialog("该作品存在异常，如需购买请联系我们！");
                        } else {
                            finish();
                        }
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        // The toast is skipped for the abnormal-work message, because the dialog
                        // from onFailure already tells the user.
                        if (!TextUtils.isEmpty(msg) && msg.contains("作品存在异常")) {
                            return;
                        }

                        ToastUtils.showShort(msg);
                    }
                });
    }


    private AlertDialog dialog;

    /**
     * The dialog cannot be dismissed by back or an outside tap; cancel closes the screen, and
     * contact opens a contact dialog that closes the screen when it is dismissed.
     */
    public void showDialog(String msg) {
        dialog = new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(R.string.cancel, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("联系我们", (dialog, which) -> {
                    dialog.dismiss();
                    showCallUsDialog();
                })
                .create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Unlike the contact button's dialog, dismissing this one finishes the activity.
     */
    public void showCallUsDialog() {
        contactUsDialog = new OrderContactUsDialog(this);
        contactUsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        contactUsDialog.show();
    }

    /**
     * The first character of the result's string form decides: result 0 gives "0" and shows the
     * optional section, result 1 gives "1" and hides it. setUI also hides that section when the
     * optional list is empty, so the final state depends on which response is handled last.
     */
    private void getMusicalScore() {
        BuildAPI.INSTANCE.buildAPISevers5(ShopService.class)
                .getMusicalScore(goodsId)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress();
                        String code = String.valueOf(result);
                        String str = code.substring(0, 1);
                        if (str.equals("0")) {
                            tv_optional.setVisibility(View.VISIBLE);
                            recyclerView_optional.setVisibility(View.VISIBLE);
                        } else {
                            tv_optional.setVisibility(View.GONE);
                            recyclerView_optional.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    protected void resultMsg(String msg) {
                        super.resultMsg(msg);
                        ToastUtils.showShort(msg);
                    }

                    // A failure leaves the optional section as setUI or the layout left it.
                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * 监听
     */
    private void setListener() {
        // The separate listener classes call back into this activity: the contact dialog, the
        // manual-order dialog, and submit() from either submit button.
        tv_callme.setOnClickListener(new ContactUsClickListener(this));
        tv_add_rengong.setOnClickListener(new RenGongClickListener(this));//人工订单
        tv_submit.setOnClickListener(new SubmitClickListener(this));//提交购买
        tv_submit_only.setOnClickListener(new SubmitOnlyClickListener(this));//提交购买
        rl_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils.safeClick gates repeated taps before a new screen is opened.
                if (FastClickUtils.safeClick()) {
                    Intent intent = new Intent(BuyActivity.this, AddressActivity.class);
                    // The current address is passed for editing only when it has a phone, the same
                    // test setUI uses to show it.
                    if (buyPageInfo.getShippingAddressVO() != null && !TextUtils.isEmpty(buyPageInfo.getShippingAddressVO().getPhone())) {
                        intent.putExtra("BuyAddress", buyPageInfo.getShippingAddressVO());
                    }
                    // The address comes back through onActivityResult with request code 101.
                    startActivityForResult(intent, 101);
                }
            }

        });
        tv_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    Intent intent = new Intent(BuyActivity.this, AddressActivity.class);
                    startActivityForResult(intent, 101);
                }
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Example with package 50 and price 200: choosing noneed sets the total to 200 and
                // clears addressId; choosing need sets it to 250 and restores the id of the stored
                // address.
                switch (checkedId) {
                    case R.id.buy_rb_noneed:
                        ll_address.setVisibility(View.GONE);
                        ll_buy_tv_ziliaobao_price.setVisibility(View.GONE);
                        all_price = banquan_price;
                        tv_allprice.setText(Utils.twoXiaoShu(all_price));
                        isNeedZiLiaoBao = false;
                        addressId = 0;
                        break;
                    case R.id.buy_rb_need:
                        ll_address.setVisibility(View.VISIBLE);
                        ll_buy_tv_ziliaobao_price.setVisibility(View.VISIBLE);
                        all_price = ziliaobao_price + banquan_price;
                        tv_allprice.setText(Utils.twoXiaoShu(all_price));
                        isNeedZiLiaoBao = true;
                        // The id comes from buyPageInfo, which onActivityResult updates, so a
                        // newly picked address is restored when switching back.
                        if (buyPageInfo.getShippingAddressVO() != null) {
                            addressId = buyPageInfo.getShippingAddressVO().getId();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        tv_xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.safeClick()) {
                    // buyPageInfo and its contract must already be loaded when the dialog is first
                    // built.
                    if (saleXieYiDialog == null) {
                        saleXieYiDialog = new SaleXieYiDialog(BuyActivity.this, buyPageInfo.getContractVO().getTitle(),
                                setBuyerEmail(""));
                    }
                    saleXieYiDialog.show();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickUtils.safeClick()) {
                    finish();
                }
            }
        });
        tv_bd_price.setOnClickListener(new BdPriceClickListener(this));

    }

    /**
     * Any existing signature dialog is cancelled first, so at most one is open at a time.
     */
    private void showDialog() {
        if (signatureDialog != null) {
            signatureDialog.cancel();
            signatureDialog = null;
        }
        signatureDialog = new SignatureDialog(this, new SignatureDialog.ClickListener() {
            @Override
            public void click(String sign) {
                signPath = sign;
                signatureDialog.cancel();
            }
        });
        signatureDialog.show();
    }


    /**
     * 作品购买
     */
    final void submit() {

        // An address is only required when the information package is wanted.
        if (isNeedZiLiaoBao) {
            if (addressId <= 0) {
                ToastUtils.showShort("请填写地址");
                return;
            }
        }


        int invoiceFlag = 0;
        String invoiceInfo = null;
        // This stores the entered email on every submit attempt that passes the address check.
        String email = et_email.getText().toString();
        SPUtils.getInstance().put("email", email);
        if (view_buy_invoice.isCheck()) {
            invoiceFlag = 1;
            BuyInvoiceDialog.SelectBean beanData = view_buy_invoice.getBeanData();
            // Without an invoice, invoiceInfo stays null and the flag stays 0; a checked invoice
            // with no selected data sends an empty string.
            invoiceInfo = beanData == null ? "" : beanData.toJsonString();
        }

        Intent intent = new Intent(this, PayActivity.class);
        // PayActivity is started with FLAG_ACTIVITY_NEW_TASK added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //加入剩下的可选数据包
        if (adapter_optional != null && adapter_optional.getSelectList() != null && adapter_optional.getSelectList().size() > 0) {
            List<SelectPicAllString> listOP = new ArrayList<>();
            listOP.clear();
            for (SelectPicAllString selectPicAllString : adapter_optional.getSelectList()) {
                if (selectPicAllString.isSelect()) {
                    listOP.add(selectPicAllString);
                }
            }
            if (listOP.size() > 0) {
                intent.putExtra("optionalPackage", JSON.toJSONString(listOP));
            }
        }

        intent.putExtra("addressId", addressId);
        intent.putExtra("email", email);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("invoiceFlag", invoiceFlag);
        intent.putExtra("invoiceInfo", invoiceInfo);
        // The double is turned into text by string concatenation, so a total of 250 is sent as
        // "250.0".
        intent.putExtra("totalFee", all_price + "");
        // This is the contract text with the buyer-email placeholder replaced by the entered email.
        intent.putExtra("contentText", setBuyerEmail(email));
        intent.putExtra("wantBuy", wantBuy);
        intent.putExtra("isJumpTag", isJumpTag);
        startActivity(intent);
    }
    /**
     * The confirm button closes the dialog and then sends the manual order.
     */
    final void showRenGongOrderDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(this)
                    .setMessage("发起人工订单后，工作人员会与您联系并确认后续签约事宜，请留意您的“我的购买-人工订单”")
                    .setNegativeButton(R.string.user_banned_sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            createRenGongOrder();

                        }
                    })
                    .create();
        }
        alertDialog.show();

    }


    //创建人工订单
    private void createRenGongOrder() {
        showProgress();
        // The order sends goodsId as text, the constant 1, and the raw price string from the page
        // info, not all_price.
        shopService.createManualOrder(goodsId+"",1,buyPageInfo.getPrice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        hideProgress();
                        // On success, ArtificialOrderActivity is opened with 2 and this screen is
                        // closed; on failure only the progress indicator is hidden.
                        ArtificialOrderActivity.start(BuyActivity.this, 2);
                        BuyActivity.this.finish();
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

    /**
     * Every match is replaced, and the contract text is read from buyPageInfo, so the page info
     * must have loaded.
     */
    private String setBuyerEmail(String email) {
        // The email is quoted, so "$" or "\" in it is copied as typed. Example: "to #{buyerEmail}."
        // with "" becomes "to .".
        return buyPageInfo.getContractVO().getContentText().replaceAll("#\\{buyerEmail\\}", Matcher.quoteReplacement(email));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //更新地址
        if (resultCode == 100 && requestCode == 101 && data != null) {
            rl_address.setVisibility(View.VISIBLE);
            tv_add_address.setVisibility(View.GONE);
            BuyAddress buyAddress = (BuyAddress) data.getSerializableExtra("buyAddress");
            // Storing the address in buyPageInfo lets later address clicks and radio switches see
            // it.
            buyPageInfo.setShippingAddressVO(buyAddress);
            tv_diqu.setText(buyAddress.getArea());
            tv_addinfo.setText(buyAddress.getDetailAddress());
            tv_nametel.setText(buyAddress.getConsignee() + " " + buyAddress.getPhone());
            addressId = buyAddress.getId();//收货地址id
        }
    }

    @Override
    protected void onDestroy() {
        // The screen is unregistered first, then each dialog that still exists is cancelled and
        // dropped.
        ActivityUtils.getInstance().removeSaleActivity(this);
        super.onDestroy();
        if (saleXieYiDialog != null) {
            saleXieYiDialog.cancel();
            saleXieYiDialog = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (contactUsDialog != null) {
            contactUsDialog.cancel();
            contactUsDialog = null;
        }
        if (signatureDialog != null) {
            signatureDialog.cancel();
            signatureDialog = null;
        }
        if (softKeyBoardListener != null) {
            softKeyBoardListener = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same four keys that initData reads back after recreation.
        outState.putInt("goodsId", goodsId);
        outState.putString("permlink", permlink);
        outState.putBoolean("wantBuy", wantBuy);
        outState.putInt("isJumpTag", isJumpTag);
    }

    /**
     * The bottom bar is hidden while the soft keyboard is shown and restored when it hides.
     */
    private void setSoftKeyBoardListener() {
        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                if (ll_bottom != null) {
                    ll_bottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (ll_bottom != null) {
                    ll_bottom.setVisibility(View.VISIBLE);
                }
            }
        });
    }


}
