package com.brimetro.musicbee.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView for the app's web pages: JavaScript and DOM storage on, pages fitted to the width, web
 * links opened inside it (other schemes are not followed). A WebViewLoadListener hears when a page
 * starts and finishes loading; screens can put in their own BrowserViewClient and
 * BrowserChromeClient, which keep that reporting.
 */
public class BrowserView extends WebView {

    public interface WebViewLoadListener {
        void onStartWebview();

        void onFinishedWebview();
    }

    private WebViewLoadListener mWebViewLoadListener;

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new BrowserViewClient());
        setWebChromeClient(new BrowserChromeClient(this));
    }

    public void setWebViewLoadListener(WebViewLoadListener listener) {
        mWebViewLoadListener = listener;
    }

    public void setBrowserViewClient(BrowserViewClient client) {
        setWebViewClient(client);
    }

    public void setBrowserChromeClient(BrowserChromeClient client) {
        setWebChromeClient(client);
    }

    /** Stops loading and frees the page; the view cannot be used afterwards. */
    public void onDestroy() {
        mWebViewLoadListener = null;
        stopLoading();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }

    /** Keeps web links inside the view and reports page starts and ends to the load listener. */
    public static class BrowserViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String scheme = Uri.parse(url).getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (view instanceof BrowserView && ((BrowserView) view).mWebViewLoadListener != null) {
                ((BrowserView) view).mWebViewLoadListener.onStartWebview();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (view instanceof BrowserView && ((BrowserView) view).mWebViewLoadListener != null) {
                ((BrowserView) view).mWebViewLoadListener.onFinishedWebview();
            }
        }
    }

    /** The chrome client of one BrowserView. */
    public static class BrowserChromeClient extends WebChromeClient {
        protected final BrowserView mBrowserView;

        public BrowserChromeClient(BrowserView browserView) {
            mBrowserView = browserView;
        }
    }
}
