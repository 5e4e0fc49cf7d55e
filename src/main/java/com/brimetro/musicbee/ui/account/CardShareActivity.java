/*
 * Loads a user card web page into a WebView and lets the user save a snapshot of it to the album
 * or share it. startCardShareActivity packs the url, image name, source and user detail into
 * extras; setupActivityComponent reads them back; and initData wires the views and starts the
 * load. A successful page finish schedules onFinish 200 ms later, which reveals the page and the
 * share buttons. A load error switches the MultiStateView to its error state, whose retry button
 * reloads. The snapshot bitmap is captured once and reused for both saving and sharing. mIsActive
 * stops WebView callbacks once the activity is destroyed.
 */
package com.brimetro.musicbee.ui.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.everimaging.fotorsdk.utils.BitmapUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class CardShareActivity extends BaseActivity {
    /**
     * analyticsShare also reads the "saveImageName" key straight from the intent.
     */
    protected static final String EXTRA_FROM = "From";
    protected static final String EXTRA_USER = "_extra_user";
    protected static final String PARAMS_IMAGE_NAME = "saveImageName";
    protected static final String PARAMS_URL = "url";

    /**
     * These fields are assigned by CardShareActivity_ViewBinding.
     */
    MultiStateView multiStateView;    Button mRetryBtn;    WebView mWebView;    View loadingView;
    View mBackBtn;    View mShareContainer;    Button saveButton;    Button shareButton;


    /**
     * This field keeps the pending onFinish so that a later page finish can cancel it before
     * posting a new one.
     */
    private Runnable mFinishCallback;
    /**
     * True from initData until onDestroy. The WebView callbacks check it so they do nothing after
     * destruction.
     */
    private boolean mIsActive;
    private RxPermissions mRxPermissions;
    protected String webUrl;
    protected String imageName;
    private String mFrom;
    private Bitmap cardBitmap;
    private UserInfoDetail userInfoDetail;
    private String shareurl;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_card_share;
    }

    public static void startCardShareActivity(Context context, String url, String saveImageName, String from, UserInfoDetail userInfoDetail) {
        Intent intent = new Intent(context, CardShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_URL, url);
        bundle.putString(PARAMS_IMAGE_NAME, saveImageName);
        bundle.putString(EXTRA_FROM, from);
        bundle.putParcelable(EXTRA_USER, userInfoDetail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Without extras, webUrl, imageName, mFrom and userInfoDetail all stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            webUrl = bundle.getString(PARAMS_URL);
            String saveImageName = bundle.getString(PARAMS_IMAGE_NAME);
            // This is built before the null check. With no name passed it is "null.jpg" until the
            // fallback below replaces it.
            imageName = saveImageName + ".jpg";
            mFrom = bundle.getString(EXTRA_FROM);
            userInfoDetail = bundle.getParcelable(EXTRA_USER);
            // fall back to a generated name when none was passed
            if (saveImageName == null) {
                imageName = "MusicBee" + System.currentTimeMillis()+ ".jpg";
            }


        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mIsActive = true;
        setUpViews();
    }

    @Override
    protected void onDestroy() {
        mIsActive = false;
        super.onDestroy();
    }

    private void setUpViews() {
        mRetryBtn.setOnClickListener(view -> beginLoadUrl());
        mBackBtn.setOnClickListener(view -> finish());
        saveButton.setOnClickListener(view -> saveCardToAlbum());
        shareButton.setOnClickListener(view -> shareWebviewCard());

        setupWebview();

        mRxPermissions= new RxPermissions(this);
    }

    private void setupWebview() {
        // The save and share buttons stay hidden until onFinish reveals them.
        mShareContainer.setVisibility(View.INVISIBLE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy whenever one exists, even an expired one.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        String addAndroidWebUA = PixgramUtils.addAndroidWebUA(mWebView);
        LogUtils.e("CardShareActivity  new UA  = " + addAndroidWebUA);
        PixgramUtils.registerTokenToWeb(webUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            // This flag is reset at each page start and set on error, so a failed load never
            // schedules onFinish.
            private boolean haveError;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mIsActive && !haveError) {
                    // The pending callback is removed before a new one is posted. Repeated
                    // finishes, such as redirects, therefore yield one onFinish, 200 ms after the
                    // last.
                    mWebView.removeCallbacks(mFinishCallback);
                    mFinishCallback = () -> onFinish();
                    mWebView.postDelayed(mFinishCallback, 200);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mIsActive) return;
                haveError = true;
                onLoadError();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive) return;
                haveError = false;
            }
        });
        beginLoadUrl();
    }

    private void beginLoadUrl() {
        // loadingView is null once the view binding's unbind has run. In that case this returns
        // instead of touching released views.
        if (loadingView == null) {
            return;
        }
        // The content state is set so that a retry from the error state shows the WebView area
        // again. The page stays hidden behind the loading view until onFinish.
        mWebView.setVisibility(View.INVISIBLE);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        loadingView.setVisibility(View.VISIBLE);
        PixgramUtils.loadHeaderWeb(mWebView, webUrl);
    }

    private void onFinish() {
        if (loadingView == null) {
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        mShareContainer.setVisibility(View.VISIBLE);
        // This listener only removes itself on the first layout pass.
        mWebView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mWebView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void onLoadError() {
        // In the error state the layout shows mRetryBtn, which calls beginLoadUrl.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        loadingView.setVisibility(View.INVISIBLE);
    }

    private void shareWebviewCard() {
        // The drawing cache is built before analyticsShare captures the card bitmap.
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        analyticsShare();
    }

    protected void analyticsShare() {
        File file = new File(getExternalCacheDir(), Utils.generateFileName("jpg"));
        Utils.saveBitmap2Path(file.getPath(), getCardBitmap(), 90);
        // The card page's URL is rewritten into the shared one. For example,
        // ".../share-card-personal/5" becomes ".../user/5".
        String shareUrl = webUrl.replace("share-card-personal", "user");
        // This reads the raw name under the same key as PARAMS_IMAGE_NAME: no ".jpg" suffix, and
        // null if none was passed.
        String stringExtra = getIntent().getStringExtra("saveImageName");
        ShareParams shareParams = ShareParamUtils.INSTANCE.genShareWebImage(this, shareUrl, file.getPath(), "share_type_unknown", stringExtra);
        // userInfoDetail must have been passed in the extras, since its nickname is read here.
        shareParams.setTitle(getString(R.string.string_share_user_card_title, userInfoDetail.getNickname()));

        ShareActivity.launchActivityByUserCard(this, 8, shareParams, mFrom,userInfoDetail);

        AnalyticsUtils.getInstance().logEvent("ShareMyCode", "Share", imageName);
    }

    protected void saveCardToAlbum() {
        // RxPermissions emits one Boolean for the whole request, true only when both permissions
        // are granted.
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // The snapshot is saved under Constant.ROOTPAHT. On success, a media
                            // scanner broadcast makes the image visible to gallery apps.
                            File imageFile = new File(Constant.ROOTPAHT, imageName);
                            if (ImageUtils.save(getCardBitmap(), imageFile, Bitmap.CompressFormat.JPEG)) {
                                ToastUtils.showShort(getString(R.string.string_save_to_local));
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                            }
                        } else {
                            ToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The save event is logged right after the request is made, whether or not permission is
        // granted or the save succeeds.
        analyticsSave();
    }

    protected void analyticsSave() {
        AnalyticsUtils.getInstance().logEvent("ShareMyCode", "Save", imageName);
    }

    /**
     * The bitmap is captured from the WebView on first use and cached. A later reload does not
     * refresh it.
     */
    protected Bitmap getCardBitmap() {
        if (cardBitmap == null) {
            cardBitmap = BitmapUtils.createBitmap(mWebView);
        }
        return cardBitmap;
    }


}
