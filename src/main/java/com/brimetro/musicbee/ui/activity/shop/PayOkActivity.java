/*
 * Shows the result page after a purchase, a bank-transfer submission or a new sale listing. start
 * packs two flags and a type code into an Intent, and initData reads them back to pick the result
 * text, hint text and button label. The button then opens SaleBuyStateActivity with a state value
 * derived from the same three values, or simply closes for the manual-review type.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.FastClickUtils;

public class PayOkActivity extends BaseActivity {

    /**
     * Copied from the launching Intent in initData. Without a type extra, type stays -1 and falls
     * to the blank-hint branch.
     */
    boolean isPayOk = false;
    boolean isyhls = false;
    int type = -1;
    public final static int PAY_OK_TYPE_WEI_XIN_PAY = 1; //微信购买成功提示
    public final static int PAY_OK_TYPE_Ail_PAY = 2; //支付宝购买成功提示
    public final static int PAY_OK_TYPE_BANK_SUBMIT = 3; //银行转账提交成功提示
    public final static int PAY_OK_TYPE_BANK_PAY = 4; //银行卡转账成功提示
    public final static int SHOP_ADD_SALE_SUCCESS = 5; //创建出售成功提示
    public final static int PAY_OK_TYPE_LING_QIAN_PAY = 6; //零钱支付成功提示
    public final static int PAY_OK_TYPE_REN_GONG = 7; //人工审核
    public final static int PAY_OK_TYPE_YIN_LIAN = 8; //银联支付


    ImageView iv_back;

    ImageView iv_bg;

    TextView tv_result;

    TextView tv_tishi;

    TextView tv_lookbuy;

    public static void start(Context context, boolean isPayOk, boolean isyhls, int type) {
        Intent intent = new Intent(context, PayOkActivity.class);
        intent.putExtra("isPayOk", isPayOk);
        intent.putExtra("isyhls", isyhls);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.avtivity_payok;
    }
    @Override
    public boolean isAddBottom() {
        return false;
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        isPayOk = getIntent().getBooleanExtra("isPayOk", false);
        isyhls = getIntent().getBooleanExtra("isyhls", false);
        type = getIntent().getIntExtra("type", -1);
        // The success image is set only when paid; otherwise iv_bg keeps whatever the layout gives
        // it.
        if (isPayOk) {
            iv_bg.setImageResource(R.drawable.zfcg);
            tv_result.setText("支付成功");
        } else {
            tv_result.setText("提交成功");
        }
        // Five online payment types share one hint. For example, type 4 shows the hint about
        // waiting for the platform to confirm receipt, and type 5 also relabels the button.
        if(type == PAY_OK_TYPE_Ail_PAY || type == PAY_OK_TYPE_WEI_XIN_PAY || type == PAY_OK_TYPE_LING_QIAN_PAY|| type == PAY_OK_TYPE_REN_GONG || type == PAY_OK_TYPE_YIN_LIAN){
            tv_tishi.setText("卖方将尽快确认是否可售。如不可售，将全额退款。");
        }else if(type == PAY_OK_TYPE_BANK_PAY){
            tv_tishi.setText("平台确认款项到账后，卖方将尽快确认是否可售。如不可售，将全额退款。");
        }else if(type == PAY_OK_TYPE_BANK_SUBMIT){
            tv_tishi.setText("请尽快安排线下转款。");
        }else if(type==SHOP_ADD_SALE_SUCCESS){
            tv_tishi.setText("审核时间大约48小时，请耐心等候审核。");
            tv_lookbuy.setText("查看我的出售中");
        }else{
            tv_tishi.setText("");
        }
        tv_lookbuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(FastClickUtils.safeClick()) {
                    // Manual review (type 7) only closes this screen and never opens the state
                    // screen.
                    if(type == PAY_OK_TYPE_REN_GONG){
                        finish();
                        return;
                    }
                    Intent intent = new Intent(PayOkActivity.this, SaleBuyStateActivity.class);
                    // The state value is chosen in this order: paid gives 2, else a new sale gives
                    // 6, else isyhls gives 2 or 1. For example, start(ctx, false, false, 3) leads
                    // to state 1.
                    if (isPayOk) {
                        intent.putExtra("state", 2);
                        // Finishes any open SaleBuyStateActivity before the new one starts. Only
                        // the paid branch does this.
                        ActivityUtils.finishActivity(SaleBuyStateActivity.class);
                    } else if(type ==SHOP_ADD_SALE_SUCCESS){
                        intent.putExtra("state", 6);
                    } else {
                        if (isyhls) {
                            intent.putExtra("state", 2);
                        } else {
                            intent.putExtra("state", 1);
                        }
                    }
                    startActivity(intent);
                    // This screen closes after launching, so leaving the state screen does not
                    // return here.
                    finish();
                }
            }
        });

    }

    /**
     * Wired to the back icon by the generated binder.
     */
    public void clickBack() {
        finish();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
