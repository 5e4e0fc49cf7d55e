/*
 * Sends share content through the Android system chooser. A non-empty share URL goes out as plain
 * text; otherwise a non-empty local path goes out as an image stream; with neither, nothing is
 * launched. Afterwards, for video, post and post-link shares, it calls ShareCallback.checkReward
 * with the author and the type set through setType, whether or not a chooser was opened.
 */
package com.brimetro.musicbee.ui.account.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.brimetro.musicbee.R;

import java.io.File;

/**
 * 更多的分享公共类，调用APP系统分享
 */
public class MoreSharePlatform  implements BaseSharePlatform {

    private ShareParams mShareParams;
    private Context mContext;
    /**
     * Source passed to the reward check; it stays 1 unless setType is called before shareContent.
     */
    private int type=1;
    public MoreSharePlatform(Context context, ShareParams shareParams){
        this.mShareParams = shareParams;
        this.mContext = context;
    }

    @Override
    public String getPlatformTitle() {
        return mContext.getString(R.string.share_more);
    }

    @Override
    public void shareContent() {
        // Null params end the call before any chooser or reward check.
        if(mShareParams==null){
            return;
        }

        String shareUrl = mShareParams.getShareUrl();
        // The URL takes precedence: when both URL and path are set, only the text is shared.
        if(!TextUtils.isEmpty(shareUrl)){
            // 分享链接
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The same URL fills both the title and the text extras.
            shareIntent.putExtra(Intent.EXTRA_TITLE,shareUrl);
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareUrl);
            shareIntent.setType("text/plain");
            // 设置分享列表的标题，并且每次都显示分享列表
            mContext.startActivity(Intent.createChooser(shareIntent, "分享"));
        }else if(!TextUtils.isEmpty(mShareParams.getSharePath())){
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            // Up to API 21 the path is passed as a file Uri. Above that it goes through
            // FileProvider, whose authority must match the provider declared in the manifest.
            // getUriForFile throws if the file lies outside that provider's configured paths.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mShareParams.getSharePath())));
            } else {
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mContext, "com.brimetro.musicbee.fileprovider", new File(mShareParams.getSharePath())));
            }
            mContext.startActivity(Intent.createChooser(shareIntent, "分享"));
        }

        if (mShareParams.isVideo() || mShareParams.getShareType() == ShareConstant.TYPE_POST || mShareParams.getShareType() == ShareConstant.TYPE_POST_LINK) {
            // This runs even when both URL and path were empty and no chooser was shown.
            ShareCallback.checkReward(mShareParams.getAuthor(), type);
        }

    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getIdentifier() {
        return "Other";
    }

    @Override
    public int getPlatformIcon() {
        return R.drawable.weixin_more_selector;
    }
}
