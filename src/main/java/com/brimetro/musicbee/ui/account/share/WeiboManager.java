/*
 * Wraps the Weibo SDK behind one process-wide instance that holds the application context, a share
 * handler and an SSO auth handler. init installs the SDK with the key, redirect URL and scope, and
 * makes the destruction of any activity drop the share handler. Each send method builds a
 * WeiboMultiMessage through createMsg and passes it to share. When no handler is held, share
 * registers the current top activity itself. Share results come back through
 * registerShareCallBack, and auth works only after registerAuthCallBack has supplied both the
 * SsoHandler and the listener.
 */
package com.brimetro.musicbee.ui.account.share;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 微博工具类
 */
public class WeiboManager {
    private static final String KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    /**
     * Comma-separated permission list, passed as the scope of the AuthInfo that init installs.
     */
    private static final String SCOPE = "email,"
            + "direct_messages_read,"
            + "direct_messages_write,"
            + "friendships_groups_read,"
            + "friendships_groups_write,"
            + "statuses_to_me_read,"
            + "follow_app_official_microblog,"
            + "invitation_write";
    /**
     * Listener stored by registerAuthCallBack and handed to the SSO handler in auth; unRegister
     * clears it.
     */
    private WbAuthListener mCallback;

    /**
     * Share handler bound to whichever activity last called register; share() registers the top
     * activity when this is null.
     */
    private WbShareHandler mShareHandler;
    private SsoHandler mSsoHandler;
    private Context mContext;
    /**
     * Lazily created singleton: the context passed by the first caller decides mContext, and
     * contexts passed later are ignored.
     */
    private static WeiboManager INSTANCE;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two racing threads from each building one.
     */
    public static WeiboManager getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (WeiboManager.class) {
                if (INSTANCE == null) INSTANCE = new WeiboManager(context);
            }
        }
        return INSTANCE;
    }

    private WeiboManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity that
        // first asked for it.
        mContext = context.getApplicationContext();
    }

    // 初始化 微博sdk key
    public void init(Application application) {
        // Must run before any share or auth call so the SDK has the app key, redirect URL and
        // scope.
        WbSdk.install(mContext, new AuthInfo(mContext, KEY, REDIRECT_URL, SCOPE));
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The destruction of any activity clears the handler, not only the one it was
                // bound to, so the next share() builds a fresh handler against the current top
                // activity.
                if (mShareHandler != null) {
                    mShareHandler = null;
                }
            }
        });
    }

    // 1. 分享时需要注册
    public void register(Activity activity) {
        try {
            // If the constructor throws, mShareHandler keeps its old value; if registerApp or
            // setProgressColor throws, the field already holds the new handler, and only a toast
            // and a stack trace report the failure.
            mShareHandler = new WbShareHandler(activity);
            mShareHandler.registerApp();
            mShareHandler.setProgressColor(0xff33b5e5);
        } catch (Exception e) {
            ToastUtils.showShort("注册微博异常");
            e.printStackTrace();
        }
    }

    public void unRegister() {
        if (mShareHandler != null) {
            mShareHandler = null;
        }
        // Also clears auth state, so auth() has no SsoHandler until registerAuthCallBack runs
        // again.
        mSsoHandler = null;
        mCallback = null;
    }

    //微博分享
    public void share(WeiboMultiMessage msg) {
        // With a handler already held, the installed-client check chooses between sharing and a
        // not-installed toast; either way the method returns here.
        if (mShareHandler != null) {
            if (mShareHandler.isWbAppInstalled()) {
                mShareHandler.shareMessage(msg, false);
            } else {
                ToastUtils.showShort(mContext.getString(R.string.weibo_not_install));
            }
            return;
        }

        // No handler is held, so register against the activity on top of the app's stack and share
        // at once if registration produced a handler; this path does not run the installed-client
        // check.
        Activity top_activity = PhotonApplication.mInstance.getAppComponent().appManager().getTopActivity();
        register(top_activity);
        if (mShareHandler != null) {
            mShareHandler.shareMessage(msg, false);
        }
    }

    /**
     * 发送纯文本
     */
    public void sendMultiMessageText(String title, String describe) {
        WeiboMultiMessage weiboMessage = createMsg(title, describe, null, null); //用户分享文本
        share(weiboMessage);
    }

    /**
     * 发送图片
     */
    public void sendMultiMessageImg(String title, String describe, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = createMsg(title, describe, null, bitmap);
        share(weiboMessage);
    }

    /**
     * 发送网页
     */
    public void sendMultiMessageWebPage(String title, String describe, String url, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = createMsg(title, describe, url, bitmap);
        share(weiboMessage);
    }

    /**
     * Builds the message from the parts given: text always, an image when bitmap is non-null, and
     * a web page when url is non-empty. With a null url and a bitmap the message has text plus
     * image; with url and bitmap it has text, image and a page whose thumbnail comes from the same
     * bitmap.
     */
    private WeiboMultiMessage createMsg(String title, String describe, String url, Bitmap bitmap) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();// 初始化weiboMessage对象

        TextObject textObject = new TextObject(); //文本对象
        // The fixed mention suffix goes only into the text body; the image and page objects get
        // the bare title.
        textObject.text = title + "@音乐蜜蜂";
        textObject.description = describe;
        weiboMessage.textObject = textObject;

        //发送图片
        if (bitmap != null) {
            ImageObject imageObject = new ImageObject(); //图片对象
            imageObject.setImageObject(bitmap);
            imageObject.title = title;
            imageObject.description = describe;
            weiboMessage.imageObject = imageObject;
        }

        //发送网页
        if (!TextUtils.isEmpty(url)) {
            WebpageObject webpageObject = new WebpageObject();
            // A random UUID gives each shared page object its own identifier.
            webpageObject.identify = UUID.randomUUID().toString();
            webpageObject.title = title;
            webpageObject.description = describe;
            webpageObject.actionUrl = url;
            ByteArrayOutputStream bos = null;
            try {
                bos = new ByteArrayOutputStream();
                // The thumbnail is the bitmap encoded as JPEG at quality 85; with a null bitmap
                // compress throws, the catch logs it, and thumbData stays unset while the page is
                // still attached.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                webpageObject.thumbData = bos.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            weiboMessage.mediaObject = webpageObject;
        }
        return weiboMessage;
    }

    /**
    *   在 onActivityResult 中调用，将分享结果交给 callback
    */
    public void registerShareCallBack(Intent data, WbShareCallback callback){
        // Results can be delivered only while a handler is held; if it was cleared by an activity
        // being destroyed, the result is dropped and callback is never called.
        if (mShareHandler != null) {
            mShareHandler.doResultIntent(data, callback);
        }
    }

    //2. 授权
    public void registerAuthCallBack(Activity context, WbAuthListener mCallback) {
        try {
            // The listener is stored only if the SsoHandler was created; if the constructor
            // throws, neither field changes.
            mSsoHandler = new SsoHandler(context);
            this.mCallback = mCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
    *  进行授权
    */
    public void auth(){
        // Needs registerAuthCallBack first; without it, or after unRegister, mSsoHandler is null
        // and this call throws NullPointerException.
        mSsoHandler.authorize(mCallback);
    }

    /**
     * Returns null before registerAuthCallBack and after unRegister.
     */
    public SsoHandler getSsoHandler() {
        return mSsoHandler;
    }

    /**
     * 检查客户端是否已安装.
     */
    public static boolean isWbInstall(Context context) {
        // Static, so it does not read or change the singleton's state.
        return WbSdk.isWbInstall(context);
    }

}
