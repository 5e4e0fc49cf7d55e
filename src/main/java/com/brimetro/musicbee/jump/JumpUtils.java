/*
 * Turns an action string into a started activity. jumpToTargetForResult asks the JumperFactory set
 * through setFactory for the first matching IJumper and builds its Intent. It then lets the jumper
 * veto or handle the jump, applies an optional IDecorateIntent and starts the activity, returning
 * true only when an activity was started. The other overloads all lead into it.
 * jumpToTargetSystemMessage skips the factory and reports each failure through the callback's
 * onNo.
 */
package com.brimetro.musicbee.jump;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.jump.jumpers.SystemMessageJumper;
import com.brimetro.musicbee.utils.PlayMusiceUtlis;

public class JumpUtils {
    /**
     * Stays null until setFactory is called, and until then every factory-based jump returns false
     * without doing anything.
     */
    static JumperFactory instance;
    /**
     * A value of -1 means no result is expected, so startActivity is used instead of
     * startActivityForResult.
     */
    private static int NO_REQUEST_CODE = -1;

    public static void setFactory(JumperFactory jumperFactory) {
        instance = jumperFactory;
    }

    /**
     * 页面跳转
     *
     * @param activity
     * @param action
     * @param intent
     * @return
     */
    public static boolean jumpToTarget(Activity activity, String action, IDecorateIntent intent) {
        return jumpToTargetForResult(activity, action, intent, NO_REQUEST_CODE);
    }

    public static boolean jumpToTargetForResult(FragmentActivity activity, String action, int requestCode) {

        return jumpToTargetForResult(activity, action, null, requestCode);
    }


    public static boolean jumpToTarget(Activity activity, String action) {

        return jumpToTarget(activity, action, null);

    }

    public static boolean jumpToTargetForResult(Activity activity, String action, IDecorateIntent intent, int requestCode) {
        if (instance == null) {
            return false;
        }
        try {
            IJumper jumper = instance.createJumper(action);
            if (jumper != null) {

                // The Intent is built before checkShouldJump runs, so any work inside
                // generateIntent happens even when the jump is then interrupted.
                Intent intent2 = jumper.generateIntent(activity);
                if (!jumper.checkShouldJump(activity)) {
                    jumper.onJumpInterrupted(activity);
                    return false;
                }
                // A jumper returns null when the action lacks what it needs, for example a mall
                // message with an unknown type, and then nothing is started.
                if (intent2 == null) {
                    return false;
                }
                if (intent != null) {
                    intent.decorateIntent(intent2);
                }
                if (requestCode == NO_REQUEST_CODE) {
                    activity.startActivity(intent2);
                } else {
                    activity.startActivityForResult(intent2, requestCode);
                }
                LogUtils.w("启动一个startActivity");
            } else {
                return false;
            }
        } catch (Exception e) {
            // Reflection failures from the factory, exceptions from generateIntent and failures to
            // start the activity all end here and are reported as false.
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean jumpToTargetSystemMessage(FragmentActivity activity, String action, PlayMusiceUtlis.MusicRequestCallBack musicRequestCallBack) {
        try {
            SystemMessageJumper jumper = new SystemMessageJumper(action);
            if (!jumper.isSupport()) {
                musicRequestCallBack.onNo();
                return false;
            }
            // The callback and lifecycle are attached before generateIntent runs.
            jumper.setCallBack(musicRequestCallBack, activity.getLifecycle());
            Intent intent2 = jumper.generateIntent(activity);
            if (intent2 == null) {
                musicRequestCallBack.onNo();
                return false;
            }
            activity.startActivity(intent2);
            LogUtils.w("启动播放器startActivity");
        } catch (Exception e) {
            e.printStackTrace();
            musicRequestCallBack.onNo();
            return false;
        }
        return true;
    }

    public static boolean handleJumperIntent(Activity activity, Intent intent) {
        return false;
    }
}
