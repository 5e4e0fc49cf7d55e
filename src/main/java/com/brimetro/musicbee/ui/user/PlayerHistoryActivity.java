/*
 * Hosts the play-history screen: it inflates activity_player_history_list, makes the back button
 * finish the activity, and places a PlayerHistoryMarketFragment for index 0 in the container.
 */
package com.brimetro.musicbee.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

public class PlayerHistoryActivity extends BaseActivity {

    /**
     * Callers open the screen through this helper, which passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PlayerHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_player_history_list;
    }

    @Override
    public boolean isAddBottom() {
        return true;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findViewById(R.id.back_btn).setOnClickListener(v-> finish());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        PlayerHistoryMarketFragment fragment = PlayerHistoryMarketFragment.newFragment(0);
        // replace swaps out any fragment already in the container instead of stacking a second
        // one.
        transaction.replace(R.id.container, fragment);
        transaction.commit();
    }

}
