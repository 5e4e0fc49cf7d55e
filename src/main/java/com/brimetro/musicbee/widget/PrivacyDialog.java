/*
 * Shows a modal dialog that loads an agreement page in a WebView and passes Exit or Agree button
 * taps to the caller's OnClick callback. A touch outside the dialog does not close it. A progress
 * bar stays visible until the page finishes loading, and JavaScript alerts from the page appear as
 * native dialogs.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.brimetro.musicbee.R;

public class PrivacyDialog extends AlertDialog {
    private Context context;
    private OnClick onClick;

    /**
     * Shown while the page loads; webViewClient hides it once loading finishes.
     */
    ProgressBar mProgressBar;

    public PrivacyDialog(@NonNull Context context, OnClick onClick) {
        super(context);
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_paivate);
        setCanceledOnTouchOutside(false);

        WebView webView = findViewById(R.id.dialog_private_webview);
        Button exit = findViewById(R.id.dialog_private_bt_exit);
        Button agree = findViewById(R.id.dialog_private_bt_agree);
        mProgressBar = findViewById(R.id.dialog_private_progressBar);


        webView.loadUrl("https://www.appvendor.example//agreement/information");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // With LOAD_NO_CACHE the page is fetched from the network on every opening instead of from
        // the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setDisplayZoomControls(false);//隐藏原生的缩放控件

        exit.setOnClickListener(new MyOnClickListener());
        agree.setOnClickListener(new MyOnClickListener());
    }

    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hidden after any page finishes, including pages reached through links, and it is
            // never shown again.
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            //将JavaScript的对话框的内容以Android的AlertDialog的形式弹出
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            // The button has no listener, so it only dismisses the native alert.
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            // The result is confirmed right away, before the user closes the dialog, so the page's
            // script continues without waiting. Returning true stops the WebView from showing its
            // own alert.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    };

    public interface OnClick {
        void exit();

        void agree();
    }

    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The view id picks the callback, so both buttons can share this one listener class.
            switch (id) {
                case R.id.dialog_private_bt_exit:
                    onClick.exit();
                    break;

                case R.id.dialog_private_bt_agree:
                    onClick.agree();
                    break;
                default:
                    break;
            }
        }
    }
}
