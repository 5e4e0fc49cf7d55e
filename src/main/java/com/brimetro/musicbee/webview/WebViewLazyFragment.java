/*
 * Shows a web page inside a fragment and sets up its view and page only once the fragment is both
 * visible and has its view created. setUserVisibleHint and onCreateView each set one flag and call
 * lazyLoad, which runs lazyLoadData when both flags are set and then clears them. lazyLoadData
 * binds views, reads the arguments, configures the WebView's cookies, script bridge and clients,
 * then starts the load; pull-to-refresh reloads the page. Page script calls phonePlay and
 * uploadProduct through the bridge to open player screens or upload dialogs. onDestroyView tears
 * down the WebView and unbinds views, and onDestroy disposes the pending request and any open
 * dialogs.
 */
package com.brimetro.musicbee.webview;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.kennyc.view.MultiStateView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.cnet.BuildAPI;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.BaseActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.activity.MyProductsSelectActivity;
import com.brimetro.musicbee.ui.activity.shop.DownloadActivity;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.dialog.CommitmentDialog;
import com.brimetro.musicbee.widget.dialog.UploadProductDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 * 只有用户可见的时候才会加载数据
 */
public class WebViewLazyFragment extends Fragment {

    /**
     * Name under which this fragment is exposed to page script; the script injected in
     * onPageFinished calls processHTML on the window object of this same name, so the two must
     * match.
     */
    public static final String JS_HANDLER_OBJECT_NAME = "pixbeJsHandler";

    /**
     * These views are filled by ButterKnife.bind inside lazyLoadData, so they stay null until the
     * first lazy load runs and are nulled again by the unbinder in onDestroyView.
     */
    @BindView(R.id.status_view)
    MultiStateView mStateView;
    @BindView(R.id.no_follow_discover)
    Button mRetryBtn;
    @BindView(R.id.web_view)
    MyWebViewSmart mWebView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The inflated root is kept because binding happens later, in lazyLoadData, not in
     * onCreateView.
     */
    protected View view;

    private Unbinder mUnBinder;
    private String mLinkUrl;
    private String mTargetAction;
    private String mTargetActionTitle;
    private String mTargetActionBtnBg;
    HomeService mHomeService;
    /**
     * Set true when the lazy load runs and false in onDestroyView; the WebViewClient callbacks
     * return early while it is false, so they do not touch views after teardown.
     */
    private boolean mIsActive;
    private RxPermissions mRxPermissions;
    /**
     * At most one hotspot request is in flight: toPlay disposes the previous one before starting
     * another, and onDestroy disposes the last one.
     */
    private ModelSubscriber<DiscoverHotspot> modelSubscriber;
    /**
     * lazyLoad proceeds only when this flag and isUiVisible are both true at the same moment.
     */
    protected boolean isViewCreated;       // 界面是否已创建完成
    protected boolean isUiVisible;         // 是否可见状态

    /**
     * Stores the four values in the arguments bundle under the keys that handleArgs reads back;
     * the link may lack a scheme, since handleArgs adds one.
     */
    public static WebViewLazyFragment newInstance(String link, String targetAction,
                                                  String targetActionTitle, String targetActionBtnBg) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_link_url", link);
        bundle.putString("extra_target_action", targetAction);
        bundle.putString("extra_target_action_title", targetActionTitle);
        bundle.putString("extra_target_action_btn_bg", targetActionBtnBg);
        WebViewLazyFragment fragment = new WebViewLazyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * True while a pull-to-refresh reload runs, so onPageStarted leaves the current content on
     * screen instead of switching to the loading state; onPageFinished resets it.
     */
    private boolean isSmart = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 设置Fragment的可见状态
     *
     * @param isVisibleToUser 是否对用户可见
     */
    public void setFragmentVisibleHint(boolean isVisibleToUser) {
        // Hiding only clears the flag; it does not undo a load that has already run.
        if (isVisibleToUser) {
            isUiVisible = true;
            lazyLoad();
        } else {
            isUiVisible = false;
        }
    }

    /**
     * 设置用户可见性
     *
     * @param isVisibleToUser 是否对用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This visibility callback can arrive before onCreateView; lazyLoad then returns and the
        // load waits until the view exists.
        super.setUserVisibleHint(isVisibleToUser);
        setFragmentVisibleHint(isVisibleToUser);
    }

    /**
     * 布局view
     *
     * @return 布局的layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_webviewlazy_layout, container, false);
        isViewCreated = true;
        // Example: setUserVisibleHint(true) arrives first, so isUiVisible is true and
        // isViewCreated is false and lazyLoad returns; this call then finds both true and runs the
        // load.
        lazyLoad();
        return view;
    }


    /**
     * 懒加载，仅仅只有用户可见的时候加载数据，不可见的时候不加载数据！
     */
    private void lazyLoad() {
        // Both conditions are needed because lazyLoadData binds views from the inflated root and
        // loads the page, which only makes sense once the user can see it.
        if (!isViewCreated || !isUiVisible) {
            return;
        }
        //加载数据
        lazyLoadData();
        // 设置标志位
        isViewCreated = false;
        isUiVisible = false;
    }


    /**
     * 在这里实现Fragment数据的缓加载
     */
    private void lazyLoadData() {
        // The order matters: views must be bound before setUpView and beginLoadUrl use them, and
        // handleArgs must set mLinkUrl before setUpView scopes cookies to it.
        mIsActive = true;
        mRxPermissions = new RxPermissions(getActivity());
        mUnBinder = ButterKnife.bind(this, view);
        handleArgs();
        setUpView();
        beginLoadUrl();
        // The WebView reports when pull-to-refresh should be allowed, and the refresh layout is
        // switched to match.
        mWebView.setRefreshStateListener((enabled) -> { //开关刷新事件
            smartRefreshLayout.setEnableRefresh(enabled);
        });
        // A refresh reloads the current page rather than calling beginLoadUrl; isSmart keeps the
        // loading overlay hidden during it.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isSmart = true;
            mWebView.reload();
        });
    }

    @Override
    public void onDestroyView() {
        // The WebView is torn down while the field still holds it; the unbind below then sets the
        // field to null.
        if (mWebView != null) {
            onClearWebViewDestroy(mWebView);
        }
        super.onDestroyView();
        isViewCreated = false;
        isUiVisible = false;
        mIsActive = false;
        // mUnBinder stays null if the lazy load never ran, and ButterKnife hands back
        // Unbinder.EMPTY when it has nothing to unbind, so both cases are skipped.
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            mUnBinder.unbind();
        }
    }


    private void handleArgs() {

        Bundle args = this.getArguments();
        if (args == null) {
            return;
        }
        mLinkUrl = args.getString("extra_link_url");
        if (!TextUtils.isEmpty(mLinkUrl)) {
            if (!mLinkUrl.startsWith("http://") && !mLinkUrl.startsWith("https://")
                    && !mLinkUrl.startsWith("file://")) {
                mLinkUrl = "http://" + mLinkUrl;
            }
        }
        mTargetAction = args.getString("extra_target_action");
        mTargetActionTitle = args.getString("extra_target_action_title");
        mTargetActionBtnBg = args.getString("extra_target_action_btn_bg");
        // The service is created only here, so toPlay depends on the lazy load having already run.
        mHomeService = BuildAPI.INSTANCE.buildAPISevers(HomeService.class);
    }

    private void setUpView() {
        // Retry reloads the same mLinkUrl through the same loader as the first load.
        mRetryBtn.setOnClickListener((v) -> {
            beginLoadUrl();
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        // Registers this fragment as the script bridge; page script can reach only its methods
        // marked @JavascriptInterface.
        mWebView.addJavascriptInterface(this, JS_HANDLER_OBJECT_NAME);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setHorizontalScrollBarEnabled(false);//水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        mWebView.getSettings().setDomStorageEnabled(true);

        mWebView.getSettings().setBlockNetworkImage(false);
        String userAgent = PixgramUtils.addAndroidWebUA(mWebView, true);

        LogUtils.e("WebViewFragment  new UA  = " + userAgent);

        // Below API 21 the CookieSyncManager must exist before cookies are synced below; from API
        // 21 on, CookieManager.flush takes its place.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(getActivity());
        }

        CookieManager cookieManager = CookieManager.getInstance();

        if (android.os.Build.VERSION.SDK_INT >= 21) {
            // The cookies set next carry no expiry, so they are session cookies; removing session
            // cookies first drops any that an earlier page load left behind.
            cookieManager.removeSessionCookies(null);
        } else {
            cookieManager.removeSessionCookie();
        }

        // A marker cookie is always set for the link's site, and the credential cookie only while
        // a session is open.
        cookieManager.setCookie(mLinkUrl, "PixbeInnerBrowser=true");

        if (Session.isSessionOpend()) {
            String cookieStr = "credential=" + Session.tryToGetAccessToken();
            cookieManager.setCookie(mLinkUrl, cookieStr);
        }

        // The cookies are persisted before beginLoadUrl starts the request.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                // A 1x1 bitmap is returned so videos show a blank poster instead of the default
                // one.
                return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are repurposed: an alert whose text is a network URL is treated as an
                // image to download, and any other alert gets the default handling.
                if (!URLUtil.isNetworkUrl(message))
                    return super.onJsAlert(view, url, message, result);

                // The download starts only after write-storage permission is granted. The file is
                // saved as qrCode.jpg in the public Pictures folder, over mobile or Wi-Fi but not
                // while roaming, with a notification when it completes.
                mRxPermissions.request(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean states) {
                        // The context is checked again because the permission result can arrive
                        // after the fragment has detached.
                        if (states && WebViewLazyFragment.this.getContext() != null) {
                            DownloadManager downLoadManger = (DownloadManager) WebViewLazyFragment.this.getContext().getSystemService(Context.DOWNLOAD_SERVICE);
                            Uri uri = Uri.parse(message);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            request.setMimeType("image/jpeg")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI)
                                    .setAllowedOverRoaming(false)
                                    .setTitle("二维码下载成功")
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "qrCode.jpg");
                            downLoadManger.enqueue(request);
                        } else if (WebViewLazyFragment.this.getContext() != null) {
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

                // The alert is cancelled at once and no dialog is shown, whether or not permission
                // is later granted.
                result.cancel();
                return true;
            }

        });

        mWebView.setWebViewClient(new WebViewClient() {

            // Set by onReceivedError and cleared by onPageStarted; onPageFinished reads it to
            // choose between the content state and the error state.
            private boolean haveError;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils.d("shouldOverrideUrlLoading url:" + url);
                // Returning false lets the WebView load the URL itself.
                if (!mIsActive) {
                    return false;
                }
                if (TextUtils.isEmpty(url)) {
                    return false;
                }

                // A mailto link becomes an ACTION_SEND email intent. Any parse or start failure is
                // only logged, and true is still returned so the WebView never tries to load the
                // mailto URL.
                if (url.startsWith("mailto:")) {
                    try {
                        MailTo mt = MailTo.parse(url);
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("message/rfc822");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{mt.getTo()});
                        i.putExtra(Intent.EXTRA_SUBJECT, mt.getSubject());
                        i.putExtra(Intent.EXTRA_CC, mt.getCc());
                        i.putExtra(Intent.EXTRA_TEXT, mt.getBody());
                        startActivity(i);
                        view.reload();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                } else {
                    if (getActivity() != null) {
                        String scheme = Uri.parse(url).getScheme();
                        // Links using the custom scheme compared here are swallowed with no
                        // navigation. Every other URL loads in the WebView, as it also does when
                        // the fragment has no activity.
                        boolean resultFlag = TextUtils.equals(scheme, "pixbe");
                        if (resultFlag) {
                            return true;
                        }
                        return false;
                    }
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!mIsActive) {
                    return;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                // The refresh flag is cleared here, so the next ordinary load shows the loading
                // state again.
                isSmart = false;
                if (mLinkUrl != null) {
                    if (!haveError) {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        // The injected script finds the first meta tag named description and
                        // passes its content, or an empty string, to processHTML on the bridge
                        // object.
                        String openStr = "javascript:window.pixbeJsHandler.processHTML( (function (){var metas = document.getElementsByTagName('meta'); \n" +
                                "\n" +
                                "   for (var i=0; i<metas.length; i++) { \n" +
                                "      if (metas[i].getAttribute(\"name\") == \"description\") { \n" +
                                "         return metas[i].getAttribute(\"content\"); \n" +
                                "      } \n" +
                                "   } \n" +
                                "\n" +
                                "    return \"\";})() );";
                        mWebView.loadUrl(openStr);
                    } else {
                        mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }
                } else {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // This callback only flags the error; the visible state is chosen later in
                // onPageFinished.
                LogUtils.e("onReceivedError  code = " + errorCode + "....desc = " + description);
                if (!mIsActive) {
                    return;
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishRefresh();
                }
                if (mLinkUrl != null) {
                    haveError = true;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!mIsActive) {
                    return;
                }
                // The flag is reset so an earlier failure does not mark a later successful load as
                // an error.
                haveError = false;
                if (!isSmart) {
                    mStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                }
            }

        });


    }

    private void beginLoadUrl() {
        // The content state is set first; onPageStarted then switches to loading unless a refresh
        // is running.
        mStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        PixgramUtils.loadHeaderWeb(mWebView, mLinkUrl);
        LogUtils.e("加载 url = " + mLinkUrl);
    }

    @JavascriptInterface
    public void phonePlay(String data) {
        // Bridge methods are called on a WebView background thread, so all UI work is posted to
        // the main thread.
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Type 3 with a lyric field holding hotspot JSON opens the lyrics screen, and
                    // any other type needs author and permlink to start playback. Without a type
                    // field nothing happens, and a parse error shows a toast.
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("type")) {
                        if (jsonObject.getInt("type") == 3) { //打开歌词界面
                            if (jsonObject.has("lyric")) {
                                String lyrics = jsonObject.getString("lyric");
                                DiscoverHotspot hotspot = new Gson().fromJson(lyrics, DiscoverHotspot.class);
                                if (hotspot != null) {
                                    // An empty author falls back to the account name.
                                    if (TextUtils.isEmpty(hotspot.getAuthor())) {
                                        hotspot.setAuthor(hotspot.getAccount());
                                    }
                                    Intent intent = new Intent(getActivity(), MediaPlayerFSCGeCiActivity.class);
                                    intent.putExtra("posts", hotspot);
                                    startActivity(intent);
                                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);//界面的切换动画
                                }
                            }
                        } else {
                            String name = null, permlink = null;
                            if (jsonObject.has("author")) {
                                name = jsonObject.getString("author");
                            }
                            if (jsonObject.has("permlink")) {
                                permlink = jsonObject.getString("permlink");
                            }
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(permlink)) { //跳转到播放器
                                toPlay(name, permlink);
                            } else {
                                ToastUtils.showShort("数据不完整，无法播放");
                            }
                        }

                    }

                } catch (Exception e) {
                    ToastUtils.showShort("数据不完整，无法播放");
                    e.printStackTrace();
                }
            }
        });
    }

    private void toPlay(String owner, String permlink) {
        // When no account is stored, the request is sent with the fixed value nologin.
        String atuhor = Session.tryToGetAccount();
        if (atuhor == null) {
            atuhor = "nologin";
        }
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }

        // The host activity must be a BaseActivity; its progress indicator stays up until
        // onSuccess or onFailure hides it.
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.showProgress();
        modelSubscriber = new ModelSubscriber<DiscoverHotspot>() {

            @Override
            public void onSuccess(DiscoverHotspot data) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.hideProgress();
                // On success the post is marked as shared and added to the play list, then the
                // full-screen player opens.
                if (data != null) {
                    data.setShare(true);
                    Utils.getInstance().addOneMusic(data);
                    Intent intent = new Intent(getActivity(), MediaPlayerFSCActivity.class);
                    startActivityForResult(intent, 0);
                    getActivity().overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);//界面的切换动画
                    Utils.addTagEvent(-2);
                } else {
                    ToastUtils.showShort("加载出错，不能播放");
                }

            }

            @Override
            public void onFailure(String message) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                baseActivity.hideProgress();
            }

            @Override
            protected void resultMsg(String message) {
                super.resultMsg(message);
                ToastUtils.showShort(message);
            }
        };

        // The request runs on the io scheduler and its result is delivered on the main thread.
        mHomeService.obtainDiscoverHotspot(owner, permlink, null, null, atuhor, "", 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber);
    }

    @JavascriptInterface
    public void uploadProduct(String userId, String productHash) {
        HandlerUtils.getInstance().postMain(new Runnable() {
            @Override
            public void run() {
                // With no account stored, only the session check runs; both of its callbacks are
                // empty, so nothing more happens when it ends.
                if (TextUtils.isEmpty(Session.tryToGetAccount())) {
                    SessionHelper.isSessionOpened(WebViewLazyFragment.this.getActivity(), new SessionHelper.SessionCallback() {
                        @Override
                        public void sessionExpired() {
                        }

                        @Override
                        public void sessionOpened() {
                        }
                    });
                } else {
                    showUploadProductDialog(userId, productHash);
                }
            }
        });

    }

    /**
     * Replaces any open commitment dialog. Confirm opens product selection, and both confirm and
     * cancel dismiss the dialog and clear the field.
     */
    private void showMommitmentDialog(String productHash) {
        if (getContext() == null) {
            return;
        }
        if (commitmentDialog != null) {
            commitmentDialog.dismiss();
        }
        commitmentDialog = new CommitmentDialog(getContext(), productHash, new CommitmentDialog.OnClick() {
            @Override
            public void confirm() {
                MyProductsSelectActivity.start(WebViewLazyFragment.this.getContext());
                commitmentDialog.dismiss();
                commitmentDialog.cancel();
                commitmentDialog = null;
            }

            @Override
            public void cancel() {
                commitmentDialog.dismiss();
                commitmentDialog.cancel();
                commitmentDialog = null;
            }
        });
        commitmentDialog.show();
    }

    /**
     * Replaces any open upload dialog. The first button opens the commitment dialog with the first
     * argument, and the second opens DownloadActivity in upload mode with the second argument as
     * downloadUrl.
     */
    private void showUploadProductDialog(String productHash, String uploadCodesUrl) {
        if (uploadProductDialog != null) {
            uploadProductDialog.dismiss();
        }
        uploadProductDialog = new UploadProductDialog(getContext(), "从我的存证作品中选择", "上传新的作品", new UploadProductDialog.ClickListener() {
            @Override
            public void bt1Click() {
                showMommitmentDialog(productHash);
                uploadProductDialog.dismiss();
                uploadProductDialog.cancel();
                uploadProductDialog = null;
            }

            @Override
            public void bt2Click() {
                Intent intent = new Intent(getActivity(), DownloadActivity.class);
                intent.putExtra("downloadUrl", uploadCodesUrl);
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
     * Both dialogs are held in fields so a new one can replace an open one and onDestroy can
     * cancel them.
     */
    private CommitmentDialog commitmentDialog;
    private UploadProductDialog uploadProductDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here keeps request callbacks from reaching the activity after the fragment is
        // destroyed.
        if (modelSubscriber != null && !modelSubscriber.isDisposed()) {
            modelSubscriber.dispose();
        }
        if (commitmentDialog != null) {
            commitmentDialog.cancel();
            commitmentDialog = null;
        }
        if (uploadProductDialog != null) {
            uploadProductDialog.cancel();
            uploadProductDialog = null;
        }
    }

    public void onClearWebViewDestroy(WebView localWebView) {
        // Loading stops and a blank page is loaded first, then the clients are detached so no more
        // callbacks reach this fragment, and only then is the WebView destroyed.
        localWebView.clearHistory();
        localWebView.stopLoading();
        localWebView.loadUrl("about:blank");
        localWebView.setWebChromeClient(null);
        localWebView.setWebViewClient(null);
        localWebView.destroy();
    }
}
