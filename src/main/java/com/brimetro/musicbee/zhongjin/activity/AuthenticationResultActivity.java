/*
 * Shows the outcome of identity verification and offers a next step. Every time the screen resumes
 * it requests the user center info, stores the account detail in SPUtils and Session, and then,
 * once getCompanyState calls back, requests the identity record and fills the labels in updateUI.
 * The shenfen field, set in updateUI, decides whether the button opens a notice dialog or closes
 * the screen. Both requests run on the io scheduler, deliver on the main thread and are dropped on
 * DESTROY.
 */
package com.brimetro.musicbee.zhongjin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.SingleClick;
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
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AuthenticationResultActivity extends BaseActivity {
    ImageView iv_back;
    TextView tv_identity, tv_name, tv_idCard;
    Button tv_next;
    /**
     * Copied from the identity record in updateUI; they are only read there to build the label
     * text.
     */
    String name;
    String idCard;
    /**
     * Set to 1 only for a verified personal account whose CiccOpenAccount is not 1, and to 0 for
     * other verified accounts. An unverified account leaves the earlier value, which is 0 on a
     * fresh instance.
     */
    int shenfen;


    public static void startAuthenticationResultActivity(Context context) {
        Intent intent = new Intent(context, AuthenticationResultActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void setupActivityComponent(AppComponent appComponent) {


    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_authentication_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        iv_back = this.findViewById(R.id.iv_back);
        tv_identity = findViewById(R.id.tv_identity);
        tv_name = findViewById(R.id.tv_identity_name);
        tv_idCard = findViewById(R.id.tv_identity_number);

        tv_next = findViewById(R.id.btn_identity_complete);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                // With shenfen 1 the button reads as the bank-card prompt, so a click calls
                // showNoticeDialog(2) instead of closing.
                if (shenfen == 1) {
                    IdentityVerifyUtils.showNoticeDialog(2);
                } else {
                    finish();
                }

            }

        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in initData makes status changes from other screens show up
        // when this one comes back to the front.
        getInfoData();
    }


    private void getInfoData() {
        // The name comes from the cached Session user info. The response is ignored on failure, so
        // the labels keep their layout text.
        BuildAPI.INSTANCE.buildAPISevers(CommonService.class)
                .getUserInfo(Session.tryToGetUserInfo().getName(),2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userCenterInfo) {
                        if (userCenterInfo != null) {
                            UserInfo userInfo = userCenterInfo.getAccountInfo();
                            if (userInfo != null) {
                                UserInfoDetail userInfoDetails=userInfo.getAccount();
                                // The status is saved under "identity_verify" and Session is
                                // updated before the follow-up request, because updateUI reads the
                                // status, type and CiccOpenAccount from Session, not from the
                                // identity record.
                                SPUtils.getInstance().put("identity_verify",
                                        userInfoDetails.getIdentityVerifyStatus());
                                Session.setUserInfoDetail(AuthenticationResultActivity.this, userInfoDetails);

                                getCompanyState(new IndentityVerifyStateCallBack() {
                                    @Override
                                    public void callBack(boolean isCompany) {
                                        // The isCompany flag is not used; the callback only
                                        // sequences the second request after getCompanyState.
                                        getIdentityVerifyStatus();
                                    }
                                });
                            }

                        }
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }


    private void getIdentityVerifyStatus() {
        BuildAPI.INSTANCE.buildAPISevers(AccountService.class)
                .getIdentityVerifyStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                .subscribe(new ModelSubscriber<IdentityInfo>() {
                    @Override
                    public void onSuccess(IdentityInfo identityInfo) {
                        updateUI(identityInfo);
                    }

                    @Override
                    public void onFailure(String message) {
                    }
                });
    }

    private void updateUI(IdentityInfo identityInfo) {
        // Guards against being called before initData has bound the views.
        if (tv_next == null)
            return;
        // Resets the button text, so text from an earlier refresh does not stay when the state
        // changes.
        tv_next.setText("确定");
        if(Session.tryToGetUserInfo().getIdentityVerifyStatus()==1){
            tv_identity.setText("实名认证已完成");
            name = identityInfo.getName();
            idCard = identityInfo.getIdentificationNumber();
            // Types 2 and 3 get company labels and shenfen 0, so the button just closes the
            // screen.
            if(Session.tryToGetUserInfo().getIdentityVerifyType()==2||Session.tryToGetUserInfo().getIdentityVerifyType()==3){
                tv_name.setText("企业名称：" + name);
                tv_idCard.setText("统一社会信用代码：" + idCard);
                shenfen=0;
            }else{
                tv_name.setText("姓名：" + name);
                tv_idCard.setText("身份证号：" + idCard);
                shenfen=1;
                // Example: type 1 with CiccOpenAccount 0 sets shenfen to 1 and the bank-card text.
                // With CiccOpenAccount 1, shenfen returns to 0 and the text stays at its reset
                // value.
                if( Session.tryToGetUserInfo().getCiccOpenAccount() != 1){
                    tv_next.setText("去绑银行卡");
                }else{
                    shenfen=0;
                }
            }


        }else{
            // The labels are changed, but the button text stays at its reset value and shenfen
            // keeps its earlier value.
            tv_name.setText("未实名认证");
            tv_idCard.setText("未实名认证");
            tv_identity.setText("未实名认证");

        }


    }

}
