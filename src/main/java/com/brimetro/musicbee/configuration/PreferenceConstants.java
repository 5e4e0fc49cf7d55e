/*
 * Holds only public string constants: mostly key names, plus dash-wrapped markers for play sources
 * and a few literal contact values. Nothing here runs. What matters to other code is each exact
 * string, so editing a value changes every lookup that uses that field.
 */
package com.brimetro.musicbee.configuration;

/**
 * No constructor is declared, so the default public one still allows instances, although every
 * member is static.
 */
public class PreferenceConstants {

    /**
     * 引导页index
     */
    public static final String KEY_GUIDE_SHOW = "Guide";
    /**
     * Has the same value as KEY_GUIDE_SHOW, so the two fields are interchangeable wherever only
     * the string is compared.
     */
    public static final String KEY_GUIDE_SP_NAME = "Guide";
    /**
     * 云播放 and 播放的个数
     */
    public static final String KEY_AUTO_PLAY_MUSIC = "key_auto_play_music";
    /**
     * 视频播放 and 播放的个数
     */
    public static final String KEY_AUTO_PLAY_VIDEO = "key_auto_play_video";

    public static final String IS_ZHONGJIN_WX_ALI_PAY = "is_zhongjin_wx_ali_pay";

    public static final String PLAY_MUSIC_CURRENT_POSITION = "play_music_current_position";
    /**
     * 最新关注 冷库 播放的个数
     */
    public static final String PLAY_MUSIC_LIST = "play_music_list";

    /**
     * "-musicmall-" occurs inside "-musicmall-buysale-", its "-5-" and "-6-" forms and
     * "-musicmall-blind-box-", and "-musicmall-buysale-" occurs inside the "-5-" and "-6-" forms.
     * A substring test for a shorter marker therefore also matches the longer ones, so the longer
     * ones must be tested first to tell them apart.
     */
    public static final String PLAYMUSICMALL = "-musicmall-";
    public static final String PLAYMUSICNFTCD = "-musicnftcd-";
    /**
     * Because of its closing dash, "-musicnft-" is not contained in "-musicnftcd-", so a substring
     * test cannot confuse these two.
     */
    public static final String PLAYMUSICNFT = "-musicnft-";
    /**
     * -押金返赠-插槽类型的音乐播放的
     */
    public static final String PLAYMUSICMALLBUYSALE = "-musicmall-buysale-";

    /**
     * Starts and ends with an underscore, which keeps any text joined to either side apart from
     * the key name.
     */
    public static final String KEY_GROUP_APPLY_EVENT_MSG = "_key_group_apply_event_msg_";

    public static final String LATEST_COMMUNITY_MSG_ID_PREFIX = "latest_community_msg_id_prefix_long";

    /**
     * spr/home 黑胶播放
     */
    public static final String PLAYMUSICRECORD = "-record-";
    /**
     * spr/home _乐队作品播放
     */
    public static final String PLAYMUSICMALLBUYSALE5 = "-musicmall-buysale-5-";
    /**
     * spr/home _指定乐队作品播放
     */
    public static final String PLAYMUSICMALLBUYSALE6 = "-musicmall-buysale-6-";
    /**
     * spr/home _盲盒作品播放
     */
    public static final String PLAYMUSICBLINDBOX = "-musicmall-blind-box-";
    /**
     * spr_首页音乐列表隐藏入口显示
     * <p>
     * MallConfigBean -> config
     */
    public static final String IS_SHOW_KCS = "is_show_kcs";
    /**
     * 这里是 首页->livehome
     */
    public static final String KEY_SPLASH_AD = "splash_ad";
    /**
     * These two begin with an underscore, like KEY_GROUP_APPLY_EVENT_MSG, unlike most keys here.
     */
    public static final String KEY_PUBLISH_COUNT = "_key_publish_count";
    public static final String KEY_PUBLISH_COMMENT_APP = "_key_publish_comment_app";

    public static final String KEY_HOT_ADS_SHOW_DATE = "hot_ads_show_date";
    public static final String SESSION_KEY = "session";
    public static final String IDENTITY_VERIFY = "identity_verify";
    public static final String IDENTITY_NAME = "identity_name";
    public static final String IDENTITY_NUM = "identity_num";
    public static final String ADDNFTPASSWORD = "add_nft_password";
    public static final String NFTCDID = "nft_cd_id";
    public static final String NFTCDNAME = "nft_cd_name";
    public static final String NFTCDSHOWNAME = "nft_cd_show_name";
    public static final String EMAIL = "email";
    public static final String PRIVATE_KEYSTORE = "privateKeystore";
    public static final String ISFDDCERTIFICATION = "is_fdd_certification";
    public static final String ISSHOWSHOPPINGCARRED = "is_show_shoppingcar_red";
    public static final String ISSHOWTIXINADIALOG = "isShowTiXianDialog";// 是否第一次可以展示提现弹出框
    public static final String ISUPDATE = "isUpdate";

    public static final String UPDATEURL = "updateUrl";

    /**
     * These four hold the contact values themselves rather than key names.
     */
    public static final String CONTACT_NUMBER_PHONE = "400-000-0000";
    public static final String CONTACT_NUMBER_WX = "serviceaccount";
    public static final String CONTACT_NUMBER_EMAIL = "contact@service.example";
    public static final String CONTACT_NUMBER_QQ = "10000000";

    public static final String IS_LIKE_VIBRATION = "is_like_vibration";//点赞震动
    public static final String IS_MOBILE_PLAY = "is_mobile_play";//移动网络播放视频

    public static final String NFTSAVECURRENTPAYWAY = "nft_save_current_pay_way";
    public static final String NFTCDSAVECURRENTPAYWAY = "nftcd_save_current_pay_way";
    public static final String NFTSAVECURRENTPAYORDERNO = "nft_save_current_pay_orderNo";
    public static final String NFTCDSAVECURRENTPAYORDERNO = "nftcd_save_current_pay_orderNo";
    public static final String ISNEWDRAFT = "isNewDraft";
    /**
     * The field name and its value are the same string.
     */
    public static final String bzTx = "bzTx";
    public static final String WITHDRAW_ALIPAY_ACCOUNT = "withdraw_alipay_account";
    public static final String KEY_NO_SHOW_INVITE_TIP = "_KEY_NO_SHOW_INVITE_TIP";
    public static final String KEY_SPLASH_BOTTOM_COPY = "key_splash_bottom_copy";
    public static final String KEY_TIPS_INFO = "tips_info";
    public static final String KEY_TIPS_CLOSE_INFO = "tips_close_info";
    public static final String KEY_INSUFFICIENT_ENERGY = "insufficient_energy";
    public static final String KEY_INSUFFICIENT_ENERGY_COUNT = "insufficient_energy_count";
    public static final String KEY_NOTIFICATION_STATE = "notification_state";
    public static final String MARKET_SCREEN_DIALOG_UPDATE_ALL_NUMM = "market_screen_dialog_update_all_numm";

    /**
     * Both prefixes end with an underscore, so a suffix appended to them stays separated. Each
     * item needs its own suffix to get its own key.
     */
    public static final String FANS_MSG_PREFIX = "fans_msg_prefix_";
    public static final String POSTS_MSG_PREFIX = "post_msg_prefix_";
    /**
     * These values end in "_long", as do LATEST_COMMUNITY_MSG_ID_PREFIX and HAS_NEW_MSG_E_ID.
     * Unlike the prefixes above, they have no trailing underscore, so a suffix appended directly
     * runs straight into the last word.
     */
    public static final String LATEST_FANS_MSG_TIMESTAMP_PREFIX = "latest_fans_msg_timestamp_prefix_long";
    public static final String LATEST_POSTS_MSG_ID_PREFIX = "latest_pasts_msg_id_prefix_long";

    public static final String KEY_SOCKET_MESSAGE = "_key_socket_message_";
    public static final String NEW_MSG_I_TIME = "new_msg_i_time";
    public static final String NEW_MSG_C_TIME = "new_msg_c_time";

    /**
     * The three flags differ only in their last letter, as do the two time keys above, so a
     * one-letter slip selects another entry.
     */
    public static final String HAS_NEW_MSG_I = "has_new_msg_i";
    public static final String HAS_NEW_MSG_C = "has_new_msg_c";
    public static final String HAS_NEW_MSG_E = "has_new_msg_e";

    public static final String HAS_NEW_MSG_E_ID = "has_new_msg_e_id_long";

    public static final String IS_LOGINOK_FIRST_JUDGMENT_SHIMING = "is_loginok_first_judgment_shiming";

    public static final String RECENT_TAG = "recent_tag";

    /**
     * 选择藏品邮寄优惠券
     * */
    public static final String COLLECTION_TIPS = "collection_tips";

    /**
     * Keys for push tokens and device identifiers. Each value is a lowercase string that matches
     * no other key in the class.
     */
    public static final String HUAWEI_PUSH_TOKEN = "huaweipush_token";
    public static final String MI_PUSH_TOKEN = "mipush_token";
    public static final String LAST_ACCOUNT = "last_account";
    public static final String EVENTBUS_WANTBUY = "eventbus_want_buy";

    public static final String JPUSH_ID = "jpushid";
    public static final String FIRE_BASE_TOKEN = "firebase_token";
    /**
     * idfa and idfd differ only in their last letter.
     */
    public static final String IDFA_KEY = "idfa";
    public static final String IDFD_KEY = "idfd";
    public static final String GFID_KEY = "gfid";
}
