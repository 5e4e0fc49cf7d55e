package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.brimetro.musicbee.ui.BaseActivity;

/**
 * Where an application to join a music union stands: waiting for review (0), or turned down (2),
 * in which case one can apply again.
 */
public class MusicUnionStatusActivity extends BaseActivity<IPresenter> {
    public static final int STATUS_REVIEWING = 0;
    public static final int STATUS_REJECTED = 2;
    private static final String EXTRA_STATUS = "status";
    private static final String EXTRA_ID = "community_id";

    public static void start(Context context, int status, String communityId) {
        Intent intent = new Intent(context, MusicUnionStatusActivity.class);
        intent.putExtra(EXTRA_STATUS, status);
        intent.putExtra(EXTRA_ID, communityId);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        int status = getIntent().getIntExtra(EXTRA_STATUS, STATUS_REVIEWING);
        String communityId = getIntent().getStringExtra(EXTRA_ID);
        FormScreen form = new FormScreen(this, "申请状态");
        if (status == STATUS_REJECTED) {
            form.addText("申请未通过", 18, "#333333");
            form.addText("你的加入申请没有通过审核，可以完善资料后重新申请。", 14, "#666666");
            form.addButton("重新申请").setOnClickListener(v -> {
                MusicUnionApplyActivity.start(this, communityId);
                finish();
            });
        } else {
            form.addText("审核中", 18, "#333333");
            form.addText("你的加入申请已提交，请耐心等待审核结果。", 14, "#666666");
            form.addButton("知道了").setOnClickListener(v -> finish());
        }
    }
}
