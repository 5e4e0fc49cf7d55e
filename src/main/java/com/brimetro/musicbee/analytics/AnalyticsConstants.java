/*
 * Declares compile-time constants, almost all strings, that name tracked events, the property keys
 * attached to them and the values recorded under those keys, grouped by screen or feature into
 * nested interfaces. Nothing here runs or holds mutable state: every field is implicitly public
 * static final and every nested interface implicitly public static. Because each value is a
 * compile-time constant, the compiler copies it into each class that uses it, so a changed value
 * reaches only callers recompiled against this file. Many values repeat across groups, so a
 * recorded string alone does not tell which constant produced it.
 */
package com.brimetro.musicbee.analytics;

/**
 * A class that implements this interface can use the top-level constants unqualified and can name
 * the nested interfaces without the outer prefix, but a nested interface's fields still need that
 * interface's name, as in Share.EVENT_ID.
 */
public interface AnalyticsConstants {
    /**常用统计、显示限定、属性*/
    String KEY_COMMON_SHARE_SHARE = "Share";
    String KEY_COMMON_SHARE_SAVE = "Save";
    String KEY_COMMON_FROM = "From";
    String KEY_COMMON_ACTION = "Action";
    String VALUE_COMMON_UNKNOW = "Unknown";
    /**常用统计、显示限定、属性*/

    /** 限定 事件入口的限定值 */
    String FEATURE_HOME = "HomePage";
    /**
     * FEATURE_HOME, FEATURE_DISCOVER, FEATURE_CIRCLE, FEATURE_USER_CENTER and
     * FEATURE_USER_CREATION carry exactly the same text as Home.VALUE_HOME, VALUE_DISCOVER,
     * VALUE_CIRCLE, VALUE_PROFILE and VALUE_CREATION, so either set records identical values.
     */
    String FEATURE_DISCOVER = "Discover";
    /**
     * Using FEATURE_FOCUS produces a deprecation warning at compile time, but it still compiles
     * and still yields "Focus", the same text as the other deprecated Focus constants in Search,
     * Publish and Home.
     */
    @Deprecated
    String FEATURE_FOCUS = "Focus";
    String FEATURE_CIRCLE = "Circle";
    String FEATURE_USER_CENTER = "UserCenter";
    String FEATURE_USER_CREATION = "UserCreation";
    String FEATURE_EVENT = "Event";

    /**
     * KEY_SHOW and KEY_CLICK are declared again with the same names in several nested interfaces,
     * such as Discovery and Event; inside such an interface its own field hides this one, and a
     * class that implements both this interface and such a nested one must qualify the name or the
     * compiler reports it as ambiguous.
     */
    String KEY_SHOW = "Show";
    String KEY_CLICK = "Click";

    /** 分享 */
    interface Share {
        /**
         * The CLASS_ values are lowercase, while the other Share values start with a capital;
         * string comparison is case-sensitive, so "video" here does not match a capitalised
         * spelling of the same word.
         */
        String CLASS_AUDIO = "audio";
        String CLASS_LYRIC = "lyric";
        String CLASS_PIC = "picture";
        String CLASS_VIDEO = "video";
        /**
         * Holds the same text as the top-level KEY_CLICK; the two are separate constants, so
         * changing one leaves the other as it was.
         */
        String CLICK_KEY_TYPE = "Click";
        String EVENT_ID = "ShareEvent";
        String EVENT_LIKEPOST = "Share_LikePost";
        String EVENT_SHARE_SHOW = "Share_Show";
        String EVENT_SHARE_TO = "Share_To";
        String KEY_LIKE = "Like";
        String KEY_SHARE_TO = "ShareTo";
        String KEY_TYPE = "Type";
        String VALUE_PUBLISH = "Publish";
        String VALUE_SELECTED = "EditSelected";
        String VALUE_SHOW = "Show";
        String VALUE_TAG = "Tag";
        /**
         * These VALUE_TYPE_ card and post values have exactly the same text as matching entries in
         * ShareValue, for example BlockInfoCard and CircleCard, so both constants record one
         * indistinguishable value.
         */
        String VALUE_TYPE_BLOCKINFO_CARD = "BlockInfoCard";
        String VALUE_TYPE_CIRCLE_CARD = "CircleCard";
        String VALUE_TYPE_INVITE_FRIENDS_LINK = "InviteFriends";
        String VALUE_TYPE_JS = "JS";
        String VALUE_TYPE_MYBLOCKINFOCAR = "MyBlockInfoCard";
        String VALUE_TYPE_OTHERCARD = "OtherCard";
        String VALUE_TYPE_PERSONAL_CARD = "PersonalCard";
        String VALUE_TYPE_POSTPHOTO = "PostPhoto";
        String VALUE_TYPE_POSTPHOTO_CARD = "PostPhotoCard";
        String VALUE_TYPE_POSTPHOTO_CIRCLE = "CirclePost";
        String VALUE_TYPE_POSTPHOTO_CIRCLE_CHOOSE_POST = "CircleChoosePost";
        String VALUE_TYPE_POSTPHOTO_LINK = "PostPhotoLink";
        String VALUE_TYPE_POSTVIDEO_LINK = "PostVideoLink";
        String VALUE_TYPE_SHARE_ALBUM = "保存到相册";
        /**
         * Ends in an underscore, like VALUE_TYPE_SHARE_PAGE and VALUE_TYPE_SHARE_SONG, so text
         * appended by concatenation comes right after the separator; VALUE_TYPE_SHARE_APP + "x"
         * gives the prefix followed directly by x.
         */
        String VALUE_TYPE_SHARE_APP = "应用分享_";
        String VALUE_TYPE_SHARE_FORWARD = "转发到主页";
        String VALUE_TYPE_SHARE_LINK = "复制链接";
        String VALUE_TYPE_SHARE_PAGE = "页面分享_";
        String VALUE_TYPE_SHARE_QQ = "QQ";
        String VALUE_TYPE_SHARE_QQ_ZONE = "QQ空间";
        String VALUE_TYPE_SHARE_SINE = "微博";
        String VALUE_TYPE_SHARE_SONG = "歌曲分享_";
        String VALUE_TYPE_SHARE_WECHAT = "微信好友";
        String VALUE_TYPE_SHARE_WECHAT2 = "朋友圈";
        String VISIT_KEY_TYPE = "Visit";
    }

    /** 首页 */
    interface HomePage {
        /**
         * VISIT_KEY_TYPE "Visit" and CLICK_KEY_TYPE "Click" are redeclared with the same values in
         * many groups; each group has its own copy, so an edit to one copy does not change the
         * others.
         */
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_HOME_PAGE = "首页";
        /**
         * ENTER_HOME_PAGE_TIME is lowercase with underscores, while the Visit_*_Page_Time values
         * below use capitals; keys that differ only in case are different strings.
         */
        String ENTER_HOME_PAGE_TIME = "enter_home_page_time";
        String VISIT_FIND_PAGE_TIME = "Visit_Find_Page_Time";
        String VISIT_SALE_PAGE_TIME = "Visit_Sale_Page_Time";
        String VISIT_BUY_PAGE_TIME = "Visit_Buy_Page_Time";
        String VISIT_WORK_PAGE_TIME = "Visit_Work_Page_Time";
        String VISIT_ME_PAGE_TIME = "Visit_Me_Page_Time";
        String BANNER = "Banner";
        String AREA1_SALE = "金刚区_卖歌";
        String AREA1_BUY = "金刚区_买歌";
        /**
         * AREA1_TITLE is the shared leading segment of AREA1_SALE and AREA1_BUY, so AREA1_TITLE
         * plus a suffix builds a value of the same shape as those two.
         */
        String AREA1_TITLE = "金刚区_";
        /**
         * The area, ranking, platform-data and service values all follow a group segment, an
         * underscore and an item segment, so values in one group share the text before the first
         * underscore.
         */
        String AREA2_S = "瓷片区_S级作品";
        String AREA2_BGM = "瓷片区_授权区";
        String AREA2_COST = "瓷片区_性价比佳作";
        String TOP_DEAL = "排行榜_交易榜";
        String TOP_ACTIVE = "排行榜_活跃榜";
        String TOP_POTENTIAL = "排行榜_潜力榜";
        String DATA_MUSICIAN = "平台数据_音乐人";
        String DATA_PRODUCTION = "平台数据_存证作品";
        String SERVICE_MAKE = "服务_制作";
        String SERVICE_ISSUE = "服务_发行";
        String SERVICE_COOPERATION = "服务_合作";
        String SERVICE_RIGHTS_PROTECTION_SERVICE = "服务_维权服务";
        String SERVICE_LYRICS_AND_MUSIC = "服务_词曲邀约";
        String ACTIVITY = "活动";
        /**
         * "HomePage" is also the text of FEATURE_HOME, Home.VALUE_HOME,
         * Search.VALUE_ENTRY_FROM_HOME, Publish.VALUE_PUBLISH_FROM_HOME and Work.KEY_MAXPAGE_HOME.
         */
        String EVENT_ID = "HomePage";
    }

    /** 创作 */
    interface Creation {
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        /**
         * Creation values are underscore-separated paths in which a later step extends an earlier
         * one; ENTER_CREATION_CLASSROOM shares only the first segment with ENTER_CREATION, not its
         * whole text.
         */
        String ENTER_CREATION = "创作页_进入创作页";
        String ENTER_CREATION_CLASSROOM = "创作页_进入存证交易课堂";


        String ENTER_MY_CREATION = "我的创作_进入我的创作页";
        /**
         * Equals ENTER_MY_CREATION with one more underscore segment appended, so anything matching
         * on the ENTER_MY_CREATION prefix also matches this value.
         */
        String CREATE_CREATION_LINE = "我的创作_进入我的创作页_生成存证轴";

        String ENTER_LYRIC = "歌词_进入歌词页";
        /**
         * Extends ENTER_LYRIC by one segment, in the same way RECORD_CREATION_SUCCESS and
         * RECORD_CREATION_AND_PUBLISH_SUCCESS extend ENTER_RECORD and PICTURE_CREATION_SUCCESS
         * extends ENTER_PICTURE.
         */
        String LYRIC_CREATION_SUCCESS = "歌词_进入歌词页_歌词存证成功";

        String ENTER_RECORD = "录音_进入录音页";
        String RECORD_CREATION_SUCCESS = "录音_进入录音页_录音存证成功";
        String RECORD_CREATION_AND_PUBLISH_SUCCESS = "录音_进入录音页_录音存证且发布成功";

        String ENTER_PICTURE = "画面_进入画面页";
        String PICTURE_CREATION_SUCCESS = "画面_进入画面页_画面存证成功";
        String EVENT_ID = "Creation";
    }

    /** 登录 */
    interface Login {
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_LOGIN = "登录页_进入登录页";
        String PHONE_LOGIN_BTN = "登录页_手机登录按钮";
        String WECHAT_LOGIN_SUCCESS = "登录页_微信登录成功";
        String PHONE_LOGIN_SUCCESS = "登录页_手机登录成功";
        String WECHAT_LOGIN_BTN = "登录页_微信登录按钮";
        String ENTER_LOGIN_TIME = "EnterLoginTime";
        String EVENT_ID = "Login";

        /**
         * These capitalised values have the same text as RegisterMethod.VALUE_PHONE, VALUE_WECHAT
         * and VALUE_WEIBO but differ in case from RegisterFlow.VALUE_PHONE, VALUE_WECHAT and
         * VALUE_WEIBO.
         */
        String VALUE_WECHAT = "Wechat";
        String VALUE_PHONE = "Phone";
        String VALUE_WEIBO = "Weibo";
        String KEY_TYPE = "Type";
    }

    /** 评论 */
    interface APP_COMMENT {
        /**
         * EVENT_CLICK and EVENT_SHOW hold the same text as the top-level KEY_CLICK and KEY_SHOW;
         * the _REWARD variants use "_Award" suffixes and so stay distinct from them.
         */
        String EVENT_CLICK = "Click";
        String EVENT_SHOW = "Show";
        String EVENT_CLICK_REWARD = "Click_Award";
        String EVENT_SHOW_REWARD = "Show_Award";

        String KEY_APP_COMMENT = "APP_Comment";
    }


    /** 实名认证 */
    interface Certification {

        String VISIT_KEY_TYPE = "Visit";
        /**
         * Each value begins with its own page segment, which keeps the company and sole-trader
         * success values distinct even though their second segments are the same.
         */
        String PERSON_ENTER_CERTIFICATION = "个人认证页_进入认证页";
        String PERSON_CERTIFICATION_SUCCESS = "个人认证页_个人认证成功";
        String COMPANY_ENTER_CERTIFICATION = "企业认证页_进入认证页";
        String COMPANY_CERTIFICATION_SUCCESS = "企业认证页_企业认证成功";
        String GETI_ENTER_CERTIFICATION = "个体工商认证页_进入认证页";
        String GETI_CERTIFICATION_SUCCESS = "个体工商认证页_企业认证成功";
        String EVENT_ID = "Certification";
    }

    /** 购物车 */
    interface ShoppingCart {

        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_SHOPPINGCART = "购物车_进入购物车";
        /**
         * DEL_SHOPPINGCART has the same text as BuyMusic.ENTER_BUY_REMOVE_CAR, so removals
         * recorded through either constant cannot be told apart by value.
         */
        String DEL_SHOPPINGCART = "移除购物车";
        /**
         * BUY_BTN extends ENTER_SHOPPINGCART by one segment, and BUY_SUCCESS extends BUY_BTN by
         * another.
         */
        String BUY_BTN = "购物车_进入购物车_购买按钮";
        String BUY_SUCCESS = "购物车_进入购物车_购买按钮_购买成功";
        String EVENT_ID = "ShoppingCart";
    }

    /** 买歌 */
    interface BuyMusic {
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_BUYMUSIC = "买歌页_进入买歌页";

        String ENTER_BUY_BUTTON = "购买按钮_点击";
        /**
         * Shares the leading segment of ENTER_BUY_BUTTON and replaces only the second, so both
         * match on the text before the underscore.
         */
        String ENTER_BUY_BUTTON_SUCCESS = "购买按钮_购买成功";


        String ENTER_BUY_AREA = "专区点击购买";
        String ENTER_BUY_SEARCH = "搜索点击购买";
        String ENTER_BUY_SONG_LIST = "歌单点击购买";
        String ENTER_BUY_ADD_CAR = "加入购物车";
        String ENTER_BUY_REMOVE_CAR = "移除购物车";
        String ENTER_BUY_AREA_S = "S区点击购买";
        String ENTER_BUY_SELECT = "筛选";
        String ENTER_BUY_SELECT_SELECT = "筛选成功";

        String EVENT_ID = "BuyMusic";
        /**
         * JUMP_TAG_1 to JUMP_TAG_6 are the only int constants in the file and run from 1 to 6 in
         * steps of one; being compile-time constants, they can serve as switch case labels.
         */
        int JUMP_TAG_1 = 1;
        int JUMP_TAG_2 = 2;
        int JUMP_TAG_3 = 3;
        int JUMP_TAG_4 = 4;
        int JUMP_TAG_5 = 5;
        int JUMP_TAG_6 = 6;
    }

    /** 卖歌 */
    interface SaleMusic {
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_SALEMUSIC = "卖歌页_进入卖歌页";
        /**
         * Both click values follow the shape of ENTER_SALEMUSIC, sharing its page segment before
         * the underscore.
         */
        String VENICE = "卖歌页_立即咨询";
        String FREE_GROUNDING = "卖歌页_免费上架";
        String EVENT_ID = "SaleMusic";
    }

    /** 个人页*/
    interface PersonalPage {
        String VISIT_KEY_TYPE = "Visit";
        /**
         * "VisitAll" is a separate value from VISIT_KEY_TYPE "Visit"; an exact-match check on
         * "Visit" does not match it.
         */
        String VISIT_KEY_TYPE2 = "VisitAll";

        String VISIT_TIME_KEY_TYPE = "VisitTime";
        String CLICK_KEY_TYPE = "Click";
        String EVENT_ID = "Personal";

        /**
         * VALUE_USER_FOLLOW and VALUE_USER_UNFOLLOW are text labels, while Follow carries its own
         * follow and unfollow values as digit strings.
         */
        String VALUE_USER_FOLLOW = "关注";
        String VALUE_USER_UNFOLLOW = "取消关注";
        String VALUE_PLAYER_SONG = "播放歌曲";


    }

    /** 用户中心 */
    interface UserCenter {
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String ENTER_USER_CENTER = "进入我的页";
        String MESSAGE_CENTER = "我的页_消息中心";
        String MY_SONG_LIST = "我的页_我的歌单";
        String MY_EARNINGS = "我的页_我的收益";
        /**
         * Extends MY_EARNINGS by one segment, just as PROTECT_RIGHTS_BTN extends PROTECT_RIGHTS.
         */
        String WITHDRAW_SUCCESS = "我的页_我的收益_提现成功";
        String LATELY_PLAY = "我的页_最近播放";
        String ENERGY_INFO = "我的页_能量详情";
        String PRODUCT_FEATURES = "我的页_产品亮点";
        String COLLECT = "我的页_收藏";
        String PROTECT_RIGHTS = "我的页_免费维权";
        String COMMON_PROBLEM = "我的页_常见问题";
        String CONTACT_US = "我的页_联系我们";
        String PROTECT_RIGHTS_BTN = "我的页_免费维权_发送按钮";
        String CONCERN = "我的页_关注";
        String EVENT_ID = "UserCenter";

        /**
         * The VALUE_ACTION_ entries and VALUE_REPOST below are plain capitalised words, several of
         * which recur elsewhere, such as "InviteFriends" in Share and ShareValue and "MyCircle" in
         * Search and Circle.
         */
        String EVENT_CLICK_ACTION = "UserCenter_ClickAction";
        String VALUE_ACTION_MYASSET = "MyAsset";
        String VALUE_ACTION_MYCIRCLE = "MyCircle";
        String VALUE_ACTION_TASK_CENTER = "TaskCenter";
        String VALUE_ACTION_INVITE = "InviteFriends";
        String VALUE_ACTION_SCAN = "Scan";
        String VALUE_ACTION_MESSAGE = "MyMessage";
        String VALUE_ACTION_AVATAR = "Avatar";
        String VALUE_ACTION_MYCODE = "MyCode";
        String VALUE_ACTION_SETTING = "Setting";
        String VALUE_ACTION_MYFOCUS = "MyFocus";
        String VALUE_ACTION_MYFANS = "MyFans";
        String VALUE_ACTION_WORK = "Works";
        String VALUE_REPOST = "Reposts";
        String VALUE_ACTION_COLLECT = "Collect";
        String VALUE_ACTION_HIGHLIGHT = "Highlight";
        String VALUE_ACTION_RULES = "Rules";
        String VALUE_ACTION_FAQ = "FAQ";

        /**
         * EVENT_FEEDBACK holds "Click", the same text as CLICK_KEY_TYPE here and the top-level
         * KEY_CLICK, so which one a caller uses does not change what is recorded.
         */
        String EVENT_FEEDBACK = "Click";
        String KEY_FEEDBACK = "Set_UserFeedback";


        String EVENT_SHARE_QRCODE = "ShareMyCode";

        String EVENT_INVITE_FRIENDS = "InviteFriends_ImmediatelyInvited";
    }
    /**搜索（查找）*/
    interface Search{
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";

        String EVENT_ID = "Search";
        String EVENT_ENTRY = "Search_enterPoint";
        /**
         * The two entry values differ only in their middle segment, and SEARCH_SUCCESS uses the
         * same search prefix, so all three share the text before the first underscore.
         */
        String ENTER_SEARCH_BUYMUSIC = "搜索_买歌进入搜索页";
        String ENTER_SEARCH_HOME = "搜索_首页进入搜索页";
        String SEARCH_SUCCESS = "搜索_进入搜索页_搜索成功";
        String EVENT_SEARCH_CONVERSION = "Search_Conversion";
        String KEY_VIEW_POST = "View_Post";
        String KEY_CLICK_POST = "Click_Post";
        String KEY_RESULTACTION = "ResultAction";
        String KEY_CLICK = "Click";



        String SEARCH_CONTENT =  "Search_Content";




        /**
         * These codes are strings rather than ints, so callers pass and compare them as text.
         */
        String VALUE_NORMAL = "OO";
        String VALUE_PUBLISH = "Publish ";
        String VALUE_CLICK_TAG = "21";
        String VALUE_DISCOVERCIRCLE = "DiscoverCircle";
        String VALUE_MYCIRCLE= "MyCircle";
        String VALUE_FOLLOW = "11";



        /**
         * "HomePage" and "Discover" are also the values of FEATURE_HOME and FEATURE_DISCOVER;
         * "CircleDynamic" equals Circle.VALUE_ENTRY_FROM_CIRCLE_DYNAMIC and
         * Follow.VALUE_FOLLOW_CIRCLE_FROM_CIRCLE_DYNAMIC.
         */
        String VALUE_ENTRY_FROM_HOME = "HomePage";
        String VALUE_ENTRY_FROM_CIRCLE_DYNAMIC = "CircleDynamic";
        String VALUE_ENTRY_FROM_CIRCLE_RECOMMEND = "CircleRecommend";
        /**
         * The deprecated entry keeps compiling with a warning and still yields "Focus".
         */
        @Deprecated
        String VALUE_ENTRY_FROM_HOMEFOLLOW = "Focus";
        String VALUE_ENTRY_FROM_DISCOVER = "Discover";
        String VALUE_ENTRY_FROM_MUSIC_LIBRARY = "MusicLibrary";

        /**
         * The two action values are lowercase while RecommendTag is capitalised; a case-sensitive
         * match treats "Search" and "search" as different.
         */
        String KEY_SEARCH_CONVERSION_ACTION_SEARCH = "search";
        String KEY_SEARCH_CONVERSION_ACTION_SHOW = "show";
        String KEY_SEARCH_CONVERSION_ACTION_RECOMMENDTAG = "RecommendTag";


        /**
         * Like VALUE_CLICK_TAG and VALUE_FOLLOW above, these are two-digit strings kept as text.
         */
        String VALUE_JOIN_GROUP= "31";
        String VALUE_GO_GROUP_PAGE = "32";
        String VALUE_GO_USER_PAGE = "12";


    }

    interface Discovery {
        String EVENT_PAGE = "Event_Page";
        String EVENT_ENTER = "Event_Enter";
        String KEY_CLICK = "Click";
        String KEY_SHOW = "Show";
        String KEY_DISCOVERY_TAGS = "discovery_tags";

        String TAGS_CLICK = "TagsClick";

        /**
         * EVENT_ITEM_CLICK follows the Feature_ClickAction naming also used by UserCenter,
         * TaskCenter, Focus and Circle, though each holds a different event name.
         */
        String EVENT_ITEM_CLICK = "Discover_ClickAction";
        String EVENT_EXPLORE_AD = "Explore_AD";
        /**
         * A String.format pattern with one %s slot; String.format(VALUE_TAGS, "x") gives "Tag_x",
         * and a call with no argument for the slot throws MissingFormatArgumentException.
         */
        String VALUE_TAGS = "Tag_%s";
        String VALUE_BANNER_CLICK = "BannerClick";
        String VALUE_BANNER_LIGHT = "BannerLight";
        String VALUE_ACTIVITY = "Events";
        String VALUE_HOT = "Hot";
        /**
         * A String.format pattern whose %d slot needs an integer argument:
         * String.format(VALUE_HOT_BANNER, 3) gives "HotBanner_3", while passing a String throws
         * IllegalFormatConversionException.
         */
        String VALUE_HOT_BANNER = "HotBanner_%d";
        String VALUE_EXPLORE = "Explore";
    }

    interface Event {
        /**
         * EVENT_PAGE "Events_Page" differs from Discovery.EVENT_PAGE "Event_Page" by one letter,
         * so the two events are recorded under separate names.
         */
        String EVENT_PAGE = "Events_Page";
        String EVENT_TAG = "Events_Tag";

        String KEY_SHOW = "Show";
        String KEY_CLICK = "Click";
        String KEY_JOIN = "Join";
        String KEY_SHARE = "Share";

        String KEY_PUBLISH = "Publish";
        String KEY_UPLOAD = "Upload";
    }

    interface Follow {
        String EVENT_FOLLOW_CIRCLE = "FocusAdd_Circle";
        String EVENT_FOLLOW_USER = "FocusAdd_User";

        /**
         * Values are digit strings, not ints, so a caller holding an int must convert it to text
         * before comparing it with these.
         */
        String VALUE_USER_FOLLOW = "1";
        String VALUE_USER_SPEC_FOLLOW = "2";
        String VALUE_USER_UNSPEC_FOLLOW = "3";
        String VALUE_USER_UNFOLLOW = "0";
        String VALUE_FOLLOW_RANK = "";

        String VALUE_FOLLOW_GROUP_RANK= "CircleRank";
        String VALUE_FOLLOW_CIRCLE_FROM_HOT_CIRCLE = "Banner_RecommendCircle";
        /**
         * VALUE_FOLLOW_CIRCLE_FROM_FOCUS_CIRCLE and VALUE_FOLLOW_USER_FROM_CIRCLE below both hold
         * "Circle", so only the event they are sent with, EVENT_FOLLOW_CIRCLE or
         * EVENT_FOLLOW_USER, separates them.
         */
        String VALUE_FOLLOW_CIRCLE_FROM_FOCUS_CIRCLE = "Circle";
        String VALUE_FOLLOW_CIRCLE_FROM_REGISTER_RECOMMEND_CIRCLE = "Register_RecommendCircle";
        String VALUE_FOLLOW_CIRCLE_FROM_CIRCLE_DETAIL= "CircleDetail";
        String VALUE_FOLLOW_CIRCLE_FROM_SEARCH_CIRCLE= "Search_Circle";
        String VALUE_FOLLOW_USER_FROM_RANKING= "Ranking";
        String VALUE_FOLLOW_PUBLISH= "Publish";
        String VALUE_FOLLOW_USER_FROM_OTHER = "Other";
        String VALUE_FOLLOW_CIRCLE_FROM_CIRCLE_DYNAMIC = "CircleDynamic";
        String VALUE_FOLLOW_CIRCLE_FROM_CREATE_CIRCLE = "CircleCreate";
        String VALUE_FOLLOW_CIRCLE_FROM_NEWEST_CIRCLE = "CircleRecommendList_Newest";
        String VALUE_FOLLOW_CIRCLE_FROM_RECOMMEND_CIRCLE = "CircleRecommendList_Recommend";
        String VALUE_FOLLOW_CIRCLE_DYNAMIC_INTERESTED = "CircleDynamic_Interested";
        String VALUE_FOLLOW_USER_FROM_CIRCLEMEMBERLIST = "CircleMemberList";
        String VALUE_FOLLOW_USER_FROM_CIRCLE = "Circle";
        String VALUE_FOLLOW_USER_FROM_EDITORCHOICE = "EditorChoice";
        String VALUE_FOLLOW_USER_FROM_USERECOMMEND = "Userecommend";
        String VALUE_FOLLOW_USER_FROM_WEIBO = "Weibo";
        String VALUE_FOLLOW_USER_FROM_PHONE = "Phone";
        String VALUE_FOLLOW_USER_FROM_PEARSONALPAGE = "PersonalPage";
        String VALUE_FOLLOW_USER_FROM_REGISTER_RECOMMEND_USER = "Register_RecommendUser";
        String VALUE_FOLLOW_USER_FROM_SEARCH = "Search";
        String VALUE_FOLLOW_USER_FROM_FANSLIST = "FansList";
    }

    interface Blockchain {
        String EVENT_SHOW = "Blockchain_Show";
        String EVENT_SHARE = "Blockchain_Share";

        /**
         * KEY_TYPE, KEY_CONTENT_TYPE and KEY_SHARE_TYPE are three different property keys; the
         * VALUE_CONTENT_TYPE_ entries are lowercase while the VALUE_TYPE_ entries are capitalised.
         */
        String KEY_TYPE = "Type";
        String KEY_SHARE = "Share";
        String KEY_CONTENT_TYPE = "Content_type";

        String VALUE_TYPE_VALENTINEDAY = "ValentineDay";
        String VALUE_TYPE_OTHER = "Other";
        String VALUE_CONTENT_TYPE_PHOTO = "photo";
        String VALUE_CONTENT_TYPE_VIDEO = "video";
        String KEY_SHARE_TYPE = "ShareType";
    }

    interface TaskCenter {
        String EVENT_CLICK_ACTION = "TaskCenter_ClickAction";
        String EVENT_FOCUS_WECHAT = "Focus_WeChat";
        String KEY_STEP = "Step";

        String VALUE_ACTION_BANNER = "banner";
        String VALUE_ACTION_SHARE = "Share";
        String VALUE_ACTION_TRANSPOND = "Transpond";
        String VALUE_ACTION_ADD_CIRCLE = "AddCircle";
        String VALUE_ACTION_PUBLISH = "Publish";
        String VALUE_ACTION_READ_GUIDE = "Read";
        String VALUE_ACTION_FOLLOW_WECHAT = "FocusWeixin";
        String VALUE_AUTHORIZATION = "Authorization";
        /**
         * The two guide-page values differ only in their trailing digit, 0 or 1.
         */
        String VALUE_GUIDEPAGESHOW0 = "GuidePageShow0";
        String VALUE_GUIDEPAGESHOW1 = "GuidePageShow1";

        String VALUE_GO_WECHAT = "GoWechat";

    }

    interface InteractUser {
        /**
         * The lowercase actions equal Circle.VALUE_OPERATION_LIKE, _COMMENT and _TRANSMIT; the
         * LOCATION_ values below equal the matching CirclePost_Action.LOCATION_ values, including
         * the lowercase "focus".
         */
        String ACTION_LIKE = "like";
        String ACTION_COMMENT = "comment";
        String ACTION_TRANSMIT = "transmit";
        String KEY = "Location";
        String KEY_LIKE = "Like";
        String LOCATION_DISCOVER = "Discover";
        String LOCATION_GROUP = "Circle";
        String LOCATION_FOLLOW = "focus";
        String LOCATION_CHOICE = "ChoicePage";
        String KEY_PIXSHOW = "PixbeShow";
        String EVENT_ID = "Interact_User";
    }

    interface Player{
        String VISIT_KEY_TYPE = "Visit";
        String CLICK_KEY_TYPE = "Click";
        String EVENT_ID_TAG = "播放器分享";
        String VALUE_PLAYER_COLLECT = "收藏点击";
        String VALUE_PLAYER_COLLECT_CANCEL = "取消收藏";
        String VALUE_PLAYER_SHARE = "分享点击";
        String VALUE_PLAYER_SHARE_SUCCESS = "分享成功";
        /**
         * KEY_PAGE_TIME and KEY_PLAYER_TIME are distinct keys held in the same group as the
         * Chinese click and success labels.
         */
        String KEY_PAGE_TIME = "PageTime";
        String KEY_PLAYER_TIME = "PlayerTime";
        String VALUE_PLAYER_COMMENT = "回复点击";
        String VALUE_PLAYER_REPLY_SUCCESS = "回复成功";
        String EVENT_ID = "Player";
    }

    interface Publish{
        String EVENT_FILTER_TOOL = "FilterTool";
        /**
         * The event names share the Publish_ prefix but vary in case after it, such as
         * "Publish_Action" and "Publish_start", so each must be used exactly as spelled.
         */
        String EVENT_ACTION  = "Publish_Action";
        String EVENT_PUBLISH_START  = "Publish_start";
        String EVENT_PUBLISH_SHOW  = "Publish_show";
        String EVENT_PUBLISH_SUCCESS = "Publish_Success";
        String EVENT_PUBLISH_LOADING = "Publish_loading";
        String EVENT_PUBLISH_DONE = "Publish_done";
        String EVENT_PUBLISH_POST  = "Publish_work";
        String EVENT_EDIT_IMAGE  = "Publish_FilterTool";
        String EVENT_PUBLISH_TAGILLUSTRATE  = "Publish_TagIllustrate";
        String KEY_SHOW = "Show";
        String KEY_TAG = "Tag";
        String KEY_LOCATION = "Geographical";
        String KEY_COPYRIGHT = "Copyright";
        String VALUE_EVENT = "Event";
        String VALUE_PUBLISH_FROM_HOME = "HomePage";
        String VALUE_PUBLISH_FROM_SCHEMA = "SchemaPublishPthoto";
        String VALUE_PUBLISH_FROM_DISCOVER = "Event";
        /**
         * Compiles with a deprecation warning and still yields "Focus".
         */
        @Deprecated
        String VALUE_PUBLISH_FROM_FOCUS = "Focus";
        String VALUE_PUBLISH_FROM_HOME_CIRCLE = "Circle";
        String VALUE_PUBLISH_FROM_CIRCLE_DETAIL = "CircleDetail";
        /**
         * "UserCenter", "PersonalCenter" and "MyCenter" are three different values, so the three
         * similarly named constants do not overlap.
         */
        String VALUE_PUBLISH_FROM_HOME_USER_CENTER = "UserCenter";
        String VALUE_PUBLISH_FROM_HOME_USER_CREATION = "UserCreation";
        String VALUE_PUBLISH_FROM_TAG = "Tag";
        String VALUE_PUBLISH_FROM_USER_CENTER = "PersonalCenter";
        String VALUE_PUBLISH_FROM_MY_CENTER = "MyCenter";
        String VALUE_PUBLISH_FROM_TASK = "Task";
        String KEY_FILTER_APPLY_EFFECT = "ApplyEffect";
        String KEY_FILTER_CANCEL = "ClickExit";
        String KEY_FILTER_CLICK_EFFECT = "EffectClick";
    }

    interface Posts{
        String KEY_PREVIEW_PICTURE = "picture";
        String KEY_PREVIEW_VIDEO = "viedo";
        String EVENT_POSTS_ACTION   = "Posts_Action";
        String EVENT_POSTS_LIST_ENTRY  = "WorkList_EnterPoint";
        /**
         * The list keys "WorkList_1" and "WorkList_2" differ only in their trailing digit;
         * KEY_WorkWaterFallView is a separate key that Work reuses as the prefix of its
         * WaterFallView event names.
         */
        String KEY_WorkList_1 = "WorkList_1";
        String KEY_WorkList_2 = "WorkList_2";

        String KEY_WorkWaterFallView = "WorkWaterFallView";
        String EVENT_PREVIEW_POSTS = "WorkList_PreviewWork";
        String EVENT_TIPS_CLICK = "Tips_click";
        String VALUE_ENTRY_FROM_HOMEFOLLOW_PEOPLE = "FocusPeople";
        String VALUE_ENTRY_FROM_HOMEFOLLOW_CIRCLE="Circle";
        String VALUE_ENTRY_FROM_OTHER_PERSONAL="PersonalOther";
        String VALUE_ENTRY_FROM_MY_PERSONAL="PersonalMine";
        String VALUE_ENTRY_FROM_POST_DETAIL="PostsDetail";
        String VALUE_ENTRY_FROM_CIRCLE_DETAIL="CircleDetail";
        String VALUE_ENTRY_FROM_TAG_DETAIL="TagDetail";
    }

    interface Notification{
        String EVENT_PHONE_MESSAGESWITCH = "Phone_MessageSwitch";
        /**
         * The key is lowercase "type", unlike the "Type" key used in Share, Login, Blockchain,
         * Notify and elsewhere; a reader grouping by key treats them as different.
         */
        String KEY_TYPE = "type";
    }

    interface Focus {
        String EVENT_CLICK_ACTION = "Focus_ClickAction";
        String VALUE_ACTION_CIRCLE = "FocusCircle";
        String VALUE_ACTION_FUNNYMAN = "FunnyMan";
        String VALUE_ACTION_MORE = "More";
        /**
         * "Focuspeople" differs only in case from Posts.VALUE_ENTRY_FROM_HOMEFOLLOW_PEOPLE
         * "FocusPeople", so the two never compare equal.
         */
        String VALUE_ACTION_PERSONAL = "Focuspeople";
        String VALUE_ACTION_SLIDE = "Slide";
    }

    interface Circle {
        String EVENT_CLICK_ACTION = "Circle_ClickAction";
        String EVENT_CLICK_DISCOVER_ACTION = "CircleDiscover_Action";
        String EVENT_CREATE_CIRCLE = "CreateCircle";
        String VALUE_ACTION_DISCOVERCIRCLE = "DiscoverCircle";
        String VALUE_ACTION_MY_CIRCLE = "MyCircle";
        String VALUE_ACTION_CREATE_IN_MINE = "CreateCircleInMine";
        String VALUE_ACTION_CREATE = "CreateCircle";
        String VALUE_ACTION_MORE = "More";
        String VALUE_ACTION_MORECIRCLE = "MoreCircle";
        /**
         * KEY_CIRCLE_ACTION "Action" has the same text as the top-level KEY_COMMON_ACTION.
         */
        String KEY_CIRCLE_PAGE = "CirclePage";
        String KEY_CIRCLE_ACTION = "Action";
        String KEY_BANNER = "Banner";
        String KEY_DETAIL_BANNER = "DetailBanner";
        String VALUE_CHANGE = "Change";
        String VALUE_CLICK = "Click";

        String VALUE_ENTRY_FROM_CIRCLEDYNAMIC_INTERESTED = "CircleDynamic_Interested";
        String VALUE_ENTRY_FROM_CIRCLE_DYNAMIC = "CircleDynamic";
        String VALUE_ENTRY_FROM_CIRCLE_RECOMMEND = "";
        String VALUE_ENTRY_FROM_CREATE_CIRCLE = "";
        String VALUE_ENTRY_FROM_HOT_CIRCLE_LIST = "";
        String VALUE_ENTRY_FROM_CIRCLE_LIST = "";
        String VALUE_ENTRY_FROM_SEARCH = "Search";
        String VALUE_SHOW = "show";
        String VALUE_OPERATION_LIKE = "like";
        String VALUE_OPERATION_COMMENT = "comment";
        String VALUE_OPERATION_TRANSMIT = "transmit";
        String VALUE_RANKING = "Ranking";
        String VALUE_RECOMMEND = "Recommend";
        String VALUE_DETAIL_ACTION_EXIT_CIRCLE = "CancelCircle";
        String VALUE_DETAIL_ACTION_SHOW_MASTER = "CircleMaster";
        String VALUE_DETAIL_ACTION_SHOW_MEMBER = "Member";

        String VALUE_DETAIL_ACTION_ADD_CIRCLE = "AddCircle";
        String VALUE_DETAIL_ACTION_SHARE = "ShareCircle";
        String VALUE_DETAIL_ACTION_BROWSEMODE = "BrowseMode";

        String VALUE_ENTRY_FROM_HOME_CIRCLE_DYNAMIC = "HomeCircleDynamic";

        String EVENT_MAX_PAGE = "Circle_MaxPage";
        /**
         * The property key "num" goes with EVENT_MAX_PAGE; Work's max-page events do not declare a
         * matching key of their own.
         */
        String KEY_MAX_PAGE = "num";


        String VALUE_ENTRY_FROM_CIRCLE_DYNAMIC_RECOMMEND = "CircleDynamicRecommend";
        String VALUE_ENTRY_FROM_CIRCLE_HANDLE = "CircleHandle";
        String VALUE_ENTRY_FROM_POSTS_LIST = "PhotoList";
        String VALUE_DETAIL_ACTION_PUBLISH_ADD_CIRCLE = "PublishAddCircle";

        String EVENT_DETAIL_ACTIONS = "CircleDetails_Actions";


        /**
         * EVENT_ENTRY follows the same _enterPoint suffix as Search.EVENT_ENTRY, but
         * capitalisation differs before it.
         */
        String EVENT_ENTRY = "CircleDetails_enterPoint";
        String EVENT_SHARE = "ShareCircleCode";

        String KEY_SHARE_CIRCLE_CARD = "ShareCircleCard";
        String KEY_SHARE_CIRCLE_CHOOSE = "ShareCircleChoose";
        String KEY_SHARE_CIRCLE_POST = "ShareCirclePost";
    }

    interface Work{
        String EVENT_WORK_LIST_NUM = "WorkList_MaxPage";
        String EVENT_WORK_WATER_FALL_NUM = "WorkWaterFallView_MaxPage";
        String EVENT_WORK_LIST_TIME = "WorkList_Time";
        String EVENT_WORK_WATER_FALL_TIME = "WorkWaterFallView_Time";
        /**
         * FRISH_TYPE "Type" and FRISH_TIME "Fresh_Times" are property keys, while the FORMAT_FROM_
         * and KEY_MAXPAGE_ entries are values.
         */
        String FRISH_TYPE = "Type";
        String FRISH_TIME = "Fresh_Times";
        String FORMAT_FROM_HOT = "Hot";
        String FORMAT_FROM_EXPLORE = "Explore";
        /**
         * The deprecated key still compiles, with a warning, and yields its string as written.
         */
        @Deprecated
        String KEY_MAXPAGE_DISCOVER = "Disvover";
        String KEY_MAXPAGE_HOME = "HomePage";
        String KEY_MAXPAGE_TAG = "Tag";
        String FORMAT_FROM_ACTIVITY = "Events";
        String FORMAT_FROM_COLLECTION = "Collection";
        String FORMAT_FROM_TAG = "Tag";

    }

    interface Notify{
        String KEY_TYPE = "Type";
        /**
         * The Type values here, "Message", "Install", "SpecialFocus" and "Post", are capitalised
         * words recorded under KEY_TYPE "Type".
         */
        String EVENT_ID = "OpenSwitch_Message";
        String VALUE_MESSAGE = "Message";
        String VALUE_INSTALL = "Install";
        String VALUE_SPECFOCUS = "SpecialFocus";
        String VALUE_POST = "Post";
    }

    interface CirclePost_Action{
        /**
         * The LOCATION_ values match InteractUser's, and LOCATION_GROUP_DETAIL "CircleDetail"
         * matches several CircleDetail entries in Follow, Publish, Posts and Circle.
         */
        String EVENT_CORCLEPOST = "CirclePost_Action";
        String TYPE = "Type";
        String ACTION_DELETE = "Delete";
        String ACTION_CHOICE = "Choice";
        String LOCATION_DISCOVER = "Discover";
        String LOCATION_GROUP = "Circle";
        String LOCATION_FOCUS = "focus";
        String LOCATION_GROUP_DETAIL = "CircleDetail";
    }

    /** 圈子成员 */
    interface GroupMember {
        /**
         * EVENT_ID and EVENT_MANAGER_PAGE are two separate events that share the Click and Show
         * keys declared below them.
         */
        String EVENT_ID = "CircleMemberList_Action";
        String EVENT_MANAGER_PAGE = "CircleAdministratorList_Action";
        String KEY_CircleNotice = "CircleNotice";
        String KEY_Click = "Click";
        String KEY_MemberManage = "MemberManage";
        String KEY_SHOW = "Show";
        String VALUE_ADMINISTRATOR = "Administrator";
        String VALUE_APPLY = "Apply";
        String VALUE_DELETE = "Delete";
        String VALUE_INVITEFRIENDS = "InviteFriends";
    }

    interface Exif {
        /**
         * A single event name with no keys or values declared alongside it.
         */
        String EVENT_ID = "EXIF_Click";
    }

    interface Recommend {
        /**
         * The VALUE_CHANGE_ entries are recorded under KEY_CHANGE "Change", the same text as
         * Circle.VALUE_CHANGE.
         */
        String EVENT_CLICK_CHANGE = "Recommend_ClickChange";
        String KEY_CHANGE = "Change";
        String VALUE_CHANGE_TAG = "Tag";
        String VALUE_CHANGE_USER = "User";
        String VALUE_CHANGE_CIRCLE = "Circle";
        String VALUE_PLAT = "PixbeApp";
    }

    interface RegisterMethod {
        /**
         * The three values match Login.VALUE_PHONE, VALUE_WECHAT and VALUE_WEIBO letter for
         * letter.
         */
        String EVENT_REGISTERMETHOD = "RegisterMethod_First";
        String KEY_REGISTER = "Type";
        String VALUE_PHONE = "Phone";
        String VALUE_WECHAT = "Wechat";
        String VALUE_WEIBO = "Weibo";
    }

    interface Register {
        /**
         * The event name and the property key hold the same text, so a reader cannot tell them
         * apart by value alone.
         */
        String EVENT_REGISTER_NEW_DEVICE = "Register_NewDevice";
        String KEY_REGISTER_NEW_DEVICE = "Register_NewDevice";

        String VALUE_SUCCESS = "Success";
        String VALUE_SHOW = "Show";
        String VALUE_CLICK = "Click";
    }

    /** 分享来源 */
    interface ShareValue {
        /**
         * Each entry that also appears among Share.VALUE_TYPE_ has the identical string there, for
         * example PostPhotoCard and MyBlockInfoCard.
         */
        String BLOCK_INFO_CARD = "BlockInfoCard";
        String CIRCLE_CARD = "CircleCard";
        String CIRCLE_CHOOSE_POST = "CircleChoosePost";
        String CIRCLE_PAGE = "CirclePage";
        String CIRCLE_POST = "CirclePost";
        String INVITE_FRIENDS = "InviteFriends";
        String JS = "JS";
        String MY_BLOCK_INFO_CARD = "MyBlockInfoCard";
        String OTHER_CARD = "OtherCard";
        String OTHER_PAGE = "Otherpage";
        String OTHER_POST = "OtherPost";
        String PERSONAL_CARD = "PersonalCard";
        String PERSONAL_POST = "PersonalPost";
        String POST_PHOTO_CARD = "PostPhotoCard";
        String SHARE_FROM_MESSAGE = "Share_FromMessage";
        String TYPE_FROM_MESSAGE = "Type_FromMessage";
    }


    interface GuestCenter{

        /**
         * KEY_OTHERCARD "OtherCard" equals Share.VALUE_TYPE_OTHERCARD and ShareValue.OTHER_CARD,
         * while KEY_OTHERPAGE "OtherPage" differs in case from ShareValue.OTHER_PAGE "Otherpage".
         */
        String KEY_OTHERCARD ="OtherCard";
        String VALUE_SHOW = "Show";
        String VALUE_CLICK = "Click";
        String KEY_OTHERPAGE = "OtherPage";
        String EVENT_ENTRY_GUEST_PAGE = "GuestHomepage";
        String EVENT_ENTRY_GUEST_SHARE = "GuestHomepage_Share";
        String KEY_OTHERPOST = "OtherPost";
    }

    interface Home{
        /**
         * The VALUE_ entries below repeat the FEATURE_ texts, and VALUE_PUBLISH equals
         * TaskCenter.VALUE_ACTION_PUBLISH and Follow.VALUE_FOLLOW_PUBLISH.
         */
        String EVENT_ACTION_CLICK = "HomePage_ClickAction";
        String EVENT_ITEM_CLICK = "Home_ClickObject";
        /**
         * Compiles with a deprecation warning and still yields "Focus".
         */
        @Deprecated
        String VALUE_FOLLOW = "Focus";
        String VALUE_DISCOVER = "Discover";
        String VALUE_CIRCLE = "Circle";
        String VALUE_CREATION = "UserCreation";
        String VALUE_PROFILE = "UserCenter";
        String VALUE_HOME = "HomePage";
        String VALUE_PUBLISH = "Publish";
    }

    interface RegisterFlow{
        String EVENT_REGISTER_FLOW = "Register_Flow";
        /**
         * The page-click and account keys all end in _Click or _Show, and CLICK and KEY_SHOW hold
         * those same two words as values.
         */
        String KEY_LOGIN_PAGE_CLICK = "LoginPage_Click";
        String KEY_REGISTER_PAGE_CLICK = "RegisterPage_Click";
        String KEY_PASSWORD_PAGE_CLICK = "PasswordPage_Click";
        String KEY_VERIFICATION_PAGE_CLICK = "VerificationPage_Click";
        String KEY_CREATE_ACCOUNT_SHOW = "CreateAccount_Show";
        String KEY_CREATE_ACCOUNT_CLICK = "CreateAccount_Click";

        String VALUE_EXIT = "exit";
        String CLICK = "Click";
        String KEY_SHOW = "Show";
        //注册入口
        String VALUE_FROM_PHONELOGIN = "phonelogin";
        String VALUE_FROM_WECHAT = "WeChat";
        String VALUE_FROM_NEWREGISTER = "newregister";
        String VALUE_FROM_WEIBO = "weibo";

        /**
         * The lowercase VALUE_ spellings and the capitalised KEY_WECHAT and KEY_WEIBO below differ
         * only in case, and VALUE_WEIBO has the same text as VALUE_FROM_WEIBO.
         */
        String VALUE_PHONE = "phone";
        String VALUE_WECHAT = "wechat";
        String VALUE_WEIBO = "weibo";

        String KEY_WECHAT = "Wechat";
        String KEY_WEIBO = "Weibo";
        String VALUE_NEW = "new";
        String VALUE_OTHER = "other";

    }

    interface Message{
        /**
         * The two action values end in the same _ClickUser suffix and differ only in their leading
         * word.
         */
        String VALUE_ACTION_SOCIAL = "CommunityNews_ClickUser";
        String VALUE_ACTION_INTERACTIVE = "InteractiveNews_ClickUser";

        String EVENT_MESSAGE_CLICK = "MyMessage_Click";
        String EVENT_ITEM_CLICK = "Message_Click";
    }

    interface Error{
        /**
         * The two keys differ only in their last segment, Publish or Comment.
         */
        String KEY_AT_USER_PUBLISH = "At_User_Error_Publish";
        String KEY_AT_USER_COMMENT    = "At_User_Error_Comment";
    }
    /**关注弹框*/
    interface RecommendUserPage{
        String EVENT_ID = "Recommend_UserPage";
        /**
         * KEY_FROM "From" is the same text as the top-level KEY_COMMON_FROM and
         * APPRanking.KEY_FROM.
         */
        String KEY_FROM = "From";
        String VALUE_FOLLOW_TOP = "FocusTop";
        String VALUE_FOLLOW_MORE = "FocusMore";
        String VALUE_MY_FOLLOW = "MyFocus";
    }

    /**启动页广告*/
    interface BootPageAD{
        String EVENT_ID = "BootPage_AD";
        String KEY_TYPE = "Type";
        /**
         * Each value ends in an underscore, so a suffix is appended after it; VALUE_SHOW + 7 gives
         * "show_7".
         */
        String VALUE_SHOW = "show_";
        String VALUE_CLICK = "click_";
        String VALUE_SKIP = "skip_";
    }

    /**APP广告*/
    interface AppAd{
        String EVENT_ID = "APP_AD";
        String KEY_TYPE = "Type";
        /**
         * Built the same way as BootPageAD's values, ending in an underscore, but a different
         * EVENT_ID keeps the two apart; VALUE_CLOSE is in place of VALUE_SKIP.
         */
        String VALUE_SHOW = "show_";
        String VALUE_CLICK = "click_";
        String VALUE_CLOSE = "close_";
    }

    /**卡片分享弹窗点击*/
    interface CardShare{
        /**
         * The two values are recorded under KEY_TYPE "Type".
         */
        String EVENT_ID = "CardShare_Click";
        String KEY_TYPE = "Type";
        String VALUE_PERSONAL = "Personal";
        String VALUE_OTHERS = "Others";

    }

    /** 排行榜 */
    interface APPRanking {
        String EVENT_ID = "APP_Ranking";
        /**
         * The three VALUE_CLICK_ entries go under KEY_CLICK, and the VALUE_FROM_ entries under
         * KEY_FROM.
         */
        String VALUE_CLICK_CURRENTRANK = "CurrentRank";
        String VALUE_CLICK_WORKSRANK ="WorksRank";
        String VALUE_CLICK_USERSRANK ="UsersRank";
        String KEY_CLICK = "Click";
        String KEY_FROM  = "From";
        String VALUE_FROM_MYASSET  = "MyAsset";
        String VALUE_FROM_TASKCENTER  = "TaskCenter";
        String VALUE_FROM_BANNER  = "Banner";
    }

    /** 视频 */
    interface Video {
        /**
         * The three event names are followed by keys; KEY_VIDEO_ENTER, KEY_VIDEO_CUT and
         * KEY_VIDEO_COVER all start with "Video_".
         */
        String EVENT_VIDEO_PLAY = "Video_Play" ;
        String EVENT_PUBLISH_VIDEO = "Publish_Video" ;
        String EVENT_PUBLISH_SHOW  = "Publish_VideoApply" ;
        String KEY_VIDEO_PLAY = "Play" ;
        String KEY_VIDEO_ENTER = "Video_Enter" ;
        String KEY_VIDEO_CUT = "Video_Clipping" ;
        String KEY_VIDEO_COVER = "Video_Cover" ;
        /**
         * VALUE_VIDEO_PLAYLONG is lowercase, unlike most keys in this group.
         */
        String VALUE_VIDEO_PLAYLONG = "playlong";
        String VALUE_VIDEO_LONG= "videoID";
        String VALUE_VIDEO_ID= "videoID";
    }

    /** APP_Open */
    interface APP_Open {
        String EVENT_ID = "APP_Open";
        /**
         * DATA_KEY starts with an underscore and embeds the event name, so its text differs from
         * EVENT_ID; VALUE_SCHEMA and VALUE_MESSAGE are lowercase.
         */
        String DATA_KEY = "_APP_Open_DATA_KEY";
        String VALUE_SCHEMA = "schema";
        String VALUE_MESSAGE = "message";
    }

}
