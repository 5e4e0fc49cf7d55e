/*
 * Handles what happens when the login session is missing or expired. sessionExpired first checks
 * that the reported token still belongs to the active session. It then saves the last account
 * name, clears the session, broadcasts the expiry and, if asked, shows a confirm/cancel dialog.
 * Confirm finishes every activity except HomeActivity and runs quick login, which falls back to
 * AccountEntranceActivity started for a result. Cancel posts a hot-tab DiscoverEvent and either
 * returns home or calls the caller's CancelCallback. The static materialDialog and dialogActivity
 * fields make sure only one expiry dialog shows while its owning activity is alive.
 */
package com.brimetro.musicbee.helper;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brimetro.musicbee.OneQuickLoginUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.app.PhotonApplication;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.AccountEntranceActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.utils.SharePreferenceUtils;

import org.simple.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 登录
 */
public class LoginHelper {

    /**
     * Called when the user declines to sign in again from the expiry dialog; supplying one
     * replaces the default jump to HomeActivity.
     */
    public interface CancelCallback {
        void onResultCancel();
    }

    /**
     * Uses REQUEST_CODE_LAUNCH_SIGNIN, which is the code SessionHelper's default result handlers
     * look for.
     */
    public static void launchSignIn(final Activity activity)
    {
        launchSignIn(activity,ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN);
    }

    public static void launchSignIn(final Activity activity,final String loginFromType)
    {

        launchSignIn(activity,ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN,loginFromType);
    }

    /**
     * Does nothing, not even clearing the session, unless HomeActivity is in the activity stack.
     * The session is removed before quick login starts, so the old token is gone whatever quick
     * login reports.
     */
    private static void launchSignIn(final Activity activity, final Integer requestCode)
    {
        if(!ActivityUtils.isActivityExistsInStack(HomeActivity.class))
        {
            return;
        }
        Session.removeSessionAndCleanCache();
        OneQuickLoginUtils.getmInstance().QuickLogin(new OneQuickLoginUtils.QuickLoginCallBack() {
            @Override
            public void callBack(int status) {
                // status 1: fall back to the verification page
                if(status==1) {
                    Intent nextIntent=new Intent(activity,AccountEntranceActivity.class);
                    // A null requestCode falls back to the standard sign-in code 1000.
                    if (requestCode == null) {
                        activity.startActivityForResult(nextIntent, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN);
                    } else {
                        activity.startActivityForResult(nextIntent, requestCode);
                    }
                }
              }
        });

    }

    /**
     * Same flow as the two-argument version, but the entrance screen also receives loginFromType
     * under SessionHelper.FROM_TYPE.
     */
    private static void launchSignIn(final Activity activity, final Integer requestCode, final String loginFromType){
        if(!ActivityUtils.isActivityExistsInStack(HomeActivity.class)){
            return;
        }
        Session.removeSessionAndCleanCache();
        OneQuickLoginUtils.getmInstance().QuickLogin(new OneQuickLoginUtils.QuickLoginCallBack() {
            @Override
            public void callBack(int status) {
                if (status==1) {
                    Intent nextIntent=new Intent(activity,AccountEntranceActivity.class);
                    nextIntent.putExtra(SessionHelper.FROM_TYPE,loginFromType);
                    if (requestCode == null) {
                        activity.startActivityForResult(nextIntent, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN);
                    } else {
                        activity.startActivityForResult(nextIntent, requestCode);
                    }
                }
            }
        });
    }

    /**
     * Returns false and changes nothing when there is no session, or when the session is open and
     * its token differs from token, meaning the report concerns an older token. For example, if
     * the session has moved on to token "B", a late failure for token "A" is ignored. Otherwise it
     * cleans up and returns true.
     */
    public static boolean sessionExpired(final Activity activity, String token, int requestCode, boolean refresh, CancelCallback callback)
    {
        if(Session.getActiveSession()==null||
                ( Session.isSessionOpend()&&!TextUtils.equals(Session.getActiveSession().getAccessToken().accessToken,token)))
        {
            return false;
        }
        // refresh decides only whether the dialog is shown; the cleanup below always runs.
        if(refresh)
        {
            showExpiredDialog(activity,requestCode,callback);
        }

        // The name must be read before the session is removed. SessionHelper later compares it
        // with the newly signed-in account to detect a switch of account.
        String lastAccount = Session.getActiveSession().getUserInfoDetail().getName();
        SPUtils.getInstance().put("last_account", lastAccount);

        SharePreferenceUtils.clearWeiboAuth(PhotonApplication.mInstance);
        Session.removeSessionAndCleanCache();

        // Sends the expiry broadcast with a null payload and type TYPE_EXPIRE.
        SessionChangedReceiver.sendByTarget(PhotonApplication.mInstance, null, SessionChangedReceiver.TYPE_EXPIRE);

        return true;
    }

    /**
     * Always shows the dialog.
     */
    public static boolean sessionExpired(final FragmentActivity activity, String token, int requestCode, CancelCallback callback) {
        return sessionExpired(activity,token,requestCode,true,callback);
    }

    /**
     * Always shows the dialog and uses the default sign-in request code.
     */
    public static boolean sessionExpired(final Activity activity, String token,CancelCallback callback) {
        return sessionExpired(activity,token, ActivityHelper.REQUEST_CODE_LAUNCH_SIGNIN,true,callback);
    }

    /**
     * Holds at most one live expiry dialog. The owner is kept only through a weak reference, so
     * this static field does not keep a finished activity in memory.
     */
    static MaterialDialog materialDialog;
    static WeakReference<Activity> dialogActivity;
    /**
     * Also runs from the dialog's dismiss listener; the null check makes repeated calls harmless.
     */
    public static void cancelMaterialDialog()
    {
        if(materialDialog != null)
        {
            materialDialog.cancel();
            materialDialog = null;
        }
    }

    public  static  void  showExpiredDialog(final Activity activity, final int requestCode, final CancelCallback callback){
        if (activity == null||activity.isFinishing())
            return;
        // An existing dialog blocks a new one only while its owner is still alive; if the owner is
        // gone, finishing or destroyed, the stale dialog is dropped and a new one is built.
        if (materialDialog != null) {
            Activity owner = dialogActivity == null ? null : dialogActivity.get();
            if (owner != null && !owner.isFinishing() && !owner.isDestroyed())
                return;
            materialDialog = null;
        }


        final MaterialDialog.Builder tokenExpiredDialog = new MaterialDialog.Builder(activity)
                .title(R.string.general_tips)
                .content(R.string.string_login_out_of_date)
                .positiveText(R.string.general_confirm)
                .positiveColor(activity.getResources().getColor(R.color.colormusicbee))

                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        cancelMaterialDialog();

                        // Finishing the other activities keeps HomeActivity, so the stack check in
                        // launchSignIn still passes if HomeActivity was present. Sign-in then
                        // starts from whichever activity is on top.
                        ActivityUtils.finishOtherActivities(HomeActivity.class);
                        launchSignIn(ActivityUtils.getTopActivity(),requestCode);
                    }
                })
                .negativeText(R.string.general_cancel)
                .negativeColor(activity.getResources().getColor(R.color.colormusicbee))
                .onNegative((dialog, action) -> {
                    // The same cleanup as confirm runs, then the user is sent to the discover hot
                    // tab.
                    cancelMaterialDialog();
                    //跳转到广场 热门 tab
                    DiscoverEvent event = new DiscoverEvent();
                    event.setCurrentTab(DiscoverEvent.TAB_HOT);
                    EventBus.getDefault().post(event);
                    if (null == callback) {
                        // With no callback, the app returns to HomeActivity using the activity
                        // that owned the dialog.
                        ActivityHelper.launchHomeActivity(activity);
                    } else {
                        callback.onResultCancel();
                    }
                });

        materialDialog = tokenExpiredDialog.build();
        dialogActivity = new WeakReference<>(activity);
        // Neither an outside touch nor the back key closes the dialog, so the user must pick an
        // answer; the dismiss listener clears the static reference however the dialog closes.
        materialDialog.setCanceledOnTouchOutside(false);
        materialDialog.setCancelable(false);
        materialDialog.setOnDismissListener(dialog -> cancelMaterialDialog());
        materialDialog.show();

    }

}
