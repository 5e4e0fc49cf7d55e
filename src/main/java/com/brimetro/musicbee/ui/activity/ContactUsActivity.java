/*
 * Builds a contact form through FormScreen, pre-fills it from the stored user, checks the entries
 * on submit and posts them to the rights-message endpoint. The screen closes only after a
 * successful reply.
 */
package com.brimetro.musicbee.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Leaving a message for the service team about an order or a rights question: name, phone (filled
 * in from the account when known) and the message; the team answers by phone.
 */
public class ContactUsActivity extends BaseActivity<IPresenter> {

    /**
     * Left empty: nothing is injected into this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Returns 0; the visible form is built in initData through FormScreen instead.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        FormScreen form = new FormScreen(this, "联系我们");
        EditText name = form.addInput("姓名", "你的称呼", 1);
        EditText phone = form.addInput("手机号", "方便我们联系你", 1);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        EditText content = form.addInput("留言", "请描述你遇到的问题", 5);
        // Pre-fills only when a user object is available, so a signed-out visitor starts with
        // empty fields; pre-filled values stay editable.
        UserInfoDetail user = Session.tryToGetUserInfo();
        if (user != null) {
            name.setText(user.getNickname());
            phone.setText(user.getPhone());
        }
        // Checks run in order, and the first failure shows a toast and sends nothing: name and
        // message must be non-empty after trimming, then the phone must pass isMobileSimple. A
        // message of only spaces trims to empty and is refused.
        form.addButton("提交").setOnClickListener(v -> {
            String nameText = name.getText().toString().trim();
            String phoneText = phone.getText().toString().trim();
            String contentText = content.getText().toString().trim();
            if (TextUtils.isEmpty(nameText) || TextUtils.isEmpty(contentText)) {
                ToastUtils.showShort("请填写姓名和留言");
                return;
            }
            if (!RegexUtils.isMobileSimple(phoneText)) {
                ToastUtils.showShort("请填写正确的手机号");
                return;
            }
            submit(nameText, phoneText, contentText);
        });
    }

    private void submit(String name, String phone, String content) {
        // Progress is shown before the request and hidden in both callbacks, so after a failure
        // the form can be sent again.
        showProgress();
        BuildAPI.INSTANCE.buildAPISevers5(CommonService.class)
                .addProtectRightsMsg(name, phone, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        hideProgress();
                        ToastUtils.showShort("留言已提交，我们会尽快联系你");
                        // Reached only after the server accepted the message.
                        finish();
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Only the progress is hidden; the entered text stays, and errorMsg is not
                        // shown here.
                        hideProgress();
                    }
                });
    }
}
