/*
 * Displays the activity_green_channel layout and nothing else: initData and setupActivityComponent
 * are empty, so the screen loads no data, sets no listeners and injects nothing.
 */
package com.brimetro.musicbee.ui.activity.shop;

import android.os.Bundle;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

public class GreenChannelActivity extends BaseActivity {
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_green_channel;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
