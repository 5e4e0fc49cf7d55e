/*
 * Runs real-name verification for the signed-in user and gates other screens on the account's
 * verification and card-binding state. The static start entry checks the cached user detail first.
 * If that detail already shows a passed personal check with an opened account, or a passed company
 * check with a signed account and approved data, it reports true at once. Otherwise it refreshes
 * the detail from the server and passes it to next, which picks a notice dialog and reports true
 * or false. The activity itself asks for camera permission, fetches and decrypts a verify token,
 * runs the RPVerify flow, tells the server the flow completed and forwards the result code. The
 * server's remaining-attempt count decides whether the submit button can be enabled.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.api.service.ZhongJinService;
import com.brimetro.musicbee.model.bean.UserCenterInfo;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.AesEncryptionUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.XEditText;
import com.brimetro.musicbee.widget.dialog.CommonDialog;
import com.brimetro.musicbee.zhongjin.IndentityVerifyStateCallBack;
import com.brimetro.musicbee.zhongjin.activity.BindBankCardActivity;
import com.brimetro.musicbee.zhongjin.activity.CompanyAuthenticationActivity500;
import com.brimetro.musicbee.zhongjin.activity.FurtherInformationActivity;
import com.brimetro.musicbee.zhongjin.bean.CompanyStepBean;
import com.brimetro.musicbee.zhongjin.dialog.FirstAuthenticationDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 实名认证页
 */
public class IdentityVerifyActivity extends BaseActivity {

    public static final String INVITECODE = "inviteCode";
    /**
     * SharedPreferences key under which onFinish stores mCurrentStatusCode after each RPVerify
     * run: 1 pass, 2 fail, -1 not done.
     */
    public static final String IDENTITY_VERIFY_KEY = "identity_verify";
    /**
     * Title, English subtitle, body and secondary text used by every notice dialog except the
     * review-in-progress one (code -1). These are mutable statics, so any change affects all later
     * dialogs.
     */
    public static String title                  = "安全提示";
    public static String en                     = "/ Safety tips";
    public static String content                = "为便利您在本平台进行支付、提现等相关交易操作的同时保障您的资金安全，系统重新升级后，未完成实名认证的用户请您进行实名认证及绑定银行卡操作。";
    public static String subContent             = "自2021年8月28日起，本平台交易将通过中金支付进行实时结算。根据中金支付结算规则，每笔交易将扣除千分之六的渠道手续费。特此提醒。";
    @BindView(R.id.et_identity_number)
    XEditText     mIdentityNumber;
    @BindView(R.id.et_identity_name)
    XEditText     mIdentityName;
    @BindView(R.id.tv_identity_notice)
    TextView      mTvNotice;
    @BindView(R.id.toolbar)
    Toolbar       mToolbar;
    @BindView(R.id.toolbar_title)
    TextView      toolbarTitle;
    @BindView(R.id.btn_submit)
    Button        mBtnSubmit;
    /**
     * Set from the re_verify extra. When true, the result goes back to the caller through
     * setResult instead of opening IdentityResultActivity.
     */
    private boolean         mIsReVerify;
    /**
     * Remaining attempts reported by identityVerifyCount. It stays 0 until that call succeeds,
     * which keeps the submit button disabled.
     */
    private int             mVerifyCount;
    private AccountService  mAccountService;
    private MaterialDialog  mDialog;
    /**
     * Outcome of the last RPVerify run. It starts at -1, which identityResult treats as nothing to
     * report.
     */
    private int             mCurrentStatusCode = -1;
    private RxPermissions   mRxPermissions;

    /**
     * Holds the company-data dialog while it is shown. The dismiss listener clears it so the
     * static field does not keep a dismissed dialog and its Context.
     */
    public static AlertDialog alertDialog;

    /**
     * Reports through callBack whether the user may continue. With no open session it launches
     * sign-in from the top activity and reports false; with no cached user detail it also reports
     * false. If the refreshed response or its account info is null, callBack is never invoked.
     * isVerifyBank is only read in next, so the cached fast path requires the full bank state even
     * when the caller does not ask for it.
     */
    public static void start(Activity context, boolean isVerifyBank, IndentityVerifyStateCallBack callBack) {
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
            if (callBack != null) {
                callBack.callBack(false);
            }
            return;
        }
        if (Session.tryToGetUserInfo() == null) {
            if (callBack != null) {
                callBack.callBack(false);
            }
            return;
        }
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        // Fast path on cached data: status 1 means verified, type 2 or 3 is handled as a company
        // and any other type as personal.
        if (userInfoDetail.getIdentityVerifyStatus() == 1) { //实名认证通过了
            if (userInfoDetail.getIdentityVerifyType() == 2 || userInfoDetail.getIdentityVerifyType() == 3) { //企业认证
                // A company returns early only when both data status and sign account are 1. Any
                // other combination falls through to the server refresh below.
                if (userInfoDetail.getDataStatus() == 1 && userInfoDetail.getCiccSignAccount() == 1) {
                    if (callBack != null) {
                        callBack.callBack(true);
                    }
                    return;
                }
            } else {
                // 个人 验证绑卡流程
                if (userInfoDetail.getCiccOpenAccount() == 1) {
                    if (callBack != null) {
                        callBack.callBack(true);
                    }
                    return;
                }
            }
        }
        // Refreshes from the server so next decides on current state rather than on the possibly
        // stale cache.
        CommonService mCommonService = BuildAPI.INSTANCE.buildAPISevers(CommonService.class);
        mCommonService.getUserInfo(Session.tryToGetUserInfo().getName(), 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<UserCenterInfo>() {
                    @Override
                    public void onSuccess(UserCenterInfo userInfoCenter) {
                        if (userInfoCenter != null) {
                            UserInfo userInfo = userInfoCenter.getAccountInfo();
                            if (userInfo != null) {
                                UserInfoDetail detail = userInfo.getAccount();
                                // The cache is updated before next runs, so the dialogs and later
                                // start calls see the refreshed detail.
                                Session.setUserInfoDetail(context, detail);
                                next(detail, context, isVerifyBank, callBack);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }

                });
    }

    /**
     * Maps the refreshed detail to a showNoticeDialog code and a boolean for callBack. Worked
     * example: a verified type 2 company with isVerifyBank true, sign account 1 and data status 0
     * shows the under-review dialog (-1) and reports false. The same detail with data status 2
     * opens the re-upload dialog instead. When isVerifyBank is false, every verified user passes.
     */
    public static void next(UserInfoDetail detail, Activity activity, boolean isVerifyBank, IndentityVerifyStateCallBack callBack) {
        if (detail.getIdentityVerifyStatus() == 1) {
            if (detail.getIdentityVerifyType() == 2 || detail.getIdentityVerifyType() == 3) { //企业认证
                // Without a bank check, a verified company passes no matter what its sign account
                // or data status is.
                if (!isVerifyBank) {
                    if (callBack != null) {
                        callBack.callBack(true);
                    }
                } else {
                    if (detail.getCiccSignAccount() == 1) {
                        if (detail.getDataStatus() == 1) { //审核通过
                            if (callBack != null) {
                                callBack.callBack(true);
                            }

                        } else if (detail.getDataStatus() == 0) {
                            // Under review: type 2 gets the -1 dialog, which only closes on
                            // confirm. Type 3 gets code 5, which opens a web page.
                            if (detail.getIdentityVerifyType() == 2) {
                                showNoticeDialog(-1);
                            } else if (detail.getIdentityVerifyType() == 3) {
                                showNoticeDialog(5);
                            }
                            if (callBack != null) {
                                callBack.callBack(false);
                            }
                        } else {
                            // Any data status other than 1 or 0 means the documents were rejected.
                            // Type 2 is offered the re-upload dialog.
                            if (detail.getIdentityVerifyType() == 2) {
                                toFurtherInformationDialog(activity);
                            } else if (detail.getIdentityVerifyType() == 3) {
                                showNoticeDialog(5);
                            }
                            if (callBack != null) {
                                callBack.callBack(false);
                            }
                        }

                    } else {
                        // Verified but not signed: type 2 gets code 4, which is passed on to
                        // CompanyAuthenticationActivity500.
                        if (detail.getIdentityVerifyType() == 2) {
                            showNoticeDialog(4);
                        } else if (detail.getIdentityVerifyType() == 3) {
                            showNoticeDialog(5);
                        }
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }
                }


            } else {  // 个人 验证绑卡流程
                // Personal users pass only when the bank check is off or getCiccOpenAccount is 1.
                if (isVerifyBank) {
                    if (detail.getCiccOpenAccount() == 1) {

                        if (callBack != null) {
                            callBack.callBack(true);
                        }
                    } else { // 个人未绑卡
                        // Code 2 opens BindBankCardActivity once the user confirms.
                        showNoticeDialog(2);
                        if (callBack != null) {
                            callBack.callBack(false);
                        }
                    }
                } else {
                    if (callBack != null) {
                        callBack.callBack(true);
                    }
                }
            }

        } else {
            // Not yet verified. Type 2 asks the server for its submit step before choosing a
            // dialog, so that dialog appears later while callBack has already reported false.
            if (detail.getIdentityVerifyType() == 2) {
                getCompanyStep(detail);
            } else if (detail.getIdentityVerifyType() == 3) {
                showNoticeDialog(5);
            } else {
                showNoticeDialog(1);
            }
            if (callBack != null) {
                callBack.callBack(false);
            }
        }


    }

    /**
     * Picks the dialog for an unverified company. A getCiccBingdingBank of 0 wins first and gives
     * code 3, even when data is null. Otherwise a positive submit status gives code 0, and
     * anything else gives code 1. Example: binding 1 and submitStatus 2 shows code 0. On failure
     * no dialog appears.
     */
    private static void getCompanyStep(UserInfoDetail infoDetail) {
        ZhongJinService mService = BuildAPI.INSTANCE.buildAPISevers(ZhongJinService.class);
        mService.getSubmitData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<CompanyStepBean>() {
                               @Override
                               public void onSuccess(CompanyStepBean data) {
                                   if (infoDetail.getCiccBingdingBank() == 0) {
                                       showNoticeDialog(3);
                                   } else if (data != null && data.getSubmitStatus() > 0) {
                                       showNoticeDialog(0);
                                   } else {
                                       showNoticeDialog(1);
                                   }
                               }

                               @Override
                               public void onFailure(String msg) {
                               }

                               @Override
                               protected void resultMsg(String msg) {
                                   super.resultMsg(msg);

                               }
                           }
                );
    }

    /**
     * Lists the re-upload requirements. The negative button, labelled with user_banned_sure, opens
     * FurtherInformationActivity; the positive button only cancels.
     */
    public static void toFurtherInformationDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context)
                .setTitle("企业资料未通过，请重新上传")
                .setMessage("资料上传要求：\n" +
                        "1、有效证件应在有效期内；\n" +
                        "2、原件及影印件不得涂改（除标注证件用途外），需确保文字、图 片、证件号码清晰可辨；\n" +
                        "3、文件盖章要求扫描件或复印件盖鲜章，每个文件盖章要求展示完整，文件盖章不 允许空白处盖章。\n" +
                        "4、不可在影印件标记其他使用用途，如必须标记，可标记只用于中金支付开户使用。")
                .setPositiveButton(R.string.dialog_cancle, (dialog, which) -> {
                    dialog.cancel();
                })
                .setNegativeButton(R.string.user_banned_sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FurtherInformationActivity.start(context);
                        dialog.cancel();
                    }
                })
                .create();
        // The listener clears the static field on any close, including both buttons and back.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                alertDialog = null;
            }
        });
        alertDialog.show();


    }

    /**
     * Builds a CommonDialog on the current top activity and routes the confirm button by
     * nextStatus. Code 1 shows FirstAuthenticationDialog, 2 opens bank binding, 0, 3 and 4 are
     * passed into CompanyAuthenticationActivity500, and 5 opens WebViewActivity. Code -1 and any
     * other value just close the dialog. Only -1 uses the review texts; every other code uses the
     * shared static texts.
     */
    public static void showNoticeDialog(int nextStatus) {
        CommonDialog commonDialog;
        if (nextStatus == -1) {
            commonDialog = new CommonDialog(ActivityUtils.getTopActivity(), "认证资料审核中", "/ Under review", "认证结果将发送至经办人手机号，请注意查收（不超过一个工作日）", "", false);
        } else {
            commonDialog = new CommonDialog(ActivityUtils.getTopActivity(), title, en, content, subContent, false);
        }
        commonDialog.setClickSureListener(new CommonDialog.ClickSureListener() {
            @Override
            public void onSure() {
                if (nextStatus == 1) { //个人认证
                    new FirstAuthenticationDialog(ActivityUtils.getTopActivity()).show();
                } else if (nextStatus == 2) {
                    BindBankCardActivity.start(ActivityUtils.getTopActivity());
                } else if (nextStatus == 0 || nextStatus == 3 || nextStatus == 4) {
                    CompanyAuthenticationActivity500.start(ActivityUtils.getTopActivity(), nextStatus);
                } else if (nextStatus == 5) {
                    Intent intent = new Intent(ActivityUtils.getTopActivity(), WebViewActivity.class);
                    // Account and access token are read from Session when the user confirms, not
                    // when the dialog is built.
                    intent.putExtra("extra_link_url", "https://web.app.example/#/info?account=" + Session.tryToGetAccount() + "&token=" + Session.tryToGetAccessToken());
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
                // The dialog closes after the navigation is started, for every code.
                commonDialog.cancel();
            }

            // The no-remind action is ignored.
            @Override
            public void noRemind() {
            }
        });
        commonDialog.show();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Every network call in this activity goes through mAccountService, so it must be set
        // before initData starts them.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_identity_verify;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mIsReVerify stays false when the extra is absent.
        if (getIntent().hasExtra("re_verify")) {
            mIsReVerify = getIntent().getBooleanExtra("re_verify", false);
        }
        // initView creates the loading dialog that submitIdentityInfo uses, and submitIdentityInfo
        // may run as soon as the permission result arrives.
        initView();
        identityVerifyCount();
        mRxPermissions = new RxPermissions(this);
        // Asks for the camera on entry and, if granted, starts verification at once without
        // waiting for the form or the remaining count.
        mRxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        submitIdentityInfo("", "");
                    } else {
                        PixbeToastUtils.showShort(getString(R.string.string_not_open_camera_premission));
                    }
                });
    }

    private void initView() {
        // An indeterminate progress dialog is shown during token requests.
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0)
                .build();
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        toolbarTitle.setText("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // The button starts disabled; checkBtnEnable turns it on once both fields and the
        // remaining count allow it.
        mBtnSubmit.setEnabled(false);
        mIdentityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });
        mIdentityNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnEnable();
            }
        });
    }

    /**
     * Enables the button only when both trimmed fields are non-empty and mVerifyCount is above 0.
     * Example: with name and number filled but a count of 0, the button stays disabled.
     * Upper-casing the number does not change the emptiness test.
     */
    private void checkBtnEnable() {
        String identityNumber = mIdentityNumber.getText().toString().trim().toUpperCase();
        String identityName = mIdentityName.getText().toString().trim();
        if (!TextUtils.isEmpty(identityNumber) && !TextUtils.isEmpty(identityName) && mVerifyCount > 0) {
            mBtnSubmit.setEnabled(true);
        } else {
            mBtnSubmit.setEnabled(false);
        }
    }

    private void showLoading() {
        // Skips show when the dialog is already visible, so repeated calls do not stack.
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideLoading() {
        // Skips dismiss once the activity is finishing. mDialog is null only before initView.
        if (null != mDialog && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Requests a verify token for the open session, decrypts it with AesEncryptionUtils and hands
     * it to identityVerify. An empty decrypted token ends quietly after the loader is hidden.
     * Binding to DESTROY disposes the request, so no callback touches a destroyed activity.
     */
    private void submitIdentityInfo(String identityName, String identityNumber) {
        showLoading();
        SessionHelper.isSessionOpened(this, () -> {
            mAccountService.submitIdentityInfo("", "", 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {

                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            hideLoading();
                            String decryptToken = AesEncryptionUtils.decryptTokenByKey(identityInfo.getVerifyToken());
                            if (!TextUtils.isEmpty(decryptToken)) {
                                identityVerify(decryptToken);
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoading();
                            // An expired token goes to SessionHelper.tokenExpired; any other
                            // failure shows a message chosen by its code.
                            if (ResponseCode.isInValidToken(msg)) {
                                SessionHelper.tokenExpired(IdentityVerifyActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(IdentityVerifyActivity.this, msg);
                            }
                        }

                        // Besides the base handling, each result message is also shown as a toast.
                        @Override
                        protected void resultMsg(String msg) {
                            super.resultMsg(msg);
                            ToastUtils.showShort(msg);
                        }
                    });
        });
    }

    /**
     * Starts RPVerify only while cached user info exists. Otherwise nothing happens, and the
     * loader is already hidden.
     */
    private void identityVerify(String verifyToken) {
        if (Session.tryToGetUserInfo() != null) {
            RPVerify.start(this, verifyToken, new RPEventListener() {
                @Override
                public void onFinish(RPResult audited, String msg, String code) {
                    // AUDIT_PASS and AUDIT_FAIL both notify the server through
                    // identityVerifyComplete. AUDIT_NOT and any other result close the screen
                    // without notifying it.
                    if (audited == RPResult.AUDIT_PASS) {
                        mCurrentStatusCode = 1;
                        identityVerifyComplete(mCurrentStatusCode);
                    } else if (audited == RPResult.AUDIT_FAIL) {
                        mCurrentStatusCode = 2;
                        identityVerifyComplete(mCurrentStatusCode);
                    } else if (audited == RPResult.AUDIT_NOT) {
                        mCurrentStatusCode = -1;
                        finish();
                    } else {
                        finish();
                    }
                    // Runs for every outcome, after finish in the last two cases. For a result not
                    // listed above, the stored value is whatever was set before, which is -1 on
                    // the first run.
                    SPUtils.getInstance().put(IDENTITY_VERIFY_KEY, mCurrentStatusCode);
                }

                // The lifecycle callbacks only delegate to the listener's defaults.
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onBiometricsStart() {
                    super.onBiometricsStart();
                }

                @Override
                public void onBiometricsFinish(int reason) {
                    super.onBiometricsFinish(reason);
                }
            });
        }
    }

    /**
     * Tells the server the flow completed, then forwards statusCode to identityResult. The value
     * is passed in, so later changes to mCurrentStatusCode do not affect it.
     */
    private void identityVerifyComplete(int statusCode) {
        SessionHelper.isSessionOpened(this, () -> {
            mAccountService.identityVerifyComplete()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            identityResult(statusCode);
                            // identityResult has usually finished the activity by this point, so
                            // isFinishing makes hideLoading skip the dismiss.
                            hideLoading();
                        }

                        @Override
                        public void onFailure(String msg) {
                            hideLoading();
                            if (ResponseCode.isInValidToken(msg)) {
                                SessionHelper.tokenExpired(IdentityVerifyActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(IdentityVerifyActivity.this, msg);
                            }
                        }
                    });
        });

    }

    /**
     * A code of -1 is ignored. Re-verify callers get status_result with RESULT_OK; all other
     * callers get IdentityResultActivity with code_result under request 10002.
     */
    private void identityResult(int resultCode) {
        if (-1 != resultCode) {
            if (mIsReVerify) {
                Intent data = new Intent();
                data.putExtra("status_result", resultCode);
                setResult(RESULT_OK, data);
                finish();
            } else {
                Intent intent = new Intent(this, IdentityResultActivity.class);
                intent.putExtra("code_result", resultCode);
                startActivityForResult(intent, 10002);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when the result screen returns RESULT_OK for request 10002.
        if (resultCode == RESULT_OK && 10002 == requestCode) {
            finish();
        }
    }

    /**
     * Reads the remaining attempts and sets the notice. Two or more shows the normal notice.
     * Exactly 1 shows the last-attempt notice in red, and the button can be enabled once the
     * fields are filled. A count of 0 or below shows the response_error_code_179 text in red and
     * keeps the button disabled.
     */
    private void identityVerifyCount() {
        SessionHelper.isSessionOpened(this, () -> {
            mAccountService.identityVerifyCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            int verifyCount = identityInfo.getVerifyCount();
                            if (verifyCount >= 2) {
                                mTvNotice.setText(getString(R.string.identity_verify_notice));
                            } else if (verifyCount == 1) {
                                mTvNotice.setText(getString(R.string.identity_verify_last_count_notice));
                                mTvNotice.setTextColor(getResources().getColor(R.color.color_ff0000));
                            } else {
                                mTvNotice.setText(getString(R.string.response_error_code_179));
                                mTvNotice.setTextColor(getResources().getColor(R.color.color_ff0000));
                            }
                            // Stored after the notice is set, then checkBtnEnable re-evaluates the
                            // button because the user may already have typed.
                            mVerifyCount = verifyCount;
                            checkBtnEnable();
                        }

                        @Override
                        public void onFailure(String msg) {
                            if (ResponseCode.isInValidToken(msg)) {
                                SessionHelper.tokenExpired(IdentityVerifyActivity.this, null);
                            } else {
                                PixbeToastUtils.showToastByCode(IdentityVerifyActivity.this, msg);
                            }
                        }
                    });
        });
    }

    /**
     * Repeats the camera request on each tap, so a user who denied it at entry can grant it later.
     */
    @OnClick({R.id.btn_submit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A granted permission sends empty strings, the same as the entry path, rather
                // than the typed fields.
                mRxPermissions.request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                submitIdentityInfo("", "");
                            } else {
                                PixbeToastUtils.showShort(getString(R.string.string_not_open_camera_premission));
                            }
                        });
                break;

        }
    }
}
