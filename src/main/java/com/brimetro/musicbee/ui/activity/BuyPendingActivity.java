/*
 * Hosts two fragments in R.id.container and switches between them when tv_1 or tv_2 is tapped. The
 * selected tab gets green text and the shape_bg59 background, and the other tab gets white text
 * and no background. The boolean intent extra "isSq" picks the starting tab. tv_1 and tv_2 are
 * only assigned by BuyPendingActivity_ViewBinding, which also routes clicks to oncClick, so
 * initData relies on that binding having run when "isSq" is true.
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
import com.brimetro.musicbee.ui.fragment.empower.BuyPendingFragment1;
import com.brimetro.musicbee.ui.fragment.empower.BuyPendingFragment2;
import com.brimetro.musicbee.widget.FragmentHelper;

public class BuyPendingActivity extends BaseActivity {
    TextView tv_1;
    TextView tv_2;
    private BuyPendingFragment1 buyPendingFragment1;
    private BuyPendingFragment2 buyPendingFragment2;
    private FragmentHelper fragmentHelper;
    /**
     * Read from the launching intent; it defaults to false when the extra is absent.
     */
    private boolean isSq;

    @Override
    public void initData(Bundle savedInstanceState) {
        isSq=getIntent().getBooleanExtra("isSq",false);
        // Both fragments are created once, so every later switch reuses the same two instances.
        buyPendingFragment1 = new BuyPendingFragment1();
        buyPendingFragment2 = new BuyPendingFragment2();
        fragmentHelper = new FragmentHelper(getSupportFragmentManager(), R.id.container);
        // When true, the second tab is restyled as selected before its fragment is shown. When
        // false, the first fragment is shown and the tab styles are left as the layout defines
        // them.
        if(isSq){
            tv_1.setTextColor(Color.parseColor("#FFFFFF"));
            tv_2.setTextColor(Color.parseColor("#06C18F"));
            tv_1.setBackground(null);
            tv_2.setBackgroundResource(R.drawable.shape_bg59);
            fragmentHelper.switchFragment(buyPendingFragment2);
        }else {
            fragmentHelper.switchFragment(buyPendingFragment1);
        }
    }

    /**
     * Receives clicks from back_btn, tv_1 and tv_2 through the binding class; any other id matches
     * no case and is ignored.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_1:
                tv_1.setTextColor(Color.parseColor("#06C18F"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackgroundResource(R.drawable.shape_bg59);
                tv_2.setBackground(null);
                fragmentHelper.switchFragment(buyPendingFragment1);
                break;
            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#06C18F"));
                tv_1.setBackground(null);
                tv_2.setBackgroundResource(R.drawable.shape_bg59);
                fragmentHelper.switchFragment(buyPendingFragment2);
                break;
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The base activity inflates this layout id.
        return R.layout.activity_buy_pending;
    }
}
