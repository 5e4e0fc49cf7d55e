/*
 * Shows a web page passed in by intent inside a pull-to-refresh web view, with a header image and
 * an optional share button. initData reads the title, url, pic and xieyi extras, wires the
 * toolbar, the retry button and the refresh gesture, and starts the first load through
 * beginLoadUrl. beginLoadUrl puts the state view into loading. The WebViewClient then switches it
 * to content or error when the page finishes, using a flag that onReceivedError sets and
 * onPageStarted clears. The share click sends mtitle, url and a bitmap copied from the avatar view
 * to a share dialog. When the intent gave no title, mtitle can be filled from the page's own
 * title.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.MyOnClickListener;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.ScrollViewSwipeRefreshLayout;
import com.brimetro.musicbee.widget.dialog.WeChatShardDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Locale;

public class ActivityPageActivity extends BaseActivity {

    /**
     * Set true in initData and false in onDestroy; onPageFinished checks it so a load that ends
     * after the screen is gone does not touch its views.
     */
    private boolean mIsActive;

    Toolbar mToolbar;

    Button mSubmitBtn;
    ScrollViewSwipeRefreshLayout mRefreshview;
    MultiStateView mStateView;
    WebView mWebView;
    Button mRetryBtn;
    ImageView wenzhang_share;
    ImageView avatar;
    private final String NOVICE_LINK_URL = "https://www.app-site.example/" + ((Locale.getDefault().getLanguage().equals("zh")) ? "novice-guide" : "en/novice-guide");
    private final String KEY_COMMUNITY_LINK_RESULT = "community_link_result", KEY_COMMUNITY_TASK_RESULT = "community_task_result";
    private final int COUNTDOWN = 30, WHAT = 1000;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Filled from intent extras in initData; mtitle may also be set later by onReceivedTitle and
     * is read when sharing.
     */
    String mtitle, url, pic;
    int xieyi;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_community_strategy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIsActive = true;
        Intent intent = getIntent();
        mtitle = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        pic = intent.getStringExtra("pic");
        // getIntExtra defaults to 0, so an intent without xieyi counts as not 1 and the share icon
        // is made visible below.
        xieyi = intent.getIntExtra("xieyi", 0);
        //分享
        if (xieyi != 1) {
            wenzhang_share.setVisibility(View.VISIBLE);
        }
        mToolbar.setNavigationIcon(R.drawable.back_icon);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener((View v) -> {
            finish();
        });

        // Retry and pull-to-refresh both go through beginLoadUrl, so each reload shows the loading
        // state again.
        mRetryBtn.setOnClickListener((View v) -> beginLoadUrl());

        // The submit button is hidden and disabled here, and nothing else in this class shows it
        // again.
        mSubmitBtn.setVisibility(View.GONE);
        mSubmitBtn.setText(R.string.community_strategy_award);
        mSubmitBtn.setEnabled(false);
        mRefreshview.setScrollUpChild(mWebView);

        setupWebView();

        mRefreshview.setOnRefreshListener(this::beginLoadUrl);
        // The first load starts after setupWebView so both clients are in place to report its
        // result.
        beginLoadUrl();
        // The avatar loads asynchronously; the share click later copies whatever this view holds
        // at that moment.
        Glide.with(this).load(pic).into(avatar);

        wenzhang_share.setOnClickListener(new MyOnClickListener() {
            @Override
            public void doClick(View T) {
                String title = mtitle;
                // The share thumbnail comes from the rendered avatar view rather than from the pic
                // URL, and is then resized against a 100 by 100 bound in ASPECT_FIT mode.
                Bitmap bmp = BitmapUtils.createBitmap(avatar);
                bmp = BitmapUtils.resizeBitmap(bmp, 100, 100, BitmapUtils.ResizeMode.ASPECT_FIT);
                WeChatShardDialog.showShardDialogWebUrl(ActivityPageActivity.this, title, "快来音乐蜜蜂，看看后浪音乐人都在干什么", url, bmp);
            }
        });
    }

    /**
     * Shows the loading state and asks PixgramUtils to load url into the web view; the state stays
     * loading until onPageFinished runs.
     */
    private void beginLoadUrl() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        PixgramUtils.loadHeaderWeb(mWebView, url);
    }

    private void setupWebView() {

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSavePassword(false);
        // With LOAD_CACHE_ELSE_NETWORK, cached resources are used even when expired and the
        // network is used only on a cache miss, so a refresh may show cached content.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //支持缓存
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        // The user agent returned by addAndroidWebUA is only logged here.
        String defaultUserAgent = PixgramUtils.addAndroidWebUA(mWebView);
        LogUtils.d("ActivityPageActivity  new UA  = " + defaultUserAgent);
        mWebView.setWebViewClient(new WebViewClient() {

            // Per-load error flag: cleared in onPageStarted, set in onReceivedError, and read in
            // onPageFinished to choose the error or content state.
            private boolean haveError;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsActive) {
                    return;
                }
                // Stops the refresh spinner whether the load succeeded or failed.
                mRefreshview.setRefreshing(false);
                mStateView.setViewState(haveError ? MultiStateView.VIEW_STATE_ERROR : MultiStateView.VIEW_STATE_CONTENT);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                haveError = true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                haveError = false;
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (TextUtils.isEmpty(mtitle)) {
                    if (!TextUtils.isEmpty(title)) {
                        if (!title.contains("https://") && !title.contains("http://")) {
                            mtitle = title;
                        }
                    } else {
                        if (!TextUtils.isEmpty(view.getTitle()) && !view.getTitle().contains("https://") && !view.getTitle().contains("http://")) {
                            mtitle = view.getTitle();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy so late WebViewClient callbacks return early.
        mIsActive = false;
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            // Nulled after disposing; the null check above keeps a second pass from touching it.
            mDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

}
