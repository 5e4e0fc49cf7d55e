/*
 * Guards actions that need a signed-in user and interprets the results of the sign-in screen.
 * checkSessionOpened runs the caller's callback when the session is open. When a session exists
 * but is no longer open, it hands over to LoginHelper.sessionExpired and its dialog. When there is
 * no session at all, it starts sign-in straight away. The onActivityResult helpers match the
 * request code, treat every result except RESULT_CANCELED as success, and can return to
 * HomeActivity on cancel. One variant also compares the new account with the "last_account" value
 * saved by LoginHelper.
 */
package com.brimetro.musicbee.helper;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.SplashActivity;

import org.simple.eventbus.EventBus;

/**
 * session
 */
public class SessionHelper {
    /**
     * Only the first cancel callback is used; any further ones are ignored.
     */
    public static void isSessionOpened(Activity activity, SessionOpenCallback callback
            , LoginHelper.CancelCallback... cancelCallback) {
        checkSessionOpened(FROM_TYPE_NONE,activity, callback, cancelCallback);
    }


    /**
     * loginFromType is forwarded to the sign-in entrance screen unless it equals FROM_TYPE_NONE.
     */
    public static void isSessionOpened(final String loginFromType,FragmentActivity activity, SessionOpenCallback callback
            , LoginHelper.CancelCallback... cancelCallback) {
        checkSessionOpened(loginFromType,activity,callback,cancelCallback);
    }

    /**
     * A SessionCallback is also told when the session has expired, before re-login begins.
     */
    public static void isSessionOpened(FragmentActivity activity, SessionCallback callback
            , LoginHelper.CancelCallback... cancelCallback) {
        checkSessionOpened(FROM_TYPE_NONE,activity, callback, cancelCallback);
    }

    private static void checkSessionOpened(final String loginFromType, Activity activity, SessionOpenCallback callback, LoginHelper.CancelCallback... cancelCallback) {

        // With a null callback nothing happens: no check and no sign-in.
        if (callback == null)
            return;

        if (Session.isSessionOpend()) {
            callback.sessionOpened();
        } else {
            if(callback instanceof SessionCallback){
                ((SessionCallback)callback).sessionExpired();
            }

            // An existing but closed session goes through the expiry path using its stored token.
            if (Session.getActiveSession() != null) {
                LoginHelper.CancelCallback cancel = null;
                if (null != cancelCallback && cancelCallback.length > 0) {
                    cancel = cancelCallback[0];
                }
                LoginHelper.sessionExpired(activity, Session.tryToGetAccessToken(), cancel);
            }
            else {
                    // loginFromType must not be null, because equals is called on it; only the
                    // exact value "NONE" leads to the plain sign-in.
                    if(loginFromType.equals(FROM_TYPE_NONE)){
                        LoginHelper.launchSignIn(activity);
                    }else {
                        LoginHelper.launchSignIn(activity,loginFromType);
                    }

            }
        }
    }


    /**
     * Acts only while the activity is resumed, so a screen in the background does not raise the
     * dialog. It also needs a session with an access token.
     */
    public static void tokenExpired(FragmentActivity activity, LoginHelper.CancelCallback cancelCallback) {
        if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            Session session = Session.getActiveSession();
            if (session != null && session.getAccessToken() != null)
                LoginHelper.sessionExpired(activity, session.getAccessToken().accessToken, cancelCallback);
        }
    }



    public interface SessionCallback extends SessionOpenCallback {
        void sessionExpired();
    }

    public interface SessionOpenCallback {
        void sessionOpened();
    }

    public static boolean checkIsOtherAccountOnActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        return checkIsOtherAccountOnActivityResult(activity, false, requestCode, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN, resultCode, data, signInCallback);
    }

    /**
     * Like the method above, but a cancelled sign-in also returns to HomeActivity.
     */
    public static boolean checkIsOtherAccountRequiredSignIn(FragmentActivity activity, int requestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        return checkIsOtherAccountOnActivityResult(activity, true, requestCode, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN, resultCode, data, signInCallback);
    }

    /**
     * Returns true only when requestCode equals expectRequestCode; the wrapped callback then runs.
     * On success it checks whether the account has changed, on cancel it can return home, and in
     * both cases it forwards to signInCallback.
     */
    public static boolean checkIsOtherAccountOnActivityResult(FragmentActivity activity, boolean startHomeActOnCancel, int requestCode, int expectRequestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        LoginResultCallback loginResultCallback = new LoginResultCallback() {
            @Override
            public void onResultOk() {
                // check other account
                String lastAccount = SPUtils.getInstance().getString("last_account");
                // No saved last account counts as a first sign-in and passes straight through. If
                // the saved name differs, for example "alice" saved and "bob" signing in, the app
                // restarts at HomeActivity and finishes this activity without calling
                // signInCallback.
                if (TextUtils.isEmpty(lastAccount)) {
                    if (null != signInCallback)
                        signInCallback.onResultOk();
                } else if (!TextUtils.equals(Session.getActiveSession().getUserInfoDetail().getName(), lastAccount)) {
                    startHomeActivity(activity);
                    activity.finish();
                } else {
                    if (null != signInCallback)
                        signInCallback.onResultOk();
                }
            }

            @Override
            public void onResultCancel() {
                if (startHomeActOnCancel) {
                    startHomeActivity(activity);
                }
                if (null != signInCallback) {
                    signInCallback.onResultCancel();
                }
            }
        };
        return handleSignInOnActivityResult(requestCode, expectRequestCode, resultCode, loginResultCallback);
    }

    public interface LoginResultCallback {
        void onResultOk();

        void onResultCancel();
    }

    public static boolean handleSignInOnActivityResult(FragmentActivity activity, int requestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        return handleSignInOnActivityResult(activity, false, requestCode, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN, resultCode, data, signInCallback);
    }

    /**
     * Same as above, but cancelling returns to HomeActivity.
     */
    public static boolean handleSignInRequiredSignIn(FragmentActivity activity, int requestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        return handleSignInOnActivityResult(activity, true, requestCode, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN, resultCode, data, signInCallback);
    }


    /**
     * Same shape as checkIsOtherAccountOnActivityResult without the account comparison.
     */
    public static boolean handleSignInOnActivityResult(FragmentActivity activity, boolean startHomeActOnCancel, int requestCode, int expectRequestCode, int resultCode, Intent data, LoginResultCallback signInCallback) {
        LoginResultCallback loginResultCallback = new LoginResultCallback() {
            @Override
            public void onResultOk() {
                if (null != signInCallback)
                    signInCallback.onResultOk();
            }

            @Override
            public void onResultCancel() {
                if (startHomeActOnCancel) {
                    startHomeActivity(activity);
                }
                if (null != signInCallback) {
                    signInCallback.onResultCancel();
                }
            }
        };
        return handleSignInOnActivityResult(requestCode, expectRequestCode, resultCode, loginResultCallback);
    }

    /**
     * Matches the cancel path of LoginHelper's dialog: it posts the hot-tab event, then brings
     * HomeActivity forward with CLEAR_TOP.
     */
    private static void startHomeActivity(Context context) {
        DiscoverEvent event = new DiscoverEvent();
        event.setCurrentTab(DiscoverEvent.TAB_HOT);
        EventBus.getDefault().post(event);
        ActivityHelper.launchHomeActivity(context);
    }

    private static boolean handleSignInOnActivityResult(int requestCode, int expectRequestCode, int resultCode, LoginResultCallback loginResultCallback) {
        // A mismatched request code returns false without touching the callback, leaving the
        // caller free to handle its own requests. Any result other than RESULT_CANCELED, RESULT_OK
        // or a custom code alike, counts as success.
        if (requestCode == expectRequestCode) {
            if (resultCode == Activity.RESULT_CANCELED) {
                loginResultCallback.onResultCancel();
            } else {
                loginResultCallback.onResultOk();
            }
            return true;
        }
        return false;
    }

    /**
     * True when the current account differs from the one saved at the last expiry, including when
     * nothing was saved but an account is present.
     */
    public static boolean isChangeAccount() {
        String currentAccount = Session.tryToGetAccount();
        String lastAccount = SPUtils.getInstance().getString("last_account", "");
        return !TextUtils.equals(currentAccount, lastAccount);
    }

    public static void clearToken() {
        // Does nothing when there is no top activity or the splash screen is on top. Otherwise it
        // passes the current token, so the token check in sessionExpired accepts it, along with no
        // cancel callback, so a cancel in the dialog returns home.
        if (ActivityUtils.getTopActivity() == null)
            return;
        if (TextUtils.equals(SplashActivity.class.getName(), ActivityUtils.getTopActivity().getClass().getName())) {
            return;
        }
        LoginHelper.sessionExpired(ActivityUtils.getTopActivity(), Session.tryToGetAccessToken(), null);
    }

    /**
     * Intent extra key under which the sign-in entrance screen receives the origin of the login.
     */
    public final static String FROM_TYPE="login_From_type";

    /**
     * Marker value that selects the sign-in launch without the extra.
     */
    public final static String FROM_TYPE_NONE="NONE";

    public static final String FROM_TYPE_USER_RECOMMEND="FROM_FOLLOW_TAB";

    public static final String FROM_TYPE_GROUP_RECOMMEND="FROM_GROUPPOST_TAB";


}
