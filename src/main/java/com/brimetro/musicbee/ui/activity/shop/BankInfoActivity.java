/*
 * Displays the payee, account, bank and order number passed in the intent for a bank transfer, and
 * wires its buttons. Tapping the order number copies it to the clipboard. The transfer button
 * opens PayOkActivity and closes this screen. The contact button shows a contact dialog that is
 * created once and cancelled in onDestroy.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.OrderContactUsDialog;

/**
 * 银行账号信息
 */
public class BankInfoActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_skf;
    TextView tv_skzh;
    TextView tv_khh;
    TextView tv_orderId;
    TextView tv_zhuanzhang;

    TextView tv_lianxi;

    String payee;
    String paymentAccount;
    String openingBank;
    String orderNo;
    OrderContactUsDialog orderContactUsDialog;
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_bank_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // All four values come only from intent extras with these keys; nothing is fetched from
        // the network.
        payee = getIntent().getStringExtra("payee");
        paymentAccount = getIntent().getStringExtra("paymentAccount");
        openingBank = getIntent().getStringExtra("openingBank");
        orderNo = getIntent().getStringExtra("orderNo");
        tv_skf.setText(payee);
        tv_skzh.setText(paymentAccount);
        tv_khh.setText(openingBank);
        tv_orderId.setText(orderNo);

        setListener();
    }


    private void setListener() {
        //复制订单编号
        tv_orderId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies orderNo as it was read in initData, so the copied text matches what is
                // displayed.
                Utils.copy(BankInfoActivity.this,orderNo);
                ToastUtils.showShort("已复制");

            }
        });

        tv_zhuanzhang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.safeClick()){
                    return;
                }
                // finish follows the start call, so pressing back from PayOkActivity does not
                // return to the bank details.
                PayOkActivity.start(BankInfoActivity.this,false,false,3);
                finish();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FastClickUtils.safeClick()){
                    return;
                }
                finish();
            }
        });

        tv_lianxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //客服联系方式
                if (orderContactUsDialog == null) {
                    orderContactUsDialog = new OrderContactUsDialog(BankInfoActivity.this);
                }
                orderContactUsDialog.show();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Cancels the dialog if it was ever shown, so it is not left attached to a destroyed
        // activity.
        super.onDestroy();
        if(orderContactUsDialog!=null){
            orderContactUsDialog.cancel();
            orderContactUsDialog = null;
        }
    }
}
