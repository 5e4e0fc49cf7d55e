/*
 * Shows one image whose drawable resource id arrives in the "picId" extra, loaded into iv_pic with
 * Glide, with a back button that closes the screen. Unlike the bound screens, it looks up its own
 * views with findViewById.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * 图例示例
 */
public class CompanyPicTemplateActivity extends BaseActivity {
    ImageView iv_back;
    ImageView iv_pic;
    int picId;

    /**
     * The id must be a drawable resource id, because it is passed to Glide's load(int) as one.
     */
    public static void start(Context mContext, int id) {
        Intent intent = new Intent(mContext, CompanyPicTemplateActivity.class);
        intent.putExtra("picId", id);
        mContext.startActivity(intent);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_pic_template;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        iv_back = findViewById(R.id.iv_back);
        iv_pic = findViewById(R.id.iv_pic);
        // Without the extra, the company_sfz_zm drawable is shown, so the screen never loads a
        // zero id from a missing extra.
        picId = getIntent().getIntExtra("picId", R.drawable.company_sfz_zm);

        // The request is tied to this activity through Glide.with(this), so loading stops with the
        // activity's lifecycle.
        Glide.with(this)
                .load(picId)
                .into(iv_pic);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
    }
}
