// Stand-in for the pay app (WeChat or Alipay) that the CPCN payment SDK (com.cpcn.cpcn_pay_sdk)
// hands a payment to. No pay app runs here: this screen shows the payment handed over and that it
// was not paid (paid only after a test's CPCNPay.setPaid(true)); 返回商户 goes back to the program,
// which then asks its server for the order's state.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayAppActivity extends Activity {

    static final String EXTRA_APP = "app";
    static final String EXTRA_PAID = "paid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER_HORIZONTAL);
        page.setBackgroundColor(Color.WHITE);
        page.setPadding(48, 160, 48, 48);
        page.addView(text(getIntent().getStringExtra(EXTRA_APP), 22, Color.BLACK, Color.TRANSPARENT));
        boolean paid = getIntent().getBooleanExtra(EXTRA_PAID, false);
        page.addView(text(paid ? "支付成功" : "支付未完成", 16, paid ? Color.rgb(0x00, 0xA2, 0x30) : Color.GRAY, Color.TRANSPARENT));
        TextView back = text("返回商户", 16, Color.WHITE, Color.rgb(0x07, 0xC1, 0x60));
        back.setOnClickListener(v -> finish());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120);
        params.topMargin = 96;
        page.addView(back, params);
        setContentView(page);
    }

    private TextView text(String text, int sp, int color, int background) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        return view;
    }
}
