/*
 * Holds the action URI that every jumper shares and supplies default behaviour for the IJumper
 * contract. The constructor parses the action string into mUri straight away, so subclasses can
 * read it in isSupport and generateIntent. The default match needs the musicbee scheme and a host
 * equal to the subclass's getHost().
 */
package com.brimetro.musicbee.jump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 跳转的抽象类，跳转处理
 * 1. 主要处理了url的解析
 * 2. 校验了主机
 * 3. 协议支持 http(s) musicbee
 */
public abstract class BaseJumper implements IJumper {
    public static final String PXBEE_SCHEME = "musicbee";
    public static final String PARAMS_BANNER_ID = "bannerId";
    protected String action;
    protected Uri mUri;


    public static boolean isSupportScheme(String scheme) {
        return PXBEE_SCHEME.equals(scheme) || "http".equals(scheme) || "https".equals(scheme);
    }

    public BaseJumper(String action) {
        this.action = action;
        this.parseAction();
    }

    public static void check() {

    }

    /**
     * 解析action数据
     */
    public void parseAction() {
        mUri = Uri.parse(action);
    }

    @Override
    public boolean checkShouldJump(Context activity) {
        return true;
    }

    /**
     * The host is compared by calling equals on getHost(), so a subclass that keeps this check
     * must return a non-null host.
     */
    @Override
    public boolean isSupport() {
        return isPxBeeScheme() && getHost().equals(mUri.getHost());
    }

    @Override
    public void onJumpInterrupted(Activity activity) {

    }

    protected boolean isHttpScheme() {
        return "http".equals(mUri.getScheme()) || "https".equals(mUri.getScheme());
    }

    protected boolean isPxBeeScheme() {
        return PXBEE_SCHEME.equals(mUri.getScheme());
    }

    protected abstract String getHost();
}
