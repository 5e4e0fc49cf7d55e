/*
 * Groups string keys that name what is being shared: works, cards, group works, group cards,
 * on-chain display and contest awards, most of them split by whether the viewer is the owner, plus
 * an unknown fallback. Only the String constants exist at run time, and callers compare and pass
 * them as plain strings.
 */
package com.brimetro.musicbee.ui.account.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention: the annotation is dropped from compiled classes, so reflection cannot read it
 * at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface WeiboShareType {
    /**
     * Key for content that matches none of the other types.
     */
    public static final String SHARE_TYPE_UNKNOWN = "share_type_unknown";
    // 我的蜜作
    public static final String SHARE_TYPE_WORK_OWNER = "share_type_work_owner";
//    作品展示（拥有者）
    public static final String SHARE_TYPE_WORKS_OWNER = "share_type_works_owner";
//    作品展示（其他用户）
    public static final String SHARE_TYPE_WORKS_OTHER = "share_type_works_other";
// 蜜作（其他用户）
    public static final String SHARE_TYPE_WORK_OTHER = "share_type_work_other";
    // 唱片（拥有者）
    public static final String SHARE_TYPE_CARD_OWNER = "share_type_card_owner";
//    唱片（其他用户）
    public static final String SHARE_TYPE_CARD_OTHER = "share_type_card_other";


// 我的群作展示
    public static final String SHARE_TYPE_GROUPWORK_ALL = "share_type_groupwork_all";
    public static final String SHARE_TYPE_GROUPWORK_FEATURE = "share_type_groupwork_feature";

// 群蜜作
    public static final String SHARE_TYPE_GROUPCARD_MASTER = "share_type_groupcard_master";
    public static final String SHARE_TYPE_GROUPCARD_MEMBER = "share_type_groupcard_member";

// 上链展示
    public static final String SHARE_TYPE_BLOCKCHAIN = "share_type_blockchain";

// 评审证书
    public static final String SHARE_TYPE_CONTEST_AWARD = "share_type_contest_award";
}
