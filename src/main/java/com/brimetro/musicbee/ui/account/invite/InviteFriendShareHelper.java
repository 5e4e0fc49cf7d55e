/*
 * Opens the share screen with an invite link built from the signed-in user's name, adding a small
 * avatar thumbnail when the user has one. With no header URL, share() launches ShareActivity at
 * once with null image bytes. Otherwise Glide loads the avatar as a bitmap into the shared target.
 * The target shows a progress dialog while loading, writes the bitmap to a JPEG in the external
 * cache, decodes it again within 150x150 bounds, compresses it and only then launches the share.
 * Cancelling the dialog clears the Glide request on target, which stops a late result from opening
 * the share screen.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.utils.BitmapDecodeUtils;
import com.brimetro.musicbee.utils.I18nUrl;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.Utils;

import java.io.File;

public class InviteFriendShareHelper {

    /**
     * DiskCacheStrategy.ALL keeps both the downloaded data and the decoded bitmap on disk, so
     * inviting again can reuse the avatar.
     */
    private RequestOptions mOptions;

    private FragmentActivity mActivity;

    private MaterialDialog mDialog;

    public InviteFriendShareHelper(FragmentActivity activity) {
        mActivity = activity;
        mOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The dialog is an indeterminate spinner. Its cancel listener refers to target, which
        // field initialization has already set before this constructor body runs.
        mDialog = new MaterialDialog.Builder(mActivity)
                .progress(true, 0)
                .cancelListener(dialog -> Glide.with(mActivity).clear(target))
                .build();
        // Outside touches cannot dismiss the dialog, so the only way to abort the load is the back
        // key, which triggers the cancel listener.
        mDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 邀请好友
     */
    public void share() {
        UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
        // Without a signed-in user there is no name for the invite code, so nothing is shared and
        // no dialog appears.
        if (userInfoDetail == null) {
            return;
        }
       if (TextUtils.isEmpty(userInfoDetail.getHeaderUrl())){
           // The link is the localized base URL plus "inviting/?code=" plus the user's name.
           String importUrl = I18nUrl.parseUrl("https://www.app-site.example/", "inviting/?code=");
           String shareUrl = importUrl + userInfoDetail.getName();
           String title = mActivity.getString(R.string.invite_friend_share_title);
           String content = mActivity.getString(R.string.invite_friend_share_content);
           // No avatar means no image bytes are passed, so the share goes out as a link only.
           ShareActivity.launchActivity(mActivity, 12, ShareParamUtils.INSTANCE.genShareLinkParam(shareUrl, title, content, null),"InviteFriends");
       } else{
           Glide.with(mActivity)
                   .asBitmap()
                   .load(userInfoDetail.getHeaderUrlLink())
                   .apply(mOptions)
                   .into(target);
       }
    }

    /**
     * A single target is kept per helper, so the dialog's cancel listener can clear whichever load
     * is currently in flight.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            mDialog.dismiss();
            // The session is read again because the user may have signed out while the avatar was
            // loading.
            UserInfoDetail userInfoDetail = Session.tryToGetUserInfo();
            if (userInfoDetail == null) {
                return;
            }
            // The full-size bitmap is saved first so that BitmapDecodeUtils can re-decode it from
            // a file Uri at a reduced size.
            File outJpg = new File(mActivity.getExternalCacheDir(), Utils.generateFileName("jpg"));
            Utils.saveBitmap2Path(outJpg.getPath(), resource, 90);
            byte[] imgBytes;
            Bitmap bitmap = BitmapDecodeUtils.decode(mActivity, Uri.fromFile(outJpg), 150, 150);
            // Caps the thumbnail at 5 * 1024 = 5120 bytes. The false flag keeps the decoded bitmap
            // from being recycled by ImageUtils.
            imgBytes = ImageUtils.compressByQuality(bitmap, 5 * 1024L, false);
            String importUrl = I18nUrl.parseUrl("https://www.app-site.example/", "inviting/?code=");
            String shareUrl = importUrl + userInfoDetail.getName();
            String title = mActivity.getString(R.string.invite_friend_share_title);
            String content = mActivity.getString(R.string.invite_friend_share_content);
            ShareActivity.launchActivity(mActivity, 12, ShareParamUtils.INSTANCE.genShareLinkParam(shareUrl, title, content, imgBytes),"InviteFriends");
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            // Glide calls this when the request begins, so the spinner covers the whole download.
            mDialog.show();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            mDialog.dismiss();
            // On failure the dialog is closed and a toast is shown for code "999". No share is
            // launched.
            PixbeToastUtils.showToastByCode(mActivity, "999");
        }
    };

}
