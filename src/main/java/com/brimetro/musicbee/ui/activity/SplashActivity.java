/*
 * Splash screen that first gets privacy consent if it has not been stored yet, then shows a splash
 * ad with a skip countdown or goes straight to HomeActivity. The flow runs from onCreate to
 * initAgreePrivacyPolicy to the no-argument initView, which asks SplashAdHelper for an ad and
 * shows it right away if one is already available. The load-success and load-failed callbacks both
 * re-check the helper and show the ad if one is present. The countdown sends WHAT messages on a
 * main-thread Handler, once per SECOND, and decrements the shared mCurrentTime until it reaches
 * zero and home opens. cancelTimer removes pending ticks; it runs on skip, on ad click, before
 * every new countdown, and in onDestroy.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.ad.Advertisement;
import com.brimetro.musicbee.ui.ad.SplashAdHelper;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.widget.PrivacyDialog;

public class SplashActivity extends BaseActivity implements SplashAdHelper.OnAdLoadListener {

    ImageView mSplashAdView;
    TextView mSkipBtn;
    TextView mBottomCopy;
    private SplashAdHelper mAdHelper;

    /**
     * WHAT is the countdown message code. SECOND is both the delay between ticks in milliseconds
     * and the divisor that turns the ad's display time into a tick count.
     */
    private final int WHAT = 2;
    private final int SECOND = 1000;
    /**
     * Seconds left on the countdown; it is read and written only on the main thread by the handler
     * and showSplashAd.
     */
    private long mCurrentTime;

    /**
     * Bound to the main looper, so each tick can update mSkipBtn directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT) {

                LogUtils.e("mCurrentTime", "mCurrentTime 减之前 = " + mCurrentTime);
                mCurrentTime -= 1;
                LogUtils.e("mCurrentTime", "mCurrentTime 减之后 = " + mCurrentTime);

                // Home opens on the tick that brings the count to zero or below, so a count of 3
                // shows 3, 2, 1 and opens home about three seconds after the countdown starts.
                if (mCurrentTime > 0) {
                    setCountDownTime(mCurrentTime);
                    mHandler.sendEmptyMessageDelayed(WHAT, SECOND);
                } else {
                    //跳转到主页
                    startHomeActivity();
                }
            }
        }
    };
    private PrivacyDialog mPrivacyDialog;


    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is checked after the base class setup, so nothing ad-related starts until the
        // user has agreed.
        initAgreePrivacyPolicy();
    }

    private void initAgreePrivacyPolicy() {
        if (!SharePreferenceUtils.IsAgreePrivacyPolicy()) {
            // The dialog is created once and reused if this method runs again.
            if (mPrivacyDialog == null) {
                mPrivacyDialog = new PrivacyDialog(this, new PrivacyDialog.OnClick() {
                    @Override
                    public void exit() {
                        mPrivacyDialog.dismiss();
                        finish();
                    }

                    @Override
                    public void agree() {
                        // Consent is stored before the dialog closes and the application's
                        // onCreate runs again. After that, the ad flow starts through initView.
                        SharePreferenceUtils.putPrivacyPolicy();
                        mPrivacyDialog.dismiss();
                        PhotonApplication.mInstance.onCreate();
                        initView();
                    }
                });
            }
            // Back presses and outside taps cannot close the dialog, so only exit or agree leave
            // it.
            mPrivacyDialog.setCancelable(false);
            mPrivacyDialog.setCanceledOnTouchOutside(false);
            mPrivacyDialog.show();
        } else {
            initView();
        }
    }

    /**
     * This no-argument initView starts the ad flow; it is separate from initView(Bundle), which
     * only returns the layout.
     */
    public void initView() {
        //请求开屏广告
        mAdHelper = new SplashAdHelper(this);
        mAdHelper.setOnAdLoadListener(this);
        mAdHelper.requestSplashAd();
        Advertisement advertisement = mAdHelper.getAdvertisement();
        if (advertisement != null) {
            showSplashAd(advertisement);
        } else {
            // With no ad available yet, pending messages are cleared and home is posted to run on
            // the next pass of the main loop, not called inline.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.postDelayed(this::startHomeActivity, 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BarUtils.setNavBarColor(this, Color.WHITE);
            BarUtils.setStatusBarVisibility(this, false);
        }

        // When the system brings an existing task to the front, this splash instance drops its
        // pending messages and closes instead of continuing.
        if (getIntent() != null && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            LogUtils.w("启动多个startActivities");
            mHandler.removeCallbacksAndMessages(null);
            finish();
            return;
        }
        // Any failure while forcing the font scale is ignored, so startup continues.
        try {
            // 固定字体缩放，不随系统设置变化
            Resources res = getResources();
            res.getConfiguration().fontScale = 1;
            res.updateConfiguration(null, null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the ad only if the helper now has one. A callback that finds no ad does nothing.
     */
    private void update() {
        Advertisement advertisement = mAdHelper.getAdvertisement();
        if (advertisement != null) {
            showSplashAd(advertisement);
        }
    }

    @Override
    public void onLoadSuccess() {
        update();
    }

    @Override
    public void onLoadFailed() {
        update();
    }

    private void showSplashAd(Advertisement advertisement) {
        // Skips the image load once the activity's fragment manager is destroyed, because Glide
        // refuses to load into a destroyed activity.
        if (!getSupportFragmentManager().isDestroyed()) {
            Glide.with(this)
                    .load(advertisement.getCover())
                    .transition(DrawableTransitionOptions.withCrossFade(100))
                    .into(mSplashAdView);
        }
        // The bottom text is hidden when the helper's copy is null or empty.
        if (TextUtils.isEmpty(mAdHelper.getBottomCopy())) {
            mBottomCopy.setVisibility(View.GONE);
        } else {
            mBottomCopy.setVisibility(View.VISIBLE);
            mBottomCopy.setText(mAdHelper.getBottomCopy());
        }

        // Logs a show event tagged with the ad id; click and skip events below use the same id
        // with other prefixes.
        AnalyticsUtils.getInstance().logEvent("BootPage_AD", "Type", "show_" + advertisement.getId());

        // A click counts only when the ad has a target. It opens home, then the target on top of
        // it, and finishes the splash.
        mSplashAdView.setOnClickListener(view -> {
            if (!TextUtils.isEmpty(advertisement.getTarget())) {
                cancelTimer();
                //统计行为: 开屏广告点击
                AnalyticsUtils.getInstance().logEvent("BootPage_AD", "Type", "click_" + advertisement.getId());
                startHomeActivity(false);
                JumpUtils.jumpToTarget(this, advertisement.getTarget());
                finish();
            }
        });
        // Skip stops the countdown and opens home, which also finishes the splash.
        mSkipBtn.setVisibility(View.VISIBLE);
        mSkipBtn.setOnClickListener(view -> {
            cancelTimer();
            startHomeActivity();
            AnalyticsUtils.getInstance().logEvent("BootPage_AD", "Type", "skip_" + advertisement.getId());
        });
        // Integer division: a display time of 3000 gives 3, 2500 gives 2, and anything under 1000
        // gives 0. A count of 0 still opens home on the first tick, one second later.
        mCurrentTime = advertisement.getDisplayTime() / SECOND;
        setCountDownTime(mCurrentTime);
        // Clears any earlier tick chain before scheduling, so a second showSplashAd call does not
        // run two countdowns at once.
        cancelTimer();
        mHandler.sendEmptyMessageDelayed(WHAT, SECOND);
    }

    private void cancelTimer() {
        //取消计时回调
        mHandler.removeMessages(WHAT);
    }

    private void startHomeActivity() {
        startHomeActivity(true);
    }

    /**
     * Passing false keeps the splash open, so the ad-click path can launch its target above home
     * before it finishes itself.
     */
    private void startHomeActivity(boolean isFinsh) {
        Intent intent = new Intent(this, HomeActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        startActivity(intent);
        if (isFinsh) {
            finish();
        }
    }

    private void setCountDownTime(long second) {
        // The remaining seconds are inserted into the skip label's format string.
        mSkipBtn.setText(getString(R.string.splash_skip_text, String.valueOf(second)));
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit from the splash fades out, including exit from the dialog, skip, ad click and
        // the timer.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Detaches the ad callbacks so a late load result does not reach this destroyed activity.
        if (mAdHelper != null) {
            mAdHelper.setOnAdLoadListener(null);
        }
        super.onDestroy();
        // Removes any pending countdown tick so it cannot open home after the activity is gone.
        cancelTimer();
    }

}
