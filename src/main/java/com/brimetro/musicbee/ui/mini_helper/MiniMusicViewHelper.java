/*
 * Keeps one shared mini player view and moves it from screen to screen as activities come to the
 * front. start builds the view, publishes it through Utils and registers this object for activity
 * lifecycle callbacks. Each resume of an activity that implements MiniMusicViewBottomListener
 * moves the view into that activity's bottom container and turns updates on; each pause turns them
 * off. stop undoes start, so start or checkAddVIew must run again before the view comes back.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.app.Activity;
import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.os.Bundle;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.activity.MiniMusicView;

public class MiniMusicViewHelper implements Application.ActivityLifecycleCallbacks {

    private MiniMusicView mMusicView;

    private Application application;

    public static MiniMusicViewHelper mInstance;

    private MutableLiveData<Boolean> playLiveData = new MutableLiveData<>();


    /**
     * Creates the instance lazily and checks again inside the class lock, so two threads racing on
     * the first call get the same object.
     */
    public static MiniMusicViewHelper getInstance() {
        if (mInstance == null) {
            synchronized (MiniMusicViewHelper.class) {
                if (mInstance == null) {
                    mInstance = new MiniMusicViewHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * 强制检查栈顶activity并添加miniview
     */
    public void checkAddVIew() {
        // Does nothing when there is no top activity or it is finishing. Otherwise it restarts the
        // helper if stop cleared it, then runs the resume logic directly, so the view attaches now
        // rather than on the next lifecycle event.
        Activity topActivity = ActivityUtils.getTopActivity();
        if (topActivity != null && !topActivity.isFinishing()) {
            if (application == null || mMusicView == null) {
                getInstance().start(Utils.getApp());
            }
            onActivityResumed(topActivity);
        }
    }

    /**
     * application如果手动调用过stop会被置空，需要外部重新调用此方法的时候去恢复
     */
    public void start(Application application) {
        this.application = application;
        mMusicView = new MiniMusicView(application);
        mMusicView.initDefaultView();
        // Publishing the view here lets the resume and pause handlers reach it through
        // Utils.mMiniMusicView.
        com.brimetro.musicbee.utils.Utils.setMiniMusicView(mMusicView);
        mMusicView.setTitleText(application.getResources().getString(R.string.string_playerbar_defaultname));
        mMusicView.setAuthor("");

        this.application.registerActivityLifecycleCallbacks(this);

        // postValue delivers the value later on the main thread, so start and stop may be called
        // from other threads.
        playLiveData.postValue(false);
    }

    public void stop() {
        if (mMusicView != null) {
            // Stops playback and detaches the view from its container before the reference is
            // dropped.
            mMusicView.stopPlayMusic();
            if (mMusicView.getParent() != null) {
                ((ViewGroup) mMusicView.getParent()).removeView(mMusicView);
            }
            mMusicView = null;
        }

        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
        playLiveData.postValue(false);
    }

    public void setDark(boolean isDark) {
        if (mMusicView != null) {
            mMusicView.setDark(isDark);
        }
    }

    public void setPlayState(boolean isPlay) {
        // Only a stored play_music_list value of 22 lets isPlay through. Any other value posts
        // false, including the -1 default when the key is missing. For example, a stored 5 with
        // isPlay true posts false.
        int position = SPUtils.getInstance().getInt("play_music_list", -1);
        if (position == 22) {
            playLiveData.postValue(isPlay);
        } else {
            playLiveData.postValue(false);
        }
    }

    public MutableLiveData<Boolean> getPlayLiveData() {
        return playLiveData;
    }


    @Override
    public void onActivityResumed(Activity activity) {
        // Activities that do not implement the listener are skipped, and the view stays where it
        // was.
        if (activity instanceof MiniMusicViewBottomListener) {
            if (mMusicView != null) {
                ViewGroup bottomContainView = ((MiniMusicViewBottomListener) activity).getBottomContainView();
                if (mMusicView.getParent() != null) {
                    ViewGroup parent = (ViewGroup) mMusicView.getParent();
                    // A view can have only one parent, so it is removed from the old container
                    // before it is added to the new one. A null container leaves it where it is.
                    if (bottomContainView != null && parent != bottomContainView) {

                        ((ViewGroup) mMusicView.getParent()).removeView(mMusicView);
                        bottomContainView.addView(mMusicView);
                    }
                } else {
                    if (bottomContainView != null) {
                        bottomContainView.addView(mMusicView);
                    }
                }

                // Updates stay on only while a hosting activity is resumed, which matches the
                // disable in onActivityPaused.
                if(com.brimetro.musicbee.utils.Utils.mMiniMusicView != null){
                    com.brimetro.musicbee.utils.Utils.mMiniMusicView.setUpdateable(true);
                }
                mMusicView.setDark(((MiniMusicViewBottomListener) activity).isDark());
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof MiniMusicViewBottomListener) {
            if(com.brimetro.musicbee.utils.Utils.mMiniMusicView != null){
                com.brimetro.musicbee.utils.Utils.mMiniMusicView.setUpdateable(false);
            }
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }


    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
