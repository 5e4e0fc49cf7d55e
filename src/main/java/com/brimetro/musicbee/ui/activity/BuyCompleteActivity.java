/*
 * Shows a screen with two tabs, where tv_1 and tv_2 swap a container between two fragments through
 * a FragmentHelper, and back_btn closes the activity. initData must run before any click, because
 * it creates both fragments and the helper that oncClick uses. The same two fragment instances are
 * swapped on every click rather than being rebuilt. The tv_1 and tv_2 fields are assigned by the
 * view binding, not in this class.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.empower.BuyCompleteFragment1;
import com.brimetro.musicbee.ui.fragment.empower.BuyCompleteFragment2;
import com.brimetro.musicbee.widget.FragmentHelper;

public class BuyCompleteActivity extends BaseActivity {

    private BuyCompleteFragment1 buyCompleteFragment1;
    private BuyCompleteFragment2 buyCompleteFragment2;
    TextView tv_1;
    TextView tv_2;
    private FragmentHelper fragmentHelper;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_complete;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        buyCompleteFragment1 = new BuyCompleteFragment1();
        buyCompleteFragment2 = new BuyCompleteFragment2();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentHelper = new FragmentHelper(fragmentManager, R.id.container);
        // The first fragment is shown at start without changing the tab styling, so the layout
        // decides how the tabs look until the first click.
        fragmentHelper.switchFragment(buyCompleteFragment1);
    }

    @OnClick({R.id.tv_1, R.id.tv_2,R.id.back_btn})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.tv_1:
                // Each tab branch restyles both tabs: the chosen one gets text color #BE9B6E and
                // the shape_bg59 background, and the other gets #FFFFFF and no background. Only
                // one tab looks selected after any click.
                tv_1.setTextColor(Color.parseColor("#BE9B6E"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackgroundResource(R.drawable.shape_bg59);
                tv_2.setBackground(null);
                fragmentHelper.switchFragment(buyCompleteFragment1);
                break;
            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#BE9B6E"));
                tv_1.setBackground(null);
                tv_2.setBackgroundResource(R.drawable.shape_bg59);
                fragmentHelper.switchFragment(buyCompleteFragment2);
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }
}
