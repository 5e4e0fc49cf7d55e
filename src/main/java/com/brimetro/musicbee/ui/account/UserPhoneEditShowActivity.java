/*
 * Shows the currently bound phone number of the logged-in user and starts the rebinding flow.
 * initData reads the user from Session, closes the screen if there is none, and shows the number
 * without any prefix before a colon. clickSubmit warns that the new number will be used to log in.
 * Confirming the dialog opens UserPhoneEditUnBindActivity and closes this screen.
 */
package com.brimetro.musicbee.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.widget.dialog.MessageDialog;

public class UserPhoneEditShowActivity extends BaseActivity {


    TextView tvShowPhoneNumber;
    ImageView back_icon;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_phone_edit_show;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Toolbar mToolbar = findViewById(R.id.toolbar);
        initTitleBar(mToolbar, "");
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        // The screen closes before any view is filled when no user info is stored.
        if (userInfoDetail == null) {
            finish();
            return;
        }
        back_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // isEmpty runs first, so contains is never called on a null phone. A stored value like
        // "86:13800000000" shows "13800000000"; a value without a colon is shown unchanged.
        if(!TextUtils.isEmpty(userInfoDetail.getPhone()) && userInfoDetail.getPhone().contains(":")){
            String[] split = userInfoDetail.getPhone().split(":");
            tvShowPhoneNumber.setText(split[1]);
        }else{
            tvShowPhoneNumber.setText(userInfoDetail.getPhone());
        }
    }

    @SingleClick
    public void clickSubmit(View v) {
        MessageDialog.showMessageDialog(this,
                "修改绑定手机号码后，请使用新的手机号码登录",
                "立即修改", (dialog, which) -> {
                    startActivity(new Intent(UserPhoneEditShowActivity.this, UserPhoneEditUnBindActivity.class));
                    finish();
                });
    }


}
