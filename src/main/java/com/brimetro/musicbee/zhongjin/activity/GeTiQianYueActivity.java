/*
 * Shows an account status screen that re-reads its state from two network requests each time it
 * resumes. The user-info response is cached in SPUtils and Session and passed to updateUI, which
 * sets isOk and chooses between a completed layout and a pending layout. The identity-status
 * response is kept in identityInfo, and showQianYueDialog later reads its phone number from it.
 * SubmitClickListener reads isOk to either close the screen or open the dialog. Both requests are
 * bound to the activity's DESTROY event.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.zhongjin.dialog.QianYueDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GeTiQianYueActivity extends BaseActivity {

    ImageView iv_back;
    ImageView iv_state;
    TextView tv_state;
    TextView tv_shuoming;
    TextView tv_submit;

    IdentityInfo identityInfo;

    boolean isOk;

    /**
     * Opens the screen with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent it = new Intent(context, GeTiQianYueActivity.class);
        context.startActivity(it);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Hands the layout resource id back to the base class; the views looked up in initData
        // come from this layout.
        return R.layout.activity_geti_qianyue;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Each listener holds a reference to this activity, so the submit handler can read isOk
        // and call showQianYueDialog later.
        iv_back = findViewById(R.id.iv_back);
        iv_state = findViewById(R.id.iv_state);
        tv_state = findViewById(R.id.tv_state);
        tv_shuoming = findViewById(R.id.tv_shuoming);
        tv_submit = findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(new SubmitClickListener(this));
        iv_back.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }

    /**
     * Package-private so SubmitClickListener can call it. The phone number is chosen by agent
     * type: type 1 uses getPhoneNumber, type 2 uses getAgentPhoneNumber, and any other type keeps
     * the empty string. If the identity request has not finished yet, identityInfo is null and the
     * dialog also gets "".
     */
    final void showQianYueDialog(){
        String phone = "";
        // identityInfo stays null until the verify-status request has succeeded
        if (identityInfo != null) {
            if (identityInfo.getAgentType() == 1) {
                phone = identityInfo.getPhoneNumber();
            } else if (identityInfo.getAgentType() == 2) {
                phone = identityInfo.getAgentPhoneNumber();
            }
        }
        // Each call replaces the stored dialog, so only the newest one is cancelled in onDestroy.
        qianYueDialog = null;
        qianYueDialog = new QianYueDialog(this, phone, new QianYueDialog.ClickListener() {
            @Override
            public void onClick(String mUrl) {
                // Passes the link under the extra key "extra_link_url" and then cancels the
                // dialog, so the dialog is closed when the user comes back.
                Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                intent.putExtra("extra_link_url", mUrl);
                startActivity(intent);
                qianYueDialog.cancel();
            }
        });
        qianYueDialog.show();
    }


    /**
     * The whole state depends on getCiccSignAccount. A value of 1 sets isOk, so submit finishes
     * the activity; any other value leaves isOk false, so submit opens the dialog. The analytics
     * event is logged only when getCiccSignAccount is 1 and getDataStatus is also 1.
     */
    private void updateUI(UserInfoDetail userInfoDetail){
        isOk = false;
        if (userInfoDetail.getCiccSignAccount() == 1){
            isOk = true;
            iv_state.setImageResource(R.drawable.qianyue_cj);
            tv_state.setText("资料已全部提交成功！");
            tv_shuoming.setText("认证结果将发送至预留手机号，请注意查收\n（不超过一个工作日）");
            tv_submit.setText("知道了");
            if (userInfoDetail.getDataStatus() == 1) {
                AnalyticsUtils.getInstance().logEvent("Certification", "Visit", "企业认证页_企业认证成功");// 企业认证页_企业认证成功
            }
        }else {
            isOk = false;
            iv_state.setImageResource(R.drawable.qianyue_time);
            tv_state.setText("最后一步，马上成功！");
            tv_shuoming.setText("根据《银行卡收单业务管理办法》要求，有结算业务需求的客户端与收单机构签署相关服务协议");
            tv_submit.setText("确认签约");
        }
    }

    /**
     * Null until showQianYueDialog first runs; it is kept so that onDestroy can cancel a dialog
     * that is still open.
     */
    QianYueDialog qianYueDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog before its window is torn down, then drops the reference.
        if (qianYueDialog != null){
            qianYueDialog.cancel();
            qianYueDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because data is fetched on every resume, coming back from the web page re-reads the
        // account state and can switch the screen to the completed layout.
        getInfoData();
    }


    /**
     * Two independent requests with no order between them. Each runs on the io scheduler, delivers
     * on the main thread and is disposed on DESTROY, so callbacks never touch the views after
     * destruction. Failures are ignored, and the screen keeps whatever it showed before.
     */
    private void getInfoData() {
        BuildAPI.INSTANCE
                .buildAPISevers(CommonService.class)
                .getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (userCenterInfo != null) {
                            UserInfo accountInfo = userCenterInfo.getAccountInfo();
                            if (accountInfo != null){
                                UserInfoDetail detail = accountInfo.getAccount();
                                SPUtils.getInstance().put("identity_verify", detail.getIdentityVerifyStatus());
                                Session.setUserInfoDetail(GeTiQianYueActivity.this, detail);
                                updateUI(detail);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String error) {
                    }
                });

        BuildAPI.INSTANCE
                .buildAPISevers(AccountService.class)
                .getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo identityInfo) {
                        SPUtils.getInstance().put("identity_verify", identityInfo.getStatusCode());
                        // Kept so the dialog can use a real phone number. Until this response
                        // arrives, showQianYueDialog falls back to an empty phone.
                        GeTiQianYueActivity.this.identityInfo = identityInfo;
                    }
                    @Override
                    public void onFailure(String error) {
                    }
                });
    }
}
