/*
 * Maps an action string to the enum constant naming the BaseJumper subclass that handles it, and
 * getJumperClazz hands that class to the caller. parseFromAction parses the action as a Uri and
 * sends any http or https scheme straight to BROWSER. Otherwise it scans the constants in
 * declaration order for one whose host string contains the authority. It returns null for an empty
 * action, for a Uri lacking a scheme or an authority, and when no constant matches.
 */
package com.brimetro.musicbee.jump;

import android.net.Uri;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.jumpers.BrowserJumper;
import com.brimetro.musicbee.jump.jumpers.CircleDetailJumper;
import com.brimetro.musicbee.jump.jumpers.EarningRecordJumper;
import com.brimetro.musicbee.jump.jumpers.GroupMemberManageJumper;
import com.brimetro.musicbee.jump.jumpers.GroupPreferenceJumper;
import com.brimetro.musicbee.jump.jumpers.InviteJumper;
import com.brimetro.musicbee.jump.jumpers.MessageListJumper;
import com.brimetro.musicbee.jump.jumpers.NoviceTaskJumper;
import com.brimetro.musicbee.jump.jumpers.PhotoCommentJumper;
import com.brimetro.musicbee.jump.jumpers.PhotoMainJumper;
import com.brimetro.musicbee.jump.jumpers.PublishPictureJumper;
import com.brimetro.musicbee.jump.jumpers.RankingJumper;
import com.brimetro.musicbee.jump.jumpers.StrategyJumper;
import com.brimetro.musicbee.jump.jumpers.TransferDetailJumper;
import com.brimetro.musicbee.jump.jumpers.UserCircleJumper;
import com.brimetro.musicbee.jump.jumpers.UserEarningJumper;
import com.brimetro.musicbee.jump.jumpers.UserFollowerJumper;
import com.brimetro.musicbee.jump.jumpers.UserJumper;
import com.brimetro.musicbee.jump.jumpers.UserPreferenceJumper;
import com.brimetro.musicbee.jump.jumpers.VerifyResultJumper;
import com.brimetro.musicbee.jump.jumpers.WebViewJumper;
import com.brimetro.musicbee.jump.jumpers.WithdrawDetailJumper;

public enum JumpType {
    // 系统浏览器
    BROWSER("http|https", BrowserJumper.class),

    //webview
    WEBVIEW("", WebViewJumper.class),

    //排行榜
    RANKING("ranking.main", RankingJumper.class),

    //新手任务
    NOVICEJHUMPER("newTask.main", NoviceTaskJumper.class),

    //用户主页
    OTHERUSER("homePage.main", UserJumper.class),

    //群组详情
    CIRCLEDETAIL("circle.detail", CircleDetailJumper.class),

    //个人收益页
    USEREARNING("myEarning.main", UserEarningJumper.class),

    //收益详情
    EARNINGRECORD("myEarning.detail", EarningRecordJumper.class),

    //私信列表
    MESSAGELIST("privateMessage.list", MessageListJumper.class),

    //粉丝列表
    USERFOLLOWE("myFollowers.list", UserFollowerJumper.class),

    // 图片详情评论页
    PHOTOCOMMENT("photoComment.detail", PhotoCommentJumper.class),

    //图片详情评论页
    PHOTOCOMAIN("photoComment.main", PhotoMainJumper.class),
    // 邀请好友
    INVITE("invite.main", InviteJumper.class),
    STRATEGY("strategy.main", StrategyJumper.class),
    // 提现详情页
    WITHDRAW_DETAIL("withdrawal.detail", WithdrawDetailJumper.class),
    // 群组动态
    USERCIRCLE("group.feed.main", UserCircleJumper.class),
    // 认证结果页
    VERIFYRESULT("alicertification.result", VerifyResultJumper.class),
    // 群组偏好设置
    GROUPPREFERENCE("operate.group.recommend.list", GroupPreferenceJumper.class),
    // 用户偏好设置
    USERPREFERENCE("operate.user.recommend.list", UserPreferenceJumper.class),
    // 交易详情
    TRANSFER_DETAIL("transfer.detail", TransferDetailJumper.class),
    // 群成员管理
    MEMBER_MANAGE("group.member.manage", GroupMemberManageJumper.class),
    // 发布图片
    PUBLISHPTICTURE(PublishPictureJumper.HOST, PublishPictureJumper.class),
    ;

    private String mHosts;
    private Class<? extends BaseJumper> mClazz;

    JumpType(String host, Class<? extends BaseJumper> clazz) {
        this.mHosts = host;
        this.mClazz = clazz;
    }

    public Class<? extends BaseJumper> getJumperClazz() {
        return mClazz;
    }

    /**
     * Both matchers test containment, not equality, so a value that is only part of a host still
     * matches; for example, the authority "ranking" matches "ranking.main".
     */
    private boolean isMatchScheme(String scheme) {
        return mHosts.contains(scheme);
    }

    private boolean isMatchAuthority(String authority) {
        return mHosts.contains(authority);
    }

    /**
     * 根据uri的scheme及authority获取对应的jumper类型
     */
    public static JumpType parseFromAction(String action) {

        if (!TextUtils.isEmpty(action)) {

            Uri uri = Uri.parse(action);

            final String scheme = uri.getScheme();
            final String authority = uri.getAuthority();

            // The scheme is needed for the BROWSER case and the authority for the table scan;
            // "ranking.main" with no scheme parses with a null scheme and yields null.
            if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(authority)) {
                return null;
            }

            // 系统浏览器处理
            if (BROWSER.isMatchScheme(scheme)) {
                return BROWSER;
            }

            //按authority查找
            return findTypeByAuthority(authority);
        }
        return null;
    }

    /**
     * The first constant in declaration order that contains the authority wins, so order settles
     * overlaps; for example, "myEarning.detail" is not contained in "myEarning.main", so the scan
     * goes on to EARNINGRECORD.
     */
    private static JumpType findTypeByAuthority(String authority) {
        for (JumpType type : values()) {
            if (type.isMatchAuthority(authority)) {
                return type;
            }
        }
        return null;
    }
}
