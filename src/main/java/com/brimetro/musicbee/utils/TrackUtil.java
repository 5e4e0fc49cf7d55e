/*
 * Install-attribution helper kept as a lazily created singleton. loadUserCode fetches the user's
 * invite code and caches it in preferences, and getAppendTrackCodeUrl adds that code to links as
 * utm_source. requestTrack captures a marker from clipboard HTML and a WebGL string that a hidden
 * local page reports over the JS bridge. request then posts both, with the device id, to the
 * activation endpoint. The persisted "isTrackRequest" flag blocks all later activation once a post
 * succeeds. clipInfo and cacheWebGl are restored from preferences at construction, so values from
 * an earlier run are reused.
 */
package com.brimetro.musicbee.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.token.Session;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APP 分析相关
 * 1.获取邀请码
 * 2.激活追踪
 */
public class TrackUtil {

    /**
     * Empty until loadUserCode reads or fetches it; getUserCode and the URL builder read it as is.
     */
    private String mCode = "";//邀请码也即是RF码

    private String clipInfo;

    private String tag = "TrackUtils";
    private String idfd;
    private String cacheWebGl = "";

    private RxPermissions permissions ;


    /**
     * Set before posting and cleared in both result callbacks. The JS bridge, a page error and
     * direct calls can all trigger a post, but only one is in flight at a time.
     */
    private volatile boolean isRequesting = false;

    /**
     * The Holder class builds the single instance when getInstance is first called, and JVM class
     * initialisation makes that thread-safe.
     */
    private TrackUtil() {
        getLocalData();
    }

    public static TrackUtil getInstance() {
        return Holder.util;
    }

    private static class Holder {
        private static final TrackUtil util = new TrackUtil();
    }

    private CommonService commonService = BuildAPI.INSTANCE.buildAPISevers(CommonService.class);

    /**
     * 获取邀请码code
     * @param isRefresh 是否刷新本地缓存
     */
    public void loadUserCode(boolean isRefresh) {
        // The stored code wins unless isRefresh clears it, which always forces a new request.
        mCode = SPUtils.getInstance().getString("userTrackCode");
        if(isRefresh) mCode = "";

        if(!TextUtils.isEmpty(mCode)) return;

        String account =  Session.tryToGetAccount();
        String idfd = OpenUDID_manager.getOpenUDID();

        HashMap<String, String> params = new HashMap<>();
        // The account is optional; the device id is always sent.
        if(!TextUtils.isEmpty(account) )
            params.put("account", account);
        params.put("idfd", idfd);
        LogUtils.d("idfd","loadUserCode idfd = "+ idfd);

        // Results arrive on the main thread. A null body or null data leaves mCode unchanged,
        // which is empty after a refresh.
        Disposable disposable = commonService.getAnalyticsUserCode(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responsebean -> {
            if(responsebean != null && responsebean.getData()!=null){
                mCode = responsebean.getData().getInviteCode();
                SPUtils.getInstance().put("userTrackCode",mCode);
                LogUtils.d(tag,"获取code成功 = "+mCode);
            }
        }, throwable -> {
            throwable.printStackTrace();
            LogUtils.e(tag, "获取code失败。");
        });
        // The subscription is only logged, never kept.
        LogUtils.dTag(tag,disposable.isDisposed());
    }

    /**
     * 获取已缓存的邀请码code
     * @return 邀请码
     */
    public String getUserCode(){
        return mCode;
    }


    /**
     * 请求轨迹工具
     * 读取粘贴板中的推广码，通过本地webView加载html获取webGl信息并以JS回调的方式返回，再调用激活接口
     * @param activity 当前Activity，用于权限、粘贴板及webView
     */
    public void requestTrack(Activity activity) {
        // Skips everything once an activation has succeeded.
        if(SPUtils.getInstance().getBoolean("isTrackRequest")) {
            return;
        }

        // permission
        if(permissions == null && activity != null){
            permissions = new RxPermissions(activity);
        }

        idfd= OpenUDID_manager.getOpenUDID();

        // 获取并保存粘贴板内容
        if(TextUtils.isEmpty(clipInfo) && activity != null ){
            ClipboardManager clipboardManager =  (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if(clipboardManager != null){
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if(primaryClip != null && primaryClip.getItemCount() > 0){
                    ClipData.Item clipItem =  primaryClip.getItemAt(0);
                    if(clipItem != null){
                        String html  = clipItem.getHtmlText();

                        try{
                            // Captures the text between "$PBTC:[" and "]$" anywhere in the HTML,
                            // so "<p>$PBTC:[ab12]$</p>" gives "ab12". Without DOTALL, HTML
                            // containing a newline makes matches() fail.
                            String matchReg = ".*\\$PBTC:\\[(.*)\\]\\$.*";
                            Pattern pattern = Pattern.compile(matchReg);

                            if(pattern != null && !TextUtils.isEmpty(html)){
                                Matcher matcher = pattern.matcher(html);
                                if(matcher.matches()){
                                    clipInfo = matcher.group(1);
                                    // 置空剪切板
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
                                }
                            }
                        }catch (Exception e){
                            LogUtils.eTag(tag, "get clip board content error", e);
                        }
                    }
                    LogUtils.dTag(tag, "clipInfo = "+ clipInfo);
                }
            }
        }

        // WebGL data is gathered only once; when a value is cached, the activation is posted right
        // away.
        if(TextUtils.isEmpty(cacheWebGl)){
            // With a null activity and no cached WebGL, this call posts nothing.
            if(activity != null) {
                WebView webView = new WebView(activity.getApplicationContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    webView.getSettings().setSafeBrowsingEnabled(false);
                }
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);

                // The page runs inside a 1x1 view added to the activity's content.
                activity.addContentView(webView, new ViewGroup.LayoutParams(1,1));
                // Page script reaches JSHandler under the name testAndroid; its methods run on a
                // WebView background thread, not the main thread.
                webView.addJavascriptInterface(new JSHandler(), "testAndroid");
                PixgramUtils.addAndroidWebUA(webView);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        LogUtils.e(tag, "加载完成 url = " + url);
                    }

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                        LogUtils.e(tag, "加载失败");
                        request();
                    }
                });

                webView.loadUrl("file:///android_asset/test_4.html");
            }
        }else{
            request();
        }
    }

    /**
     * JS回调的handler
     */
    public class JSHandler {
        /**
         * Called by page script with the WebGL string; setWebGl stores it and then posts.
         */
        @JavascriptInterface
        public void test(String webGl) {
            setWebGl(webGl);
        }
    }

    /**
     * WebGl相关
     * @param webGl
     */
    private void setWebGl(String webGl){
        LogUtils.dTag(tag, "webGl = "+ webGl);
        this.cacheWebGl = webGl;
        request();
    }

    /**
     * 通过本地isTrackRequest保存是否已请求
     */
    public void setRequested(boolean requested){
        SPUtils.getInstance().put("isTrackRequest", requested);
    }

    /**
     * 发起激活事件
     */
    public synchronized void request(){
        // synchronized together with the flag means a call made while a post is in flight is
        // dropped, not queued.
        if(isRequesting) return;

        if(SPUtils.getInstance().getBoolean("isTrackRequest")) {
            return;
        }

        isRequesting = true;

        //1.参数设置
        HashMap<String, String> params = new HashMap<>();
        // Empty values are left out instead of being sent as blanks.
        if(!TextUtils.isEmpty(clipInfo))
            params.put("markCode", clipInfo);

        if(!TextUtils.isEmpty(cacheWebGl))
            params.put("webglInfo", cacheWebGl);

        params.put("idfd", idfd);

        //2.请求接口
        Disposable disposable = commonService.postActivation(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> {
            // Only success sets the persisted flag, so after a failure a later requestTrack
            // retries.
            setRequested(true);
            LogUtils.d(tag, "激活推广码请求成功。");
            isRequesting = false;
        }, throwable -> {
            throwable.printStackTrace();
            LogUtils.eTag(tag, "激活推广码请求失败。");
            isRequesting = false;
        });

        //3.保存本地信息
        saveClipInfo(clipInfo, cacheWebGl);

        LogUtils.dTag(tag,disposable.isDisposed());

    }

    /**
     * 返回 url拼接rf后的 uri
     * @param url
     * @return 带rf参数的url
     */
    public String getAppendTrackCodeUrl(String url){
        if(TextUtils.isEmpty(url))
            return "";

        Uri uri = Uri.parse(url);
        LogUtils.dTag(tag, "scheme = "+ uri.getScheme());
        LogUtils.dTag(tag, "host = "+ uri.getHost());
        LogUtils.dTag(tag, "path = "+ uri.getPath());
        LogUtils.dTag(tag, "query = "+ uri.getQuery());

        Set<String> parameterNames = uri.getQueryParameterNames();

        // The fragment is not copied, so it is lost from the result.
        Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).encodedAuthority(uri.getEncodedAuthority()).path(uri.getPath());

        for (String parameterName : parameterNames) {
            if("utm_source".equals(parameterName))
                continue;
            // getQueryParameter returns only the first value, so "a=1&a=2" becomes "a=1".
            builder.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
        }

        if(!TextUtils.isEmpty(getUserCode()))
            builder.appendQueryParameter("utm_source", getUserCode());

        return builder.build().toString();
    }

    /**
     * 保存粘贴板内容(本地localCode)及webGl(本地)
     * @param clipInfo 本次粘贴板内容
     */
    private synchronized void saveClipInfo(String clipInfo, String webGl){
        // synchronized, so the two keys are written together relative to other calls on this
        // instance.
        SPUtils.getInstance().put("_clipInfo", clipInfo);
        SPUtils.getInstance().put("_webGl", webGl);
    }

    /**
     * Called from the constructor, so the restored values decide whether requestTrack reads the
     * clipboard and loads the page again.
     */
    private void getLocalData(){
        clipInfo = SPUtils.getInstance().getString("_clipInfo");
        cacheWebGl = SPUtils.getInstance().getString("_webGl");
    }
}
