/*
 * Holds the app's single WeChat SDK handle and routes login results back to whichever screen asked
 * for them. regWeiXinApp must run before any request, because until then the handle is null and
 * isWXAppInstalled reports false. reqAuth records which source started the login, and when
 * WXEntryActivity reports the result, that source picks the listener from the map.
 */
package com.brimetro.musicbee.wxapi;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WXManager {
    public static int SHARE_TYPE;  //分享的类型
    private final String KEY_PREFERENCE_SHARE_WORK_STATE = "preference_share_work_state";

    private Context mContext;
    private IWXAPI mApi;
    /**
     * One listener per auth source: registering a source again replaces its listener, and null
     * listeners are ignored.
     */
    private Map<Integer, WXAuthListener> mWXAuthListenerMap;
    /**
     * Source of the latest reqAuth call, read by both notify methods. If a second login starts
     * before the first returns, both results reach the newer source's listener.
     */
    private int mWxAuthSource;
    public static WXManager mInstance;

    private WXManager(Context context) {
        // Only the application context is kept, so no activity is retained. Contexts passed to
        // later getInstance calls are ignored.
        mContext = context.getApplicationContext();
        mWXAuthListenerMap = new HashMap<>();
    }

    public static WXManager getInstance(Context context) {
        synchronized (WXManager.class) {
            if (null == mInstance) {
                mInstance = new WXManager(context);
            }
            return mInstance;
        }
    }

    public void registerWXAuthListener(@WXAuthSourceType int wxAuthSource, WXAuthListener listener) {
        if (listener == null) return;
        mWXAuthListenerMap.put(wxAuthSource, listener);
    }

    public void unRegisterWXAuthListener(@WXAuthSourceType int wxAuthSource) {
        mWXAuthListenerMap.remove(wxAuthSource);
    }

    /**
     * 注册微信
     */
    public void regWeiXinApp() {
        // Calling this again replaces the handle with a new one registered under the same app id.
        mApi = WXAPIFactory.createWXAPI(mContext, WXConstants.APP_ID, true);
        mApi.registerApp(WXConstants.APP_ID);
    }

    /**
     * 调用微信的认证登录
     * 通过isWXAppInstalled方法判断app是否安装。
     */
    public void reqAuth(@WXAuthSourceType int wxAuthSource) {
        if (!isWXAppInstalled()) {
            // Thrown when the handle is null or WeChat is absent, and the recorded source is then
            // left unchanged.
            throw new RuntimeException("You must register WeiXin App");
        }

        // Stored before sending because the reply comes back later through WXEntryActivity.
        mWxAuthSource = wxAuthSource;

        //认证
        SendAuth.Req req = new SendAuth.Req();
        req.scope = WXConstants.WX_AUTH_SCOPE;
        req.state = WXConstants.APP_STATE;

        //跳转到微信
        mApi.sendReq(req);
    }

    public void sendReq(final BaseReq req) {
        try {
            // Unlike in reqAuth, a null handle or missing WeChat ends in a toast and a printed
            // stack trace instead of reaching the caller.
            if (!isWXAppInstalled()) {
                throw new RuntimeException("You must register WeiXin App");
            }
            //跳转到微信
            mApi.sendReq(req);
        } catch (RuntimeException e) {
            ToastUtils.showShort("异常");
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.showShort("异常");
            e.printStackTrace();
        }
    }

    /**
     * 取消注册微信
     */
    public void unRegWeiXinApp() {
        if (mApi != null) {
            mApi.unregisterApp();
        }
    }

    /**
     * 测试当前app是否已安装微信
     */
    public boolean isWXAppInstalled() {
        if (mApi != null) {
            return mApi.isWXAppInstalled();
        } else {
            return false;
        }
    }

    /**
     * 获取微信的IWXAPI类，可以调用此类的所有接口
     */
    public IWXAPI getWxApi() {
        return mApi;
    }

    public void notifyWXAuthCompleted(String wxAuthCode) {
        // When no listener is registered for the recorded source, the code is dropped.
        WXAuthListener listener = mWXAuthListenerMap.get(mWxAuthSource);
        if (listener != null) {
            listener.notifyWXAuthCompleted(wxAuthCode);
        }
    }

    public void notifyWxAuthCanceled(int errorCode) {
        WXAuthListener listener = mWXAuthListenerMap.get(mWxAuthSource);
        if (listener != null) {
            listener.notifyWxAuthCanceled(errorCode);
        }
    }

    /**
     * 跳转到小程序
     */
    public void toApplet() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = WXConstants.XCX_ID; // 填小程序原始id
        // The path opens the uploadWorks page with the account saved in SPUtils and platform=1 as
        // query parameters. The mini program's reply later reaches WXEntryActivity.
        req.path = "pages/uploadWorks/uploadWorks?account=" + SPUtils.getInstance().getString("account") + "&platform=1";        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        mApi.sendReq(req);
    }


}
