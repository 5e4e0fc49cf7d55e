/*
 * Shows the amount of a finished authorization purchase, passed in as an int "price" extra, and
 * closes itself when tv_jump is tapped.
 */
package com.brimetro.musicbee.ui.activity.empower;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

//授权
public class BuyEmpowerResultActivity extends BaseActivity {
    private int price;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_empower_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        price = getIntent().getIntExtra("price",0);
        // Integer division drops the remainder, so 1999 shows as "¥ 19" and a missing extra shows
        // "¥ 0".
        tv_money.setText("¥ "+ price/100);
    }
    @OnClick({R.id.tv_jump,
            R.id.tv_kcs})
    void oncClick(View view) {
        // Both bound views route here, but only tv_jump acts; a tap on tv_kcs does nothing.
        if (view.getId()==R.id.tv_jump) {
            finish();
        }
    }
}
