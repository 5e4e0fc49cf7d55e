/*
 * Confirmation screen shown after a phone number is bound. initView returns its layout, initData
 * gives the toolbar an empty title, and the submit control finishes the activity.
 */
package com.brimetro.musicbee.ui.account;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

public class UserPhoneEditBindSuccessActivity extends BaseActivity {


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initTitleBar(toolbar, "");
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setting a result, so the user returns to whatever activity lies
                // below on the back stack.
                UserPhoneEditBindSuccessActivity.this.finish();
            }
        });
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_phone_edit_bind_success;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


}
