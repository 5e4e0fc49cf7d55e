/*
 * Keeps one process-wide registry of like tasks, keyed by work permlink, and forwards their events
 * to every registered listener. likePhoto checks the session, then reuses or creates the task for
 * that permlink and starts it with the manager as its listener. Task callbacks therefore fan out
 * through preLikePhoto and likePhotoFailure to the listener list. Callers query isTaskLoading and
 * getLikeInfo by permlink. Closing or expiring the session empties the task map.
 */
package com.brimetro.musicbee.ui.photo.like;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.base.App;
import com.brimetro.musicbee.app.session.SessionChangedReceiver;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 点赞的管理类
 */

public class PhotoLikeManager implements PhotoLikeListener {

    private static PhotoLikeManager mLikeManger;

    private HomeService mHomeService;

    /**
     * Holds one task per permlink. A second like on the same work reuses the entry together with
     * its state.
     */
    private Map<String, LikeTask> mLikeTasks;

    private Context mContext;

    private List<PhotoLikeListener> mLikeListeners;

    private SessionChangedReceiver mSessionReceiver = new SessionChangedReceiver() {
        @Override
        public void onSessionChanged(Session session, int sessionChangedType) {
            // 当账户发生变化的时候，清空赞请求
            if (sessionChangedType == TYPE_CLOSE || sessionChangedType == TYPE_EXPIRE) {
                // Only close and expire events clear the map. Other session changes keep both
                // pending and finished tasks.
                mLikeTasks.clear();
            }
        }
    };

    private PhotoLikeManager(Context context) {
        // The application context is kept so that the singleton does not hold on to an activity.
        mContext = context.getApplicationContext();
        mSessionReceiver.registerReceiver(mContext);
        mLikeListeners = new ArrayList<>();
        mLikeTasks = new HashMap<>();

        // mHomeService stays null when the application object is not an App instance.
        if (mContext instanceof App) {
            mHomeService = ((App) mContext).getAppComponent().repositoryManager()
                    .obtainRetrofitService(HomeService.class);
        }
    }

    public static PhotoLikeManager getInstance(Context context) {
        // Locking on the class makes the lazy creation happen once, even when first calls run at
        // the same time. Later context arguments are ignored.
        synchronized (PhotoLikeManager.class) {
            if (mLikeManger == null) {
                mLikeManger = new PhotoLikeManager(context);
            }

            return mLikeManger;
        }
    }

    public void registerLikeListener(PhotoLikeListener likeListener) {
        if (null == likeListener) {
            return;
        }

        // There is no duplicate check. A listener added twice is called twice, and one unRegister
        // removes only one copy.
        mLikeListeners.add(likeListener);
    }

    public void unRegisterLikeListener(PhotoLikeListener likeListener) {
        if (null == likeListener) {
            return;
        }

        mLikeListeners.remove(likeListener);
    }

    public void likePhoto(String workOwner, String permLink, DiscoverHotspot hotspot) {
        if (!Session.isSessionOpend()) {
            LogUtils.e("PhotoLikeManager session is Expired.");
            // Without a session no task is created, and listeners get the code "403" straight
            // away.
            likePhotoFailure(permLink, "403");//账户没有登录的时候
            return;
        }

        LikeTask likeTask = mLikeTasks.get(permLink);
        if (null == likeTask) {
            likeTask = new LikeTask(mContext);
            // The hotspot is attached only to a new task. An existing task keeps the hotspot from
            // its first like.
            likeTask.setDiscoverHotspot(hotspot);
        }

        mLikeTasks.put(permLink, likeTask);

        // Set on every call because the task drops its listener after a failure.
        likeTask.setPhotoLikeListener(this);
        // The permlink is passed a second time as the request tag.
        likeTask.executeLikePhoto(mHomeService, workOwner, permLink, permLink);
    }

    public boolean isTaskLoading(String permlink) {
        LikeTask task = mLikeTasks.get(permlink);
        if (task == null) {
            return false;
        }
        return task.isTaskLoading();
    }

    public HomeFollowLikeBean getLikeInfo(String permlink) {
        LikeTask task = mLikeTasks.get(permlink);
        // Returns null for a missing, pending or failed task.
        if (task != null && task.isTaskCompleted()) {
            return task.getLikeInfo();
        }
        return null;
    }

    @Override
    public void preLikePhoto(String path) {
        for (PhotoLikeListener likeListener : mLikeListeners) {
            likeListener.preLikePhoto(path);
        }
    }

    @Override
    public void likePhotoSuccess(String path) {
        for (PhotoLikeListener likeListener : mLikeListeners) {
            likeListener.likePhotoSuccess(path);
        }
    }

    @Override
    public void likePhotoFailure(String path, String code) {
        for (PhotoLikeListener likeListener : mLikeListeners) {
            likeListener.likePhotoFailure(path, code);
        }
    }
}
