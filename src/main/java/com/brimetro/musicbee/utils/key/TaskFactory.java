/*
 * Gives each task kind a distinct int id, numbered one through six, so tasks can be compared by
 * id.
 */
package com.brimetro.musicbee.utils.key;

/*
 * 任务id
 */
public class TaskFactory {
    /**
     * 微信分享
     */
    public static final int WECHAT_TASK_ID = 1;
    /**
     * 分享图片
     */
    public static final int SHARE_PIC_TASK_ID = 2;
    /**
     * 发布图片
     */
    public static final int PUBLIC_PIC_TASK_ID = 3;
    /**
     * 转发
     */
    public static final int FORWARD_TASK_ID = 4;
    /**
     * 加入子圈
     */
    public static final int JOIN_CIRCLE_TASK_ID = 5;

    /**
     * Highest id so far; a new task should take the next unused number.
     */
    public static final int READ_COMMUNITY_STRATEGY_TASK_ID = 6;
}
