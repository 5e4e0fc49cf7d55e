/*
 * Shows the picture-preservation layout, keeps a reference to its photo image view in mView and
 * attaches a click listener to the select-picture button.
 */
package com.brimetro.musicbee.ui.activity.preservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;

public class PicturePreservationActivity extends BaseActivity {

    private ImageView mView;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_picturepreservation;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // findViewById looks in the layout returned by initView; if btn_select_pic is not in it,
        // the chained setOnClickListener call throws a NullPointerException.
        mView = findViewById(R.id.iv_photo);
        findViewById(R.id.btn_select_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

}
