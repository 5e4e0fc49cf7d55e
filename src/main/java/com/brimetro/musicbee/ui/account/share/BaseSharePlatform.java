package com.brimetro.musicbee.ui.account.share;

/**
 * 分享到各个平台的基类，如微信、朋友圈、微博
 */
public interface BaseSharePlatform {

    /**
     * 获取平台ICON
     */
    int getPlatformIcon();

    /**
     * 分享平台标题
     */
    String getPlatformTitle();

    /**
     * 分享方法
     */
    void shareContent();

    /**
     * 来源，分享还是奖励用
     */
    void setType(int type);

    /**
     * 获取平台的唯一标识
     */
    String getIdentifier();

}
