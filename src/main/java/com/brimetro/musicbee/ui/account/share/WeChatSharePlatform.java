/*
 * Builds a WeChat message whose form depends on the share type and sends it to a chat or to
 * Moments, as chosen by the timeline flag. Image types send the local file at sharePath. Music
 * takes its URL, title and description from a DiscoverHotspot in the ShareActivity intent. Link
 * types send a web page with title, description and thumbnail. Some cases set the static
 * WXManager.SHARE_TYPE to 1, state shared with other code. After sending, video, post and
 * post-link shares run the reward check.
 */
package com.brimetro.musicbee.ui.account.share;

import android.content.Context;
import android.text.TextUtils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.wxapi.WXManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

/**
 * 微信及朋友圈分享
 */
public class WeChatSharePlatform implements BaseSharePlatform {

    private boolean mIsTimeLine;//是否分享到朋友圈
    private ShareParams mShareParams;
    private Context mContext;

    /**
     * Package-private; ShareContentFactory passes true for Moments and false for chat.
     */
    WeChatSharePlatform(Context context, ShareParams shareParams,boolean isTimeLine){
        this.mShareParams = shareParams;
        this.mContext = context;
        this.mIsTimeLine = isTimeLine;
    }

    @Override
    public int getPlatformIcon() {
        return mIsTimeLine ? R.drawable.weixin_timeline_selector : R.drawable.weixin_share_selector;
    }

    @Override
    public String getPlatformTitle() {
        return mIsTimeLine ? mContext.getString(R.string.share_moments) : mContext.getString(R.string.share_wechat);
    }

    @Override
    public void shareContent() {
        if(mShareParams ==null){
            return;
        }
        // Without WeChat installed, this shows a toast and returns before any request or reward
        // check.
        if(!WXManager.getInstance(mContext).isWXAppInstalled()){
            PixbeToastUtils.showShort(mContext.getString(R.string.wexin_not_installed));
            return;
        }
        WXImageObject imageObject;
        WXMusicObject wxMusicObject;
        WXWebpageObject wxWebpageObject;
        WXMediaMessage msg = null;
        // The context must be a ShareActivity whose intent has extras, or this cast and lookup
        // fail for every share type; post is read here but used only in the music case.
        DiscoverHotspot post = ((ShareActivity) mContext).getIntent().getExtras().getParcelable(ShareConstant.EXTRA_POST);

        final int shareType = mShareParams.getShareType();
        switch (shareType) {
            case ShareConstant.TYPE_POST:  //作品、图片链接 、
            case ShareConstant.TYPE_GROUP_POST:
            case ShareConstant.TYPE_USER_POST:
            case ShareConstant.TYPE_GROUP_MARK:
            case ShareConstant.TYPE_BLOCK_CHAIN:
            case ShareConstant.TYPE_HONOR_CERTIFICATE:
            case ShareConstant.TYPE_USER_CARD:
            case ShareConstant.TYPE_GROUP_CARD:
            case ShareConstant.TYPE_EVENT_IMG:
            case ShareConstant.TYPE_AWARD_CERTIFICATE:
                imageObject = new WXImageObject();
                // Image messages carry only the file path; no title, description or thumbnail is
                // set.
                imageObject.setImagePath(mShareParams.getSharePath());

                msg = new WXMediaMessage();
                msg.mediaObject = imageObject;
                // SHARE_TYPE is only ever set to 1 here and never cleared, so for other types it
                // keeps whatever value it held before.
                if (ShareConstant.TYPE_POST == shareType || ShareConstant.TYPE_GROUP_MARK == shareType) {
                    WXManager.SHARE_TYPE = 1;
                }
                break;
            case ShareConstant.TYPE_MUSIC:
                wxMusicObject = new WXMusicObject();
                // The music fields come from post, so a missing EXTRA_POST makes this throw; only
                // the thumbnail comes from the params.
                wxMusicObject.musicUrl = post.getMusicUrl();

                msg = new WXMediaMessage(wxMusicObject);
                msg.title = post.getTitle();
                msg.description = post.getDescription();
                msg.thumbData = mShareParams.getThumbData();
                break;
            case ShareConstant.TYPE_POST_LINK://无截图的分享
            case ShareConstant.TYPE_EVENT_LINK://活动链接
            case ShareConstant.TYPE_INVITE_FRIEND://邀请好友
            case ShareConstant.TYPE_SELECTED_WORKS:
            case ShareConstant.TYPE_TAG:
                wxWebpageObject = new WXWebpageObject();
                wxWebpageObject.webpageUrl = mShareParams.getShareUrl();
                if (!TextUtils.isEmpty(mShareParams.getSharePath())) {//微信分享第二种情况，分享图片
                    WXManager.SHARE_TYPE = 1;
                }
                msg = new WXMediaMessage(wxWebpageObject);
                msg.title = mShareParams.getTitle();
                msg.description = mShareParams.getDescription();
                msg.thumbData = mShareParams.getThumbData();
                break;
            // Any other code, such as TYPE_NONE, leaves msg null, and the request below is still
            // sent with it.
            default:
                break;
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "Req" + System.currentTimeMillis();
        req.message = msg;
        // Moments uses WXSceneTimeline; chat uses WXSceneSession.
        req.scene = mIsTimeLine ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXManager.getInstance(mContext).sendReq(req);

        // Runs after sendReq without waiting for WeChat's result; type is 1 unless setType was
        // called.
        if (mShareParams.isVideo() || shareType == ShareConstant.TYPE_POST || shareType == ShareConstant.TYPE_POST_LINK) {
            ShareCallback.checkReward(mShareParams.getAuthor(), type);
        }

    }

    private int type=1;

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getIdentifier() {
        return mIsTimeLine ? "Wechat_Timeline" : "Wechat";
    }
}
