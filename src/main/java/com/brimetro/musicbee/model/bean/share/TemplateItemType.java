package com.brimetro.musicbee.model.bean.share;

/**
 * 模板元素支持的中包含的元素类型
 */
public class TemplateItemType {

    /**
     * 用户昵称
     */
    public static final String TYPE_NICK_NAME = "nickName";

    /**
     * 粉丝数
     */
    public static final String TYPE_FANS = "fans";

    /**
     * 被收藏数
     */
    public static final String TYPE_BE_COLLECTED = "collected";

    /**
     * 头像
     */
    public static final String TYPE_HEADER = "headerUrl";

    /**
     * 图片数量
     */
    public static final String TYPE_PHOTO_COUNT = "count";

    /**
     * 描述
     */
    public static final String TYPE_DESCRIPTION = "description";

    /**
     * 点赞数
     */
    public static final String TYPE_LIKE = "likeIcon";

    /**
     * 二维码
     */
    public static final String TYPE_QR = "uniqueUri";

    /**
     * 赞赏数
     */
    public static final String TYPE_MONEY = "moneyIcon";

    /**
     * 横线
     */
    public static final String TYPE_LINE = "line";

}
