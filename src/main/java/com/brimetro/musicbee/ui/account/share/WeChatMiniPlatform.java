/*
 * Sends a WeChat mini program card to a chat session through WXManager. The page path is built by
 * WeChatMiniShareUtil from the share type and params, and the fallback web page URL carries the
 * track code. It then runs the same reward check as the other platforms, using the type given to
 * setType.
 */
package com.brimetro.musicbee.ui.account.share;

import android.content.Context;

import com.brimetro.musicbee.utils.TrackUtil;
import com.brimetro.musicbee.wxapi.WXManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

public class WeChatMiniPlatform implements BaseSharePlatform {

    private Context mContext;
    private ShareParams mParams;
    /**
     * The constructor is package-private, so only code in this package, such as
     * ShareContentFactory, can create instances.
     */
    WeChatMiniPlatform(Context context, ShareParams params){
        this.mContext = context;
        this.mParams = params;
    }

    @Override
    public int getPlatformIcon() {
        return 0;
    }

    @Override
    public String getPlatformTitle() {
        return "";
    }

    @Override
    public void shareContent() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        // 低版本微信不支持小程序时跳转的网页地址
        miniProgramObj.webpageUrl = TrackUtil.getInstance().getAppendTrackCodeUrl("https://www.share-app.example/download");
        miniProgramObj.miniprogramType = 0;
        // 小程序原始id
        miniProgramObj.userName = "YOUR_WECHAT_MINI_PROGRAM_ID";
        miniProgramObj.path =  WeChatMiniShareUtil.INSTANCE.getMiniPath(mParams.getShareType(), mParams);
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The title must not be null, since indexOf is called on it.
        String title = mParams.getTitle();
        int index = title.indexOf('-');
        // Keeps the text before the first '-': "Song - Artist" becomes "Song " with its trailing
        // space, and a title without '-' stays whole.
        msg.title = index != -1 ? title.substring(0, index) : title;
        msg.description = mParams.getDescription();

        msg.thumbData = mParams.getThumbData();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "Req" followed by the current time in milliseconds.
        req.transaction = "Req" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        WXManager.getInstance(mContext).sendReq(req);

        // Runs right after sendReq returns, without waiting for WeChat's result.
        if (mParams.isVideo() || mParams.getShareType() == ShareConstant.TYPE_POST || mParams.getShareType() == ShareConstant.TYPE_POST_LINK) {
            ShareCallback.checkReward(mParams.getAuthor(), type);
        }
    }

    private int type=1;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getIdentifier() {
        return "MiniProgram";
    }
}
