/*
 * Shows the signed-in user's total, settled and estimated earnings, loaded from AccountService on
 * start, on pull-to-refresh, on a posted WithdrawEvent and after a login result comes back OK.
 * Every load goes through SessionHelper.isSessionOpened, runs the request on the io scheduler,
 * delivers on the main thread and stops delivering once the activity is destroyed. The last
 * successful result is kept in mEarnings; a failure clears it, which turns the withdraw, detail
 * and ranking entries into no-ops until a later load succeeds.
 */
package com.brimetro.musicbee.ui.account.earning;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.RxLifecycleUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.WithdrawEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.ResponseCode;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.bean.Money;
import com.brimetro.musicbee.ui.account.earning.record.EarningsRecordActivity;
import com.brimetro.musicbee.ui.account.leaderboard.LeaderBoardActivity;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.Subscriber;

public class UserEarningsActivity extends BaseActivity {
    @BindView(R.id.swipeRefreshLayout)
    PixSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.user_all_earnings)
    TextView allEarnings;
    @BindView(R.id.settled_earnings)
    TextView settledEarnings;
    @BindView(R.id.estimate_earnings)
    TextView estimateEarnings;
    @BindView(R.id.user_earnings_back)
    View mBackBtn;
    @BindView(R.id.user_earnings_raiders)
    TextView mRaiders;
    private AccountService mAccountService;
    /**
     * Null before the first successful load and after any failed one; three click branches test it
     * before navigating.
     */
    private Money mEarnings;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // The Retrofit service instance used by every earnings request on this screen.
        mAccountService = appComponent.repositoryManager().obtainRetrofitService(AccountService.class);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_earnings;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mBackBtn.setOnClickListener(v -> this.finish());
        // The refresh gesture reuses the same loader, so its spinner is stopped by the same
        // success and failure callbacks.
        mSwipeRefreshLayout.setOnRefreshListener(this::getUserEarningsInfo);
        getUserEarningsInfo();
    }

    /**
     * The request only starts if the session check runs the passed callback. The spinner is
     * switched on here and switched off in both onSuccess and onFailure, so either outcome ends
     * the refresh indicator.
     */
    private void getUserEarningsInfo() {
        SessionHelper.isSessionOpened(this,
                () -> {
                    mSwipeRefreshLayout.setRefreshing(true);
                    mAccountService.getUserAllEarnings()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(RxLifecycleUtils.bindUntilEvent(UserEarningsActivity.this, ActivityEvent.DESTROY))
                            .subscribe(new ModelSubscriber<Money>() {
                                @Override
                                public void onSuccess(Money result) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    getEarningSuccess(result);
                                }

                                @Override
                                public void onFailure(String code) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    getEarningFailure(code);
                                }
                            });
                });
    }

    /**
     * All three amounts go through FormatUtils.formatPIXT with this activity as context; getMoney
     * is the settled figure, the same value later handed to the withdraw screen.
     */
    private void getEarningSuccess(Money earnings) {
        mEarnings = earnings;
        allEarnings.setText(FormatUtils.formatPIXT(this, earnings.getTotalMoney()));
        settledEarnings.setText(FormatUtils.formatPIXT(this, earnings.getMoney()));
        estimateEarnings.setText(FormatUtils.formatPIXT(this, earnings.getEstimatedMoney()));
    }

    /**
     * Replaces the figures with "..." placeholders so stale amounts are not left on screen. An
     * invalid-token code is handed to SessionHelper.tokenExpired; any other code is shown as a
     * toast chosen by that code.
     */
    private void getEarningFailure(String code) {
        mEarnings = null;
        allEarnings.setText("...");
        settledEarnings.setText("...");
        estimateEarnings.setText("...");
        if (ResponseCode.isInValidToken(code)) {
            SessionHelper.tokenExpired(this, null);
        } else {
            PixbeToastUtils.showToastByCode(this, code);
        }

    }

    /**
     * One handler serves the five ids wired in the view binding. The withdraw, detail and ranking
     * branches do nothing while mEarnings is null, so they only respond after a successful load.
     */
    @OnClick({R.id.estimate_earnings_title, R.id.earnings_withdraw_layout, R.id.earnings_detail_layout, R.id.earnings_ranking_layout, R.id.user_earnings_raiders})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.user_earnings_raiders:
                Intent intent = new Intent(this, WebViewActivity.class);
                // The web page address is the base URL plus "agreement/strategy", passed through
                // urlLocalizable, under the extra key "extra_link_url".
                intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable(Constant.BASE_WEB_PAGE_URL + "agreement/strategy"));
                AnalyticsUtils.getInstance().logEvent("Interact_User", "PixbeShow");
                startActivity(intent);
                break;
            case R.id.estimate_earnings_title:
                EstimateExplainFragment.show(getSupportFragmentManager());
                break;
            case R.id.earnings_withdraw_layout:
                if (mEarnings != null) {
                    // Passes the settled amount, not the total or estimated one.
                    WithdrawDesActivity.startWithdrawDesActivity(this, mEarnings.getMoney());
                }
                break;
            case R.id.earnings_detail_layout:
                if (mEarnings != null) {
                    EarningsRecordActivity.startRecordActivity(this);
                }
                break;
            case R.id.earnings_ranking_layout:
                if (mEarnings != null) {
                    startActivity(new Intent(this, LeaderBoardActivity.class));
                    AnalyticsUtils.getInstance().logEvent("APP_Ranking",
                            "From", "MyAsset");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the figures whenever a WithdrawEvent is posted on the event bus.
     */
    @Subscriber
    public void propertyChange(WithdrawEvent event) {
        getUserEarningsInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed login reloads the earnings; a cancelled one closes the screen.
        SessionHelper.checkIsOtherAccountOnActivityResult(this, requestCode, resultCode, data, new SessionHelper.LoginResultCallback() {
            @Override
            public void onResultOk() {
                getUserEarningsInfo();
            }

            @Override
            public void onResultCancel() {
                finish();
            }

        });
    }

}
