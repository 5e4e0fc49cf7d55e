/*
 * Result screen after works are put on the shelf, offering two next steps. Each button starts its
 * screen and then closes this one, and the back button only closes it.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

import butterknife.OnClick;

public class ExistingShelvesActivity extends BaseActivity {

    /**
     * Taken from the confTypeId extra, defaulting to 1, and only used to pass on to
     * AssignmentWorksActivity2.
     */
    int confTypeId = 1;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_existing_shelves;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        confTypeId = getIntent().getIntExtra("confTypeId", 1);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }






    @OnClick({R.id.back_btn,R.id.tv_cz,R.id.tv_kcs})
    void oncClick(View view){
        switch (view.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.tv_cz:
                // The next screen is started before finish so this one is removed from the back
                // stack once it opens.
                startActivity(new Intent(ExistingShelvesActivity.this, AssignmentWorksActivity2.class).putExtra("confTypeId", confTypeId));
                finish();
                break;
            case R.id.tv_kcs:
                startActivity(new Intent(ExistingShelvesActivity.this,WorkManagementActivity.class));
                finish();
                break;
        }

    }

}
