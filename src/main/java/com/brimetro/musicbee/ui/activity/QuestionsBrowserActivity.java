/*
 * Hosts a help page in BrowserView and bridges it to the app. The page can ask for the access
 * token, which is written back only when the loaded page shares the base URL's scheme, host and
 * port. The page can also ask to upload an image: the activity checks storage permissions, opens
 * the picker, uploads the chosen file and passes the resulting full URL back through toH5ImgUrl.
 * Back steps through page history before closing the screen.
 */
package com.brimetro.musicbee.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.upload.huawei.HUploadUtility;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.webview.BrowserView;
import com.qiniu.android.utils.UrlSafeBase64;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

public final class QuestionsBrowserActivity extends BaseActivity {
    @BindView(R.id.wv_browser_view)
    BrowserView mBrowserView;
    /**
     * Name under which PixBeHandleJSInterface is visible to page scripts.
     */
    public static final String JS_HANDLER_OBJECT_NAME = "pixbeJsHandler";
    /**
     * Start page, and the origin that isOwnOrigin compares any page against before the token is
     * given out.
     */
    private String url = "https://web.app.example/problem_history";
    private static final int REQUEST_CODE_CHOOSE = 10001;
    private RxPermissions rxPermissions;

    @Override
    public void initData(Bundle savedInstanceState) {
        rxPermissions = new RxPermissions(QuestionsBrowserActivity.this);
        // The bridge and clients are attached before loadUrl, so the first page load already sees
        // them.
        mBrowserView.addJavascriptInterface(new PixBeHandleJSInterface(this), JS_HANDLER_OBJECT_NAME);
        mBrowserView.setBrowserViewClient(new MyBrowserViewClient());
        mBrowserView.setBrowserChromeClient(new QuestionsBrowserActivity.MyBrowserChromeClient(mBrowserView));
        mBrowserView.loadUrl(url);
    }

    @OnClick(R.id.back_btn)
    void oncClick(View view) {
        if (view.getId() == R.id.back_btn) {
            finish();
        }
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.browser_activity;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }


    private class MyBrowserViewClient extends BrowserView.BrowserViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the web view has history, and closes the activity
        // only when none is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mBrowserView.canGoBack()) {
                mBrowserView.goBack();
               return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyBrowserChromeClient extends BrowserView.BrowserChromeClient {

        private MyBrowserChromeClient(BrowserView browserView) {
            super(browserView);
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

        }
    }

    public class PixBeHandleJSInterface {

        WeakReference<Activity> fragmentWeakReference;

        public PixBeHandleJSInterface(Activity activity) {
            fragmentWeakReference = new WeakReference<>(activity);
        }


        //获取token
        @JavascriptInterface
        public void getTokenForAndroid() {
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    getTokens();
                }
            });
        }

        @JavascriptInterface
        public void refreshMessageList() {

        }

        //选取图片
        @JavascriptInterface
        public void upLoadImg() {
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    selectImg();
                }
            });
        }

        /**
         * Reads the token, then writes it into the page by running setToken through loadUrl on the
         * UI thread, but only while the current page passes isOwnOrigin.
         */
        public void getTokens() {
            final String token = Session.tryToGetAccessToken();
            QuestionsBrowserActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mBrowserView != null && isOwnOrigin(mBrowserView.getUrl())) {
                        mBrowserView.loadUrl("javascript:setToken('" + token + "')");
                    }
                }
            });
        }

    }

    private boolean isOwnOrigin(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(url);
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    /**
     * 选择图片
     */
    private void selectImg() {
        // Both storage permissions are requested together; RxPermissions emits true only when all
        // are granted, and a refusal ends without opening the picker.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        MatisseUtils.initAvatarMatisse(QuestionsBrowserActivity.this, REQUEST_CODE_CHOOSE, 1.0F);
                    }
                });
    }

    HUploadUtility hupload;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from this screen's picker request is handled; an empty selected
        // path stops before the progress indicator appears.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE) {
            String path = data.getStringExtra("extra_result_selection_path");
            if (TextUtils.isEmpty(path)) return;
            showProgress();
            // The upload callback may arrive off the main thread, so the result moves to the UI
            // thread to hide progress and call the page.
            hupload = new HUploadUtility(new HUploadUtility.UploadStatusCallback() {

                @Override
                public void OnUploadComplete(final String finalUrl, int code) {
                    QuestionsBrowserActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideProgress();
                            // The returned value is URL-safe Base64; it is decoded and prefixed
                            // with Constant.URLPREFIX to form the link handed to toH5ImgUrl.
                            String url = Constant.URLPREFIX + new String(UrlSafeBase64.decode(finalUrl));
                            mBrowserView.loadUrl("javascript:toH5ImgUrl('" + url + "')");
                            Log.e("上传的图片", "上传的图片" + url);
                        }
                    });
                }
            });
            hupload.setFamily("kf");
            String name = Session.tryToGetUserInfo().getName();
            // The object key is the user's name, a slash, the current time in milliseconds and
            // _header.jpg, so repeated uploads by one user get distinct keys.
            hupload.upload(name + "/" + System.currentTimeMillis() + "_header.jpg", path);
            hupload.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending upload is cancelled when the screen is destroyed.
        if (hupload != null) {
            hupload.cancel();
        }
    }
}
