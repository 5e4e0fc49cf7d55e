/*
 * Runs an account-application form: on start it requests a prefilled name and phone, and on submit
 * it checks the two fields locally before sending them to the server. getData fills et_name and
 * et_tel when the response has values. The submit click listener runs its checks in a fixed order
 * and calls submit only if all pass. A successful submit opens a dialog whose confirm button
 * closes the screen. Both requests show progress while running and are disposed when the activity
 * is destroyed, so late responses never reach the views.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.zhongjin.bean.EnterpriseOtherData;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @function: 企业开户申请
 */
public class CompanyOpenAccountActivity extends BaseActivity {
    ImageView iv_back;
    EditText et_name;
    EditText et_tel;
    TextView tv_submit;

    /**
     * Passes no extras, because the screen loads its own prefill data.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, CompanyOpenAccountActivity.class));
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_company_open_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The prefill request starts before the listeners are attached. The user can still submit
        // before it returns, and a late response then overwrites what they typed with non-empty
        // server values.
        getData();
        setListener();
    }

    private void getData() {
        showProgress();
        // The prefill uses buildAPISevers3, while submit uses buildAPISevers5.
        ZhongJinService api = BuildAPI.INSTANCE.buildAPISevers3(ZhongJinService.class);
        // The request runs on the io scheduler and is observed on the main thread, so setText runs
        // on the UI thread. bindUntilEvent(DESTROY) disposes it if the activity is destroyed
        // first.
        api.getAgentName()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<EnterpriseOtherData>() {
                    @Override
                    public void onSuccess(EnterpriseOtherData enterpriseOtherData) {
                        hideProgress();
                        // Each field is overwritten only when its value is non-empty. For example,
                        // an empty name with phone 13800000000 fills only et_tel and leaves
                        // et_name as laid out.
                        if (!TextUtils.isEmpty(enterpriseOtherData.getAgentIdenName())) {
                            et_name.setText(enterpriseOtherData.getAgentIdenName());
                        }
                        if (!TextUtils.isEmpty(enterpriseOtherData.getAgentIdenPhone())) {
                            et_tel.setText(enterpriseOtherData.getAgentIdenPhone());
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the form simply stays editable with whatever it held, and no
                        // message is shown here.
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        super.resultMsg(message);
                    }
                });
    }

    private void setListener() {
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                // Each check uses the trimmed text, and the first one that fails shows a toast and
                // returns. The order is: name empty, phone empty, phone not starting with 1, phone
                // length not 11. So "2345" fails the prefix check and "1234" fails the length
                // check.
                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    ToastUtils.showShort("请填写姓名");
                    return;
                }

                if (TextUtils.isEmpty(et_tel.getText().toString().trim())) {
                    ToastUtils.showShort("请填写手机号");
                    return;
                }

                if (!et_tel.getText().toString().trim().startsWith("1")) {
                    ToastUtils.showShort("请填写正确手机号");
                    return;
                }

                if (et_tel.getText().toString().trim().length() != 11) {
                    ToastUtils.showShort("请填写11位手机号");
                    return;
                }

                // This is reached only when the name is non-empty and the phone is 11 characters
                // starting with 1.
                submit();
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @SingleClick
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends the trimmed name and phone read again from the fields, so leading and trailing spaces
     * never reach the server.
     */
    final void submit() {
        showProgress();
        ZhongJinService api = BuildAPI.INSTANCE.buildAPISevers5(ZhongJinService.class);
        api.openAccountRg(et_name.getText().toString().trim(), et_tel.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        hideProgress();

                        // The screen stays open after success until the user confirms the dialog.
                        successDialog();

                    }

                    @Override
                    public void onFailure(String error) {
                        hideProgress();
                    }

                    @Override
                    protected void resultMsg(String message) {
                        // Unlike the prefill request, this one also toasts the server's message,
                        // so rejection reasons reach the user.
                        super.resultMsg(message);
                        ToastUtils.showShort(message);
                    }
                });
    }

    private void successDialog() {
        // Any dialog still held is cancelled first, so a repeated success replaces it instead of
        // stacking a second one.
        if (commonDialog != null) {
            commonDialog.cancel();
            commonDialog = null;
        }
        commonDialog = new CommonDialog(this, "提交成功！", "", "乐链客服即将为你服务，请保持电话畅通", false);
        // Confirming finishes the activity. The noRemind callback does nothing.
        commonDialog.setClickSureListener(new CommonDialog.ClickSureListener() {
            @Override
            public void onSure() {
                finish();
            }

            @Override
            public void noRemind() {

            }
        });
        commonDialog.show();
    }

    @Override
    public void setupActivityComponent(AppComponent component) {
    }

    /**
     * Holds the currently shown success dialog so successDialog can cancel it before creating a
     * new one.
     */
    CommonDialog commonDialog;
}
