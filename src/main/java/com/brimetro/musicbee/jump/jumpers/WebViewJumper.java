/*
 * Turns a "webview" link into an Intent for WebViewActivity. The page URL and the optional sharing
 * settings are read from query parameters and copied into extras. Each optional extra is written
 * only when its parameter is present and non-empty, and a shareType that cannot be parsed is
 * dropped without error.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.webview.WebViewActivity;

public class WebViewJumper extends BaseJumper {
    /**
     * Public, unlike PARAM_URL, so code outside this package can compare against the host and the
     * sharing parameter names.
     */
    public static final String HOST = "webview";
    public static final String PARAMS_CANSHARE = "canShare";
    public static final String PARAMS_IMG_URL = "imgUrl";
    public static final String PARAMS_IMG_URL_MINI_PROGRAM = "_params_img_url_mini_program";
    private static final String PARAMS_SHARE_TYPE = "shareType";
    static final String PARAM_URL = "url";

    public WebViewJumper(String link) {
        super(link);
    }

    @Override
    protected String getHost() {
        return HOST;
    }

    @Override
    /**
     * 跳转到 h5
     */
    public Intent generateIntent(Context context) {
        String url = mUri.getQueryParameter(PARAM_URL);
        String canShareStr = mUri.getQueryParameter(PARAMS_CANSHARE);
        String shareTypeStr = mUri.getQueryParameter(PARAMS_SHARE_TYPE);
        String imgUrl = mUri.getQueryParameter(PARAMS_IMG_URL);
        String imgUrlMiniProgram = mUri.getQueryParameter(PARAMS_IMG_URL_MINI_PROGRAM);
        if (url != null && (!url.startsWith("http://"))
                && (!url.startsWith("https://"))) {
            url = "http://" + url;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("extra_link_url", url);
        // The share button is shown only when canShare parses to exactly 1. Values such as "0",
        // "2" or "yes" give false, and when the parameter is absent no extra is set at all.
        if (!TextUtils.isEmpty(canShareStr)) {
            //设置显隐分享按钮
            boolean showShareBtn = false;
            try {
                if (Integer.parseInt(canShareStr) == 1) {
                    showShareBtn = true;
                }
            } catch (Exception e) {
            }
            intent.putExtra("extra_show_share_btn", showShareBtn);
        }
        // A shareType like "3" is stored as the int 3; a non-numeric value throws
        // NumberFormatException, which is caught, so the extra is left out.
        if (!TextUtils.isEmpty(shareTypeStr)) {
            //设置分享类型
            try {
                intent.putExtra("extra_share_type", Integer.parseInt(shareTypeStr));
            } catch (NumberFormatException e) {
            }
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            //分享封面图
            intent.putExtra("extra_img_url", imgUrl);
        }
        if (!TextUtils.isEmpty(imgUrlMiniProgram)) {
            //小程序封面图
            intent.putExtra("_extra_img_url_mini_program", imgUrlMiniProgram);
        }
        // bannerId is read under a literal name rather than a constant and is passed on as a
        // string without parsing.
        String bannerId = mUri.getQueryParameter("bannerId");
        if (!TextUtils.isEmpty(bannerId)) {
            //banner id
            intent.putExtra("extra_banner_id", bannerId);
        }
        return intent;
    }
}
