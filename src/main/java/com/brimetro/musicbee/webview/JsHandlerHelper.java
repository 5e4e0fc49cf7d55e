/*
 * Fetches an image with Glide and then opens ShareActivity for a share request. share stores the
 * URL, then for type 0 loads imgUrl into a fresh WebTarget that builds a link share with a small
 * thumbnail, or for type 1 loads the URL itself into the shared target that saves the picture and
 * builds an image share; other types do nothing. Both targets show the one progress dialog when
 * loading starts and dismiss it on success or failure, and cancelling that dialog clears the
 * pending loads.
 */
package com.brimetro.musicbee.webview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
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
import com.brimetro.musicbee.ui.account.share.ShareActivity;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.utils.PixbeToastUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.wxapi.WXManager;

import java.io.File;

public class JsHandlerHelper {

    private FragmentActivity mActivity;
    private MaterialDialog mDialog;
    private RequestOptions mOptions;
    /**
     * URL from the latest share call; the image-share target reads it only when its load finishes,
     * so a newer call before then changes what is shared.
     */
    private String mUrl;

    /**
     * Only the latest link-share target is kept, so cancelling the dialog clears that one and not
     * an earlier WebTarget still loading.
     */
    private WebTarget webTarget;
    /**
     * Reused for every image share; starting a new Glide load into it cancels the request it held
     * before.
     */
    private SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            mDialog.dismiss();

            WXManager.SHARE_TYPE = 2;

            // Writes the loaded image as a JPEG at quality 90 under a generated name in the
            // external cache directory, and passes that path to the share screen.
            File file = new File(mActivity.getExternalCacheDir(), Utils.generateFileName("jpg"));
            Utils.saveBitmap2Path(file.getPath(), resource, 90);

            ShareActivity.launchActivity(mActivity, 11, ShareParamUtils.INSTANCE.genShareWebImage(mActivity, mUrl, file.getPath(), "share_type_unknown"), "JS");
        }


        @Override
        public void onLoadStarted(Drawable placeholder) {
            mDialog.show();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            // The error drawable from mOptions is ignored here; a failed image share ends in a
            // toast and no share screen.
            mDialog.dismiss();
            PixbeToastUtils.showToastByCode(mActivity, "999");
        }


    };


    public JsHandlerHelper(FragmentActivity activity) {
        this.mActivity = activity;
        mOptions = new RequestOptions()
                .error(R.drawable.icon_share_thumb)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        mDialog = new MaterialDialog.Builder(activity)
                .progress(true, 0)
                .cancelListener(dialog -> {
                    Glide.with(mActivity).clear(target);
                    if (webTarget != null) {
                        Glide.with(mActivity).clear(webTarget);
                    }
                })
                .build();
        // Touching outside does not dismiss it, leaving the back key as the way to cancel.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void share(int shareType, String URL, String title, String desc, String imgUrl, String imgMini, String bannerId) {
        mUrl = URL;
        if (shareType == 0) {
            webTarget = new WebTarget(URL, title, desc, imgMini, bannerId);
            Glide.with(mActivity)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(mOptions)
                    .into(webTarget);

        } else if (shareType == 1) {
            Glide.with(mActivity)
                    .asBitmap()
                    .load(URL)
                    .apply(mOptions)
                    .into(target);
        }
    }

    private class WebTarget extends SimpleTarget<Bitmap> {

        private String url;
        private String title;
        private String desc;
        private String imgUrlMini;
        private String bannerId;


        WebTarget(String url, String title, String desc, String imgUrlMini, String bannerId) {
            this.url = url;
            this.title = title;
            this.desc = desc;
            this.imgUrlMini = imgUrlMini;
            this.bannerId = bannerId;
        }


        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            mDialog.dismiss();
            // Scales to exactly 150 by 150 without keeping aspect ratio, so a 600x300 image is
            // shrunk four times horizontally but only twice vertically.
            Bitmap bitmap = Bitmap.createScaledBitmap(resource, 150, 150, true);
            byte[] thumbData = ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG, 100);
            ShareParams params = ShareParamUtils.INSTANCE.genShareLinkParam(url, title, desc, thumbData);
            params.setBannerId(bannerId);
            ShareActivity.launchActivityByEventLink(mActivity,
                    10,
                    params,
                    "JS",
                    TextUtils.isEmpty(imgUrlMini) ? "" : imgUrlMini);
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            mDialog.show();
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            mDialog.dismiss();
            // The link is still shared on failure, with the bundled placeholder as thumbnail;
            // unlike the success path it is not scaled to 150 by 150.
            Bitmap thumb = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_share_thumb);
            byte[] thumbData = ImageUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.JPEG, 100);
            ShareParams params = ShareParamUtils.INSTANCE.genShareLinkParam(url, title, desc, thumbData);
            params.setBannerId(bannerId);
            ShareActivity.launchActivityByEventLink(mActivity,
                    10,
                    params,
                    "JS",
                    TextUtils.isEmpty(imgUrlMini) ? "" : imgUrlMini);
        }
    }

}
