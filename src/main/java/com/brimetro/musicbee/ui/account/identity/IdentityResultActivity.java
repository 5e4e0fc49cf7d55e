/*
 * Shows the outcome of real-name identity verification and lets the user restart it. initData
 * picks one of three sources: an IdentityInfo extra, a bare status-code extra, or a fetch from
 * AccountService passed through SessionHelper.isSessionOpened. Each source ends in a
 * showResultLayoutByStatusCode overload. That overload shows one of the success, in-progress or
 * failed panels, or hands off to the verify flow and finishes; a failed fetch shows the
 * network-error panel instead. mIdentityInfo is shared by the fetch, the layout methods and
 * errorResult.
 */
package com.brimetro.musicbee.ui.account.identity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * 实名认证结果页
 */
public class IdentityResultActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult. A RESULT_OK reply with this code has its status
     * read from the VERIFY_STATUS_RESULT int extra.
     */
    public static final int REQUEST_CODE_VERIFY = 10002;
    /**
     * The same key carries a Parcelable IdentityInfo in the launching intent but an int status in
     * a verify result.
     */
    public static final String VERIFY_STATUS_RESULT = "status_result";
    public static final String VERIFY_CODE_RESULT = "code_result";
    public static final String REVERIFY_KEY = "re_verify";
    @BindView(R.id.iv_btn_back)
    ImageView mBtnBack;
    @BindView(R.id.ll_identity_success)
    LinearLayout mLLIdentitySuccess;
    @BindView(R.id.ll_identity_verifing)
    LinearLayout mLLIdentityVerifing;
    @BindView(R.id.ll_identity_failed)
    LinearLayout mLLIdentityFailed;
    @BindView(R.id.ll_net_work_error)
    LinearLayout mLLNetWorkError;
    @BindView(R.id.tv_identity_name)
    TextView mTvIdentityName;
    @BindView(R.id.tv_identity_number)
    TextView mTvIdentityNumber;
    @BindView(R.id.tv_identity_des)
    TextView mTvIdentityDes;
    @BindView(R.id.btn_reverify)
    Button mBtnReverify;
    @BindView(R.id.no_follow_discover)
    Button mBtnReLoad;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @BindView(R.id.btn_identity_complete)
    Button mBtnIdentityComplete;
    /**
     * Set from the intent extra or from a successful fetch. It stays null when only a status code
     * was passed, which changes what errorResult shows.
     */
    private IdentityInfo mIdentityInfo;
    private AccountService mAccountService;
    private MaterialDialog mDialog;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_container_identity;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        this.mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mDialog = new MaterialDialog.Builder(this)
                .progress(true, 0).build();
        mBtnBack.setOnClickListener(view -> onBackPressed());
        // The Parcelable extra takes priority over the code extra. Only when neither is present is
        // the status fetched, with the dialog shown first.
        if (getIntent().hasExtra(VERIFY_STATUS_RESULT)) {
            mIdentityInfo = getIntent().getParcelableExtra(VERIFY_STATUS_RESULT);
            if (mIdentityInfo != null) {
                showResultLayoutByStatusCode(mIdentityInfo);
            }
        } else if (getIntent().hasExtra(VERIFY_CODE_RESULT)) {
            showResultLayoutByStatusCode(getIntent().getIntExtra(VERIFY_CODE_RESULT, -1));
        } else {
            showLoading();
            getIdentityVerifyStatus();

        }


    }

    private void getIdentityVerifyStatus() {
        SessionHelper.isSessionOpened(this, () -> {
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // views can be touched. The subscription is disposed at onDestroy, so a late reply
            // does not update a destroyed activity.
            mAccountService.getIdentityVerifyStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {
                        @Override
                        public void onSuccess(IdentityInfo data) {
                            hideLoading();
                            if (data != null) {
                                mIdentityInfo = data;
                                // Caches the latest status code in SPUtils' default preferences
                                // under identity_verify.
                                SPUtils.getInstance().put("identity_verify", data.getStatusCode());
                                showResultLayoutByStatusCode(data);
                            }
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            hideLoading();
                            // An invalid token hands off to SessionHelper.tokenExpired. An
                            // already-used ID card only shows a toast and leaves the layout as it
                            // was. Any other error shows the network-error panel, whose reload
                            // button re-runs this fetch.
                            if (ResponseCode.isInValidToken(errorMessage)) {
                                SessionHelper.tokenExpired(IdentityResultActivity.this, null);
                            } else if (ResponseCode.isIdentityCardUsed(errorMessage)) {
                                PixbeToastUtils.showShort(getString(R.string.response_error_code_181));
                            } else {
                                netWorkError();
                            }
                        }
                    });
        });
    }

    private void showLoading() {
        // The isShowing check stops a reload from calling show on a dialog that is already
        // visible.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void hideLoading() {
        // Skips the dismiss once the activity is finishing, for example when a reply arrives after
        // the user has backed out but before onDestroy disposes the subscription.
        if (mDialog != null && !isFinishing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Full mapping, used when an IdentityInfo is available. -1 sends the user to verification and
     * closes this screen, 0 shows the in-progress panel, 1 shows success with name and ID number,
     * and 2 shows failure. Any other code, such as 3, changes nothing.
     */
    private void showResultLayoutByStatusCode(IdentityInfo identityInfo) {
        switch (identityInfo.getStatusCode()) {
            case -1:
                startIdentityVerifyActivity(false);
                finish();
                break;
            case 0:
                verifing();
                break;
            case 1:
                verifySuccess(identityInfo);
                break;
            case 2:
                verifyFailed();
                break;

        }

    }

    /**
     * Without an IdentityInfo there is no name to display. Codes 0 and 1 both show the in-progress
     * panel; -1 (also the default for a missing extra) and 2 show failure.
     */
    private void showResultLayoutByStatusCode(int statusCode) {
        switch (statusCode) {
            case -1:
            case 2:
                verifyFailed();
                break;
            case 0:
            case 1:
                verifing();
                break;

        }

    }

    private void verifySuccess(IdentityInfo identityInfo) {
        mLLIdentitySuccess.setVisibility(View.VISIBLE);
        mLLIdentityVerifing.setVisibility(View.GONE);
        mLLIdentityFailed.setVisibility(View.GONE);
        mTvIdentityName.setText(getString(R.string.identity_name, identityInfo.getName()));
        mTvIdentityNumber.setText(getString(R.string.identity_id_card, identityInfo.getIdentificationNumber()));
        mLLNetWorkError.setVisibility(View.GONE);
        // The success and in-progress panels each have their own done button, wired when that
        // panel is shown. Both leave through onBackPressed, so RESULT_OK is set.
        mBtnIdentityComplete.setOnClickListener(view -> onBackPressed());
    }

    private void verifing() {
        mLLIdentitySuccess.setVisibility(View.GONE);
        mLLIdentityVerifing.setVisibility(View.VISIBLE);
        mLLIdentityFailed.setVisibility(View.GONE);
        mLLNetWorkError.setVisibility(View.GONE);
        mBtnComplete.setOnClickListener(view -> onBackPressed());

    }

    private void verifyFailed() {
        mLLIdentitySuccess.setVisibility(View.GONE);
        mLLIdentityVerifing.setVisibility(View.GONE);
        mLLIdentityFailed.setVisibility(View.VISIBLE);
        mTvIdentityDes.setVisibility(View.VISIBLE);
        mLLNetWorkError.setVisibility(View.GONE);
        errorResult();

    }

    private void errorResult() {
        // Example: with an English locale and auditConclusions equal to the text of
        // identity_error_id_card_two, that text is shown; any other value, or no record, sets an
        // empty string. In other languages the server text is shown as-is when non-empty;
        // otherwise the view keeps its previous text. Only the language part of the locale is
        // compared, so en-US and en-GB both count as English.
        String reason = "";
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase();
        boolean isEnglish = language.equals("en");
        if (isEnglish) {
            if (mIdentityInfo != null) {
                if (getString(R.string.identity_error_id_card_one).equals(mIdentityInfo.getAuditConclusions())) {
                    reason = getString(R.string.identity_error_id_card_one);
                } else if (getString(R.string.identity_error_id_card_two).equals(mIdentityInfo.getAuditConclusions())) {
                    reason = getString(R.string.identity_error_id_card_two);
                } else if (getString(R.string.identity_error_id_card_three).equals(mIdentityInfo.getAuditConclusions())) {
                    reason = getString(R.string.identity_error_id_card_three);
                }
            }

            mTvIdentityDes.setText(reason);
        } else {
            if (mIdentityInfo != null && !TextUtils.isEmpty(mIdentityInfo.getAuditConclusions())) {
                mTvIdentityDes.setText(mIdentityInfo.getAuditConclusions());
            }
        }


    }

    private void netWorkError() {
        mLLIdentitySuccess.setVisibility(View.GONE);
        mLLIdentityVerifing.setVisibility(View.GONE);
        mLLIdentityFailed.setVisibility(View.GONE);
        mLLNetWorkError.setVisibility(View.VISIBLE);
        mBtnReLoad.setOnClickListener(view -> getIdentityVerifyStatus());

    }

    @OnClick({R.id.btn_reverify})
    void OnClick(View view) {
        if (view.getId() == R.id.btn_reverify) {
            //重新认证
            startIdentityVerifyActivity(true);
        }

    }

    /**
     * Starts the verify flow through IdentityVerifyUtils and finishes, so this result screen is
     * not left underneath it.
     */
    private void startIdentityVerifyActivity(boolean reVerify) {
        IdentityVerifyUtils.start(this, false, null);
        finish();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_VERIFY == requestCode && data != null) {

                showResultLayoutByStatusCode(data.getIntExtra(VERIFY_STATUS_RESULT, -1));
            }
        }
        // Every result, including the verify one, is also passed to SessionHelper. A completed
        // sign-in refetches the status with the dialog shown; a cancelled one closes the screen.
        SessionHelper.checkIsOtherAccountRequiredSignIn(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                showLoading();
                getIdentityVerifyStatus();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is returned on every exit through back or a done button, whatever the
        // verification state.
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

}
