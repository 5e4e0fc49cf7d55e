/*
 * Shows a web page in one of two modes: a certificate, or the block-chain record of a post or
 * piece of music, chosen by a type extra that the static launchers set. initData reads the mode,
 * sets the page and QR links, wires the buttons, then calls setupWebview, which configures the
 * WebView and starts the load. The WebViewClient callbacks move the screen from loading to content
 * or error, and onFinish reveals the page and then the lower container. The share handlers capture
 * the WebView as a JPEG in the external cache and hand it to ShareActivity. mIsActive, set in
 * initData and cleared in onDestroy, keeps late callbacks from touching views.
 */
package com.brimetro.musicbee.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.LogUtils;
import com.everimaging.fotorsdk.utils.BitmapUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.webview.WebViewActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BlockchainActivity extends BaseActivity {
    private static final String CERTIFICATE_URL = "certificate_url";
    private static final String PARAMS_TRANSACTION_ID = "transactionId";
    private static final String PARAMS_TRANSACTION_PERMLINK = "permlink";
    private static final String PARAMS_TRANSACTION_POST_ID = "params_transaction_post_id";
    private static final String PARAMS_IS_VIDEO = "is_video";
    /**
     * Read by initData to choose the setup; the launchers store either TYPE_CERTIFICATE or
     * TYPE_TRANSACTION under this key.
     */
    private static final String TYPE = "type";
    public static final String AUTHOR = "author";
    private static final String POSTSTYPE = "poststype";
    private static final String MUSICID = "musicid";
    public static final String QRURL = "qrurl";
    private static final String TYPE_CERTIFICATE = "type_certificate";
    private static final String TYPE_TRANSACTION = "type_transaction";
    /**
     * The pending reveal posted by onPageFinished, kept so that a newer finish can cancel the
     * older one before it runs.
     */
    private Runnable mFinishCallback;
    /**
     * Checked by every web callback and by onFinish so that no view work happens once onDestroy
     * has run.
     */
    private boolean mIsActive;

    /**
     * Opens the transaction mode from a hotspot; the post counts as a video only when
     * getPostsType() returns 1, and the transaction id is passed, which later enables the detail
     * link.
     */
    public static void startBlockChainActivity(Context context, DiscoverHotspot discoverHotspot) {
        Intent intent = new Intent(context, BlockchainActivity.class);
        intent.putExtra(PARAMS_TRANSACTION_ID, discoverHotspot.getTrxId());
        intent.putExtra(PARAMS_TRANSACTION_PERMLINK, discoverHotspot.getPermlink());
        intent.putExtra(PARAMS_TRANSACTION_POST_ID, discoverHotspot.getPostId());
        intent.putExtra(AUTHOR, discoverHotspot.getAuthor());
        intent.putExtra(TYPE, TYPE_TRANSACTION);
        intent.putExtra(POSTSTYPE, discoverHotspot.getConf_type_id());
        intent.putExtra(MUSICID, discoverHotspot.getRelate_id());
        intent.putExtra(PARAMS_IS_VIDEO, discoverHotspot.getPostsType() == 1);
        context.startActivity(intent);
    }


    /**
     * Opens the transaction mode without a transaction id, so goToBlockDetail returns early for
     * pages opened this way; the page is always treated as a photo.
     */
    public static void startBlockChainActivity(Context context,
                                               String permlink,
                                               int musicid,
                                               int postsType,
                                               String author) {
        Intent intent = new Intent(context, BlockchainActivity.class);
        intent.putExtra(PARAMS_TRANSACTION_PERMLINK, permlink);
        intent.putExtra(AUTHOR, author);
        intent.putExtra(TYPE, TYPE_TRANSACTION);
        intent.putExtra(POSTSTYPE, postsType);
        intent.putExtra(MUSICID, musicid);
        intent.putExtra(PARAMS_IS_VIDEO, false);
        context.startActivity(intent);
    }

    /**
     * Builds the certificate-mode intent but does not start it, leaving the caller to start it.
     */
    public static Intent genIntent(Context context, String url, String qr) {
        Intent intent = new Intent(context, BlockchainActivity.class);
        intent.putExtra(CERTIFICATE_URL, url);
        intent.putExtra(TYPE, TYPE_CERTIFICATE);
        intent.putExtra(QRURL, qr);
        return intent;
    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.more_container)
    View mMoreContainer;
    @BindView(R.id.block_chain_btn_share)
    Button mBtnShare;
    @BindView(R.id.share_btn)
    View mTopShareBtn;
    @BindView(R.id.question_btn)
    View mQuestionBtn;
    @BindView(R.id.back_btn)
    View mBackBtn;
    @BindView(R.id.card_share_state_view)
    MultiStateView multiStateView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;
    @BindView(R.id.block_chain_more_view)
    TextView mMoreBtnView;
    @BindView(R.id.more_btn)
    ImageView moreBtn;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Read at the end of initData and used only for the share analytics content type.
     */
    private boolean isVideo;
    private String mUrl;
    String qrurl;
    private String mTransactionId;
    String permlink;
    String author;
    /**
     * Stays "Unknown" until the page calls the JavaScript bridge with a type, and is sent as the
     * ShareType of the share event.
     */
    private String mCertificateType = "Unknown";

    @Override
    protected void onDestroy() {
        mIsActive = false;
        super.onDestroy();
    }

    /**
     * The mode setup must come before setupWebview, because setupWebview registers the token for
     * mUrl and loads it right away.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mIsActive = true;
        String type = getIntent().getStringExtra(TYPE);
        switch (type) {
            case TYPE_CERTIFICATE:
                initCertificateUrl();
                // In certificate mode both share buttons capture the page; the flag passed is true
                // for the top button and false for the bottom one.
                mTopShareBtn.setOnClickListener(v -> shareHonorCertificate(true));
                mBtnShare.setOnClickListener(v -> shareHonorCertificate(false));
                mBtnShare.setText(R.string.block_chain_share_certificate);
                break;
            case TYPE_TRANSACTION:
                initTransactionUrl();
                toolbarTitle.setText(R.string.product_block_chain);
                mTopShareBtn.setOnClickListener(v -> shareCertificate(true));
                // The "more" text with its tappable link is built only in transaction mode;
                // certificate mode hides that view.
                setMoreInfo();
                mBtnShare.setOnClickListener(v -> shareCertificate(false));
                break;
        }
        // The top share button stays hidden until onFinish shows it, so the page cannot be shared
        // before it has loaded.
        mTopShareBtn.setVisibility(View.INVISIBLE);
        mBackBtn.setOnClickListener(v -> finish());
        // The retry button restarts the same load as the first attempt.
        mRetryBtn.setOnClickListener(v -> beginLoadUrl());
        mQuestionBtn.setOnClickListener(v -> questionBtnClick());
        moreBtn.setOnClickListener(v -> alertMoreDialog());
        setupWebview();
        isVideo = getIntent().getBooleanExtra(PARAMS_IS_VIDEO, false);
    }

    /**
     * Builds the detail text followed by a space and the link text, then finds the link by its
     * first occurrence. For example, "See more" and "here" give "See more here" with the link
     * spanning characters 9 to 13. If the detail text already contained the link text, the span
     * would land on that earlier copy.
     */
    private void setMoreInfo() {
        String linkStr = getString(R.string.block_chain_link_1);
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.product_block_chain_more_detail))
                .append(" ").append(linkStr);
        int start = builder.indexOf(linkStr);
        int end = start + linkStr.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(builder.toString());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                goToBlockDetail();
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Applied over the same range, this span draws the link in a fixed color with no
        // underline.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(BlockchainActivity.this, R.color.color_1e1e1e));
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would do nothing.
        mMoreBtnView.setMovementMethod(LinkMovementMethod.getInstance());
        mMoreBtnView.setText(spannableString);
    }

    /**
     * Opens the explorer page for the transaction by appending its id to the format prefix and
     * localizing the result; it does nothing when no id was passed in.
     */
    private void goToBlockDetail() {
        if (mTransactionId == null) {
            return;
        }
        String webLink = Constant.BLOCK_INFO_FORMAT + mTransactionId;
        Intent intent = new Intent(BlockchainActivity.this, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable(webLink));
        intent.putExtra("extra_title", getString(R.string.product_block_chain));
        startActivity(intent);
    }

    /**
     * Certificate mode takes the page URL as given but localizes the QR link; the question button
     * and the more text are hidden here.
     */
    private void initCertificateUrl() {
        mUrl = getIntent().getStringExtra(CERTIFICATE_URL);
        qrurl = getIntent().getStringExtra(QRURL);
        qrurl = PixgramUtils.urlLocalizable(qrurl);
        if (toolbarTitle != null) {
            toolbarTitle.setText(getString(R.string.certificate_title));
        }
        mQuestionBtn.setVisibility(View.GONE);
        mMoreBtnView.setVisibility(View.GONE);
    }

    /**
     * Builds the page URL from the extras, with -1 for any missing number. For example, music 12,
     * type 2 and author "bob" give the prefix plus
     * "index/musicFile?music_id=12&type=2&account=bob", and a track code is then appended. The QR
     * link is the post's share link made from the permlink and author.
     */
    private void initTransactionUrl() {
        mTransactionId = getIntent().getStringExtra(PARAMS_TRANSACTION_ID);
        permlink = getIntent().getStringExtra(PARAMS_TRANSACTION_PERMLINK);
        author = getIntent().getStringExtra(AUTHOR);
        getIntent().getStringExtra(PARAMS_TRANSACTION_POST_ID);
        int musicId = getIntent().getIntExtra(MUSICID, -1);
        int poststype = getIntent().getIntExtra(POSTSTYPE, -1);
        mUrl = Constant.BLOCKURLPREFIX + "index/musicFile?music_id=" + musicId + "&type=" + poststype + "&account=" + author;
        mUrl = TrackUtil.getInstance().getAppendTrackCodeUrl(mUrl);
        qrurl = PixgramUtils.getPostShareLink(permlink,author);
    }

    /**
     * Sets up the WebView, installs the load-state client and starts the first load. The page can
     * call the "pixbeJsHandler" bridge. With LOAD_CACHE_ELSE_NETWORK a cached copy is used
     * whenever one exists, even if it is stale.
     */
    private void setupWebview() {
        // The lower container stays hidden until onFinish has seen the page drawn.
        mMoreContainer.setVisibility(View.INVISIBLE);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JsHandler(), "pixbeJsHandler");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        LogUtils.d("BlockchainActivity  new UA  = " + PixgramUtils.addAndroidWebUA(mWebView));
        // The token is registered for mUrl before the first load begins.
        PixgramUtils.registerTokenToWeb(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            // Tracks the current load: it is reset when a page starts and set on error, so a
            // finish that follows an error leaves the error state showing.
            private boolean haveError;

            @Override
            public void onPageFinished(final WebView view, String url) {
                if (!mIsActive) {
                    return;
                }
                if (haveError) {
                    return;
                }
                // Cancels any reveal still pending, so repeated finish events within 200 ms lead
                // to a single onFinish.
                mWebView.removeCallbacks(mFinishCallback);
                mFinishCallback = () -> {
                    BlockchainActivity.this.onFinish();
                };
                mWebView.postDelayed(mFinishCallback, 200);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!mIsActive) {
                    return;
                }
                haveError = true;
                BlockchainActivity.this.onLoadError();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive) {
                    return;
                }
                haveError = false;
            }
        });
        beginLoadUrl();
    }

    /**
     * Used for both the first load and retries. It hides the WebView, resets the state view to
     * content and shows the spinner until onFinish or onLoadError runs. It returns early when
     * loadingView is null, which is the case after the view fields have been unbound.
     */
    private void beginLoadUrl() {
        if (loadingView == null) {
            return;
        }
        mWebView.setVisibility(View.INVISIBLE);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        loadingView.setVisibility(View.VISIBLE);
        PixgramUtils.loadHeaderWeb(mWebView, mUrl);
    }

    /**
     * Shows the page and the top share button, then waits for the WebView's next pre-draw before
     * showing the lower container.
     */
    private void onFinish() {
        if (!mIsActive) {
            return;
        }
        mWebView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.INVISIBLE);
        mTopShareBtn.setVisibility(View.VISIBLE);
        // The listener removes itself on its first active pass, so it runs once. Returning false
        // cancels that drawing pass, and the container appears 500 ms later unless the activity is
        // finishing or destroyed by then.
        mWebView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (mIsActive) {
                    mWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                    mMoreContainer.postDelayed(() -> {
                        if (activityDestroyed()) {
                            return;
                        }
                        mMoreContainer.setVisibility(View.VISIBLE);
                    }, 500);
                }
                return false;
            }
        });
    }

    /**
     * Activity.isDestroyed is available only from API 17, so older devices ask the support
     * fragment manager whether it is destroyed.
     */
    private boolean activityDestroyed() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 ? getSupportFragmentManager().isDestroyed() : (isFinishing() || isDestroyed());
    }

    /**
     * Switches to the error state and hides the spinner; the retry button runs beginLoadUrl again.
     */
    private void onLoadError() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
        loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_blockchain;
    }


    private class JsHandler {
        @JavascriptInterface
        public void onPageLoaded(String certificateType) {
            mCertificateType = certificateType;
            AnalyticsUtils.getInstance().logEvent("Blockchain_Show", "Type", certificateType);
        }
    }

    /**
     * Shows the explanation layout in a dialog with a transparent window background; its close
     * icon dismisses the dialog.
     */
    private void questionBtnClick() {
        final View view = LayoutInflater.from(BlockchainActivity.this).inflate(R.layout.fragment_block_explain, null, false);
        final MaterialDialog dialog = new MaterialDialog.Builder(BlockchainActivity.this).customView(view, false).build();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView mCloseBtn = view.findViewById(R.id.block_chain_close);
        mCloseBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Only the first item of the list opens the explanation dialog; every other item just
     * dismisses the list.
     */
    private void alertMoreDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(R.array.block_chain_more, (dialog, which) -> {
            dialog.dismiss();
            if (which == 0) {
                questionBtnClick();
            } else {
                LogUtils.d("do nothing");
            }
        });
        builder.show();
    }

    /**
     * Returns without sharing if the WebView has not been laid out yet, since a zero size gives
     * nothing to capture. Otherwise it saves the page as a JPEG at quality 90 under a generated
     * name and opens ShareActivity. The source tag is "MyBlockInfoCard" only when a user is signed
     * in and owns the author account.
     */
    private void shareCertificate(boolean isTop) {
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        if (mWebView.getHeight() == 0 || mWebView.getWidth() == 0) {
            return;
        }
        Bitmap screenBitmap = BitmapUtils.createBitmap(mWebView);
        File file = new File(getExternalCacheDir(), Utils.generateFileName("jpg"));
        Utils.saveBitmap2Path(file.getPath(), screenBitmap, 90);

        ShareActivity.launchActivity(
                this,
                6,
                ShareParamUtils.INSTANCE.genShareWebImage(this, qrurl, file.getPath(), "share_type_blockchain"),
                Session.tryToGetUserInfo() == null ? "BlockInfoCard"
                        : Session.isOwnerUser(author) ? "MyBlockInfoCard" : "BlockInfoCard"
        );
        Map<String, String> params = new HashMap<>();
        params.put("Content_type", isVideo ? "video" : "photo");
        // Logged as "0" for the top share button and "1" for the bottom one.
        params.put("Share", isTop ? "0" : "1");
        params.put("ShareType", mCertificateType);
        AnalyticsUtils.getInstance().logEvent("Blockchain_Share", params);
    }

    /**
     * Same capture and save as shareCertificate but without the size check, with the QR link from
     * the certificate extras and the source tag "JS".
     */
    private void shareHonorCertificate(boolean isTop) {
        mWebView.setDrawingCacheEnabled(true);
        mWebView.buildDrawingCache();
        Bitmap screenBitmap = BitmapUtils.createBitmap(mWebView);
        File file = new File(getExternalCacheDir(), Utils.generateFileName("jpg"));
        Utils.saveBitmap2Path(file.getPath(), screenBitmap, 90);
        ShareActivity.launchActivity(
                this,
                7,
                ShareParamUtils.INSTANCE.genShareWebImage(this, qrurl, file.getPath(), "share_type_blockchain"),
                "JS"
        );
    }
}
