/*
 * Int codes for the screen an upload is started from. UploadManager.getLocalDatas filters local
 * works by group or tag for two of these codes and lists every work for any other code.
 */
package com.brimetro.musicbee.upload;

public class UploadLocationType {
    /**
     * 主页
     */
    public static final int UPLOAD_AT_HOME = 1;
    /**
     * 用户主页
     */
    public static final int UPLOAD_USER_PAGE = 2;
    /**
     * tag 详情页
     */
    public static final int UPLOAD_AT_TAG = 3;
    /**
     * 圈
     */
    public static final int UPLOAD_AT_GROUP = 4;
    /**
     * 任务
     */
    public static final int UPLOAD_AT_TASK = 5;
    /**
     * 比赛
     */
    public static final int UPLOAD_AT_COMPETITION = 6;
}
