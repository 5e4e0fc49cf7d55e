/*
 * Turns API result codes into yes/no checks and into message string resources. Each predicate
 * compares the given code with one constant using TextUtils.equals, so a null code matches none of
 * them and never throws. The two message lookups build a resource name from a prefix and the code,
 * then resolve it by name at run time. They fall back to the unknown error's message when no
 * string exists.
 */
package com.brimetro.musicbee.model.api;

import android.content.Context;
import android.support.annotation.StringRes;
import android.text.TextUtils;

/**
 * The result codes of this version's API (BaseResponseBean.code) and what each one means to the
 * screens. Codes the screens themselves fix: "000" success, "403" invalid or expired token, "999"
 * unknown error, "1000" no network (ModelSubscriber's own code), "170" work deleted and "181"
 * identity card already used (their messages are response_error_code_170 and _181). The other
 * cases have the codes listed here.
 */
public final class ResponseCode {
    /**
     * Codes are strings compared by exact text, so "0" or " 000" do not count as success.
     */
    public static final String SUCCESS = "000";
    public static final String INVALID_TOKEN = "403";
    public static final String UNKNOWN_ERROR = "999";
    public static final String NETWORK_ERROR = "1000";

    public static final String WORK_DELETED = "170";
    public static final String IDENTITY_CARD_USED = "181";

    /**
     * Work, post and repost codes in the 160s; each has one predicate below.
     */
    public static final String ILLEGAL_WORK = "160";
    public static final String VIOLATION_WORK = "161";
    public static final String REPLY_DELETED = "162";
    public static final String POST_EXPIRED = "163";
    public static final String DELETE_NO_PIXT = "164";
    public static final String UPLOAD_REPEAT = "165";
    public static final String REPEAT_FORWARD = "166";
    public static final String REPEAT_UNFORWARD = "167";
    public static final String ADD_REPOST_ERROR = "168";

    /**
     * Group and follow codes, from 190 to 195.
     */
    public static final String REPEAT_JOIN_GROUP = "190";
    public static final String JOIN_GROUP_APPLY = "191";
    public static final String GROUP_APPLIED = "192";
    public static final String GROUP_EXISTS = "193";
    public static final String REPEAT_REMOVE_GROUP_MEMBER = "194";
    public static final String FOLLOWED = "195";

    /**
     * Account and sign-in codes, from 410 to 414.
     */
    public static final String NOT_REGISTERED = "410";
    public static final String MOBILE_CHECK_IN = "411";
    public static final String ACCOUNT_NOT_KEPT = "412";
    public static final String PASSWORD_ERROR = "413";
    public static final String WECHAT_NOT_REGISTERED = "414";

    /**
     * A prefix joined with a code forms a resource name, for example response_error_code_413.
     */
    private static final String MESSAGE_PREFIX = "response_error_code_";
    /**
     * Only the lookup uses this prefix; the fallback always uses MESSAGE_PREFIX.
     */
    private static final String WEIBO_MESSAGE_PREFIX = "response_weibo_error_code_";

    /**
     * Every member is static, so the class is never instantiated.
     */
    private ResponseCode() {
    }

    public static boolean isRequestSuccess(String code) {
        // TextUtils.equals is true only for equal text (or both null), and SUCCESS is never null,
        // so a null code returns false.
        return TextUtils.equals(SUCCESS, code);
    }

    public static boolean isInValidToken(String code) {
        return TextUtils.equals(INVALID_TOKEN, code);
    }

    public static boolean isUnknownError(String code) {
        return TextUtils.equals(UNKNOWN_ERROR, code);
    }

    public static boolean isNetWorkError(String code) {
        return TextUtils.equals(NETWORK_ERROR, code);
    }

    public static boolean isWorkDeletedCode(String code) {
        return TextUtils.equals(WORK_DELETED, code);
    }

    public static boolean isIdentityCardUsed(String code) {
        return TextUtils.equals(IDENTITY_CARD_USED, code);
    }

    public static boolean isIllegalWork(String code) {
        return TextUtils.equals(ILLEGAL_WORK, code);
    }

    public static boolean isViolationWork(String code) {
        return TextUtils.equals(VIOLATION_WORK, code);
    }

    public static boolean replyDeleted(String code) {
        return TextUtils.equals(REPLY_DELETED, code);
    }

    public static boolean postHasExpired(String code) {
        return TextUtils.equals(POST_EXPIRED, code);
    }

    public static boolean isDeldeteNoPIXT(String code) {
        return TextUtils.equals(DELETE_NO_PIXT, code);
    }

    public static boolean isUploadRepet(String code) {
        return TextUtils.equals(UPLOAD_REPEAT, code);
    }

    public static boolean isRepeatForwardCode(String code) {
        return TextUtils.equals(REPEAT_FORWARD, code);
    }

    public static boolean isRepeatUnForwardCode(String code) {
        return TextUtils.equals(REPEAT_UNFORWARD, code);
    }

    public static boolean isAddRepostError(String code) {
        return TextUtils.equals(ADD_REPOST_ERROR, code);
    }

    public static boolean isRepeatJoinGroups(String code) {
        return TextUtils.equals(REPEAT_JOIN_GROUP, code);
    }

    public static boolean isJoinGroupApply(String code) {
        return TextUtils.equals(JOIN_GROUP_APPLY, code);
    }

    public static boolean isApplyed(String code) {
        return TextUtils.equals(GROUP_APPLIED, code);
    }

    public static boolean groupIsExist(String code) {
        return TextUtils.equals(GROUP_EXISTS, code);
    }

    public static boolean isRepeatRemoveGourpMember(String code) {
        return TextUtils.equals(REPEAT_REMOVE_GROUP_MEMBER, code);
    }

    public static boolean isFollowed(String code) {
        return TextUtils.equals(FOLLOWED, code);
    }

    public static boolean isNotRegistCode(String code) {
        return TextUtils.equals(NOT_REGISTERED, code);
    }

    public static boolean isMobileCheckInCode(String code) {
        return TextUtils.equals(MOBILE_CHECK_IN, code);
    }

    public static boolean isAccountNotKeptCode(String code) {
        return TextUtils.equals(ACCOUNT_NOT_KEPT, code);
    }

    public static boolean isPasswordError(String code) {
        return TextUtils.equals(PASSWORD_ERROR, code);
    }

    public static boolean wechatIsNotRegister(String code) {
        return TextUtils.equals(WECHAT_NOT_REGISTERED, code);
    }

    /**
     * The message for {@code code}: the string response_error_code_&lt;code&gt;, or the unknown
     * error's message (response_error_code_999) for a code without one.
     */
    @StringRes
    public static int getStringResIdByCode(Context context, String code) {
        return messageOf(context, MESSAGE_PREFIX, code);
    }

    /** Like getStringResIdByCode, for the codes of the Weibo sign-in: response_weibo_error_code_&lt;code&gt;. */
    @StringRes
    public static int getStringResIdByWeiboCode(Context context, String code) {
        return messageOf(context, WEIBO_MESSAGE_PREFIX, code);
    }

    /**
     * Resolves prefix plus code by name. It returns the id of response_error_code_999 when the
     * code is unusable or has no string.
     */
    private static int messageOf(Context context, String prefix, String code) {
        int id = 0;
        // isEmpty runs first because it accepts null while isDigitsOnly would not. The digits
        // check also keeps names to prefix plus numbers.
        if (!TextUtils.isEmpty(code) && TextUtils.isDigitsOnly(code)) {
            // getIdentifier returns 0 when no string of that name exists.
            id = context.getResources().getIdentifier(prefix + code, "string", context.getPackageName());
        }
        // For example, Weibo code "20003" without a response_weibo_error_code_20003 string ends
        // here and gets response_error_code_999, not a Weibo message.
        if (id == 0) {
            id = context.getResources().getIdentifier(MESSAGE_PREFIX + UNKNOWN_ERROR, "string", context.getPackageName());
        }
        // This is 0 only when response_error_code_999 itself is absent from the package.
        return id;
    }
}
