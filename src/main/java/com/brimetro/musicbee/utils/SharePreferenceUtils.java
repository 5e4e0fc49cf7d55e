/*
 * Static helpers that keep small app settings, flags and cached strings in Android
 * SharedPreferences. Every method opens one of five named preference files in private mode, then
 * reads or writes one key or a small group of keys. No state is held in the class itself, so the
 * same key can be reached from any screen by passing a Context. Getters fall back to a fixed
 * default when a key is missing: "unknown", "", null, 0, true or false, depending on the method.
 * Most writers use apply(), which writes to disk in the background, while a few use commit(),
 * which writes before returning.
 */
package com.brimetro.musicbee.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.app.PhotonApplication;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Nonnull;

/**
 * SharePreference操作类，提供XML文件中常量的设置、读写操作
 */
public class SharePreferenceUtils {

    /**
     * Preference file that holds only the "flag" value, apart from every other key in this class.
     */
    public static final String SHARE_FLG_NAME = "pixgram_flag";
    /**
     * Main preference file used by most accessors below; every key not tied to another file name
     * lives here.
     */
    public static final String SHARE_PREFERENCE_NAME = "pixgram_sp";
    public static final String FORWARD_GUIDE = "forword_guide";
    public static final String SHOULD_NOT_SHOW_GUIDE = "should_not_show_guide";
    public static final String PHONE_HAS_UPLOAD = "phone_has_upload";
    public static final String PHONE_HASHCODE = "phone_hash_code";
    private static final String GROUP_NEW_POST_ID = "group_new_post_id";
    private static final String IS_FIRSTLIKE = "is_first_like";
    public static final String USER_DATABASE_HAS_DATA = "user_database_has_data";
    public static final String USER_UNIQE_FLAG = "user_uniqu_flag";
    private static final String FIRST_SPEC_FOLLOW = "first_spec_follow";
    private static final String DISCOVER_TITLES = "discover_titles";
    public static final String SHARE_HINT_GROUPS_NUM = "share_hint_groups_num";
    public static final String SHARE_HINT_HOME_NUM = "share_hint_home_num";
    public static final String WEIBO_TOKEN = "weibo_token";
    public static final String WEIBO_EXPIRETIME = "weibo_expiretime";
    public static final String WEIBO_UID = "weibo_uid";
    public static final String WEIBO_CURSOR_NEXT = "weibo_next_cursor";
    public static final String FIRST_PUBLISH = "first_publish";
    /**
     * Only one id is ever stored under this key, so a newer closed tip replaces the older one.
     */
    private static final String REWARD_TIPS_LAST = "_reward_tips_last";
    public static final String FAVORITE_COUNT = "FavoriteCount";

    //last version code
    public static final String LAST_VERSION_CODE = "last_version_code";

    /**
     * Holds the date string written by plusFavoriteCount; the daily reset compares it as text, not
     * as a parsed date.
     */
    public static final String LAST_FAVORITE_TIME = "last_FavoriteTIME";
    private static final String GROUP_BROWSE_MODE_LIST = "group_browse_mode_list";
    /**
     * Default returned by the id-style getters, so "never saved" reads as this literal string
     * rather than null.
     */
    private static final String UNKNOWN = "unknown";
    //点赞提示
    private static final String LIKE_VARB_TIP = "like_varb_tip";
    //阅读过的广告标记
    public static final String READED_ACTIVITY = "readed_actyivity";
    /**
     * Key strings for the debug URL settings; getBaseUrl and setBaseUrl take whichever key the
     * caller passes rather than fixing one.
     */
    public static final String DEBUG_BASEURL = "debug_baseurl";
    public static final String DEBUG_WEBPAGEURL = "debug_webpageurl";
    public static final String DEBUG_HASCHANGE_URL = "debug_haschange_url";
    public static final String DEBUG_LOG_FILE = "debug_log_file";
    public static final String IS_AGREE_SECRET = "agree_secret";

    //双币奖励上次显示的日期
    private static final String LAST_REWARD_TIME = "last_reward_time";

    //上次关闭热门底部弹层的日期
    private static final String LAST_CLOSE_HOT_BOTTOM_AD_TIME = "last_close_hot_bottom_ad_time";

    // 当前大版本共计启动次数
    private static final String STARTUP_TIMES_CURRENT_VERSION = "startup_times_current_version";

    //作品选择是否已经显示过guide
    private static final String SELECT_WORKS_HAS_SHOW_GUIDE = "select_works_has_show_guide";
    //是否显示过邀请作品首页guide并有几个作品
    private static final String SELECT_WORKS_HAS_SHOW_INVITA_GUIDE = "select_works_has_show_invita_guide";

    //作品搜索
    public static final String KEY_BAZAAR_SEARCH = "bazaar_search_key";
    /**
     * Keys in the NAME_BAZAAR_SEARCH file, which is separate from the main file.
     */
    public static final String KEY_BAZAAR_SEARCH_KEYWORD = "bazaar_search_key_Keyword";
    public static final String BAZAAR_SEARCH_KEY_RECOMMEND = "bazaar_search_key_Recommend";
    public static final String BAZAAR_SEARCH_KEY_AREA = "bazaar_search_key_Area";
    public static final String NAME_BAZAAR_SEARCH = "bazaar_search";
    //用户搜索
    public static final String KEY_USER_SEARCH = "KEY_User_SEARCH";
    /**
     * Separate file for the user search history, kept apart from the main file and the bazaar
     * search file.
     */
    public static final String NAME_USER_SEARCH = "NAME_User_SEARCH";
    //Mail 引导及相关缓存
    public static final String NAME_GUIDE_MAILL = "NAME_GUIDE_MAILL";
    /**
     * Keys in the NAME_GUIDE_MAILL file; this file also holds the banner, long picture, song
     * rename and me tip values below.
     */
    public static final String KEY_GUIDE_MAILL = "KEY_GUIDE_MAIL_40";
    public static final String KEY_INSTALL_MAILL = "KEY_INSTALL_MAIL_40";
    public static final String KEY_NFT_PIC = "KEY_NFT_PIC_40";
    public static final String KEY_HOME_BANNER_DATA_MAILL = "KEY_HOME_BANNER_DATA_MAILL";
    public static final String KEY_LONG_PIC = "KEY_LONG_PIC";
    public static final String KEY_ME_TIP = "KEY_ME_TIP_430";
    //专辑歌名重命名功能
    public static final String KEY_SONG_RENAME = "Song_Rename";

    /**
     * 保存FLG参数
     */
    public static void saveFlag(Context context, String flg) {
        // The "flag" key is written to SHARE_FLG_NAME, not the main file, so getFlag must read the
        // same file.
        SharedPreferences sp = context.getSharedPreferences(SHARE_FLG_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("flag", flg);
        // apply() updates the in-memory copy at once and writes to disk later, so a getFlag call
        // right afterwards already sees the new value.
        editor.apply();
    }

    /**
     * 获取FLG参数
     */
    public static String getFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_FLG_NAME, Context.MODE_PRIVATE);
        // With nothing saved this returns the literal "unknown", so callers must test for that
        // string and not for null.
        return sp.getString("flag", UNKNOWN);
    }

    /**
     * 保存GFID参数
     */
    public static void saveGfid(Context context, String gfid) {
        // Uses an inline key literal instead of a constant; the getter must use the exact same
        // spelling.
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("gfid", gfid);
        editor.apply();
    }

    /**
     * 获取GFID参数
     */
    public static String getGfid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing value reads as "unknown", the same default as getFlag.
        return sp.getString("gfid", UNKNOWN);
    }

    /**
     * 保存IDFD参数
     */
    public static void saveIdfd(Context context, String idfd) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("idfd", idfd);
        editor.apply();
    }

    /**
     * 获取IDFD参数
     */
    public static String getIdfd(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing value reads as "unknown".
        return sp.getString("idfd", UNKNOWN);
    }

    /**
     * 保存IDFA参数
     */
    public static void saveIdfa(Context context, String idfa) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("idfa", idfa);
        editor.apply();
    }

    /**
     * 获取IDFA参数
     */
    public static String getIdfa(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing value reads as "unknown".
        return sp.getString("idfa", UNKNOWN);
    }

    /**
     * 获取是否已经切换Url
     */
    public static boolean getHasChangeUrl(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Reads false until setHasChangeUrl(true) has been stored.
        return sp.getBoolean(DEBUG_HASCHANGE_URL, false);
    }

    /**
     * 设置是否已经切换Url
     */
    public static void setHasChangeUrl(Context context, boolean hasChange) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(DEBUG_HASCHANGE_URL, hasChange).apply();
    }

    /**
     * 获取当前设置的Url
     */
    public static String getBaseUrl(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The caller supplies the key; the default is the literal "unknown", the same text as
        // UNKNOWN.
        return sp.getString(key, "unknown");
    }

    /**
     * 设置当前使用Url
     */
    public static void setBaseUrl(Context context, String key, String newUrl) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // commit() writes to disk on the calling thread before returning, unlike the apply() used
        // by most setters, so the new URL is already persisted when this returns.
        sp.edit().putString(key, newUrl).commit();
    }

    /**
     * 是否打开日志信息输出到文件设置
     */
    public static boolean getDebugLogFile(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(DEBUG_LOG_FILE, false);
    }

    /**
     * 设置是否将日志信息输出到文件设置
     */
    public static void setDebugLogFile(Context context, boolean isLog) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Also uses commit(), so the setting is on disk when the call returns.
        sp.edit().putBoolean(DEBUG_LOG_FILE, isLog).commit();
    }

    /**
     * 保存上所使用的新手引导版本的version code
     */
    public static void setVersionCode(Context context, String versionCode) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The version code is stored as a String; getVersionCode returns it unchanged.
        sp.edit().putString(LAST_VERSION_CODE, versionCode).apply();
    }

    /**
     * 获取上次使用的新手引导版本的version code
     */
    public static String getVersionCode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to "" rather than "unknown", so a fresh install reads an empty version code.
        return sp.getString(LAST_VERSION_CODE, "");
    }

    /**
     * 设置不在显示新手引导的标志
     */
    public static void setShouldNotShowGuide(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(SHOULD_NOT_SHOW_GUIDE, flag).apply();
    }

    /**
     * 获取不在显示新手引导的标志
     */
    public static boolean getShouldNotShowGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false, so the guide counts as "should show" until the flag is set.
        return sp.getBoolean(SHOULD_NOT_SHOW_GUIDE, false);
    }

    /**
     * 获取手机HashCode
     */
    public static String getPhoneHashcode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing hash code reads as "unknown".
        return sp.getString(PHONE_HASHCODE, UNKNOWN);
    }

    /**
     * 设置手机HashCode
     */
    public static void setPhoneHashcode(Context context, String hashcode) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(PHONE_HASHCODE, hashcode).apply();
    }

    /**
     * 获取是否手机联系人已经上传
     */
    public static boolean getPhoneHasUpload(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false until setPhoneHasUpload(true) is stored.
        return sp.getBoolean(PHONE_HAS_UPLOAD, false);
    }

    /**
     * 设置手机联系人是否已经上传
     */
    public static void setPhoneHasUpload(Context context, boolean hasUpload) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(PHONE_HAS_UPLOAD, hasUpload).apply();
    }

    /**
     * 获取用户唯一标识flag
     */
    public static String getUserUniqeFlag(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Missing flag reads as "unknown".
        return sp.getString(USER_UNIQE_FLAG, UNKNOWN);
    }

    /**
     * 保存用户唯一标识flag
     */
    public static void setUserUniqeFlag(Context context, String uniqeFlag) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(USER_UNIQE_FLAG, uniqeFlag).apply();
    }

    /**
     * 保存是否第一次进入特关id
     */
    public static void setFirstSpecFollow(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Must use the same key as isFirstFollow.
        sp.edit().putBoolean(FIRST_SPEC_FOLLOW, isFirst).apply();
    }

    /**
     * 判断是否第一次进入该id
     */
    public static Boolean isFirstFollow(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the first read on a fresh install reports first time; the boxed
        // Boolean is never null because getBoolean returns a primitive.
        return sp.getBoolean(FIRST_SPEC_FOLLOW, true);
    }

    /**
     * 保存用户数据库是否含有数据
     */
    public static void setUserDatabaseHasData(Context context, boolean hasData) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putBoolean(USER_DATABASE_HAS_DATA, hasData).apply();
    }

    /**
     * get share hint groups num
     */
    public static String getShareGroupsHintNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The count is stored as a String with default "8"; callers that need a number must parse
        // it.
        return sp.getString(SHARE_HINT_GROUPS_NUM, "8");
    }

    /**
     * set share hint groups num
     */
    public static void setShareGroupsHintNum(Context context, String hintNum) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(SHARE_HINT_GROUPS_NUM, hintNum).apply();
    }

    /**
     * get share hint home num
     */
    public static String getShareHomeHintNum(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Same String default "8" as the groups variant.
        return sp.getString(SHARE_HINT_HOME_NUM, "8");
    }

    /**
     * set share hint home num
     */
    public static void setShareHomeHintNum(Context context, String hintNum) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(SHARE_HINT_HOME_NUM, hintNum).apply();
    }

    /**
     * 判断用户数据库是否含有数据
     */
    public static Boolean getUserDatabaseHasData(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false; the boxed result is never null.
        return sp.getBoolean(USER_DATABASE_HAS_DATA, false);
    }

    /**
     * 记录关闭奖励提示
     * @param context Context
     * @param txHash 提示id
     */
    public static void setLastRewardTips(Context context, String txHash) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Overwrites the single stored id, so only the most recently closed tip is remembered.
        sp.edit().putString(REWARD_TIPS_LAST, txHash).apply();
    }

    /**
     * 判断是否关闭了奖励提示
     * @param context Context
     * @param txHash 提示id
     * @return 是否关闭了提示
     */
    public static boolean isClosedRewardTips(Context context, @Nonnull String txHash) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to "" when nothing has been stored.
        String id = sp.getString(REWARD_TIPS_LAST, "");
        // Compares the one stored id with txHash; for example, stored "a1" gives true for "a1" and
        // false for "b2", and with nothing stored any non-empty txHash gives false.
        return TextUtils.equals(id, txHash);
    }

    /**
     * 保存微博授权
     */
    public static void putWeiboAuth(Context context, Oauth2AccessToken token) {
        // A null context or token returns silently and leaves any previously saved authorization
        // untouched.
        if (context == null || token == null)
            return;

        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Token, expiry and uid go through one editor, so a single apply() stores all three
        // together.
        editor.putString(WEIBO_TOKEN, token.getToken());
        editor.putLong(WEIBO_EXPIRETIME, token.getExpiresTime());
        editor.putString(WEIBO_UID, token.getUid());
        editor.apply();
    }

    /**
     * 读取微博授权. Never null: with nothing saved (or after clearWeiboAuth) the token is empty
     * and its expiry time 0.
     */
    public static Oauth2AccessToken getWeiboAuth(Context context) {
        // Builds a fresh token object from the three keys written by putWeiboAuth.
        Oauth2AccessToken token = new Oauth2AccessToken();
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        token.setToken(sp.getString(WEIBO_TOKEN, ""));
        // The expiry is read as a long, matching the putLong used when saving.
        token.setExpiresTime(sp.getLong(WEIBO_EXPIRETIME, 0));
        token.setUid(sp.getString(WEIBO_UID, ""));
        return token;
    }

    /**
     * 清除微博授权
     */
    public static void clearWeiboAuth(Context context) {
        if (context == null)
            return;

        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Overwrites the keys with empty values instead of removing them, so getWeiboAuth
        // afterwards returns the same empty token as on a fresh install.
        editor.putString(WEIBO_TOKEN, "");
        editor.putLong(WEIBO_EXPIRETIME, 0);
        editor.putString(WEIBO_UID, "");
        editor.apply();
    }

    /**
     * 保存当前微博browser的当前所在页
     */
    public static void saveWeiboCursor(Context context, int pageIndex) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // commit() writes synchronously; its boolean result is ignored.
        editor.putInt(WEIBO_CURSOR_NEXT, pageIndex).commit();
    }

    /**
     * 获取当前微博browser的当前所在页
     */
    public static int getWeiboCursor(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to page 0 when no cursor was saved.
        return sp.getInt(WEIBO_CURSOR_NEXT, 0);
    }

    /**
     * get favorite count
     */
    public static int getFavoriteCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when no count was stored.
        return sp.getInt(FAVORITE_COUNT, 0);
    }

    /**
     * 增加favorite count
     */
    public static void plusFavoriteCount(Context context) {
        // Today's date in the default locale's default date style; the same-day check compares
        // these strings as text.
        String currentDateStr = SimpleDateFormat.getDateInstance().format(new Date());
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        String lastDateStr = sp.getString(LAST_FAVORITE_TIME, "");

        SharedPreferences.Editor editor = sp.edit();
        // Same date string as the last call means the same day. For example, count 3 with last
        // date equal to today gives 4, while a different or empty last date resets the count to 1.
        if (TextUtils.equals(lastDateStr, currentDateStr)) {
            // getFavoriteCount reads the stored value before this editor commits, so the increment
            // is based on the persisted count; each of the two commit() calls writes to disk.
            editor.putInt(FAVORITE_COUNT, getFavoriteCount(context) + 1).commit();
            editor.putString(LAST_FAVORITE_TIME, currentDateStr).commit();
        } else {
            // The first call ever (last date "") and the first call on a new day both land here.
            editor.putInt(FAVORITE_COUNT, 1).commit();
            editor.putString(LAST_FAVORITE_TIME, currentDateStr).commit();
        }
    }

    /**
     * clear favorite count
     */
    public static void clearFavoriteCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Only the count is reset; LAST_FAVORITE_TIME is kept, so a later same-day
        // plusFavoriteCount gives 0 + 1 = 1.
        sp.edit().putInt(FAVORITE_COUNT, 0).commit();
    }

    /**
     * 是否显示过forward guide
     */
    public static void setForwardGuide(Context context, boolean hasDisplay) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored with apply(); read back by getForwardGuide.
        editor.putBoolean(FORWARD_GUIDE, hasDisplay).apply();
    }

    /**
     * 是否显示过forward guide
     */
    public static boolean getForwardGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(FORWARD_GUIDE, false);
    }

    /**
     * group列表浏览模式，true为列表，false为平铺
     */
    public static void saveGroupBrowseModeList(Context context, boolean hasDisplay) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // true selects list mode and false selects tiled mode, as the Javadoc states.
        editor.putBoolean(GROUP_BROWSE_MODE_LIST, hasDisplay).apply();
    }

    /**
     * group列表浏览模式，true为列表，false为平铺
     */
    public static boolean groupBrowseModeList(Context context) {
        // A null context returns true (list mode) instead of throwing, which matches the stored
        // default.
        if (context == null) {
            return true;
        }
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so list mode is used until the user picks otherwise.
        return sp.getBoolean(GROUP_BROWSE_MODE_LIST, true);
    }

    /**
     * 点赞按钮提醒
     */
    public static void setLikeVarbTip(Context context, boolean show) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored with apply(); read back by getLikeVarbTip.
        editor.putBoolean(LIKE_VARB_TIP, show).apply();
    }

    public static boolean getLikeVarbTip(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(LIKE_VARB_TIP, false);
    }

    /**
     * 读取阅读过的广告列表
     */
    public static String getReadActivity(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // The whole list is one String; its format is chosen by the callers, and "" means nothing
        // stored.
        return sp.getString(READED_ACTIVITY, "");
    }

    /**
     * 存当前广告id
     */
    public static void putReadActivity(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Replaces the entire stored string; callers that want to add an id must read, append and
        // write it back themselves.
        sp.edit().putString(READED_ACTIVITY, str).apply();
    }

    /**
     * 保存上次双币奖励显示的日期
     */
    public static void putLastRewardTime(Context context) {
        // Uses the same date formatting as plusFavoriteCount; callers compare the string read by
        // getLastRewardTime with their own date text.
        String currentDateStr = SimpleDateFormat.getDateInstance().format(new Date());
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(LAST_REWARD_TIME, currentDateStr).apply();
    }

    /**
     * 获取上次双币奖励的显示日期
     */
    public static String getLastRewardTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to "", which never equals a formatted date.
        return sp.getString(LAST_REWARD_TIME, "");
    }

    /**
     * 保存上次关闭底部弹窗的日期
     */
    public static void putLastCloseHotBottomADTime(Context context) {
        // Stores today's date as text in the default date format.
        String currentDateStr = SimpleDateFormat.getDateInstance().format(new Date());
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(LAST_CLOSE_HOT_BOTTOM_AD_TIME, currentDateStr).apply();
    }

    /**
     * 获取上次关闭底部弹窗的日期
     */
    public static String getLastCloseHotBottomADTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to "" when the bottom popup has never been closed.
        return sp.getString(LAST_CLOSE_HOT_BOTTOM_AD_TIME, "");
    }

    /**
     * 保存当前大版本号中APP启动次数
     */
    public static void putStartUpTimesCurrentVersion(Context context, int times) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Stores the caller's value as is; counting is done by the caller, for example by reading
        // getStartUpTimesCurrentVersion, adding 1 and passing the result here.
        sp.edit().putInt(STARTUP_TIMES_CURRENT_VERSION, times).apply();
    }

    /**
     * 获取当前大版本号共计启动次数
     */
    public static int getStartUpTimesCurrentVersion(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to 0.
        return sp.getInt(STARTUP_TIMES_CURRENT_VERSION, 0);
    }

    /**
     * 是否显示过guide
     */
    public static void putGuideSelectWork(Context context, boolean show) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Stored with apply(); read back by getGuideSelectWork.
        sp.edit().putBoolean(SELECT_WORKS_HAS_SHOW_GUIDE, show).apply();
    }

    /**
     * 是否显示过guide
     */
    public static Boolean getGuideSelectWork(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false; the boxed result is never null.
        return sp.getBoolean(SELECT_WORKS_HAS_SHOW_GUIDE, false);
    }

    /**
     * 是否显示过invita guide并有几个作品
     */
    public static void putGuideSelectInvitaGuide(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Appends "," and num to the current value. Starting from "", calls with 3 and then 5
        // store ",3" and then ",3,5"; nothing is de-duplicated, and the value starts with a comma.
        sp.edit().putString(SELECT_WORKS_HAS_SHOW_INVITA_GUIDE, gettGuideSelectInvitaGuide(context) + "," + num).apply();
    }

    /**
     * 是否显示过invita guide并有几个作品
     */
    public static String gettGuideSelectInvitaGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns the raw comma-joined text built by putGuideSelectInvitaGuide.
        return sp.getString(SELECT_WORKS_HAS_SHOW_INVITA_GUIDE, "");
    }

    public static void clearGuideSelectInvitaGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Resets the value to "", so the next put starts a new list, again with a leading comma.
        sp.edit().putString(SELECT_WORKS_HAS_SHOW_INVITA_GUIDE, "").apply();
    }

    /**
     * 获取刚刚发布的新帖子ID列表
     */
    public static String getNewGroupPostList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Returns the stored id list as raw text; "" when nothing is stored.
        return sp.getString(GROUP_NEW_POST_ID, "");
    }

    /**
     * 保存刚刚发布的新帖子ID列表
     */
    public static void putNewGroupPostList(Context context, String ids) {
        SharedPreferences sp = context.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Replaces the whole list string.
        sp.edit().putString(GROUP_NEW_POST_ID, ids).apply();
    }

    /**
     * 保存发现页标题
     */
    public static void putDiscoverTitles(String titles) {
        // Uses PhotonApplication.mInstance instead of a Context parameter, so this fails unless
        // that field has already been set; it writes to the same main file.
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        sp.edit().putString(DISCOVER_TITLES, titles).apply();
    }

    public static String getDiscoverTitles() {
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Also depends on PhotonApplication.mInstance; defaults to "".
        return sp.getString(DISCOVER_TITLES, "");
    }

    /**
     * 是否是第一次使用点赞的功能
     */
    public static void putFirstLike(boolean first) {
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Depends on PhotonApplication.mInstance being set.
        sp.edit().putBoolean(IS_FIRSTLIKE, first).apply();
    }

    public static boolean getIsFirstLike() {
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so the first read on a fresh install reports first use.
        return sp.getBoolean(IS_FIRSTLIKE, true);
    }

    /**
     * 是否同意隐私政策
     */
    public static void putPrivacyPolicy() {
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Only ever writes true; no method here sets the value back to false.
        sp.edit().putBoolean(IS_AGREE_SECRET, true).apply();
    }

    public static boolean IsAgreePrivacyPolicy() {
        SharedPreferences sp = PhotonApplication.mInstance.getSharedPreferences(SHARE_PREFERENCE_NAME, Context.MODE_PRIVATE);
        // Defaults to false until putPrivacyPolicy has been called.
        return sp.getBoolean(IS_AGREE_SECRET, false);
    }

    //作品搜索 本地存储相关的内容
    public static void saveBazaarSearchList(Context context, String list) {
        // Written to the separate NAME_BAZAAR_SEARCH file; getBazaarSearchList must read the same
        // file.
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_BAZAAR_SEARCH, list);
        editor.apply();
    }

    public static String getBazaarSearchList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        // Defaults to null, unlike most string getters here, so callers must check for null.
        return sp.getString(KEY_BAZAAR_SEARCH, null);
    }

    /******************************************************
     *    作品内搜索内容
     ******************************************************/
    public static void saveBazaarSearchKeyWord(Context context, String result) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_BAZAAR_SEARCH_KEYWORD, result);
        editor.apply();
    }

    public static String getBazaarSearchKeyWord(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        // Defaults to null when no keyword has been saved.
        return sp.getString(KEY_BAZAAR_SEARCH_KEYWORD, null);
    }

    public static void saveBazaarSearchRecommend(Context context, String result) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BAZAAR_SEARCH_KEY_RECOMMEND, result);
        editor.apply();
    }

    public static String getBazaarSearchRecommend(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        // Defaults to null.
        return sp.getString(BAZAAR_SEARCH_KEY_RECOMMEND, null);
    }

    public static void saveBazaarSearchArea(Context context, String result) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(BAZAAR_SEARCH_KEY_AREA, result);
        editor.apply();
    }

    public static String getBazaarSearchArea(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_BAZAAR_SEARCH, Context.MODE_PRIVATE);
        // Defaults to null.
        return sp.getString(BAZAAR_SEARCH_KEY_AREA, null);
    }

    //用户搜索 本地存储相关的内容
    public static void saveUserSearchList(Context context, String list) {
        SharedPreferences sp = context.getSharedPreferences(NAME_USER_SEARCH, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Written to the separate NAME_USER_SEARCH file.
        editor.putString(KEY_USER_SEARCH, list);
        editor.apply();
    }

    public static String getUserSearchList(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_USER_SEARCH, Context.MODE_PRIVATE);
        // Defaults to null, so callers must check for null.
        return sp.getString(KEY_USER_SEARCH, null);
    }

    /******************************************************
     *    Mail 引导功能  及相关缓存
     ******************************************************/
    public static void saveMaillGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only sets true; none of the methods here writes false for this key.
        editor.putBoolean(KEY_GUIDE_MAILL, true);
        editor.apply();
    }

    public static boolean getMaillGuide(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(KEY_GUIDE_MAILL, false);
    }


    public static void saveMaillVersionInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Only sets true.
        editor.putBoolean(KEY_INSTALL_MAILL, true);
        editor.apply();
    }

    public static boolean getMaillVersionInstall(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(KEY_INSTALL_MAILL, false);
    }

    public static void saveMaillVersionHomeBanner(Context context, String url) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_HOME_BANNER_DATA_MAILL, url);
        editor.apply();
        // LogUtils.e logs the saved value at error level on every call.
        LogUtils.e("保存首页轮播图缓存" + url);
    }

    public static String getMaillVersionHomeBanner(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to "" when no banner data is cached.
        String url = sp.getString(KEY_HOME_BANNER_DATA_MAILL, "");
        // Logs at error level on every read.
        LogUtils.e("读取首页轮播图缓存" + url);
        return url;
    }

    public static void saveLongPic(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_LONG_PIC, str);
        editor.apply();
    }

    public static String getLongPic(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to "".
        return sp.getString(KEY_LONG_PIC, "");
    }

    public static void saveSongListRename(Context context, boolean preview) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The value passed as preview is stored under KEY_SONG_RENAME.
        editor.putBoolean(KEY_SONG_RENAME, preview);
        editor.apply();
    }

    public static boolean getSongListRename(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(KEY_SONG_RENAME, false);
    }


    public static void savenNFTPic(Context context, String str) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(KEY_NFT_PIC, str);
        editor.apply();
    }

    public static String getNFTPic(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to "".
        return sp.getString(KEY_NFT_PIC, "");
    }

    public static void saveMeTip430(Context context, boolean preview) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_ME_TIP, preview);
        editor.apply();
    }

    public static boolean getMeTip430(Context context) {
        SharedPreferences sp = context.getSharedPreferences(NAME_GUIDE_MAILL, Context.MODE_PRIVATE);
        // Defaults to false.
        return sp.getBoolean(KEY_ME_TIP, false);
    }
}
