/*
 * Keeps the signed-in account in one static Session and mirrors it into SPUtils under the
 * "session" key as Gson JSON. Login goes through createWithAccessToken or setActiveSession, which
 * stamp the token's refreshDate with the current time and persist the session.
 * restoreSessionByStrategy reloads the stored JSON later, in work posted through HandlerUtils. The
 * static queries then judge state from that one instance: whether user info with a name exists,
 * and whether the token has run out. Logout stores an empty string, which restore treats as
 * nothing saved.
 */
package com.brimetro.musicbee.model.bean.token;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.model.bean.ObsConfigDto;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.utils.Constant;
import com.brimetro.musicbee.utils.HandlerUtils;
import com.qiniu.android.utils.UrlSafeBase64;

import java.io.Serializable;

/**
 * 包含用户的账号信息以及accessToken
 */
public class Session implements Serializable {

    @Expose
    @SerializedName(value = "tokenInfo")
    private AccessToken accessToken;

    @Expose
    @SerializedName(value = "domain_name")
    private String domain_name[];

    @Expose
    @SerializedName(value = "obsConfigStr")
    private String obsConfigStr;

    /**
     * This field has no SerializedName but is not transient, so plain Gson also writes the decoded
     * config into the stored JSON under its field name.
     */
    private ObsConfigDto obsConfig = null;

    @Expose
    @SerializedName(value = "personalInfo")
    private UserInfoDetail userInfoDetail;

    @Expose
    @SerializedName(value = "phone")
    private String phone;

    /**
     * 当前处于登录中的账户信息
     */
    private static Session mActiveSession;

    /**
     * Silently ignores a session without a token. Otherwise the token's expiry clock restarts now,
     * before the session is made active and saved.
     */
    public static void createWithAccessToken(Session session) {
        if (session.getAccessToken() == null) return;
        session.getAccessToken().refreshDate = System.currentTimeMillis();
        setActiveSession(session, true);
    }

    /**
     * Decodes once and caches the result in obsConfig. A null obsConfigStr is replaced by
     * Constant.URLPREFIX and kept in the field. The string is decoded as URL-safe Base64 into JSON
     * text for Gson. If decoding or parsing throws, obsConfig stays null, so the next call tries
     * again.
     */
    private ObsConfigDto parsedObsconfig() {
        if (obsConfig == null) {
            if (obsConfigStr == null) {
                obsConfigStr = Constant.URLPREFIX;
            }

            String decode = new String(UrlSafeBase64.decode(obsConfigStr));
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            obsConfig = gson.fromJson(decode, ObsConfigDto.class);
        }
        return obsConfig;
    }

    public static ObsConfigDto getObsconfig() {
        return mActiveSession != null ? mActiveSession.parsedObsconfig() : null;
    }

    private static void setActiveSession(Session session, boolean immediately) {
        mActiveSession = session;
        if (immediately) cacheSession(mActiveSession);
    }


    /**
     * A null session writes "" instead of removing the key. Restore checks TextUtils.isEmpty, so
     * both mean no saved login.
     */
    public static void cacheSession(Session session) {
        if (session == null) {
            SPUtils.getInstance().put("session", "");
            return;
        }

        String data = new Gson().toJson(session);
        SPUtils.getInstance().put("session", data);
    }

    /**
     * Returns at once when nothing is stored. Otherwise parsing runs later in posted work, so
     * getActiveSession can still return null right after this call.
     */
    public static void restoreSessionByStrategy() {
        String rawData = SPUtils.getInstance().getString("session");
        if (TextUtils.isEmpty(rawData)) return;

        HandlerUtils.getInstance().postWork(
                () -> {
                    // 尽可能保持数据与setActiveSession中的逻辑一致
                    Gson gson = new Gson();
                    // This local variable hides the static field of the same name. The static
                    // field is set only by the explicit Session.mActiveSession assignment below.
                    Session mActiveSession = gson.fromJson(rawData, new TypeToken<Session>() {
                    }.getType());
                    if (mActiveSession == null) {
                        // The third argument true makes SPUtils commit synchronously rather than
                        // apply.
                        SPUtils.getInstance().put("session", "", true);
                        return;
                    }

                    // The restored token's lifetime is counted again from this moment, not from
                    // the original login.
                    mActiveSession.getAccessToken().refreshDate = System.currentTimeMillis();
                    Session.mActiveSession = mActiveSession;
                    SPUtils.getInstance().put("session", gson.toJson(mActiveSession), true);

                }
        );
    }

    public static Session getActiveSession() {
        return mActiveSession;
    }


    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }


    /**
     * Unlike createWithAccessToken, this has no null check, so newSession and its token must both
     * be non-null.
     */
    public static void setActiveSession(Session newSession) {
        newSession.getAccessToken().refreshDate = System.currentTimeMillis();
        setActiveSession(newSession, true);
    }


    public static void setUserInfoDetail(Context context, UserInfoDetail stateItems) {
        setUserInfoDetail(context, stateItems, true);
    }

    /**
     * Does nothing when no session is active. The session is always persisted; immediately only
     * decides whether the change is broadcast as TYPE_USER_INFO.
     */
    public static void setUserInfoDetail(Context context, UserInfoDetail stateItems, boolean immediately) {
        final Session session = mActiveSession;
        if (session != null) {
            // Replaces the user info in place and then rewrites the whole session JSON.
            session.userInfoDetail = stateItems;
            setActiveSession(session, true);

            if (immediately) {
                SessionChangedReceiver.sendByTarget(context, getActiveSession(), SessionChangedReceiver.TYPE_USER_INFO);

            }
        }
    }

    public void setObsConfig(ObsConfigDto obsConfig) {
        this.obsConfig = obsConfig;
    }

    public UserInfoDetail getUserInfoDetail() {
        return userInfoDetail;
    }

    public String getObsConfigStr() {
        return obsConfigStr;
    }

    public String[] getDomain_name() {
        return domain_name;
    }

    public void setDomain_name(String[] domain_name) {
        this.domain_name = domain_name;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * isSessionOpend guarantees that user info exists before getName is called. A null account
     * compares false against the non-empty name.
     */
    public static boolean isOwnerUser(String account) {
        if (isSessionOpend()) {
            return TextUtils.equals(account, getActiveSession().getUserInfoDetail().getName());
        } else {
            return false;
        }
    }

    public static boolean isSessionExpired() {
        return isSessionExpired(getActiveSession());
    }

    /**
     * Returns true only when a session exists, its token string is non-empty and isExpired is
     * false. The session's getAccessToken must be non-null.
     */
    public static boolean isSessionExpired(Session session) {
        return session != null && !TextUtils.isEmpty(session.getAccessToken().accessToken) && !session.getAccessToken().isExpired();
    }

    public static boolean isSessionOpend() {
        return isSessionOpend(getActiveSession());
    }

    /**
     * Requires a named user and an unexpired token, but does not check whether the token string is
     * empty.
     */
    public static boolean isSessionOpend(Session session) {
        return session != null && session.getUserInfoDetail() != null && !TextUtils.isEmpty(session.getUserInfoDetail().getName())
                && !session.getAccessToken().isExpired();
    }

    /**
     * 登出&注销
     */
    public static void removeSessionAndCleanCache() {
        setActiveSession(null, true);
    }

    public static UserInfoDetail tryToGetUserInfo() {
        UserInfoDetail userInfoDetail = null;
        if (isSessionOpend() && getActiveSession() != null) {
            userInfoDetail = getActiveSession().getUserInfoDetail();
        }
        return userInfoDetail;
    }

    /**
     * Returns the token string whenever a session exists, even if the token is expired or the
     * session has no user info. When the JSON had no access_token, the result is usually "" rather
     * than null.
     */
    public static String tryToGetAccessToken() {
        String accessToken = null;
        if (getActiveSession() != null) {
            accessToken = getActiveSession().getAccessToken().accessToken;
        }
        return accessToken;
    }

    public static String tryToGetAccount() {
        UserInfoDetail userInfoDetail = tryToGetUserInfo();
        String account = null;
        if (userInfoDetail != null) {
            account = userInfoDetail.getName();
        }
        return account;
    }
}
