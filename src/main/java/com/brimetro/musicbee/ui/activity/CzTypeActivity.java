/*
 * A menu screen that opens one of four work-creation screens or the drafts list. While it exists,
 * a preference flag holds "flag": initData writes it, and onDestroy resets it to an empty string.
 * Code that reads the flag through SharePreferenceUtils can therefore tell whether this screen is
 * open.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

public class CzTypeActivity extends BaseActivity {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_cz_type;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        SharePreferenceUtils.saveFlag(CzTypeActivity.this, "flag");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here pairs with the write in initData, and it happens after the base
        // class has finished its own teardown.
        SharePreferenceUtils.saveFlag(CzTypeActivity.this, "");
    }

    /**
     * One handler serves six click targets and is wired up by the binding class. An id that is not
     * in the switch does nothing.
     */
    @OnClick({R.id.back_btn, R.id.relative_1, R.id.relative_2, R.id.relative_3, R.id.relative_4,R.id.tv_drafts})
    void oncClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.relative_1:
                // The first two entries both open AssignmentWorksActivity2 and differ only in the
                // confTypeId extra: 8 for relative_1 and 1 for relative_2.
                startActivity(new Intent(this, AssignmentWorksActivity2.class).putExtra("confTypeId", 8));
                break;
            case R.id.relative_2:
                startActivity(new Intent(this, AssignmentWorksActivity2.class).putExtra("confTypeId", 1));
                break;
            case R.id.relative_3:
                startActivity(new Intent(this, AssignmentWorksActivity3.class));
                break;
            case R.id.relative_4:
                startActivity(new Intent(this, AssignmentWorksActivity4.class));
                break;
            case R.id.tv_drafts:
                startActivity(new Intent(this, DraftsActivity.class));
                break;
        }

    }
}
