package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.JoinApplyRequest;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Applying to join a music union (community): a few words about oneself, one's musical training
 * and one's work; sent with the user's avatar. After sending, the application's status is shown.
 */
public class MusicUnionApplyActivity extends BaseActivity<IPresenter> {
    private static final String EXTRA_ID = "community_id";
    private static final String EXTRA_FROM_ASSOCIATION = "from_association";

    public static void start(Context context, String communityId) {
        start(context, communityId, false);
    }

    /** {@code fromAssociation}: opened from the union's own page. */
    public static void start(Context context, String communityId, boolean fromAssociation) {
        Intent intent = new Intent(context, MusicUnionApplyActivity.class);
        intent.putExtra(EXTRA_ID, communityId);
        intent.putExtra(EXTRA_FROM_ASSOCIATION, fromAssociation);
        context.startActivity(intent);
    }

    private String mCommunityId;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mCommunityId = getIntent().getStringExtra(EXTRA_ID);
        FormScreen form = new FormScreen(this, "申请加入");
        EditText person = form.addInput("个人简介", "介绍一下你自己", 3);
        EditText learn = form.addInput("音乐学习经历", "学习音乐的经历", 3);
        EditText work = form.addInput("代表作品", "你的代表作品", 2);
        form.addButton("提交申请").setOnClickListener(v -> {
            String personText = person.getText().toString().trim();
            if (TextUtils.isEmpty(personText)) {
                ToastUtils.showShort("请填写个人简介");
                return;
            }
            UserInfoDetail user = Session.tryToGetUserInfo();
            JoinApplyRequest request = new JoinApplyRequest(mCommunityId, user == null ? "" : user.getHeaderUrl(),
                    learn.getText().toString().trim(), personText);
            request.setWork(work.getText().toString().trim());
            submit(request);
        });
    }

    private void submit(JoinApplyRequest request) {
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class)
                .joinApply(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        // Sent: the application now waits for review.
                        MusicUnionStatusActivity.start(MusicUnionApplyActivity.this, MusicUnionStatusActivity.STATUS_REVIEWING, mCommunityId);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        hideProgress();
                    }
                });
    }
}
