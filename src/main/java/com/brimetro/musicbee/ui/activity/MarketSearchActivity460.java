/*
 * Hosts one search fragment. start launches this activity with the caller's search text as the
 * "input" extra. During component setup, the activity copies that text into the fragment's
 * arguments under the same key and places the fragment in the container view.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.home.fragment.MarketSearchFragment460;

public class MarketSearchActivity460 extends BaseActivity {


    public static final void start(Context context, String input) {
        final Intent intent = new Intent(context, MarketSearchActivity460.class);
        intent.putExtra("input", input);
        context.startActivity(intent);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_market_fragment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        MarketSearchFragment460 marketFragment = new MarketSearchFragment460();

       Bundle bundle =new Bundle();
       // If the launching intent has no "input" extra, the fragment receives null under that key.
       bundle.putString("input",getIntent().getStringExtra("input"));
       marketFragment.setArguments(bundle);
        tx.replace(R.id.container, marketFragment, "MarketSearchFragment460");
        // Commits at once and skips the saved-state check, so the fragment is attached before this
        // method returns, even after state is saved.
        tx.commitNowAllowingStateLoss();
    }

}
