/*
 * Handles WebView chrome events by giving a face-verification SDK singleton the first chance at
 * every file-chooser request and passing any request it declines to the OpenFileChooserCallBack
 * supplied at construction. The single-Uri openFileChooser overloads and the Uri[]
 * onShowFileChooser path follow this same order, and each hands the stored activity to the SDK.
 * Prompt, confirm and console events go straight to the default WebChromeClient behaviour.
 */
package com.brimetro.musicbee.webview;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class FileWebChomeClient extends WebChromeClient {
    private static final String TAG = "H5FaceWebChromeClient";

    /**
     * Required: the chooser paths call it without a null check, so a null here fails on the first
     * request the SDK declines.
     */
    private OpenFileChooserCallBack mOpenFileChooserCallBack;

    /**
     * The Uri form serves the openFileChooser overloads and the Uri[] form serves
     * onShowFileChooser.
     */
    public  interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void openFileChooserCallBack(ValueCallback<Uri[]> uploadMsg,
                                     FileChooserParams fileChooserParams);

    }

    private Activity activity;

    public FileWebChomeClient(Activity activity,
                              OpenFileChooserCallBack mOpenFileChooserCallBack) {

        this.activity = activity;
        this.mOpenFileChooserCallBack = mOpenFileChooserCallBack;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               JsResult result) {

        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        return super.onConsoleMessage(consoleMessage);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {

        openFileChooser(uploadMsg, "");
    }

    // The face verification SDK gets the first chance to handle the chooser request
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, activity)) {

            return;
        }

        mOpenFileChooserCallBack.openFileChooserCallBack(valueCallback, acceptType);
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                String capture) {
        if (WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, activity)) {

            return;
        }
        // If the SDK declines, the two-argument overload asks it again before falling through to
        // the callback, and capture is dropped.
        openFileChooser(valueCallback, acceptType);

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {

        if (WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, activity, fileChooserParams)) {

            return true;
        }
        mOpenFileChooserCallBack.openFileChooserCallBack(filePathCallback, fileChooserParams);

        // Returning true in both branches tells the WebView the request is handled here, so
        // whoever takes filePathCallback must eventually call onReceiveValue on it, with null if
        // nothing was chosen.
        return true;
    }
}
