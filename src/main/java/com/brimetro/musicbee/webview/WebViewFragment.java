/*
 * Hosts a WebView page inside a fragment and bridges it to the rest of the app. onCreateView reads
 * the arguments, configures the WebView (JavaScript bridge, session cookies, chrome and navigation
 * clients) and starts the load, and a MultiStateView switches between loading, content and error.
 * Page scripts call PixBeHandleJSInterface, whose methods move to the main thread to notify the
 * host's WebViewListener, show dialogs, start uploads, play media or log out. EventBus events from
 * other screens reload or script the page. File-chooser requests are answered through a Matisse
 * picker, and are released on resume or teardown.
 */
package com.brimetro.musicbee.webview;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.Permissions;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.event.MyProductsEvent;
import com.brimetro.musicbee.event.PublishResultEvent;
import com.brimetro.musicbee.event.SignatureResultEvent;
import com.brimetro.musicbee.helper.LoginHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MyProductsSelectActivity;
import com.brimetro.musicbee.ui.activity.shop.DownloadActivity;
import com.brimetro.musicbee.ui.user.ZhuXiaoActivity;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.MatisseUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.CommitmentDialog;
import com.brimetro.musicbee.widget.dialog.UploadProductDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.Item;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 网页
 *
 */
public class WebViewFragment extends Fragment implements View.OnClickListener, FileWebChomeClient.OpenFileChooserCallBack, MatisseUtils.OnMatisseCallback {

    /**
     * Name under which the bridge object is exposed to page scripts; the description script
     * injected in onPageFinished calls window.pixbeJsHandler, so the two must match.
     */
    public static final String JS_HANDLER_OBJECT_NAME = "pixbeJsHandler";

    private static final String NOT_FOUND_URL = "http://s.app.example/app404.html";

    private static final String NOT_FOUND_URL_DEBUG = "http://prerelease.app.example:50100/app404.html";

    private static final String NOT_FOUND_URL_PRD = "http://s.app.example/app404.html";

    private String mLinkUrl;

    /**
     * Optional call-to-action: mTargetAction is the jump target handed to JumpUtils, and the title
     * and color string style mActionBtn; an empty target hides the button.
     */
    private String mTargetActionTitle;

    private String mTargetActionBtnBg;

    private String mTargetAction;

    // 5.0以下回调
    private ValueCallback<Uri> mUploadMsg;
    // 5.0以上回调
    ValueCallback<Uri[]> mUploadMessageForAndroid5;

    /**
     * True from onCreateView until onDestroyView; the WebViewClient callbacks return early when it
     * is false, so a late page event does not touch unbound views.
     */
    private boolean mIsActive;


    @BindView(R.id.web_view)
    MyWebViewSmart mWebView;
    /**
     * Assigned in handleArgs only when arguments exist.
     */
    HomeService mHomeService;

    @BindView(R.id.retry_btn)
    Button mRetryBtn;
    @BindView(R.id.state_view)
    MultiStateView mStateView;

    @BindView(R.id.action_btn)
    Button mActionBtn;

    /**
     * Stores the page address and the optional action-button settings in the arguments;
     * "_extra_fdd" false means setUpView skips the face-verify WebView setup.
     */
    public static WebViewFragment newInstance(String url, String targetAction, String targetActionTitle, String targetActionBtnBg) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_link_url", url);
        bundle.putString("extra_target_action", targetAction);
        bundle.putString("extra_target_action_title", targetActionTitle);
        bundle.putString("extra_target_action_btn_bg", targetActionBtnBg);
        bundle.putBoolean("_extra_fdd", false);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance, except "_extra_fdd" is true, so setUpView also passes the WebView to
     * WBH5FaceVerifySDK.
     */
    public static WebViewFragment newInstanceFdd(String url, String targetAction, String targetActionTitle, String targetActionBtnBg) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_link_url", url);
        bundle.putString("extra_target_action", targetAction);
        bundle.putString("extra_target_action_title", targetActionTitle);
        bundle.putString("extra_target_action_btn_bg", targetActionBtnBg);
        bundle.putBoolean("_extra_fdd", true);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Callbacks to the host activity. onAttach sets the listener only when the activity implements
     * this interface, so the listener may stay null.
     */
    public interface WebViewListener {
        void onWebViewLoadFinished();

        void onWebViewGotoScheme(String scheme);

        void onWebViewLoadError();

        void onJumpTargetClick(WebViewFragment webViewFragment);

        void onWebTitleUpdate(String title);

        void onWebDesUpdate(String des);

        void onJsInterfaceShareCalled();

        void onJsInterfaceInviteCalled();

        void onJsInterfaceInviteHistoryCalled();
    }

    private WebViewListener mWebViewListener;

    public WebViewFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof WebViewListener) {
            mWebViewListener = (WebViewListener) context;
        }
    }

    /**
     * Order matters: ButterKnife must bind before setUpView and beginLoadUrl use the views, and
     * handleArgs must normalise mLinkUrl before setUpView sets cookies for it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mIsActive = true;

        View view = inflater.inflate(R.layout.fragment_webview_layout, container, false);
        // Shows a toast for each download-complete broadcast while the view exists; this is how
        // the image download started from onJsAlert reports success.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PixbeToastUtils.showShort(R.string.save_successful);
            }
        };
        getContext().registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        mRxPermissions = new RxPermissions(getActivity());
        mUnBinder = ButterKnife.bind(this, view);
        handleArgs();
        setUpView();
        beginLoadUrl();
        // Enables the @Subscriber methods below; onDestroyView unregisters them.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Any pending file-chooser callback is answered with null first, so the page is not left
     * waiting. The receiver, EventBus and view bindings set up in onCreateView are then undone.
     */
    @Override
    public void onDestroyView() {
        releaseUpload();
        super.onDestroyView();
        mIsActive = false;
        getContext().unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
        // Unbinder.EMPTY means nothing was bound, so there is nothing to unbind.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
    }

    private RxPermissions mRxPermissions;
    private BroadcastReceiver mReceiver;

    private Unbinder mUnBinder;

    /**
     * With no arguments every field set here stays null, mHomeService included.
     */
    private void handleArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mLinkUrl = bundle.getString("extra_link_url");
            // 若不是以http：//或https：//或 file://开头，就加上http://
            if (!TextUtils.isEmpty(mLinkUrl)) {
                if (!mLinkUrl.startsWith("http://")
                        && !mLinkUrl.startsWith("https://")
                        && !mLinkUrl.startsWith("file://")) {
                    mLinkUrl = "http://" + mLinkUrl;
                }
            }

            mTargetAction = bundle.getString("extra_target_action");
            mTargetActionTitle = bundle.getString("extra_target_action_title");
            mTargetActionBtnBg = bundle.getString("extra_target_action_btn_bg");
            mHomeService = BuildAPI.INSTANCE.buildAPISevers(HomeService.class);
        }
    }

    /**
     * Configures the WebView in one pass: settings, JS bridge, user agent, cookies, chrome client,
     * optional face-verify settings, navigation client, then the action button.
     */
    private void setUpView() {
        // error view click
        mRetryBtn.setOnClickListener(view -> beginLoadUrl());

        mWebView.getSettings().setJavaScriptEnabled(true);
        // The bridge keeps the listener captured at this moment. That listener was set in
        // onAttach, and if it was null it stays null inside the bridge.
        mWebView.addJavascriptInterface(new PixBeHandleJSInterface(WebViewFragment.this, mWebViewListener), JS_HANDLER_OBJECT_NAME);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);//support zoom
        mWebView.getSettings().setSavePassword(false);
        // LOAD_NO_CACHE makes each load fetch from the network rather than from the WebView cache.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);

        mWebView.getSettings().setDomStorageEnabled(true); //开启 DOM storage API 功能
        mWebView.getSettings().setBlockNetworkImage(false);//解决图片不显示
        mWebView.getSettings().setUseWideViewPort(true); //设置此属性，可任意比例缩放
        mWebView.getSettings().setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The returned user agent string is only logged.
        String userAgentString = PixgramUtils.addAndroidWebUA(mWebView, true);
        LogUtils.e("WebViewFragment  new UA  = " + userAgentString);

        // Before Lollipop, CookieSyncManager must exist before its getInstance().sync() is called
        // further down.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(getActivity());
        }
        // Earlier session cookies are removed. Then the in-browser marker and, for a logged-in
        // user, the access-token credential are set for mLinkUrl, and flushed so the first request
        // carries them.
        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }
        if (cookieManager == null)
            return;
        cookieManager.setCookie(mLinkUrl, "PixbeInnerBrowser=true");
        // With no open session only the marker cookie is set, so the page sees an anonymous
        // visitor.
        if (Session.isSessionOpend()) {
            cookieManager.setCookie(mLinkUrl, "credential=" + Session.tryToGetAccessToken());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        // Receives this fragment as its OpenFileChooserCallBack; the overrides add title
        // forwarding and image saving for alerts.
        mWebView.setWebChromeClient(new FileWebChomeClient(getActivity(), this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);


                if (!TextUtils.isEmpty(title)) {
                    if (!title.contains("https://") && !title.contains("http://")) {
                        mWebViewListener.onWebTitleUpdate(title);
                    }
                } else if (!TextUtils.isEmpty(view.getTitle())) {
                    if (!view.getTitle().contains("https://") && !view.getTitle().contains("http://")) {
                        mWebViewListener.onWebTitleUpdate(view.getTitle());
                    }

                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // An alert whose message is a network URL is treated as an image to save; any
                // other alert gets the default dialog.
                if (!URLUtil.isNetworkUrl(message))
                    return super.onJsAlert(view, url, message, result);

                // Storage permission is requested first. On grant, the URL is queued with
                // DownloadManager as a JPEG named qrCode.jpg in the public Pictures folder;
                // otherwise a toast reports the missing permission. getContext() is rechecked
                // because the result can arrive after the fragment detaches.
                mRxPermissions.request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted && getContext() != null) {
                            DownloadManager downloadManager = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri parse = Uri.parse(message);
                            DownloadManager.Request request = new DownloadManager.Request(parse);
                            request.setMimeType("image/jpeg")
                                    //通知栏是否可见
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    //设置下载的网络类型
                                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                    //设置漫游状态下是否可以下载
                                    .setAllowedOverRoaming(false)
                                    //设置通知栏标题
                                    .setTitle("二维码下载成功");

                            //保存到公共图片目录下
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                                    "qrCode.jpg");
                            downloadManager.enqueue(request);
                        } else if (getContext() != null) {
                            PixbeToastUtils.showShort(getString(R.string.string_not_open_write_read_premission));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
                // Cancelling the result and returning true suppresses the alert dialog, so page
                // script resumes at once, before the permission result or the download.
                result.cancel();
                return true;
            }
        });


        // Only fragments built with newInstanceFdd get the face-verify WebView settings.
        if (getContext() != null) {
            if (getArguments() != null && getArguments().getBoolean("_extra_fdd")) {
                WBH5FaceVerifySDK.getInstance().setWebViewSettings(mWebView, getContext().getApplicationContext());

            }
        }

        mWebView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError during a load and cleared in onPageStarted; onPageFinished
            // reads it to choose between the error and content states.
            private boolean haveError;

            // While the fragment is active and attached, every non-empty URL returns true, so the
            // WebView never follows a link by itself. Links are handled by scheme: mailto sends an
            // ACTION_SEND mail intent, the pixbe scheme goes to the listener, http and https are
            // loaded here through loadUrl, and any other scheme is dropped.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.d("shouldOverrideUrlLoading url:" + url);

                if (!mIsActive)
                    return false;
                if (TextUtils.isEmpty(url))
                    return false;

                // A malformed address or a missing mail app ends in the catch block, and the link
                // is still consumed.
                if (url.startsWith("mailto:")) {
                    MailTo mt;
                    try {
                        // 处理点击发送邮件操作
                        mt = MailTo.parse(url);
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                        intent.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                        intent.putExtra(Intent.EXTRA_CC, mt.getCc());
                        intent.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                        startActivity(intent);
                        view.reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    if (null == getActivity())
                        return true;

                    Uri uri = Uri.parse(url);

                    String scheme = uri.getScheme();
                    if (TextUtils.equals(scheme, "pixbe")) {
                        if (null != mWebViewListener) {
                            mWebViewListener.onWebViewGotoScheme(url);
                        }
                        return true;
                    }

                    if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
            }

            // On success it injects a script that finds the first meta tag named description and
            // passes its content, or an empty string, to pixbeJsHandler.processHTML, which
            // forwards it as onWebDesUpdate.
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsActive)
                    return;

                // Without a page address the outcome is always the error view, whatever the load
                // did.
                if (mLinkUrl != null) {
                    if (haveError) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        if (null != mWebViewListener)
                            mWebViewListener.onWebViewLoadError();
                    } else {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        String url2 = "javascript:window.pixbeJsHandler.processHTML( (function (){" +
                                "var metas = document.getElementsByTagName('meta'); \n" +
                                "\n" +
                                "   for (var i=0; i<metas.length; i++) { \n" +
                                "      if (metas[i].getAttribute(\"name\") == \"description\") { \n" +
                                "         return metas[i].getAttribute(\"content\"); \n" +
                                "      } \n" +
                                "   } \n" +
                                "\n" +
                                "    return \"\";})() );";
                        mWebView.loadUrl(url2);
                        if (null != mWebViewListener)
                            mWebViewListener.onWebViewLoadFinished();
                    }
                } else
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
            }

            // The old four-argument callback reports main-page failures. It only marks the load;
            // the view switches when onPageFinished runs.
            @Override
            public void onReceivedError(WebView view, int code, String desc, String url) {
                LogUtils.e("onReceivedError  code = " + code + "....desc = " + desc);
                if (!mIsActive)
                    return;

                if (mLinkUrl != null) {
                    haveError = true;
                }
            }

            // Each new load starts without an error; the loading state is shown only while isSmart
            // is false.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive)
                    return;


                haveError = false;
                if (!isSmart)
                    mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            }
        });


        mActionBtn.setOnClickListener(this);
        // The action button is shown only when a jump target exists; title and color are applied
        // only when given.
        if (TextUtils.isEmpty(mTargetAction)) {
            mActionBtn.setVisibility(View.GONE);
        } else {
            mActionBtn.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(mTargetActionTitle)) {
                mActionBtn.setText(mTargetActionTitle);
            }

            if (!TextUtils.isEmpty(mTargetActionBtnBg)) {
                try {
                    // Color.parseColor accepts strings like "#FF0000" and throws for unknown
                    // strings like "red1"; in that case the button keeps its default background.
                    mActionBtn.setBackgroundColor(Color.parseColor(mTargetActionBtnBg));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows content straight away; onPageStarted then switches to loading, and onPageFinished to
     * content or error. Also used by the retry button and after a failed signature.
     */
    private void beginLoadUrl() {
        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        PixgramUtils.loadHeaderWeb(mWebView, mLinkUrl);
        LogUtils.e("加载 url = " + mLinkUrl);

    }


    /**
     * Jumps to mTargetAction first, then tells the listener, if there is one, which fragment was
     * clicked.
     */
    @Override
    public void onClick(View v) {
        if (v == mActionBtn) {
            JumpUtils.jumpToTarget(getActivity(), mTargetAction);
            if (mWebViewListener != null) {
                mWebViewListener.onJumpTargetClick(this);
            }
        }
    }


    /**
     * Chooser request that takes a single URI: the callback is stored and the picker opened.
     * acceptType is not read; the picker is always opened in image mode.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Chooser request that takes a URI array: the callback is stored until onMatisseNextStep or
     * releaseUpload answers it.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri[]> uploadMsg, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMessageForAndroid5 = uploadMsg;
        showOptions();
    }

    /**
     * Opens the Matisse picker in image mode; the selection comes back in onMatisseNextStep.
     */
    @Permissions({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void showOptions() {
        MatisseUtils.initMatisseToUpload(getActivity(), 1001, this, "PersonalCenter", "", "", null, "", MatisseUtils.TYPE_IMG, 1);
    }

    /**
     * Answers mUploadMessageForAndroid5 with the first selected item's content URI, or an empty
     * array if that URI is null. An empty or null selection releases the pending callbacks with
     * null. The field is cleared after answering, so releaseUpload does not answer the same
     * callback again.
     */
    @Override
    public void onMatisseNextStep(ArrayList<Item> selectedItems, String type, String ipfsHashValue, String meadiaName, String coverUrl) {
        if (mUploadMessageForAndroid5 == null) {
            return;
        }
        if (selectedItems != null && selectedItems.size() > 0) {
            Uri result = selectedItems.get(0).getContentUri();
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        } else {
            releaseUpload();
        }
    }

    /**
     * Returning from the picker resumes the fragment. The task posted 50 ms later answers any
     * still-pending chooser callback with null, so a picker closed without a result does not leave
     * the page waiting. isAdded stops the task after the fragment is removed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (mWebView == null) {
            return;
        }
        mWebView.postDelayed(() -> {
            if (!isAdded()) {
                return;
            }
            releaseUpload();
        }, 50L);
    }

    /**
     * Answers each pending callback with null and clears it; a second call finds nothing to
     * answer.
     */
    private void releaseUpload() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        }
        if (mUploadMessageForAndroid5 != null) {
            mUploadMessageForAndroid5.onReceiveValue(null);
            mUploadMessageForAndroid5 = null;
        }
    }

    /**
     * Read by onPageStarted; while true, the loading state is not shown.
     */
    private boolean isSmart = false;

    public class PixBeHandleJSInterface {
        private WebViewListener mWebViewListener;
        // 使用弱引用，避免内存泄漏
        WeakReference<Fragment> fragmentWeakReference;

        public PixBeHandleJSInterface(Fragment fragment, WebViewListener listener) {
            fragmentWeakReference = new WeakReference<Fragment>(fragment);
            mWebViewListener = listener;
        }

        @JavascriptInterface
        public void setNaviTitle(final String title) {
            if (fragmentWeakReference == null)
                return;

            if (fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null)
                return;

            FragmentActivity activity = fragmentWeakReference.get().getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(() -> {
            });
        }

        @JavascriptInterface
        public void share() {
            // Returns quietly if the fragment has been collected or is detached, so a page that
            // calls share after the screen closes does nothing.
            if (fragmentWeakReference == null)
                return;

            if (fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null)
                return;

            FragmentActivity activity = fragmentWeakReference.get().getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(() -> {
                if (mWebViewListener != null)
                    mWebViewListener.onJsInterfaceShareCalled();
            });
        }

        @JavascriptInterface
        public void inviteHistory() {
            // Same guards as share, then notifies the listener on the UI thread.
            if (fragmentWeakReference == null)
                return;

            if (fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null)
                return;

            FragmentActivity activity = fragmentWeakReference.get().getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(() -> {
                if (mWebViewListener != null)
                    mWebViewListener.onJsInterfaceInviteHistoryCalled();
            });

        }

        @JavascriptInterface
        public void invite() {
            // Same guards as share, then notifies the listener on the UI thread.
            if (fragmentWeakReference == null)
                return;

            if (fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null)
                return;

            FragmentActivity activity = fragmentWeakReference.get().getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(() -> {
                if (mWebViewListener != null)
                    mWebViewListener.onJsInterfaceInviteCalled();
            });

        }

        /**
         * Receives the meta description from the script injected in onPageFinished; the value is
         * an empty string when the page has none.
         */
        @JavascriptInterface
        public void processHTML(final String des) {
            if (fragmentWeakReference == null)
                return;

            if (fragmentWeakReference.get() == null || fragmentWeakReference.get().getActivity() == null)
                return;

            FragmentActivity activity = fragmentWeakReference.get().getActivity();
            if (activity == null)
                return;

            activity.runOnUiThread(() -> {
                if (mWebViewListener != null)
                    mWebViewListener.onWebDesUpdate(des);
            });
        }

        /**
         * Only logs the value.
         */
        @JavascriptInterface
        public void sendAnalyticsInfo(String value) {
            LogUtils.e("webGl = " + value);
        }

        /**
         * 签名结果回调
         */
        @JavascriptInterface
        public void E_Signature_Result(String data) {
            // Posts a SignatureResultEvent on the main thread; onSignatureResult below reloads the
            // page on error and finishes the host activity otherwise.
            try {
                HandlerUtils.getInstance().postMain(() -> {
                    EventBus.getDefault().post(new SignatureResultEvent(data));
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * 调起native 播放页面播放
         */
        @JavascriptInterface
        public void phonePlay(String phoneDOMId) {
            // phoneDOMId goes to play, which resolves it through JumpUtils and reads its
            // activityShare query parameter.
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    play(phoneDOMId);
                }
            });
        }

        /**
         * 上传作品
         */
        @JavascriptInterface
        public void uploadProduct(String data) {
            // With text, a commitment dialog is shown before product selection; the no-argument
            // overload goes to selection directly.
            upload(data);
        }

        /**
         * 上传作品
         */
        @JavascriptInterface
        public void uploadProduct() {
            upload();
        }

        @JavascriptInterface
        public void getTokenForAndroid(String data) {
            // Runs on the main thread because getTokens calls evaluateJavascript on the WebView.
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    getTokens(data);
                }
            });
        }

        @JavascriptInterface
        public void login() {
            // Shows the expired-login dialog; confirming logs out and finishes the host activity.
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    onLoginOutBtnClick();
                }
            });
        }

        @JavascriptInterface
        public void pixbeUserlogout() {
            HandlerUtils.getInstance().postMain(new Runnable() {
                @Override
                public void run() {
                    // A logged-in user is sent to ZhuXiaoActivity; otherwise a toast asks the user
                    // to sign in first.
                    if (Session.isSessionOpend()) {
                        ZhuXiaoActivity.start(getActivity());
                    } else {
                        ToastUtils.showShort("请先登录帐号");
                    }
                }
            });
        }
    }

    /**
     * Varargs lets the bridge call it with or without text, and only the first element is read. A
     * logged-out user is sent to sign-in on the top activity. Non-empty text is shown in a
     * commitment dialog whose confirm button opens MyProductsSelectActivity. Otherwise that
     * activity starts at once with the "extra_id" argument.
     */
    public void upload(String... content) {
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                if (!Session.isSessionOpend()) {
                    LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
                } else {
                    if (content != null && content.length > 0 && !TextUtils.isEmpty(content[0])) {
                        showMommitmentDialog(content[0]);
                    } else {
                        startActivity(MyProductsSelectActivity.start(getContext(), getArguments().getString("extra_id")));
                    }
                }
            }
        });
    }

    /**
     * Must run on the main thread. Calls the page function getAcitivityToken with the access token
     * and the page's data. JSONObject.quote wraps each in quotes and escapes them, so data ab"c
     * becomes "ab\"c" and cannot break the script.
     */
    public void getTokens(String data) {
        if (!Session.isSessionOpend()) {
            LoginHelper.launchSignIn(ActivityUtils.getTopActivity());
        } else {
            String accessToken = Session.tryToGetAccessToken();
            mWebView.evaluateJavascript("javascript:getAcitivityToken(" + JSONObject.quote(accessToken) + "," + JSONObject.quote(data) + ")", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    /**
     * isAdded guards against an event that arrives after detach. An error reloads the page for
     * another attempt; success finishes the host activity.
     */
    @Subscriber
    public void onSignatureResult(SignatureResultEvent signatureResultEvent) {
        if (!isAdded()) {
            return;
        }
        if (signatureResultEvent.isError()) {
            this.beginLoadUrl();
        } else {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    /**
     * 摄影作品发布完成
     */
    @Subscriber(tag = "SchemaPublishPthoto")
    public void PublishedEvent(PublishResultEvent publishResultEvent) {
        mWebView.loadUrl("javascript:publishPhotoComplement()");
    }

    @Subscriber
    public void actAddResult(MyProductsEvent productsEvent) {
        mWebView.reload();
        mWebView.loadUrl("javascript:window.location.reload(true)");
    }

    private UploadProductDialog uploadProductDialog;

    /**
     * Shows progress, then resolves phoneDOMId to a DiscoverHotspot through JumpUtils. On success
     * it opens the full-screen player with that hotspot and the activityShare value. It expects
     * the host to be a BaseActivity. An exception while the request is set up hides progress and
     * shows a toast.
     */
    public void play(final String phoneDOMId) {
        try {
            ((BaseActivity) getActivity()).showProgress();
            JumpUtils.jumpToTargetSystemMessage(getActivity(), phoneDOMId, new PlayMusiceUtlis.MusicRequestCallBack() {
                @Override
                public void onYes2(DiscoverHotspot discoverHotspot) {
                    ((BaseActivity) getActivity()).hideProgress();
                    Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    intent.putExtra("toPlay", true);
                    intent.putExtra("toPlayDiscoverHotspot", discoverHotspot);
                    // Updates mActivityShare from the link before the value is put into the
                    // intent.
                    onActShareJudge(phoneDOMId);
                    intent.putExtra("activityShare", mActivityShare);
                    getActivity().startActivity(intent);
                    Utils.addTagEvent(-2);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                }

                @Override
                public void onNo() {
                    ((BaseActivity) getActivity()).hideProgress();

                }
            });

        } catch (Exception e) {
            ((BaseActivity) getActivity()).hideProgress();
            ToastUtils.showShort("获取数据异常");
            e.printStackTrace();
        }

    }

    /**
     * Reads the activityShare query parameter, and only a whole number is applied:
     * "?activityShare=3" sets 3, while "abc" leaves the field unchanged. A link without the
     * parameter keeps the current value.
     */
    private void onActShareJudge(String link) {
        Uri uri = Uri.parse(link);
        String shareGotoActivity = uri.getQueryParameter("activityShare");
        if (shareGotoActivity == null) {
            return;
        }
        Pattern p = Pattern.compile("-?[0-9]+(\\\\.[0-9]+)?");
        Matcher match = p.matcher(shareGotoActivity);
        if (match.matches()) {
            int tempActShare = Integer.parseInt(shareGotoActivity);
            if (tempActShare != mActivityShare) {
                mActivityShare = tempActShare;
            }
        }
    }

    /**
     * Package-visible so that CommitmentClickListener can dismiss it and reset it to null.
     */
    CommitmentDialog commitmentDialog;

    /**
     * An open dialog is dismissed before the new one replaces it, so the field holds at most one
     * live dialog.
     */
    private void showMommitmentDialog(String content) {
        if (getContext() == null)
            return;
        if (commitmentDialog != null)
            commitmentDialog.dismiss();
        commitmentDialog = new CommitmentDialog(getContext(), content, new CommitmentClickListener(this));
        commitmentDialog.show();

    }

    /**
     * Offers two choices: pick an existing work through the commitment dialog, or open
     * DownloadActivity with the url in upload mode. Either button dismisses the dialog and drops
     * it.
     */
    private void showUploadProductDialog(String content, String url) {
        if (uploadProductDialog != null) {
            uploadProductDialog.dismiss();
        }
        uploadProductDialog = new UploadProductDialog(getContext(), "从我的存证作品中选择", "上传新的作品", new UploadProductDialog.ClickListener() {

            @Override
            public void bt1Click() {
                showMommitmentDialog(content);
                uploadProductDialog.dismiss();
                uploadProductDialog.cancel();
                uploadProductDialog = null;
            }

            @Override
            public void bt2Click() {
                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                intent.putExtra("downloadUrl", url);
                intent.putExtra("upload", true);
                startActivity(intent);
                uploadProductDialog.dismiss();
                uploadProductDialog.cancel();
                uploadProductDialog = null;
            }

        });
        uploadProductDialog.show();
    }

    /**
     * Passed to the player in play; set by setActShare or from a link's activityShare parameter.
     */
    private int mActivityShare;

    public void setActShare(int actShare) {
        this.mActivityShare = actShare;
    }

    MaterialDialog logoutDialog;

    /**
     * A new dialog is built on each call; the field keeps the latest one so onDestroy can cancel
     * it.
     */
    private void onLoginOutBtnClick() {

        logoutDialog = new MaterialDialog.Builder(getActivity())
                .titleGravity(GravityEnum.CENTER)
                .content("登录失效，退出重新登录")
                .contentGravity(GravityEnum.CENTER)
                .positiveText(R.string.general_confirm)
                .positiveColor(getResources().getColor(R.color.colormusicbee))
                .onPositive((dialog, which) -> loginOut())
                .build();
        PixgramUtils.setDialogAllCaps(logoutDialog);

        logoutDialog.show();
    }

    MaterialDialog mLoadingDialog;

    /**
     * Indeterminate progress that the user cannot dismiss. Any previous one is closed first, so
     * only one is tracked.
     */
    private void showLoadDialog() {
        hideLoadDialog();
        mLoadingDialog = new MaterialDialog.Builder(getActivity()).progress(true, 0).build();
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();
    }

    private void hideLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }
    }

    /**
     * Reports the logout to the server, then clears local state on success and on failure alike.
     * Success passes the account name and failure an empty string, and the local step reads
     * neither. Nothing happens without an active session.
     */
    private void loginOut() {
        Session session = Session.getActiveSession();
        if (session != null) {
            String myAccount = session.getUserInfoDetail().getName();
            showLoadDialog();
            BuildAPI.INSTANCE.buildAPISevers2(AccountService.class).loginOut(1, myAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ModelSubscriber<String>() {
                        @Override
                        public void onSuccess(String object) {
                            hideLoadDialog();
                            loginOut(myAccount);
                        }

                        @Override
                        public void onFailure(String response) {
                            hideLoadDialog();
                            loginOut("");
                        }
                    });
        }
    }

    /**
     * Clears the stored auth, the session and its cache, and broadcasts the close. It then removes
     * and flushes session cookies so the WebView drops the credential, runs the session check, and
     * finishes the host activity.
     */
    private void loginOut(String myAccount) {
        SharePreferenceUtils.clearWeiboAuth(getActivity());
        Session.removeSessionAndCleanCache();
        SessionChangedReceiver.sendByTarget(getActivity(), null, SessionChangedReceiver.TYPE_CLOSE);

        CookieManager cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        SessionHelper.isSessionOpened(getActivity(), new SessionHelper.SessionCallback() {
            @Override
            public void sessionOpened() {
            }

            @Override
            public void sessionExpired() {
            }
        }, new LoginHelper.CancelCallback[0]);
        getActivity().finish();
    }


    /**
     * Dialogs can outlive the view, so each one is cancelled and dropped here, and none stays
     * attached to the finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commitmentDialog != null) {
            commitmentDialog.cancel();
            commitmentDialog = null;
        }
        if (uploadProductDialog != null) {
            uploadProductDialog.cancel();
            uploadProductDialog = null;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.cancel();
            mLoadingDialog = null;
        }

        if (logoutDialog != null) {
            logoutDialog.cancel();
            logoutDialog = null;
        }

    }

}
