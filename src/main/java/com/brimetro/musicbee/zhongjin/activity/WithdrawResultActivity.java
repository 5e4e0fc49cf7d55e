package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.AmountInfoBean;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * The withdrawal was accepted: the screen says so and names the bank card (last four digits) the
 * money goes to; OK or back closes it.
 */
public class WithdrawResultActivity extends BaseActivity {
    private static final String AMOUNT_INFO = "amount_info";

    public static void start(Context context, AmountInfoBean amountInfoBean) {
        Intent intent = new Intent(context, WithdrawResultActivity.class);
        intent.putExtra(AMOUNT_INFO, amountInfoBean);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // The same result page as a bank binding: a status picture, a message, OK.
        return R.layout.activity_bind_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        AmountInfoBean info = getIntent().getParcelableExtra(AMOUNT_INFO);
        ImageView status = findViewById(R.id.iv_status);
        TextView message = findViewById(R.id.tv_status);
        status.setImageResource(R.drawable.rezheng_ok_status);
        StringBuilder text = new StringBuilder("提现申请已提交");
        if (info != null && !TextUtils.isEmpty(info.getBankName())) {
            text.append("\n到账银行卡：").append(info.getBankName());
            String code = info.getBankCode();
            if (!TextUtils.isEmpty(code)) {
                text.append("（尾号").append(code.length() > 4 ? code.substring(code.length() - 4) : code).append("）");
            }
        }
        message.setText(text);
        findViewById(R.id.iv_ok).setOnClickListener(v -> finish());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
