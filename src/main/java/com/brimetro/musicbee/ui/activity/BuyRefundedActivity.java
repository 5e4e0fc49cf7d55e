/*
 * Hosts two fragments in R.id.container that tv_1 and tv_2 switch between. The selected tab gets
 * text color #BE9B6E and the shape_bg59 background, and the other tab gets white text and none.
 * The screen always opens on the first fragment and does not restyle the tabs, so the initial tab
 * look comes from the layout. The views and click routing come from
 * BuyRefundedActivity_ViewBinding.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.empower.BuyRefundedFragment1;
import com.brimetro.musicbee.ui.fragment.empower.BuyRefundedFragment2;
import com.brimetro.musicbee.widget.FragmentHelper;

public class BuyRefundedActivity extends BaseActivity {
    TextView tv_1;
    TextView tv_2;
    private BuyRefundedFragment1 buyRefundedFragment1;
    private BuyRefundedFragment2 buyRefundedFragment2;
    private FragmentHelper fragmentHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both fragments are created once and reused on every switch.
        buyRefundedFragment1 = new BuyRefundedFragment1();
        buyRefundedFragment2 = new BuyRefundedFragment2();
        // FragmentHelper places the chosen fragment into R.id.container of the support fragment
        // manager.
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), R.id.container);
        fragmentHelper.switchFragment(buyRefundedFragment1);
    }

    /**
     * Handles clicks forwarded by the binding for back_btn, tv_1 and tv_2; any other id is
     * ignored.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_1:
                tv_1.setTextColor(Color.parseColor("#BE9B6E"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackgroundResource(R.drawable.shape_bg59);
                tv_2.setBackground(null);
                fragmentHelper.switchFragment(buyRefundedFragment1);
                break;
            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#BE9B6E"));
                tv_1.setBackground(null);
                tv_2.setBackgroundResource(R.drawable.shape_bg59);
                fragmentHelper.switchFragment(buyRefundedFragment2);
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returned to the base activity, which inflates it.
        return R.layout.activity_buy_refunded;
    }
}
