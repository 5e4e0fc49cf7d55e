/*
 * Describes one banner with image addresses, a target link, a title and a few int and time fields.
 * getImgProportion substitutes a default ratio, and getImageJumpUri rebuilds the target link with
 * the banner's own images and id added as query parameters.
 */
package com.brimetro.musicbee.model.bean;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public class Banner {
    private int id;
    private String imgUri = "";
    private String imgMiniUri = "";
    private String targetUri = "";
    private String title = "";
    private int activitySwitch;
    private int type;
    private long lastTime;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /**
     * Starts at -1, so a banner whose page number was never set holds -1 instead of 0.
     */
    private int pageNumber = -1;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUri() {
        return imgUri;
    }

    public void setImgUri(String imgUri) {
        this.imgUri = imgUri;
    }

    public String getTargetUri() {
        return targetUri;
    }

    public void setTargetUri(String targetUri) {
        this.targetUri = targetUri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgMiniUri() {
        return imgMiniUri;
    }

    public void setImgMiniUri(String imgMiniUri) {
        this.imgMiniUri = imgMiniUri;
    }

    public int getActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(int activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getLastTime() {
        return lastTime;
    }

    private float imgProportion;

    // Falls back to 1.67 when no positive proportion is set
    public float getImgProportion() {
        return imgProportion <= 0 ? 1.67f : imgProportion;
    }

    public void setImgProportion(float imgProportion) {
        this.imgProportion = imgProportion;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * @Description 获取轮播图点击链接
     */
    public String getImageJumpUri() {
        // An empty or null target returns "" without any parsing.
        if (TextUtils.isEmpty(targetUri)) {
            return "";
        }
        Uri uri = Uri.parse(targetUri);
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        // Only scheme, host and path are copied, so any port, user info and fragment of the target
        // are dropped from the result.
        Uri.Builder builder = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getHost()).path(uri.getPath());
        // Each name is copied once with the first value getQueryParameter returns, so a repeated
        // key keeps only its first value. canShare is skipped here and appended as "1" at the end,
        // so an incoming canShare=0 becomes canShare=1.
        for (String name : queryParameterNames) {
            if ("canShare".equals(name)) {
                continue;
            }
            builder.appendQueryParameter(name, uri.getQueryParameter(name));
        }
        builder.appendQueryParameter("imgUrl", imgUri);
        // Example: a target query a=1&canShare=0 with imgUri "p.png", an empty imgMiniUri and id 7
        // gives a=1&imgUrl=p.png&_params_img_url_mini_program=p.png&canShare=1&bannerId=7.
        builder.appendQueryParameter("_params_img_url_mini_program", TextUtils.isEmpty(imgMiniUri) ? imgUri : imgMiniUri);
        builder.appendQueryParameter("canShare", "1");
        builder.appendQueryParameter("bannerId", String.valueOf(this.getId()));
        return builder.toString();
    }
}
