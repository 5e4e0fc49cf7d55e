/*
 * Shows a two-tab agreement screen in which FragmentHelper swaps two fragments inside
 * R.id.container. initData creates both fragments once and shows the first, so switching tabs
 * reuses the same instances. oncClick handles the back button and the two tab labels: it gives the
 * chosen tab the accent text color and the highlight drawable, and shows that tab's fragment. The
 * Matisse selection callback is implemented with an empty body.
 */
package com.brimetro.musicbee.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.fragment.empower.BuyAgreementFragment1;
import com.brimetro.musicbee.ui.fragment.empower.BuyAgreementFragment2;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.widget.FragmentHelper;
import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;

public  class BuyAgreementActivity extends BaseActivity implements MatisseUtils.OnMatisseCallback {

     /**
      * The two tab labels that oncClick restyles to mark the selected tab.
      */
     TextView tv_1, tv_2;
    private BuyAgreementFragment1 buyAgreementFragment1;
    private BuyAgreementFragment2 buyAgreementFragment2;
    /**
     * Created in initData with the fragment manager and container id; every fragment switch goes
     * through it.
     */
    private FragmentHelper fragmentHelper;


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_buy_agreement;
    }
    /**
     * Both fragments are created here, before any tab click, so oncClick can switch between
     * existing instances.
     */
    @Override
    public void initData( Bundle savedInstanceState) {

        buyAgreementFragment1 = new BuyAgreementFragment1();
        buyAgreementFragment2 = new BuyAgreementFragment2();
        FragmentManager fm = getSupportFragmentManager();
        fragmentHelper = new FragmentHelper(fm, R.id.container);
        fragmentHelper.switchFragment(buyAgreementFragment1);


    }
    /**
     * The selection callback is received but does nothing on this screen.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> selected, String title, String intro, String conf, String reason) {

    }

    /**
     * Ids other than the back button and the two tabs fall through with no effect.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_1:

                // The chosen tab gets the accent text color and the highlight background, and the
                // other tab gets white text and no background.
                tv_1.setTextColor(Color.parseColor("#F04766"));
                tv_2.setTextColor(Color.parseColor("#FFFFFF"));
                tv_1.setBackgroundResource(R.drawable.shape_bg59);
                tv_2.setBackground(null);
                fragmentHelper.switchFragment(buyAgreementFragment1);
                break;
            // Mirrors the first tab's branch with the styling reversed, then shows the second
            // fragment.
            case R.id.tv_2:
                tv_1.setTextColor(Color.parseColor("#FFFFFF"));
                tv_2.setTextColor(Color.parseColor("#F04766"));
                tv_1.setBackground(null);
                tv_2.setBackgroundResource(R.drawable.shape_bg59);
                fragmentHelper.switchFragment(buyAgreementFragment2);

                break;
        }
    }
}
