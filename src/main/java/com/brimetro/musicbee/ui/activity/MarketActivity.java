/*
 * Sets its content layout, places a new MarketNewFragment in R.id.container during initData, and
 * passes the content view to Utils.setRelativeLayout on every resume.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.fragment.MarketNewFragment;
import com.brimetro.musicbee.utils.Utils;

public class MarketActivity extends BaseActivity {

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_market_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, new MarketNewFragment(), "MarketNewFragment");
        // commitNow runs the replace before returning, so the fragment is attached when initData
        // ends. The AllowingStateLoss variant does not throw if the state has already been saved.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so it is reapplied after returning from other
        // screens.
        Utils.setRelativeLayout(getContentView());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public boolean isAddBottom() {
        return true;
    }
}
