/*
 * Shows the user's power as a current/maximum fraction with an icon, a refill countdown, and a web
 * page in an embedded WebView. Power values come from the UserPowerManager singleton. initData
 * draws whatever the manager already holds, registers this screen as a listener, then asks the
 * manager for fresh values; notifyUserPowerChange and updatePowerCountDown redraw the text. The
 * mIsActive flag is raised in initData and dropped first in onDestroy, and it stops page callbacks
 * and JavaScript resize requests from touching views after teardown.
 */
package com.brimetro.musicbee.ui.account.power;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.PixgramUtils;

public class UserPowerActivity extends BaseActivity implements UserPowerManager.UserPowerListener {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.user_power_percent)
    TextView powerPercent;
    @BindView(R.id.time_current)
    TextView tvCurrentTime;
    @BindView(R.id.user_power_progress)
    ImageView pbCurrentPower;
    @BindView(R.id.status_view)
    MultiStateView mStateView;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;
    @BindView(R.id.user_power_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.consume_record)
    TextView mConsumeRecordBtn;

    /**
     * Name under which page scripts reach JsHandler; onDestroy removes the interface by this same
     * name.
     */
    private final String JS_HANDLER_OBJECT_NAME = "JSHandler";

    /**
     * True from initData until onDestroy; WebView callbacks and the resize handler check it first
     * and return early when it is false.
     */
    private boolean mIsActive;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_user_power;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mIsActive = true;
        toolbarTitle.setText(R.string.user_power_title);
        toolbarTitle.setTextSize(17f);
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_333333));

        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((v -> finish()));

        mConsumeRecordBtn.setText(R.string.user_power_record_page_title);
        mConsumeRecordBtn.setVisibility(View.VISIBLE);
        mConsumeRecordBtn.setTextSize(14f);
        mConsumeRecordBtn.setTextColor(getResources().getColor(R.color.color_333333));

        // The WebView is configured and starts loading before the power values are drawn and the
        // listener is registered.
        setupView();

        setUserPowerInfo();
        setCountDown();
        // Registration comes before the fetch request, so this screen is already listening when
        // new values are reported.
        UserPowerManager.getInstance(this).registerPowerListener(this);
        UserPowerManager.getInstance(this).getUserPowerInfo();
    }

    private void setupView() {
        // Retry reuses beginLoadUrl, which puts the state view back into loading before reloading
        // the page.
        mRetryBtn.setOnClickListener(view -> beginLoadUrl());

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Exposes JsHandler to page scripts so the page can report its content height.
        mWebView.addJavascriptInterface(new JsHandler(), JS_HANDLER_OBJECT_NAME);

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setSavePassword(false);
        //设置 缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        LogUtils.d("UserPowerActivity  new UA  = " + PixgramUtils.addAndroidWebUA(mWebView));

        PixgramUtils.registerTokenToWeb(getUserPowerUrl());

        mWebView.setWebViewClient(new WebViewClient() {

            // Error flag for the current load. onPageStarted resets it and any reported error sets
            // it. onPageFinished reads it to choose between the error and content states, so the
            // error state appears only once the load ends.
            private boolean haveError;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsActive) return;
                if (haveError) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mIsActive) return;
                haveError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive) return;
                haveError = false;
                mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, keeping navigation
                // inside this screen.
                return false;
            }
        });

        beginLoadUrl();
    }

    private void beginLoadUrl() {
        // Shows the loading state at once rather than waiting for onPageStarted.
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        PixgramUtils.loadHeaderWeb(mWebView, getUserPowerUrl());
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Draws current/maximum power, colouring only the current value: 35 and 100 give "35/100" with
     * the red span over indices 0 to 2. If either value is -1, the text is "--/--". The icon comes
     * from the manager's resource id in both cases.
     */
    private void setUserPowerInfo() {
        int currentPower = UserPowerManager.getInstance(this).getCurrentPower();
        int maxPower = UserPowerManager.getInstance(this).getMaxPower();

        if (currentPower != -1 && maxPower != -1) {
            String powerPersent = currentPower + "/" + maxPower;

            int startIndex = 0;
            int endIndex = String.valueOf(currentPower).length() + startIndex;

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(powerPersent);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_ff4343));
            stringBuilder.setSpan(colorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            powerPercent.setText(stringBuilder);
        } else {
            powerPercent.setText("--/--");
        }

        int resId = UserPowerManager.getInstance(this).getUserPowerHiResId();
        pbCurrentPower.setImageResource(resId);
    }

    private void setCountDown() {
        int currentPower = UserPowerManager.getInstance(this).getCurrentPower();
        int maxPower = UserPowerManager.getInstance(this).getMaxPower();

        // A -1 for either value hides the countdown line entirely.
        if (currentPower == -1 || maxPower == -1) {
            tvCurrentTime.setVisibility(View.GONE);
            return;
        }

        // At or above the maximum the line shows the full text. Below it, the manager's remaining
        // milliseconds become whole seconds, go through formatTime, and are coloured where they
        // appear in the sentence.
        if (currentPower >= maxPower) {
            tvCurrentTime.setVisibility(View.VISIBLE);
            tvCurrentTime.setText(R.string.user_power_full_text);
        } else {
            tvCurrentTime.setVisibility(View.VISIBLE);
            String countDown = formatTime(UserPowerManager.getInstance(this).getCountDownMillis() / 1000);
            String textContent = getString(R.string.user_power_no_full_text, countDown);

            try {
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                stringBuilder.append(textContent);

                // If the countdown is not found in the sentence, indexOf gives -1 and setSpan
                // throws, so the catch shows the sentence without colour.
                int startIndex = textContent.indexOf(countDown);
                int endIndex = startIndex + countDown.length();

                stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_ffc627)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvCurrentTime.setText(stringBuilder);
            } catch (Exception e) {
                tvCurrentTime.setText(textContent);
            }
        }
    }

    /**
     * Splits seconds into minutes and seconds: 125 gives "2m5s", while 45 has no whole minute and
     * gives "45s".
     */
    private String formatTime(long time) {
        long minute = time / 60;
        long second = time % 60;

        if (minute > 0) {
            return minute + "m" + second + "s";
        } else {
            return second + "s";
        }
    }

    /**
     * Called by UserPowerManager when power values change; both lines are redrawn because the
     * full/not-full choice depends on the same values.
     */
    @Override
    public void notifyUserPowerChange() {
        setUserPowerInfo();
        setCountDown();
    }

    @Override
    public void updatePowerCountDown() {
        setCountDown();
    }

    @OnClick(R.id.consume_record)
    void oncClick(View view) {
        if (view.getId() == R.id.consume_record) {
            Intent intent = new Intent(this, PowerConsumpeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before anything else so callbacks still queued on the main thread see the screen
        // as gone. Then the listener is unregistered, and the WebView is stopped, stripped of its
        // interface and destroyed, all before the superclass tears down.
        mIsActive = false;
        UserPowerManager.getInstance(this).unRegisterPowerListener(this);
        mWebView.stopLoading();
        mWebView.removeJavascriptInterface(JS_HANDLER_OBJECT_NAME);
        mWebView.destroy();
        super.onDestroy();
    }

    private class JsHandler {
        @JavascriptInterface
        public void resize(final float height) {
            // View changes must run on the main thread, so the work is posted there, and it
            // rechecks mIsActive because the screen may have closed meanwhile.
            runOnUiThread(() -> {
                if (!mIsActive) return;
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWebView.getLayoutParams();
                // The page reports its height in CSS pixels; multiplying by the display density
                // gives device pixels, so 800 at density 2.0 sets 1600.
                params.height = (int) (height * getResources().getDisplayMetrics().density);
                mWebView.setLayoutParams(params);
                // Returns the enclosing scroll view to the top after the WebView changes height.
                mScrollView.scrollTo(0, 0);
            });
        }
    }

    private String getUserPowerUrl() {
        return "https://app.example/agreement/energy";
    }
}
