/*
 * Payment screen that shows an order summary, lets the user pick a payment method through
 * PaySelectView, and enables the CreateSaleBuyOrderView submit button only after the agreement has
 * been scrolled to its end and its checkbox ticked. Order parameters come from the launching
 * Intent, or from the saved-state Bundle after recreation, using the same keys that
 * onSaveInstanceState writes. PaySelectView calls onSelect when the user picks a method and
 * getPayType once pay-type info arrives. The chosen method code is kept in selectPay and passed to
 * the submit view. While the screen is resumed, a delayed runnable asks the submit view for the
 * payment state.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.service.ShopService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.shop.bean.PayType;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.PaySelectView;
import com.brimetro.musicbee.zhongjin.view.CreateSaleBuyOrderView;

public class PayActivity extends BaseActivity implements PaySelectView.PaySelectMethodListener {
    ImageView iv_back;
    TextView tv_content, tv_time;
    CheckBox checkbox;
    LinearLayout ll_tishi;
    CreateSaleBuyOrderView tv_submit;
    NestedScrollView nestedScrollView;
    PaySelectView pay_view_select;
    ShopService shopService;
    /**
     * Set by the scroll listener once the agreement reaches its exact bottom and never reset
     * afterwards, so scrolling back up keeps checkbox toggling allowed.
     */
    boolean isScroll = false;


    int addressId;
    int goodsId;
    int invoiceFlag;
    String email;
    String totalFee;
    String contentText;
    String invoiceInfo;
    String optionalPackage;
    /**
     * Payment-method code; onSelect handles 0, 1, 2, 3 and 7, and 2 is the time-restricted bank
     * transfer.
     */
    int selectPay = 0;
    boolean wantBuy;
    int isJumpTag;
    /**
     * Stays null until PaySelectView delivers it through getPayType; onSelect treats null the same
     * as being outside the bank-transfer window.
     */
    PayType payType;

    @Override
    public void initData(Bundle savedInstanceState) {
        addressId = getIntent().getIntExtra("addressId", 0);
        goodsId = getIntent().getIntExtra("goodsId", 0);
        invoiceFlag = getIntent().getIntExtra("invoiceFlag", 0);
        email = getIntent().getStringExtra("email");
        totalFee = getIntent().getStringExtra("totalFee");
        contentText = getIntent().getStringExtra("contentText");
        invoiceInfo = getIntent().getStringExtra("invoiceInfo");
        optionalPackage = getIntent().getStringExtra("optionalPackage");
        wantBuy = getIntent().getBooleanExtra("wantBuy", false);
        isJumpTag = getIntent().getIntExtra("isJumpTag", 0);


        // After recreation, the saved values replace every Intent value; the keys and defaults
        // match onSaveInstanceState.
        if (savedInstanceState != null) {
            addressId = savedInstanceState.getInt("addressId", 0);
            goodsId = savedInstanceState.getInt("goodsId", 0);
            invoiceFlag = savedInstanceState.getInt("invoiceFlag", 0);
            email = savedInstanceState.getString("email");
            totalFee = savedInstanceState.getString("totalFee");
            contentText = savedInstanceState.getString("contentText");
            invoiceInfo = savedInstanceState.getString("invoiceInfo");
            optionalPackage = savedInstanceState.getString("optionalPackage");
            wantBuy = savedInstanceState.getBoolean("wantBuy");
            isJumpTag = savedInstanceState.getInt("isJumpTag", 0);
        }
        pay_view_select.setShowRecommend(false);
        // The listener is registered before getPayTypeInfo so the getPayType callback has a
        // receiver; selectPay is then read back as the view's initial choice.
        pay_view_select.setPaySelectMethodListener(this);
        pay_view_select.getPayTypeInfo();
        selectPay = pay_view_select.getSelectPay();
        tv_content.setText(contentText);
        setListener();
        tv_submit.setIsJumpTag(isJumpTag);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }


    @Override
    public boolean isAddBottom() {
        return false;
    }

    // Returns true to reject the selection (bank transfer outside its allowed time window).
    @Override
    public boolean onSelect(int selectPay) {
        boolean isSelect = false;
        switch (selectPay) {
            case 2:
                // A null payType also rejects code 2: picking bank transfer before getPayType has
                // run shows the dialog and returns true.
                if (payType == null || !Utils.isNowTimeInTwoTime(payType.getStartTime(), payType.getEndTime())) {
                    isSelect = true;
                    showConfirmDialog("抱歉，该时段不支持银行转账交易，好作品不等人，建议您选择其他支付方式哦～", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            hindConfirmDialog();
                        }
                    });
                } else {
                    this.selectPay = selectPay;
                }
                break;
            case 0:
            case 1:
            case 3:
            // Codes not listed in this switch change nothing and return false, so the view accepts
            // them while selectPay keeps its previous value.
            case 7:
                this.selectPay = selectPay;
                tv_submit.setSelectPay(selectPay);
                break;
        }
        return isSelect;
    }

    @Override
    public void getPayType(PayType payType) {
        this.payType = payType;
        if (payType != null) {
            tv_time.setText(payType.getBankPayTime());
        }
        // Re-applies the current choice to the view once pay-type info has arrived.
        pay_view_select.setSelectPay(selectPay);
    }

    private void setListener() {

        ll_tishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCheckBox();
            }
        });
        // Returning true consumes every touch, so the CheckBox never toggles itself; toggling
        // happens only in clickCheckBox on finger lift, where the scroll rule is enforced.
        checkbox.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    clickCheckBox();
                }
                return true;
            }
        });
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolled to the bottom of the agreement
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The match is exact against the maximum offset: content 1500 px tall in a
                    // 1000 px view sets the flag only at scrollY 500.
                    isScroll = true;
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtils.safeClick()) {
                    PayActivity.this.finish();
                }
            }
        });
        tv_submit.setOnClickListener(new SubmitClickListener(this));
    }


    private void setSubmit() {
        // White and enabled only when both the end-of-agreement flag and the checkbox hold; any
        // other combination gives grey and disabled.
        if (isScroll && checkbox.isChecked()) {
            tv_submit.setTextColor(Color.parseColor("#ffffffff"));
            tv_submit.setEnabled(true);
        } else {
            tv_submit.setTextColor(Color.parseColor("#FFB5B5B5"));
            tv_submit.setEnabled(false);
        }
    }

    // The agreement can only be checked once it has been scrolled to the end (if it is scrollable).
    private void clickCheckBox() {
        // canScrollVertically(1) is false when nothing remains below the current position, and in
        // that case the toggle is allowed without checking isScroll.
        if (nestedScrollView.canScrollVertically(1)) {
            if (isScroll) {
                checkbox.setChecked(!checkbox.isChecked());
                setSubmit();
            } else {
                ToastUtils.showShort("请阅读协议全部细节");
            }
        } else {
            checkbox.setChecked(!checkbox.isChecked());
            setSubmit();
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the shop API service through BuildAPI when the activity's component is set up.
        shopService = BuildAPI.INSTANCE.buildAPISevers2(ShopService.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super runs first so the framework stores its own view state; the keys written here are
        // the ones initData reads back.
        super.onSaveInstanceState(outState);
        outState.putInt("addressId", addressId);
        outState.putInt("goodsId", goodsId);
        outState.putInt("invoiceFlag", invoiceFlag);
        outState.putString("email", email);
        outState.putString("totalFee", totalFee);
        outState.putString("contentText", contentText);
        outState.putString("invoiceInfo", invoiceInfo);
        outState.putString("optionalPackage", optionalPackage);
        outState.putBoolean("wantBuy", wantBuy);
        outState.putInt("isJumpTag", isJumpTag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Asks the submit view to query the payment state; the null check covers a run after the view
     * reference has been cleared.
     */
    Runnable runnableStatus = new Runnable() {
        @Override
        public void run() {
            if (tv_submit != null) {
                tv_submit.getPayState();
            }
        }
    };

    /**
     * Shows a success toast, opens PayOkActivity from the current top activity with isTrue passed
     * through, closes the sale activities tracked by the app's ActivityUtils, and then finishes
     * this screen.
     */
    private void toPayOk(int isTrue) {
        ToastUtils.showShort("支付成功");
        PayOkActivity.start(ActivityUtils.getTopActivity(), true, false, isTrue);
        com.brimetro.musicbee.utils.ActivityUtils.getInstance().finishSaleActivity();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted 100 ms after each resume and removed in onPause, so the pay-state query runs only
        // while this screen is in the foreground.
        HandlerUtils.getInstance().getMainHander().postDelayed(runnableStatus, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        HandlerUtils.getInstance().getMainHander().removeCallbacks(runnableStatus);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the submit view clean up before the activity goes away; the null check covers views
        // that were already unbound.
        if (tv_submit != null) {
            tv_submit.clearView();
        }
    }
}
