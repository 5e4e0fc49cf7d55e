/*
 * Shows the withdrawal result. Every way out finishes the screen with result code 110: back press,
 * the ll_back view, or the tv_bank_list view. The isFirstBinding extra, read in initData, decides
 * whether tv_bank_list first opens AddBankCardActivity.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * 提现结果界面
 */
public class NewWithDrawResultActivity extends BaseActivity {

    /**
     * False when the launching intent has no isFirstBinding extra.
     */
    private boolean isFirstBinding;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_new_with_draw_result;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        isFirstBinding = getIntent().getBooleanExtra("isFirstBinding", false);
    }

    @Override
    public void onBackPressed() {
        setBack();
    }


    /**
     * Result code 110 is the value the caller gets back on every exit path.
     */
    public void setBack() {
        this.setResult(110);
        finish();
    }

    /**
     * Reached through the debounced listeners set up by the ViewBinding class, so it must keep
     * handling exactly those two ids.
     */
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                setBack();
                break;
            case R.id.tv_bank_list:
                // On first binding it starts the add-card screen and then finishes with 110.
                // Otherwise it just returns to the caller.
                if (isFirstBinding) {
                    startActivity(new Intent(NewWithDrawResultActivity.this, AddBankCardActivity.class));
                    this.setResult(110);
                    finish();
                } else {
                    setBack();
                }
                break;
        }
    }
}
