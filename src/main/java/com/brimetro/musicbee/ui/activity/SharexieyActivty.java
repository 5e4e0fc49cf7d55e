/*
 * Screen that shows the activty_share_xiey layout and finishes when the back_btn view is clicked.
 * Its data and component setup hooks do nothing.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

public class SharexieyActivty extends BaseActivity {


    /**
     * Package-private so its binding class in the same package can call it. Any view id other than
     * back_btn is ignored.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Supplies the layout resource id this screen displays.
        return R.layout.activty_share_xiey;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
