/*
 * Receives the replies that WeChat sends back after login, share or mini program requests, acts on
 * each one, then closes itself. The SDK handle comes from the WXManager singleton, and its
 * handleIntent dispatches the incoming intent to onReq or onResp. Auth codes and cancels go back
 * through WXManager to a listener. Mini program data is posted on RxBus, and share outcomes are
 * shown as toasts.
 */
package com.brimetro.musicbee.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import me.jingbin.bymvvm.rxbus.RxBus;
import me.jingbin.bymvvm.rxbus.RxCodeConstants;

/**
 * des：登录&分享
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getWxApi stays null until WXManager.regWeiXinApp has run, and in that case the intent is
        // not handled.
        IWXAPI api = WXManager.getInstance(this).getWxApi();
        if (api != null) {
            api.handleIntent(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, because a reused instance of
        // this activity gets its callback here rather than in onCreate.
        setIntent(intent);
        IWXAPI api = WXManager.getInstance(this).getWxApi();
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }


    @Override
    public void onReq(BaseReq req) {

        // Only messages that WeChat shows on the app's behalf are handled: their extra data is
        // logged and the activity closes with no animation, while other request types are ignored.
        switch (req.getType()) {
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                LogUtils.e("ShowMessageFromWX", " message.messageExt = " + ((ShowMessageFromWX.Req) req).message.messageExt);

                finish();
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Branches on the SDK error code first and on the response type second, since the same
        // code can come back for auth, share or mini program requests.
        switch (resp.errCode) {

            case BaseResp.ErrCode.ERR_OK:
                //成功
                if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                    //小程序返回的数据
                    String extData = ((WXLaunchMiniProgram.Resp) resp).extMsg;
                    // The mini program's extMsg string goes to any RxBus subscribers of the
                    // FILE_UPLOAD code.
                    RxBus.getDefault().post(RxCodeConstants.FILE_UPLOAD, extData);
                }
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp sendResp = (SendAuth.Resp) resp;
                    String wxAuthCode = sendResp.code;
                    // The one-time code goes to WXManager, which passes it to the listener
                    // registered for the source given to the last reqAuth call.
                    WXManager.getInstance(this).notifyWXAuthCompleted(wxAuthCode);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消
                if (resp instanceof SendAuth.Resp) {
                    // Listeners hear only success and cancel; a denied auth is also reported as a
                    // cancel, and other auth error codes end here with no callback.
                    WXManager.getInstance(this).notifyWxAuthCanceled(resp.errCode);
                }
                if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtils.showShort("分享取消");
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                //认证失败
                if (resp instanceof SendAuth.Resp) {
                    WXManager.getInstance(this).notifyWxAuthCanceled(resp.errCode);
                }
                if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtils.showShort("认证失败");
                }
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                //分享失败
                if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtils.showShort("分享失败");
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                //不支持
                if (resp instanceof SendMessageToWX.Resp) {
                    ToastUtils.showShort("不支持分享");
                }
                break;
            default:
                break;
        }
        // Every response, whatever its code, closes this activity with both transitions set to
        // zero, so the user returns straight to the calling screen.
        finish();
        overridePendingTransition(0, 0);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
