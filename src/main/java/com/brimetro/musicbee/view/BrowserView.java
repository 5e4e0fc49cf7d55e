/*
 * A WebView subclass that enables JavaScript, DOM storage and wide-viewport fitting. It installs a
 * WebViewClient that keeps http and https navigation inside the view and forwards page start and
 * finish to one optional listener. onDestroy clears that listener, detaches the view from its
 * parent and destroys it.
 */
package com.brimetro.musicbee.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's web page view: JavaScript and DOM storage on, http(s) links open in the view itself,
 * and a listener hears when a page starts and finishes loading.
 */
public class BrowserView extends WebView {

    public interface WebViewLoadListener {
        void onStartWebview();

        void onFinishedWebview();
    }

    private WebViewLoadListener webViewLoadListener;

    public BrowserView(Context context) {
        this(context, null);
    }

    public BrowserView(Context context, AttributeSet attrs) {
        // Passing the platform's webViewStyle as the default attribute keeps the standard WebView
        // styling when the view is inflated from XML.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public BrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Together with setUseWideViewPort, this lays the page out at its viewport width and zooms
        // it out to fit the view's width.
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String scheme = Uri.parse(url).getScheme();
                // The scheme comparison ignores case, so HTTP and Https links also load here.
                if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    view.loadUrl(url);
                }
                // Returning true for every URL means links with any other scheme are neither
                // loaded here nor handed on elsewhere.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The field is read at each callback, so a listener set later still takes effect
                // for the next page, and onDestroy's null stops further calls.
                if (webViewLoadListener != null) {
                    webViewLoadListener.onStartWebview();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (webViewLoadListener != null) {
                    webViewLoadListener.onFinishedWebview();
                }
            }
        });
    }

    public void setWebViewLoadListener(WebViewLoadListener listener) {
        webViewLoadListener = listener;
    }

    /** Stops loading and frees the page; the view cannot be used afterwards. */
    public void onDestroy() {
        // The listener is cleared first, so no page callback reaches it during teardown.
        webViewLoadListener = null;
        stopLoading();
        // The view is detached from its parent before destroy is called.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
