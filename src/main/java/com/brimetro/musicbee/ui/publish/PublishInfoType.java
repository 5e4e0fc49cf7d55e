/*
 * Row type ids returned by IPublishInfo.getInfoType. The adapter uses them as view types to choose
 * a layout and a holder, whose binding then casts the row to the class that type implies.
 */
package com.brimetro.musicbee.ui.publish;

public class PublishInfoType {
    /**
     * 标签Tag
     */
    public final static int TYPE_TAG = 1;
    /**
     * 位置信息
     */
    public final static int TYPE_LOCATION = 2;
    /**
     * 发布群
     */
    public final static int TYPE_GROUP = 3;
    /**
     * 作品是否原创
     */
    public final static int TYPE_ORIGINAL_PICTURE = 4;
    /**
     * 分享信息
     */
    public final static int TYPE_SHARE = 5;
    /**
     * 平台声明
     */
    public final static int TYPE_PROTOCOL = 6;
}
