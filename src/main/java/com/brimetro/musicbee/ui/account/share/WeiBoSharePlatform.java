/*
 * Builds a WeiboMultiMessage from the share type and hands it to WeiboManager: image types get
 * text plus the local image, and link types get text only. Both text builders start with the Weibo
 * content, or "" when it is empty, and use PixgramUtils.isShortLink to choose between raw URLs and
 * tracked, localized ones. For video, post and post-link shares, the Weibo reward check is posted
 * to run 2 seconds later.
 */
package com.brimetro.musicbee.ui.account.share;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.TrackUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

/**
 * 新浪微博分享
 */
public class WeiBoSharePlatform implements BaseSharePlatform {

    private ShareParams shareParams;
    private Context context;
    /**
     * Package-private; ShareContentFactory builds it for WEIBO_PLATFORM_TYPE.
     */
    WeiBoSharePlatform(Context context, ShareParams shareParams){
        this.shareParams = shareParams;
        this.context = context;
    }

    @Override
    public String getPlatformTitle() {
        return context.getString(R.string.share_weibo);
    }

    @Override
    public void shareContent() {
        // Null params return before anything is sent or scheduled.
        if(shareParams ==null){
            return;
        }
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final int shareType = shareParams.getShareType();
        switch (shareType) {
            case ShareConstant.TYPE_POST:  //作品、图片链接
            case ShareConstant.TYPE_GROUP_POST:
            case ShareConstant.TYPE_USER_POST:
            case ShareConstant.TYPE_GROUP_MARK:
            case ShareConstant.TYPE_BLOCK_CHAIN:
            case ShareConstant.TYPE_HONOR_CERTIFICATE:
            case ShareConstant.TYPE_USER_CARD:
            case ShareConstant.TYPE_GROUP_CARD:
            case ShareConstant.TYPE_EVENT_IMG:
            case ShareConstant.TYPE_AWARD_CERTIFICATE:
                // The text here comes from weiboUrl, and the image from the file at sharePath.
                weiboMessage.textObject = getTextObject();
                weiboMessage.imageObject = getImageObject();
                break;
            case ShareConstant.TYPE_POST_LINK: //无截图的分享
            case ShareConstant.TYPE_EVENT_LINK:
            case ShareConstant.TYPE_INVITE_FRIEND: //邀请好友
            case ShareConstant.TYPE_SELECTED_WORKS:
            case ShareConstant.TYPE_TAG:
                // Link shares attach no image, even when sharePath is set.
                weiboMessage.textObject = getLinkTextObject();
                break;
            // Other codes leave the message empty, and it is still passed to share.
            default:
                break;
        }



        WeiboManager.getInstance(context).share(weiboMessage);
        if (shareParams.isVideo() || shareParams.getShareType() == ShareConstant.TYPE_POST || shareParams.getShareType() == ShareConstant.TYPE_POST_LINK) {
            // new Handler() binds to the calling thread's Looper, so shareContent must run on a
            // thread that has one, such as the main thread. The check fires after 2000 ms,
            // whatever the share outcome.
            new Handler().postDelayed(() -> ShareCallback.checkWBReward(shareParams.getAuthor(), type), 2000L);
        }
    }


    /**
     * The short-link test here reads weiboUrl, but both branches append shareUrl: unchanged when
     * weiboUrl is short, otherwise with the track code added and localized.
     */
    private TextObject getLinkTextObject() {
        TextObject textObject = new TextObject();
        String weiboContent = shareParams.getWeiboContent();
        // Keeps a null content from becoming the text "null" in the concatenation.
        if (TextUtils.isEmpty(weiboContent)) weiboContent = "";
        if (PixgramUtils.isShortLink(shareParams.getWeiboUrl())) {
            textObject.text = weiboContent + shareParams.getShareUrl();
        } else {
            textObject.text = weiboContent + PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareParams.getShareUrl()));
        }

        // actionUrl is shareUrl unchanged when it is a short link, otherwise its tracked,
        // localized form.
        if (PixgramUtils.isShortLink(shareParams.getShareUrl())) {
            textObject.actionUrl = shareParams.getShareUrl();
        } else {
            textObject.actionUrl = PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareParams.getShareUrl()));
        }
        textObject.title = shareParams.getTitle();
        return textObject;
    }

    private ImageObject getImageObject() {
        ImageObject imageObject = new ImageObject();
        imageObject.imagePath = shareParams.getSharePath();
        return imageObject;
    }

    /**
     * 获取分享的文本模板。
     *
     * @return 分享的文本模板
     */
    private TextObject getTextObject() {
        TextObject textObject = new TextObject();
        String weiboContent = shareParams.getWeiboContent();
        if (TextUtils.isEmpty(weiboContent)) weiboContent = "";


        if (PixgramUtils.isShortLink(shareParams.getWeiboUrl())) {
            // getWeiboUrl returns "" rather than null when unset, so neither this test nor the
            // append ever sees null.
            textObject.text = weiboContent + shareParams.getWeiboUrl();
        } else {
            textObject.text = weiboContent + PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareParams.getWeiboUrl()));
        }

        // actionUrl follows the same rule as in getLinkTextObject.
        if (PixgramUtils.isShortLink(shareParams.getShareUrl())) {
            textObject.actionUrl = shareParams.getShareUrl();
        } else {
            textObject.actionUrl = PixgramUtils.urlLocalizable(TrackUtil.getInstance().getAppendTrackCodeUrl(shareParams.getShareUrl()));
        }
        textObject.title = shareParams.getTitle();
        return textObject;
    }



    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reward source type; it stays 1 unless setType is called before shareContent.
     */
    private int type=1;

    @Override
    public String getIdentifier() {
        return "Weibo";
    }

    @Override
    public int getPlatformIcon() {
        return R.drawable.weibo_share_selector;
    }
}
