/*
 * Presents a two-option picker for whether a music purchase gets an electronic invoice. Tapping
 * the first option opens a BuyInvoiceDialog with the last chosen details. Only that dialog's
 * onResult callback stores the details and turns the choice on, while tapping the second option
 * turns it off. Each change to isCheck is followed by upStatus, which restyles both options so the
 * selected one is highlighted. Callers read the outcome through isCheck and getBeanData, and can
 * preset it with setCheck.
 */
package com.brimetro.musicbee.ui.activity.shop.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.widget.dialog.BuyInvoiceDialog;

//购买音乐选择发票类型
public class BuyInvoiceView extends LinearLayout implements View.OnClickListener, BuyInvoiceDialog.SubmitListener {
    private ImageView iv1;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout llSelect1;
    private LinearLayout llSelect2;


    /**
     * Starts false, so the view first shows the no-invoice option as selected.
     */
    private boolean isCheck = false;  //是否使用电子发票

    /**
     * Stays null until the dialog first reports a result. It is kept when the user switches back
     * to no invoice, so callers should check isCheck before using it.
     */
    private BuyInvoiceDialog.SelectBean beanData;  //发票内容


    public BuyInvoiceView(Context context) {
        this(context, null);
    }

    public BuyInvoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyInvoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        LayoutInflater.from(context).inflate(R.layout.invoice_buy_view, this);

        llSelect1 = findViewById(R.id.ll_select_1);
        tv1 = findViewById(R.id.tv_1);
        iv1 = findViewById(R.id.iv_1);

        llSelect2 = findViewById(R.id.ll_select_2);
        tv2 = findViewById(R.id.tv_2);


        llSelect1.setOnClickListener(this);
        llSelect2.setOnClickListener(this);
        // The views must be found before this call, because upStatus touches all of them to apply
        // the initial styling.
        upStatus();
    }


    /**
     * Restyles both options from isCheck alone, so it can be called after any change without
     * knowing the prior state.
     */
    private void upStatus() {
        if (isCheck) {  //使用电子发票
            iv1.setImageResource(R.drawable.buy_sh2);
            tv1.setTextColor(Color.parseColor("#FF4F48"));
            tv2.setTextColor(Color.parseColor("#999999"));
            llSelect1.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
            llSelect2.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
        } else {
            iv1.setImageResource(R.drawable.buy_sh);
            tv1.setTextColor(Color.parseColor("#999999"));
            tv2.setTextColor(Color.parseColor("#FF4F48"));
            llSelect1.setBackgroundResource(R.drawable.shape_bord_e2e2e2_21);
            llSelect2.setBackgroundResource(R.drawable.shape_bord_ff4f48_21);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == llSelect1) { //使用电子发票
            // A fresh dialog is made on each tap and seeded with the previous details so they can
            // be edited. isCheck changes only when onResult fires, so the upStatus call below
            // leaves the styling as it was.
            buyInvoiceDialog = new BuyInvoiceDialog(getContext());
            buyInvoiceDialog.setListener(this);
            buyInvoiceDialog.setSelectBean(beanData);
            buyInvoiceDialog.show();
        } else if (v == llSelect2) { //不使用电子发票
            isCheck = false;
        }
        upStatus();
    }

    public boolean isCheck() {
        return isCheck;
    }

    public BuyInvoiceDialog.SelectBean getBeanData() {
        return beanData;
    }

    /**
     * Presets the choice and restyles at once. Setting true does not open the dialog, so beanData
     * may still be null afterwards.
     */
    public void setCheck(boolean check) {
        isCheck = check;
        upStatus();
    }

    BuyInvoiceDialog buyInvoiceDialog;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the listener so that a dialog still open after this view leaves the window no
        // longer calls back into it.
        if (buyInvoiceDialog != null) {
            buyInvoiceDialog.setListener(null);
            buyInvoiceDialog = null;
        }
    }

    @Override
    public void onResult(BuyInvoiceDialog.SelectBean data) {
        this.beanData = data;
        isCheck = true;
        upStatus();
        LogUtils.e(beanData);
    }
}
