/*
 * Shows a two-tab screen in which the views tv_1 and tv_2 act as tab headers that switch the
 * container between two order list fragments. initData builds both fragments once and shows the
 * first. Later clicks reuse the same instances through a FragmentHelper bound to R.id.container.
 * oncClick restyles the headers so the selected one gets the highlight color and background, and
 * the other goes white with no background.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.empower.BuyOrderFragment1;
import com.brimetro.musicbee.ui.fragment.empower.BuyOrderFragment2;
import com.brimetro.musicbee.widget.FragmentHelper;

public class BuyOrderActivity extends BaseActivity {

    /**
     * Both fragments are created once in initData and kept for the activity's lifetime, so
     * switching tabs passes the same instances back to the helper.
     */
    private BuyOrderFragment1 buyOrderFragment1;
    private BuyOrderFragment2 buyOrderFragment2;
    private FragmentHelper fragmentHelper;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    /**
     * Runs the first switch so the first tab's fragment is visible without a click. This matches
     * the first header's selected styling only if the layout starts tv_1 highlighted.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        buyOrderFragment1=new BuyOrderFragment1();
        buyOrderFragment2=new BuyOrderFragment2();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentHelper = new FragmentHelper(fragmentManager, R.id.container);
        fragmentHelper.switchFragment(buyOrderFragment1);

    }

    /**
     * Returns the layout resource id rather than building views here.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_order;
    }

    /**
     * ButterKnife wires these three ids to this method through the binding class. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.back_btn, R.id.tv_1, R.id.tv_2})
    void oncClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;

            case R.id.tv_1:
                // Selected tab gets the accent text color and the shape_bg59 background, and the
                // other tab is reset. After each click exactly one header looks selected.
                tv_1.setTextColor(Color.parseColor("#62A6EA"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackgroundResource(R.drawable.shape_bg59);
                tv_2.setBackground(null);
                fragmentHelper.switchFragment(buyOrderFragment1);
                break;

            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#62A6EA"));
                tv_1.setBackground(null);
                tv_2.setBackgroundResource(R.drawable.shape_bg59);
                fragmentHelper.switchFragment(buyOrderFragment2);
                break;
        }
    }
}
