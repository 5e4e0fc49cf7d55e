/*
 * Host names that identify in-app pages in custom-scheme actions. A jumper that returns one of
 * these from getHost() matches only actions whose host equals it exactly, so changing a value
 * changes which links reach that page.
 */
package com.brimetro.musicbee.jump;

/**
 * 每一个url一个host
 */
public class PxBeeHosts {

    public static final String MESSAGE_LIST = "privateMessage.list";//消息列表

    public static final String EARNING_RECORD = "myEarning.detail";//收益明细

    public static final String INVITE = "invite.main";//邀请好友码

    public static final String PHOTO_COMMENT = "photoComment.detail";//photoComment

    public static final String USERCIRCLE = "group.feed.main";//用户圈

    public static final String USER_EARNING = "myEarning.main";//我的收益

    public static final String RANKING_MAIN = "ranking.main";//排行榜

    public static final String CIRCLE_DETAIL = "circle.detail";//圈子详情

    public static final String PHOTO_MAIN = "photoComment.main";

    public static final String GROUP_PREFERENCE = "operate.group.recommend.list";//圈子偏好

    public static final String HOMEPAGE = "homePage.main";//首页

    public static final String WEBVIEW = "webview";//webview

    public static final String VERIFY_RESULT = "alicertification.result";//实名认证

    public static final String TRANSFER_DETAIL = "transfer.detail";//转账明细

    public static final String WITHDRAW_DETAIL = "withdrawal.detail";//提现明细

    public static final String NEWTASK_MAIN = "newTask.main";//新人任务

    public static final String MEMBER_MANAGE = "group.member.manage";//成员管理

    public static final String USER_PREFERENCE = "operate.user.recommend.list";//用户偏好

    public static final String STRATEGY = "strategy.main";//攻略列表页

    public static final String USER_FOLLOWE = "myFollowers.list";//粉丝列表页

    public static final String PUBLISH_PICTURE = "publish.photo";//图片发布页

    public static final String HTTP_SHCEME = "http";

    public static final String HTTPS_SHCEME = "https";

    /**
     * BaseJumper's scheme checks compare against its own PXBEE_SCHEME, not this value, so editing
     * this constant does not change which actions are routed.
     */
    public static final String PXBEE_SCHEME = "pixbe";


}
