/*
 * Sets up app-wide services for the main process and holds state shared across screens. In
 * onCreate, nothing is set up unless the privacy policy has been agreed and the current process is
 * the package's main process. In that case it applies any stored debug hosts, runs the version
 * check, and creates the AppDelegate, Glide loaders and websocket manager. It then registers for
 * process lifecycle events and session broadcasts. Foreground and background events and session
 * changes open and close the websocket, and the background timestamps feed isNeedRefreshHomeTab.
 * It also holds the mute flag and its listeners, the cart count, the album position, the
 * force-update URL and a lazily built download OkHttpClient.
 */
package com.brimetro.musicbee.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.arch.lifecycle.ProcessLifecycleOwner;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.facebook.stetho.Stetho;
import com.hjq.toast.ToastUtils;
import com.jess.arms.base.App;
import com.jess.arms.base.delegate.AppDelegate;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.lifecycle.ActivityLifecycleable;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.app.glide.IpImageRequestFactory;
import com.brimetro.musicbee.app.glide.UploadImageLoader;
import com.brimetro.musicbee.app.glide.VideoCoverLoader;
import com.brimetro.musicbee.app.openId.OpenUDID_manager;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.jump.JumperFactory;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.AccountService;
import com.brimetro.musicbee.model.api.service.CommonService;
import com.brimetro.musicbee.model.bean.Update;
import com.brimetro.musicbee.model.bean.token.AccessToken;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.account.ContactManager;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.share.WeiboManager;
import com.brimetro.musicbee.ui.activity.GuideActivity;
import com.brimetro.musicbee.ui.activity.SplashActivity;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.mini_helper.MiniMusicViewHelper;
import com.brimetro.musicbee.ui.tips.TipsManager;
import com.brimetro.musicbee.utils.AccountPreferenceUtils;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.CopyFileUtils;
import com.brimetro.musicbee.utils.GoogleServiceUtils;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.brimetro.musicbee.utils.HttpDnsUtil;
import com.brimetro.musicbee.utils.IDFAUtil;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.utils.connectivity.NetworkManager;
import com.brimetro.musicbee.utils.float_socket.FloatSocketTool;
import com.brimetro.musicbee.utils.fps.FPSTool;
import com.brimetro.musicbee.utils.websocket.ErrorResponse;
import com.brimetro.musicbee.utils.websocket.IWebSocketPage;
import com.brimetro.musicbee.utils.websocket.Response;
import com.brimetro.musicbee.utils.websocket.WebSocketServiceConnectManager;
import com.brimetro.musicbee.utils.websocket.WebSocketSetting;
import com.brimetro.musicbee.view.RefreshLoadHeader;
import com.brimetro.musicbee.widget.dialog.ForceUpdateDialog;
import com.brimetro.musicbee.widget.share.ShareCardCache;
import com.brimetro.musicbee.wxapi.WXManager;
import com.previewlibrary.ZoomMediaLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.AutoSizeConfig;

import okhttp3.OkHttpClient;

import org.json.JSONArray;

import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * Implements App so the framework can reach the AppComponent through getAppComponent. It
 * implements LifecycleObserver so ProcessLifecycleOwner calls the ON_START and ON_STOP methods
 * below once it is registered in onCreate.
 */
public class PhotonApplication extends MultiDexApplication implements App, LifecycleObserver {
    private static final String TAG = "PhotonApplication";
    /**
     * Assigned at the very start of onCreate, before the privacy check, because the static
     * initPrivacy passes it to the SDKs it starts; initPrivacy therefore needs onCreate to have
     * run first.
     */
    public static PhotonApplication mInstance;
    /**
     * Caches only a true answer: once the preference has been read as agreed, isPrivacy stops
     * reading it; while it is false, every call reads the preference again.
     */
    private static boolean privacy;
    private AppDelegate mAppDelegate;
    //是否是主进程
    private boolean isMainProcess;
    /**
     * Created by setupWebsocket, which only runs on the main-process path; every use below sits
     * behind an isMainProcess check, because outside that path the field is still null.
     */
    private WebSocketServiceConnectManager mConnectManager;
    private Disposable mDisposable;
    private ForceUpdateDialog mForceUpdateDialog;
    private CommonService commonService;
    /**
     * Filled from a successful checkForceUpdate response. showForceUpdateDialog does nothing while
     * it is empty, and the dialog button opens this URL.
     */
    private String forceUpdateUrl;
    //判断当前是否是静音状态
    private boolean mVolumeIsMute = true;
    /**
     * Created on the first registration; while it is null, unregistering and notifying do nothing.
     * It is a plain list, so a listener registered twice is called twice per change.
     */
    private List<VolumeMuteStateListener> muteStateListeners;
    private AppLifeChangeListener mLifeChangeListener;
    private int mCurrentAlbumPosition;

    public int getCurrentAlbumPosition() {
        return mCurrentAlbumPosition;
    }

    public void setCurrentAlbumPosition(int position) {
        mCurrentAlbumPosition = position;
    }

    /** The number of works in the shopping cart, as the screens that add or remove one keep it. */
    private int num_cart;

    public int getNum_cart() {
        return num_cart;
    }

    public void setNum_cart(int num_cart) {
        this.num_cart = num_cart;
    }

    //session发生变化时广播
    private SessionChangedReceiver mSessionChangedReceiver = new SessionChangedReceiver() {

        @Override
        public void onSessionChanged(Session session, int actionType) {

            // Returns early outside the main process, because mConnectManager only exists after
            // the main-process setup.
            if (!isMainProcess) {
                return;
            }
            // TYPE_CLOSE ends the socket and TYPE_OPEN reconnects it. Any other type, such as the
            // TYPE_REFRESH sent after a token refresh, only updates the analytics account.
            if (actionType == SessionChangedReceiver.TYPE_CLOSE) {
                //session被清空
                mConnectManager.disconnect();
            } else if (actionType == SessionChangedReceiver.TYPE_OPEN) {
                //登录状态发生变化，重新连接
                mConnectManager.reconnect();
                TrackUtil.getInstance().loadUserCode(true);
            }
            // Runs after the socket step for every action type, CLOSE and OPEN included, so the
            // analytics account always follows the session's current account.
            AnalyticsUtils.getInstance().updateUserInfo(Session.tryToGetAccount());
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // When the policy has not been agreed, none of the SDKs below start and isMainProcess
        // stays false; the rest of the class relies on that flag.
        if (SharePreferenceUtils.IsAgreePrivacyPolicy()) {
            if (SharePreferenceUtils.getHasChangeUrl(this)) {
                String pre = SharePreferenceUtils.getBaseUrl(this, "debug_baseurl");
                Constant.BASE_URL = "https://" + SharePreferenceUtils.getBaseUrl(this, "debug_baseurl");
                Constant.BASE_WEB_PAGE_URL = "https://" + SharePreferenceUtils.getBaseUrl(this, "debug_webpageurl");
                Constant.SOCKET_URL = "ws://" + pre + "/websocket" + "?version=" + "2";
            }

            // Everything in the branch below runs once, in the process whose name equals the
            // package name; other processes of the app skip it.
            isMainProcess = shouldInit();
            if (isMainProcess) {
                Log.e("初始化", "初始化sdk");

                // Keeps AutoSize from applying the system font scale; getResources below also pins
                // fontScale to 1.0.
                AutoSizeConfig.getInstance().setExcludeFontScale(true);

                // Must run before checkVersion, which reads SPUtils.getInstance(), a blankj
                // utility that depends on this init.
                Utils.init(this);

                // init session
                Session.restoreSessionByStrategy();
                // The version check can throw, for example when compareVersion gets null; the
                // catch keeps that from stopping the rest of the startup.
                try {
                    checkVersion();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SharePreferenceUtils.setPhoneHasUpload(this, false);


                // Runs after checkVersion, which resets the counter to 0 on an upgrade, so the
                // first launch of a new version stores 1 and each later launch adds one more.
                SharePreferenceUtils.putStartUpTimesCurrentVersion(this, SharePreferenceUtils.getStartUpTimesCurrentVersion(this) + 1);


                AnalyticsUtils.getInstance().setupAnalytics(this);

                // Created before anything that calls getAppComponent, which reads mAppDelegate
                // directly; for example checkForceUpdate and showForceUpdateDialog.
                mAppDelegate = new AppDelegate(this);
                mAppDelegate.onCreate(this);

                NetworkManager.getInstance().init(this);

                initPrivacy();

                // prepend places these loaders ahead of Glide's built-in ones, so
                // String-to-Bitmap, String-to-InputStream and GlideUrl-to-InputStream requests try
                // VideoCoverLoader, UploadImageLoader and IpImageRequestFactory first.
                Glide.get(this).getRegistry()
                        .prepend(String.class, Bitmap.class, new ModelLoaderFactory<String, Bitmap>() {
                            @Override
                            public void teardown() {

                            }

                            @Override
                            public ModelLoader<String, Bitmap> build(MultiModelLoaderFactory multiFactory) {
                                return new VideoCoverLoader();
                            }
                        }).prepend(String.class, InputStream.class, new ModelLoaderFactory<String, InputStream>() {
                    @Override
                    public void teardown() {

                    }

                    @Override
                    public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
                        return new UploadImageLoader();
                    }
                })
                        .prepend(GlideUrl.class, InputStream.class, new IpImageRequestFactory());

                //调试
                Stetho.initializeWithDefaults(this);
                ZoomMediaLoader.getInstance().init(new PixgramZoomLoader(this));
                // Starts the OpenUDID sync only when it has not been initialized yet, so a
                // repeated onCreate does not sync it again.
                if (!OpenUDID_manager.isInitialized()) {
                    OpenUDID_manager.sync(this);
                }
                initDelayedModulesSync();


                // Comes after the URL override above, because setupWebsocket copies
                // Constant.SOCKET_URL when it runs.
                setupWebsocket();

                UserPowerManager.getInstance(this).getUserPowerInfo();
                TipsManager.getInstance(this).getTipsInfoList();
                LogUtils.getConfig().setLogSwitch(false);
                LogUtils.getConfig().setBorderSwitch(false);
                LogUtils.getConfig().setGlobalTag("音蜜");
                // Registered only after setupWebsocket, so mConnectManager already exists when the
                // first ON_START reaches onAppForegrounded.
                ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
                // Also comes after mConnectManager is built, since the receiver calls disconnect
                // and reconnect on it.
                mSessionChangedReceiver.registerReceiver(this);
                ConfigManager.getInstance(this).getServerConfigInfo();
                ConfigManager.getInstance(this).getNavigationBars();
                TrackUtil.getInstance().loadUserCode(false);
                ShareCardCache.INSTANCE.init();

                // Copies the assets folder "music" to a "music" folder on external storage.
                CopyFileUtils.getInstance(this).copyAssetsFileToSD("music", "music");

                HttpDnsUtil.INSTANCE.initService(this);

                //初始話SmartRefreshLayout.
                SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
                    return new RefreshLoadHeader(context);
                });
                // 可选: 全局设定自定义 Footer.
                SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
                    //指定为经典Footer
                    return new ClassicsFooter(context);
                });
                JumpUtils.setFactory(new JumperFactory());
                HandlerUtils.getInstance().postWork(() -> {
                    CommentManager.getInstance().init(this);
                    WXManager.getInstance(this).regWeiXinApp();
                });
                VideoViewManager.setConfig(VideoViewConfig.newBuilder().setLogEnabled(false).build());
                HandlerUtils.getInstance().postMain(() -> MiniMusicViewHelper.getInstance().start(this));

                // Undeliverable RxJava errors go to Bugly as caught exceptions, instead of
                // RxJava's default of handing them to the thread's uncaught-exception handler.
                RxJavaPlugins.setErrorHandler(CrashReport::postCatchedException);
                ToastUtils.init(this);
            } else {
                // Secondary processes only log; they register no receiver or observer, which is
                // why the callbacks check isMainProcess.
                LogUtils.iTag(TAG, "******* pushservice process was running ********");
            }
        } else {
            Log.e("初始化", "初始化sdk2");
        }

    }

    /**
     * Compares the installed versionName with the one stored at the last launch. If none is stored
     * yet, it stores the current one and decides whether this is a new install. If the installed
     * one is higher, it stores it and sets isUpdate; an equal or lower version changes nothing.
     * Example: stored "1.9.0", installed "1.10.0" gives a positive compareVersion result, so the
     * install counts as an update.
     */
    private void checkVersion() throws Exception {
        String versionCode = SharePreferenceUtils.getVersionCode(this);
        String crrentCode = getVerName(this);
        // An empty versionName, which getVerName returns when the package lookup fails, skips both
        // comparison and storage.
        if (crrentCode.length() > 0) {
            if (versionCode.length() > 0) {
                int result = compareVersion(crrentCode, versionCode);
                if (result > 0) {
                    SharePreferenceUtils.setVersionCode(PhotonApplication.this, crrentCode);
                    isUpdate = true;
                }
            } else {
                // With no stored version, the install counts as new only when the "tips_info"
                // preference is empty; existing app data without a stored version is not treated
                // as new.
                isNewInstall = SPUtils.getInstance().getString("tips_info", "").length() == 0;
                SharePreferenceUtils.setVersionCode(PhotonApplication.this, crrentCode);
            }
        }
        //升级或新安装
        if (isNewInstall) {
            TrackUtil.getInstance().setRequested(false);
            SharePreferenceUtils.setForwardGuide(this, true);
            SharePreferenceUtils.setLikeVarbTip(this, true);
        } else {
            TrackUtil.getInstance().setRequested(true);
            if (!SharePreferenceUtils.getLikeVarbTip(this)) {
                SharePreferenceUtils.setLikeVarbTip(this, false);
            }
        }
        if (isUpdate) {
            // Reset to 0 here so that onCreate's increment right after this makes the first launch
            // of the new version count 1.
            SharePreferenceUtils.putStartUpTimesCurrentVersion(this, 0);
            SharePreferenceUtils.clearGuideSelectInvitaGuide(this);
            if (!SharePreferenceUtils.getForwardGuide(this)) {
                SharePreferenceUtils.setForwardGuide(this, false);
            }
        }
        // On a new install or an upgrade, the JSON string "[5,15]" is written under
        // "_key_publish_comment_app" and "_key_publish_count" is reset to 0.
        int counts[] = new int[]{5, 15};
        if (isNewInstall || isUpdate) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < counts.length; i++) {
                jsonArray.put(counts[i]);
            }
            SPUtils.getInstance().put("_key_publish_comment_app", jsonArray.toString());
            SPUtils.getInstance().put("_key_publish_count", 0);
        }
    }

    /**
     * Returns an empty string when the package info cannot be found, which checkVersion treats as
     * "no version".
     */
    public String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Compares dot-separated parts left to right, first by part length and then by string order,
     * so digit-only parts compare like numbers: "2.0" vs "10.0" gives 1 - 2 = -1. When all shared
     * parts match, the version with more parts is larger: "1.2.1" vs "1.2" gives 1. Only the sign
     * matters, because the value can be larger than 1. A null argument throws.
     */
    public int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionIndex1 = version1.split("\\.");//注意此处为正则匹配，不能用.；
        String[] versionIndex2 = version2.split("\\.");
        int minIndex = Math.min(versionIndex1.length, versionIndex2.length);
        int diff = 0;
        for (int i = 0; i < minIndex; i++) {
            diff = versionIndex1[i].length() - versionIndex2[i].length();
            if (diff != 0) {
                break;
            }
            diff = versionIndex1[i].compareTo(versionIndex2[i]);
            if (diff != 0) {
                break;
            }
        }
        diff = (diff != 0) ? diff : versionIndex1.length - versionIndex2.length;
        return diff;
    }

    /**
     * Set only by checkVersion during onCreate, like isUpdate; both stay false when the policy was
     * not agreed.
     */
    public boolean isNewInstall;


    //版本升级
    public boolean isUpdate;
    /**
     * 长连接
     */
    private void setupWebsocket() {
        // The URL is copied once, when the manager is set up; a later change to
        // Constant.SOCKET_URL does not reach it.
        WebSocketSetting.setConnectUrl(Constant.SOCKET_URL);

        WebSocketSetting.setReconnectWithNetworkChanged(true);//网络变化时是否重新连接
        // The page callbacks do nothing; the application only drives the connection through
        // onCreate, reconnect and disconnect.
        mConnectManager = new WebSocketServiceConnectManager(this, new IWebSocketPage() {
            @Override
            public void onServiceBindSuccess() {

            }

            @Override
            public void sendText(String text) {

            }

            @Override
            public void reconnect() {
            }

            @Override
            public void onConnected() {

            }

            @Override
            public void onSendMessageError(ErrorResponse error) {

            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onMessageResponse(Response message) {

            }

            @Override
            public void onConnectError(Throwable e) {
            }
        });
        mConnectManager.onCreate();
    }

    /**
     * Refreshes the access token only when the session has expired, the account preferences say a
     * refresh is due, and an AppComponent is available. The request runs on the io scheduler and
     * its result is delivered on the main thread.
     */
    private void refreshToken() {
        boolean isSessionExpired = Session.isSessionExpired();
        if (!isSessionExpired) {
            return;
        }
        if (!AccountPreferenceUtils.needRefreshToken(this)) {
            return;
        }
        AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(this);
        if (appComponent == null) {
            return;
        }
        String refreshToken = Session.getActiveSession().getAccessToken().refreshToken;

        appComponent.repositoryManager().obtainRetrofitService(AccountService.class)
                .refreshAccessToken(refreshToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<AccessToken>() {
                    @Override
                    public void onSuccess(AccessToken token) {
                        if (token != null) {
                            LogUtils.e("刷新token  refreshDate = " + token.refreshDate);
                            Session session = Session.getActiveSession();
                            if (session != null) {
                                // The server's refreshDate is logged first and then overwritten
                                // with the local time, before the token is stored on the active
                                // session.
                                token.refreshDate = System.currentTimeMillis();
                                session.setAccessToken(token);
                                AccountPreferenceUtils.refreshTokenSuccess(getApplicationContext());
                                // TYPE_REFRESH makes the session receiver update only the
                                // analytics account; the socket is left alone.
                                SessionChangedReceiver.sendByTarget(getApplicationContext(), session, SessionChangedReceiver.TYPE_REFRESH);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String result) {

                    }
                });
    }

    //判断当前进程是否是主进程
    private boolean shouldInit() {
        // Matches this process by pid and by a process name equal to the package name; a null
        // process list counts as "not main", which skips all setup.
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        if (processInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }


    //无Google服务时保存设备标识
    private synchronized void initDelayedModulesSync() {
        // Without Google Play services, IDFAUtil's identifier is stored in preferences;
        // synchronized keeps concurrent callers from interleaving this check and save.
        if (!GoogleServiceUtils.checkPlayServices(this)) {
            SharePreferenceUtils.saveIdfa(PhotonApplication.this, IDFAUtil.getIDFA(PhotonApplication.this));
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (!isMainProcess) {
            return;
        }
        if (mAppDelegate != null) {
            this.mAppDelegate.onTerminate(this);
        }
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

    }

    @Override
    public AppComponent getAppComponent() {
        // Returns null outside the main process and when the policy was not agreed.
        // checkForceUpdate and showForceUpdateDialog call appManager() on the result directly, so
        // they must run in the main process.
        if (isMainProcess) {
            return mAppDelegate.getAppComponent();
        }
        return null;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!isMainProcess) {
            return;
        }
        // At TRIM_MEMORY_RUNNING_LOW Glide's memory cache is cleared completely; for every level
        // Glide then trims by the level it is given.
        if (level == TRIM_MEMORY_RUNNING_LOW) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).trimMemory(level);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (!isMainProcess) {
            return;
        }
        Glide.get(this).clearMemory();
    }

    //伸入后台时间
    public long mAppStartAtBackgroundedTime;
    //退出后台时间
    public long mAppEndAtBackgroundedTime;

    /**
     * 进入后台时间大于五分钟需要刷新首页
     */
    public boolean isNeedRefreshHomeTab() {
        // Returns false until the app has been backgrounded once. Example: backgrounded at t and
        // foregrounded at t+360000 ms, the gap of 360000 is at least 300000, so it returns true.
        // It then moves the start time up to the end time, so a second call before the next
        // backgrounding sees a gap of 0 and returns false.
        if (mAppStartAtBackgroundedTime == 0) {
            return false;
        }
        if (mAppEndAtBackgroundedTime - mAppStartAtBackgroundedTime >= 5 * 60 * 1000) {
            mAppStartAtBackgroundedTime = mAppEndAtBackgroundedTime;
            return true;
        }
        return false;
    }

    /**
     * 当前app处于后台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        // Order: listener first, then the timestamp used by isNeedRefreshHomeTab, then the socket
        // is dropped; analytics is paused only when the policy is agreed.
        if (!isMainProcess) {
            return;
        }
        if (mLifeChangeListener != null) {
            mLifeChangeListener.appBackground();
        }
        mAppStartAtBackgroundedTime = System.currentTimeMillis();
        LogUtils.iTag(TAG, "#### <<<<<<Pixbe Application Enter Background<<<<<< ######");

        Log.e("ddsds", "onAppBackgrounded");
        mConnectManager.disconnect();
        if (isPrivacy()) {
            AnalyticsUtils.getInstance().onPause(this);
        }

    }

    /**
     * 当前app切换到前台
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onAppForegrounded() {
        // Records the return time for isNeedRefreshHomeTab, reopens the socket, resumes analytics
        // if the policy is agreed, and reloads the user power info on every return to the
        // foreground.
        if (!isMainProcess) {
            return;
        }
        if (mLifeChangeListener != null) {
            mLifeChangeListener.onAppForegrounded();
        }
        mAppEndAtBackgroundedTime = System.currentTimeMillis();
        LogUtils.iTag(TAG, "#### >>>>>>Pixbe Application Enter Foreground>>>>>>######");
        mConnectManager.reconnect();
        if (isPrivacy()) {
            AnalyticsUtils.getInstance().onResume(this);
        }
        UserPowerManager.getInstance(this).getUserPowerInfo();
    }

    /**
     * Falls back to the top activity when none is given, and does nothing over the splash or guide
     * screens or when no update URL is set. Any previous dialog is cancelled first so only one
     * exists. The outer catch keeps a failure here from reaching the caller.
     */
    private void showForceUpdateDialog(Activity activity, Update update) {
        try {
            if (activity == null) {
                activity = getAppComponent().appManager().getTopActivity();
            }
            if (activity instanceof SplashActivity || activity instanceof GuideActivity) {
                return;
            }
            if (TextUtils.isEmpty(forceUpdateUrl)) {
                return;
            }
            try {
                if (mForceUpdateDialog != null) {
                    mForceUpdateDialog.cancel();
                    mForceUpdateDialog = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mForceUpdateDialog = new ForceUpdateDialog(activity);
            Bundle bundle = new Bundle();
            bundle.putParcelable("update", update);
            mForceUpdateDialog.setArguments(bundle);
            mForceUpdateDialog.setOnBtnClickListener(view -> {
                Uri uri = Uri.parse(forceUpdateUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on the
                // application context, not on an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            });
            // The dialog is only shown over a FragmentActivity; otherwise it is built and kept but
            // stays hidden.
            if (!mForceUpdateDialog.isShowing() && activity instanceof FragmentActivity) {
                mForceUpdateDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks the server about a forced update only when a top activity exists and implements
     * ActivityLifecycleable. It stores isUpdate and the URL in SPUtils, and shows the dialog when
     * an update is required. A response with isUpdate false leaves any earlier forceUpdateUrl as
     * it was, and failures are ignored.
     */
    public void checkForceUpdate() {
        Activity activity = getAppComponent().appManager().getTopActivity();
        if (activity != null) {
            if (activity instanceof ActivityLifecycleable) {
                HashMap<String, String> params = new HashMap<>();
                params.put("productName", "photon-android");
                params.put("gfid", SharePreferenceUtils.getGfid(this));
                params.put("idfa", SharePreferenceUtils.getIdfa(this));
                params.put("idfd", SharePreferenceUtils.getIdfd(this));
                // The Retrofit service is obtained on the first check and reused afterwards.
                if (commonService == null) {
                    commonService = getAppComponent().repositoryManager().obtainRetrofitService(CommonService.class);
                }
                commonService.forceUpdate(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ModelSubscriber<Update>() {
                            @Override
                            public void onSuccess(Update t) {
                                SPUtils.getInstance().put("isUpdate", t.isUpdate());
                                SPUtils.getInstance().put("updateUrl", t.getUrl());
                                if (t.isUpdate()) {
                                    forceUpdateUrl = t.getUrl();

                                    showForceUpdateDialog(activity, t);
                                }
                            }

                            @Override
                            public void onFailure(String result) {

                            }
                        });
            }
        }
    }

    public boolean isVolumeIsMute() {
        return mVolumeIsMute;
    }

    /**
     * Flips the flag and notifies every listener synchronously on the calling thread.
     */
    public void switchVolumeMuteState() {
        mVolumeIsMute = !mVolumeIsMute;
        notifyVolumeMuteStateChange();
    }

    public String getForceUpdateUrl() {
        return forceUpdateUrl;
    }

    public void registerMuteStateListener(VolumeMuteStateListener listener) {
        if (muteStateListeners == null) {
            muteStateListeners = new ArrayList<>();
        }
        muteStateListeners.add(listener);
    }

    public void unRegisterMuteStateListener(VolumeMuteStateListener listener) {
        if (muteStateListeners == null) {
            return;
        }
        muteStateListeners.remove(listener);
    }

    /**
     * Listeners must not register or unregister inside onVolumeMuteChange: the list is walked with
     * a for-each loop, and an ArrayList throws ConcurrentModificationException if it changes
     * during iteration.
     */
    private void notifyVolumeMuteStateChange() {
        if (muteStateListeners == null) {
            return;
        }
        for (VolumeMuteStateListener muteStateListener : muteStateListeners) {
            muteStateListener.onVolumeMuteChange();
        }
    }

    /**
     * Only one listener is held; a new call replaces the old one, and null stops the callbacks.
     */
    public void setLifeChangeListener(AppLifeChangeListener lifeChangeListener) {
        this.mLifeChangeListener = lifeChangeListener;
    }

    //限制app字体大小不随系统设置缩放变化
    @Override
    public Resources getResources() {
        // Runs on every resource lookup: a system font scale of, say, 1.3 is written back as 1.0
        // into the shared Configuration, so text sizes ignore the user's font setting.
        Resources resources = super.getResources();
        if (resources != null && resources.getConfiguration() != null && resources.getConfiguration().fontScale != 1.0F) {
            //非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0F;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    private static void startFpsTool(Application application) {
        FPSTool.getInstance().start(application);
    }

    private void initFPS(Application application) {
        FloatSocketTool.getInstance().start(application);
    }

    /**
     * Returns the cached true value or reads the preference again; see the privacy field for the
     * caching rule.
     */
    public static boolean isPrivacy() {
        if (privacy) {
            return true;
        }
        privacy = SharePreferenceUtils.IsAgreePrivacyPolicy();
        return privacy;
    }

    /**
     * Starts the SDKs that need the user's consent, using mInstance as the context. When the
     * policy is not agreed it only logs the result.
     */
    public static void initPrivacy() {
        if (isPrivacy()) {
            ContactManager.getInstance().init(mInstance);
            AnalyticsUtils.getInstance().initData();
            HandlerUtils.getInstance().postWork(new Runnable() {
                @Override
                public void run() {
                    WeiboManager.getInstance(mInstance).init(mInstance);
                }
            });
            //bugly
            CrashReport.initCrashReport(mInstance);
            NetworkManager.getInstance().initListener();
            //X5内核
            QbSdk.initX5Environment(mInstance, new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean arg0) {
                    Log.e(TAG, "onViewInitFinished" + arg0);
                }

                @Override
                public void onCoreInitFinished() {
                    Log.d(TAG, "onCoreInitFinished");

                }
            });

        }
        LogUtils.d("用户是否同意隐私政策:" + isPrivacy());
    }


    /**
     * Both methods have empty defaults, so an implementer overrides only the transition it needs;
     * onAppBackgrounded and onAppForegrounded call them before doing their own work.
     */
    public interface AppLifeChangeListener {
        /**
         * FrontGround to background
         */
        default void appBackground() {

        }

        /**
         * background to frontGround
         */
        default void onAppForegrounded() {

        }
    }

    public interface VolumeMuteStateListener {
        void onVolumeMuteChange();
    }

    private OkHttpClient okHttpClientDownload = null;

    /**
     * Built on first use with 30000 ms (3 * 1000 * 10) connect and read timeouts and then reused;
     * synchronized makes concurrent first calls share a single instance.
     */
    public synchronized OkHttpClient getOkHttpClientDownload() {
        if (okHttpClientDownload == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(3 * 1000 * 10, TimeUnit.MILLISECONDS);
            builder.readTimeout(3 * 1000 * 10, TimeUnit.MILLISECONDS);
            okHttpClientDownload = builder.build();
        }
        return okHttpClientDownload;
    }
}
