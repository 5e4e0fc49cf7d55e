/*
 * Lists the type codes an earnings record can carry, matched against EarningsInfo.getType() when a
 * row's sign and status are chosen. The retention is SOURCE, so the annotation itself is gone
 * after compilation while its int constants stay usable.
 */
package com.brimetro.musicbee.ui.account.earning.record;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EarningsType {
    /**
     * 点赞
     */
    int TYPE_LIKE = 1;
    /**
     * 上传图片
     */
    int TYPE_PHOTO = 2;
    /**
     * 邀请朋友
     */
    int TYPE_INVITE_FRIEND = 3;
    /**
     * 新手任务
     */
    int TYPE_NOVICE_TASK = 4;
    /**
     * 转发
     */
    int TYPE_TRANSFER = 5;
    /**
     * 评论
     */
    int TYPE_COMMENT = 6;
    /**
     * 回复
     */
    int TYPE_REPLY = 7;
    /**
     * 创建群
     */

    int TYPE_CREATE_GROUP = 8;
    /**
     * 提现
     */

    int TYPE_WITHDRAW = 9;
    /**
     * 转发费用
     */

    int TYPE_TRANSFER_EXPENSES = 10;
    /**
     * 删除作品
     */
    int TYPE_DELETE_WORK = 11;
}
