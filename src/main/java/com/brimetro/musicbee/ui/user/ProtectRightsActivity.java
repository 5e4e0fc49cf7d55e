/*
 * 免费维权表单: collects a name, a phone number and a description, and sends them through
 * CommonService.addProtectRightsMsg. The activity registers itself as the TextWatcher of all three
 * fields, so every edit reruns upSubmitStatus, which enables the submit button only when the
 * checks pass. onViewClicked repeats the same checks in the same order and shows a toast for the
 * first one that fails. The service is obtained in setupActivityComponent and used by
 * upParameterMsg, which shows progress while the request runs and closes the page on success.
 */
package com.brimetro.musicbee.ui.user;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei2.UploadManager0;
import com.brimetro.musicbee.upload.huawei2.UploadManager2;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Describe:免费维权表单页面
 */
public class ProtectRightsActivity extends BaseActivity implements TextWatcher {

    /**
     * Obtained in setupActivityComponent from the app's repository manager; upParameterMsg needs
     * it before any submit.
     */
    CommonService mCommonService;
    @BindView(R.id.et_name)
    AppCompatEditText et_name;
    @BindView(R.id.et_input_phone)
    AppCompatEditText et_input_phone;
    @BindView(R.id.et_input_content)
    AppCompatEditText et_input_content;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @BindView(R.id.iv_back)
    ImageView iv_back;//返回

    @Override
    public int initView(Bundle savedInstanceState) {

        return R.layout.activity_protect_rights;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        mCommonService = appComponent.repositoryManager().obtainRetrofitService(CommonService.class);
    }

    @Override
    public boolean isAddBottom() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs once before the watchers are added, so empty fields start with the submit button
        // disabled.
        upSubmitStatus();
        initEidtListener();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProtectRightsActivity.this.finish();
            }
        });
    }

    private void initEidtListener() {
        et_name.addTextChangedListener(this);
        et_input_phone.addTextChangedListener(this);
        et_input_content.addTextChangedListener(this);
    }

    /**
     * The checks run on trimmed text, in order. A name "Li" with the 10-character phone
     * "1380013800" fails the length check and disables the button. Any 11 characters pass that
     * check.
     */
    private void upSubmitStatus() {
        String name = et_name.getText().toString().trim();
        String phone = et_input_phone.getText().toString().trim();
        String contet = et_input_content.getText().toString().trim();
        boolean is_submit = true;
        if (TextUtils.isEmpty(name)) {
            is_submit = false;
        } else if (TextUtils.isEmpty(phone)) {
            is_submit = false;
        } else if (phone.length() != 11) {
            is_submit = false;
        } else if (TextUtils.isEmpty(contet)) {
            is_submit = false;
        }
        tvSubmit.setEnabled(is_submit);
    }

    /**
     * 上传维权信息
     *
     * @param name    姓名
     * @param phone   手机号
     * @param content 侵权内容
     */
    private void upParameterMsg(String name, String phone, String content) {

        showProgress();
        // On success this hides progress, shows a toast and finishes the page. On failure it only
        // hides progress. Any message passed to resultMsg is shown as a toast after the base
        // handling runs.
        addSubscribe(mCommonService.addProtectRightsMsg(name, phone, content)).subscribe(new ModelSubscriber<Object>() {

            @Override
            public void onSuccess(Object o) {
                hideProgress();
                ToastUtils.showShort("提交成功");
                finish();//关闭此页面
            }

            @Override
            public void onFailure(String msg) {
                hideProgress();
            }

            @Override
            protected void resultMsg(String msg) {
                super.resultMsg(msg);
                ToastUtils.showShort("" + msg);
            }
        });
    }


    @Override
    protected void onDestroy() {
        // Unregisters the callbacks on both upload managers before the activity is torn down.
        UploadManager0.getInstance(this).unRegisterUploadCallBack();//注销监听
        UploadManager2.INSTANCE.unRegisterUploadCallBack();
        super.onDestroy();
    }

    @OnClick({R.id.tv_submit})
    public void onViewClicked() {
        // Checks run in the same order as upSubmitStatus, so the toast names the first field that
        // fails.
        String name = et_name.getText().toString().trim();
        String phone = et_input_phone.getText().toString().trim();
        String contet = et_input_content.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入您的姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入您联系方式");
        } else if (phone.length() != 11) {
            ToastUtils.showShort("请输入11位手机号");
        } else if (TextUtils.isEmpty(contet)) {
            ToastUtils.showShort("请输入您遇到的侵权情况");
        } else {
            upParameterMsg(name,phone,contet);
            // The event is logged as soon as the request starts, whatever its result.
            AnalyticsUtils.getInstance().logEvent("UserCenter", "Click", "我的页_免费维权_发送按钮");
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Only this callback acts; each finished edit in any of the three fields rechecks the
        // form.
        upSubmitStatus();
    }


}
