/*
 * Keeps a floating view on the foreground activity and hands incoming messages to it. Once start
 * registers lifecycle callbacks, each resumed activity gets the float attached through
 * FloatSocketFloatUtils and each stopped activity has it detached. stop removes the float and
 * unregisters the callbacks. addSocket shows data only when a live top activity exists, and
 * otherwise retries later.
 */
package com.brimetro.musicbee.utils.float_socket;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.utils.HandlerUtils;

public final class FloatSocketTool implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "FloatSocketTool";
    private Application application;

    public static FloatSocketTool mInstance;

    public static FloatSocketTool getInstance(){
        if (mInstance == null) {
            synchronized (FloatSocketTool.class) {
                if (mInstance == null) {
                    mInstance = new FloatSocketTool();
                }
            }
        }
        return mInstance;
    }

    /**
     * Must be called before stop, which uses the stored application.
     */
    public void start(Application application){
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        Log.e(TAG, "start");
    }

    public void stop() {
        Log.e(TAG, "stop");
        FloatSocketFloatUtils.get().remove();
        application.unregisterActivityLifecycleCallbacks(this);
        application = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {


    }

    @Override
    public void onActivityResumed(Activity activity) {
        FloatSocketFloatUtils.get().attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        FloatSocketFloatUtils.get().detach(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Holds the retry posted by addSocket; a non-null value means a retry is waiting.
     */
    private Runnable runnable;

    public void addSocket(FloatSocketBean data) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null  && !activity.isFinishing()) {
            // The float is added before the data is handed to it.
            FloatSocketFloatUtils.get().add();
            FloatSocketFloatUtils.get().addSocket(data);
            runnable = null;
        }else{
            LogUtils.e("当前显示的时机不正确，延迟3秒执行弹窗 data:" + data.message);
            // Only one retry is scheduled at a time, so data from calls made while one is pending
            // is dropped. Each retry clears the field first, so if there is still no usable
            // activity, another 3000 ms retry is scheduled.
            if (runnable == null) {
                runnable = () -> {
                    runnable = null;
                    addSocket(data);
                };
                HandlerUtils.getInstance().getMainHander().removeCallbacks(runnable);
                HandlerUtils.getInstance().getMainHander().postDelayed(runnable, 3000);
            }
        }
    }
}
