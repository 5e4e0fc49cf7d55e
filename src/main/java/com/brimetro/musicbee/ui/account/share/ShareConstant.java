/*
 * Collects the intent-extra keys used by the share screens, a 15 KB (15360-byte) thumbnail cap for
 * mini program shares, and the integer share-type codes that each platform switches on to pick its
 * message form. Codes run from 1 to 15, plus 20 for music, with -1 meaning none. A code that is
 * absent from a platform's switch falls to that switch's default branch, which adds no content.
 */
package com.brimetro.musicbee.ui.account.share;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class ShareConstant {

    //分享通用key
    public final static String EXTRA_TYPE = "_extra_type";
    /**
     * WeChatSharePlatform reads EXTRA_POST from the ShareActivity intent as a DiscoverHotspot
     * parcelable for music shares.
     */
    public final static String EXTRA_PARAMS = "_extra_param";
    public final static String EXTRA_POST = "_extra_post";
    public final static String EXTRA_USER = "_extra_user";
    public final static String EXTRA_GROUP = "_extra_group";
    public final static String EXTRA_IMAGES = "_extra_images";
    public final static String EXTRA_IMG_URL = "_extra_img_url";
    public final static String EXTRA_ANALYTICS = "_extra_analytics";
    public final static String EXTRA_TAG_PARAMS = "_extra_tag_params";
    /**
     * 小程序分享图标大小安全约束 15KB
     */
    public static final long MINI_PROGRAM_THUMB_SIZE = 15 * 1024;

    /**
     * SOURCE retention drops this marker from class files, and it lists no allowed values, so it
     * serves only as a note in the source.
     */
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
    }

    /**
     * No platform switch handles -1, so this code reaches each default branch.
     */
    public static final int TYPE_NONE = -1;
    /**
     * 作品分享
     */
    public static final int TYPE_POST = 1;
    /**
     * 作品分享-链接分享
     */
    public static final int TYPE_POST_LINK = 2;
    /**
     * 用户作品分享
     */
    public static final int TYPE_USER_POST = 3;

    /**
     * 群作品分享
     */
    public static final int TYPE_GROUP_POST = 4;

    /**
     * 群流印分享
     */
    public static final int TYPE_GROUP_MARK = 5;

    /**
     * 流印分享
     */
    public static final int TYPE_BLOCK_CHAIN = 6;
    /**
     * 荣誉证书的分享
     */
    public static final int TYPE_HONOR_CERTIFICATE = 7;

    /**
     * 用户名片分享
     */
    public static final int TYPE_USER_CARD = 8;

    /**
     * 群名片分享
     */
    public static final int TYPE_GROUP_CARD = 9;

    /**
     * 活动链接分享
     */
    public static final int TYPE_EVENT_LINK = 10;
    /**
     * 活动图片分享
     */
    public static final int TYPE_EVENT_IMG = 11;
    /**
     * 邀请好友返代金券分享
     */
    public static final int TYPE_INVITE_FRIEND = 12;
    /**
     * 精选作品分享
     */
    public static final int TYPE_SELECTED_WORKS = 13;
    /**
     * 标签分享
     */
    public static final int TYPE_TAG = 14;

    /**
     * 获奖证书分享
     */
    public static final int TYPE_AWARD_CERTIFICATE = 15;
    /**
     * 音乐
     */
    public static final int TYPE_MUSIC = 20;


}
