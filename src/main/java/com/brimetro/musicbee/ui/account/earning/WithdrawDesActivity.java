/*
 * Shows the user's settled earnings, the withdrawal rule fetched from AccountService and the cash
 * value it converts to, and only lets a withdrawal start after a minimum-amount check and an
 * identity-verification check. initData wires the views, restores the settled-money string and
 * rule from saved state or from the launching intent, and then loads the rule. getRuleSuccess
 * stores the rule and setViewValue renders it. The withdraw button checks the minimum, queries
 * identity status and, for a verified user, starts WithdrawActivity for a result; onActivityResult
 * then subtracts the withdrawn PIXT from the settled amount and re-renders. mSettledMoneyStr and
 * mWithdrawRule are the shared state: the amount checks and calculations all parse the former
 * through formatSettledMoney, and setViewValue needs the latter to be non-null.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.ChangeDetail;
import com.brimetro.musicbee.model.bean.WithdrawRule;
import com.brimetro.musicbee.ui.account.earning.record.EarningsRecordActivity;
import com.brimetro.musicbee.ui.account.identity.IdentityInfo;
import com.brimetro.musicbee.ui.account.identity.IdentityResultActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.PrefixTextView;
import com.brimetro.musicbee.zhongjin.IdentityVerifyUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提现说明界面
 */
public class WithdrawDesActivity extends BaseActivity {
    /**
     * View fields are package-private so WithdrawDesActivity_ViewBinding can assign them; they are
     * null until that binding runs.
     */
    MultiStateView multiStateView;
    TextView toolbarTitle;
    Toolbar mToolbar;
    TextView mEarningRecordBtn;
    TextView mSettledRevenueView;
    TextView mWithdrawTotalMoneyView;
    TextView mWithdrawRate;
    Button mWithdrawBtn;
    PrefixTextView mTips;
    Button mRetryBtn;
    TextView mRaiders;
    /**
     * Bundle key for the rule; the settled-money key below is also used as the intent extra name.
     */
    private final String PARAMS_WITHDRAW_RULE = "withdraw_rule";
    private static final String PARAMS_SETTLED_MONEY = "settled_money";
    private WithdrawRule mWithdrawRule;
    /**
     * Display string whose first space-separated token is the numeric settled amount, e.g. "85.00
     * Pixbe (PIXT)".
     */
    private String mSettledMoneyStr;
    /**
     * Request code passed to startActivityForResult for WithdrawActivity and matched again in
     * onActivityResult.
     */
    private final int REQUEST_WITHDRAW_CODE = 1005;
    private AccountService mAccountService;
    private MaterialDialog mLoadingDialog;

    /**
     * @param context
     * @param settledMoneyStr 已结算收益的字符串，如：  85.00 Pixbe (PIXT)
     */
    public static void startWithdrawDesActivity(Context context, String settledMoneyStr) {
        Intent intent = new Intent(context, WithdrawDesActivity.class);
        intent.putExtra(PARAMS_SETTLED_MONEY, settledMoneyStr);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Retrofit proxy shared by the rule request and the identity-status request.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the loaded rule and the possibly reduced settled string, so a recreated activity
        // restores them in initData instead of reverting to the intent extra.
        outState.putParcelable(PARAMS_WITHDRAW_RULE, mWithdrawRule);
        outState.putString(PARAMS_SETTLED_MONEY, mSettledMoneyStr);
    }

    @Override
    public void initData(Bundle b) {
        // Indeterminate progress dialog that cannot be dismissed by the user; it is shown only
        // while the identity-status request runs.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        mLoadingDialog = builder
                .progress(true, 0)
                .build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);

        mEarningRecordBtn.setOnClickListener(view -> {
            EarningsRecordActivity.startRecordActivity(WithdrawDesActivity.this, 4);
        });
        mEarningRecordBtn.setText(R.string.withdraw_record_detail_text);
        mEarningRecordBtn.setVisibility(View.VISIBLE);
        toolbarTitle.setText(R.string.user_earings_item_withdraw);
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> finish());
        mRetryBtn.setOnClickListener(view -> {
            getWithdrawRule();
        });
        // A non-null bundle means recreation: the saved rule and string take priority over the
        // original intent extra.
        if (b != null) {
            mWithdrawRule = b.getParcelable(PARAMS_WITHDRAW_RULE);
            mSettledMoneyStr = b.getString(PARAMS_SETTLED_MONEY);
        } else {
            mSettledMoneyStr = getIntent().getStringExtra(PARAMS_SETTLED_MONEY);
        }
        mWithdrawBtn.setOnClickListener(view -> {
            // Ignores taps until the rule has loaded, because the minimum and proportion come from
            // it.
            if (mWithdrawRule == null) {
                return;
            }
            double settledMoneyDouble = formatSettledMoney();
            // Example: with a minimum of 100 and a proportion of 0.5, 1/0.5 = 2 and 100/2 = 50, so
            // the toast shows 50 in money next to 100 PIXT.
            if (settledMoneyDouble < mWithdrawRule.getMinAmount()) {
                int minAmount = mWithdrawRule.getMinAmount();
                float proportion = mWithdrawRule.getProportion();
                ToastUtils.showShort(getString(R.string.withdraw_money_min_limit,
                        FormatUtils.formatMoney(minAmount / (1.0f / proportion)),
                        FormatUtils.formatPIXT(minAmount)));
                return;
            }

            // Passing the minimum only triggers the verification lookup; the actual withdrawal
            // starts from its success handler.
            getIdentityVerifyStatus();
        });
        // The button starts disabled when the string is missing or unparsable, since
        // formatSettledMoney then yields 0.
        mWithdrawBtn.setEnabled(formatSettledMoney() > 0);
        mRaiders.setOnClickListener(view -> {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable(Constant.BASE_WEB_PAGE_URL + "agreement/strategy"));
            AnalyticsUtils.getInstance().logEvent("Interact_User", "PixbeShow");
            startActivity(intent);
        });
        // Runs after the restore above, so even a restored rule is refreshed from the server.
        getWithdrawRule();
    }

    /**
     * Parses the leading number of mSettledMoneyStr; a null string, an empty one or a non-numeric
     * first token throws inside the try and gives 0, e.g. "85.00 Pixbe (PIXT)" gives 85.0.
     */
    private double formatSettledMoney() {
        double settledMoneyDouble = 0.0f;
        try {
            settledMoneyDouble = Double.parseDouble(mSettledMoneyStr.split(" ")[0]);
        } catch (Exception e) {
            settledMoneyDouble = 0.0;
        }
        return settledMoneyDouble;
    }

    /**
     * Also called by the retry button and after a login result; the request is built inside the
     * callback given to SessionHelper.isSessionOpened.
     */
    private void getWithdrawRule() {
        SessionHelper.isSessionOpened(this, () -> {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            // Fetched on the IO scheduler and delivered on the main thread, and disposed on
            // DESTROY so no callback touches views after the activity is gone.
            mAccountService.getWithdrawRule(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<WithdrawRule>() {
                        @Override
                        public void onSuccess(WithdrawRule withdrawRule) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                            getRuleSuccess(withdrawRule);
                        }

                        @Override
                        public void onFailure(String message) {
                            // On failure mWithdrawRule keeps its previous value, possibly null,
                            // which keeps the withdraw button inert.
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    });
        });
    }

    private void getRuleSuccess(WithdrawRule withdrawRule) {
        mWithdrawRule = withdrawRule;
        setViewValue();
    }

    /**
     * Needs mWithdrawRule to be non-null; both callers guarantee it, getRuleSuccess by assigning
     * it and withdrawSuccessResult by checking it.
     */
    private void setViewValue() {
        mSettledRevenueView.setText(FormatUtils.formatPIXT(this, mSettledMoneyStr));
        mWithdrawRule.getMinAmount();
        mWithdrawRule.getProportion();
        mTips.setText(getString(R.string.withdraw_tips_text, mWithdrawRule.getWithdrawRuleText(), String.valueOf(mWithdrawRule.getPaymentTime())));
        // Shows how many PIXT make one unit of money: with a proportion of 0.01 this formats
        // 1/0.01 = 100.
        mWithdrawRate.setText(getString(R.string.withdraw_rate_text, FormatUtils.formatPIXT(1.0f / mWithdrawRule.getProportion())));
        double settledMoney = formatSettledMoney();
        // Cash estimate is settled PIXT times proportion, e.g. 85 × 0.01 = 0.85, shown after " ≈
        // ¥".
        double pixtMoney = settledMoney * mWithdrawRule.getProportion();
        String moneyStr = FormatUtils.formatMoney(pixtMoney * 100D / 100D);
        mWithdrawTotalMoneyView.setText(" ≈ ¥" + moneyStr);
    }

    /**
     * 获取用户的身份验证状态
     */
    private void getIdentityVerifyStatus() {
        SessionHelper.isSessionOpened(this, () -> {
            // Shown before the request and dismissed in both outcomes, so the screen is blocked
            // only while it runs.
            mLoadingDialog.show();
            mAccountService.getIdentityVerifyStatus()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxLifecycleUtils.bindUntilEvent(this, ActivityEvent.DESTROY))
                    .subscribe(new ModelSubscriber<IdentityInfo>() {

                        @Override
                        public void onSuccess(IdentityInfo identityInfo) {
                            mLoadingDialog.dismiss();
                            getIdentityVerifyStatusSuccess(identityInfo);

                        }

                        @Override
                        public void onFailure(String message) {
                            mLoadingDialog.dismiss();
                            getIdentityVerifyStatusFailed(message);

                        }
                    });
        });

    }

    private void getIdentityVerifyStatusSuccess(IdentityInfo identityInfo) {
        // -1 means unverified, 0 means pending, 1 means verified and 2 means failed; any other
        // code does nothing.
        int status = identityInfo.getStatusCode();
        if (status == -1) {//未实名认证
            new MaterialDialog.Builder(this)
                    .title(R.string.withdraw_real_name_verify_title)
                    .content(R.string.withdraw_real_name_before_verification_des)
                    .positiveText(R.string.withdraw_real_name_before_verification_confirm)
                    .positiveColor(getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog, which) -> {
                        dialog.cancel();
                        IdentityVerifyUtils.start(WithdrawDesActivity.this, false, null);
                    })
                    .negativeText(R.string.withdraw_real_name_before_verification_cancel)
                    .negativeColor(getResources().getColor(R.color.colormusicbee))
                    .onNegative((dialog, which) -> {
                        dialog.cancel();
                    }).build().show();
        } else if (status == 1) {//实名认证成功，开始提现流程
            // Hands WithdrawActivity the parsed settled amount, the proportion and the minimum, so
            // it works from the same rule this screen used.
            startActivityForResult(WithdrawActivity.genIntent(WithdrawDesActivity.this,
                    formatSettledMoney(), mWithdrawRule.getProportion(), mWithdrawRule.getMinAmount()), REQUEST_WITHDRAW_CODE);
        } else if (status == 2) {//实名认证失败
            new MaterialDialog.Builder(this)
                    .title(R.string.withdraw_real_name_verify_title)
                    .content(R.string.withdraw_real_name_verification_failure_des)
                    .positiveText(R.string.withdraw_real_name_verification_failure_resubmit)
                    .positiveColor(getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog, which) -> {
                        // A failed verification leads to IdentityResultActivity, whereas the
                        // unverified case starts a new verification through IdentityVerifyUtils.
                        dialog.cancel();
                        //重新提交实名认证信息
                        final Intent i = new Intent(WithdrawDesActivity.this, IdentityResultActivity.class);
                        startActivity(i);
                    })
                    .negativeText(R.string.withdraw_real_name_verification_failure_cancel)
                    .negativeColor(getResources().getColor(R.color.colormusicbee))
                    .onNegative((dialog, which) -> {
                        dialog.cancel();
                    }).build().show();
        } else if (status == 0) {//认证中
            new MaterialDialog.Builder(this)
                    .title(R.string.withdraw_real_name_verify_title)
                    .content(R.string.withdraw_real_name_verifing_des)
                    .positiveText(R.string.withdraw_real_name_verifing_ok)
                    .positiveColor(getResources().getColor(R.color.colormusicbee))
                    .onPositive((dialog, which) -> {
                        dialog.cancel();
                    }).build().show();
        }
    }

    /**
     * Receives the failure message from ModelSubscriber and treats it as a response code: an
     * invalid token goes to SessionHelper.tokenExpired, anything else becomes a code-based toast.
     */
    private void getIdentityVerifyStatusFailed(String code) {
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(WithdrawDesActivity.this, code);
        }
    }

    private void withdrawSuccessResult(ChangeDetail changeDetail) {
        // With no rule, setViewValue could not run, so the local update is skipped.
        if (changeDetail == null || mWithdrawRule == null) {
            return;
        }
        //刷新已结算余额，和提现金额
        double settledMoneyDouble = formatSettledMoney();
        // Example: settled 85.00 minus a withdrawal of 50 PIXT leaves 35.0, so the button stays
        // enabled; reaching 0 disables it.
        settledMoneyDouble -= changeDetail.getPixt();
        mWithdrawBtn.setEnabled(settledMoneyDouble > 0);

        // Rebuilt as number, space, unit so that formatSettledMoney can read the new amount back
        // on later taps.
        mSettledMoneyStr = FormatUtils.formatPIXT(settledMoneyDouble) + " " + getString(R.string.pixbe_pixt_unit);
        setViewValue();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login-result check runs for every request code first; a successful re-login reloads
        // the rule, and a cancelled one closes the screen.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getWithdrawRule();
            }

            @Override
            public void onResultCancel() {
                finish();
            }
        });
        switch (requestCode) {
            case REQUEST_WITHDRAW_CODE:
                if (resultCode == RESULT_OK) {
                    // Only a RESULT_OK from WithdrawActivity carries the change detail under
                    // "params_change_detail"; any other result leaves the amounts unchanged.
                    withdrawSuccessResult(data.getParcelableExtra("params_change_detail"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout whose views WithdrawDesActivity_ViewBinding looks up by id.
        return R.layout.activity_withdraw_des_layout;
    }


}
