/*
 * Runs one like request for one work and records whether it is loading, succeeded or failed. The
 * manager creates the task, gives it the work data and a listener, then calls executeLikePhoto.
 * The request runs on an IO thread and its callbacks run on the main thread. On success the shared
 * work data is updated and a refresh event is posted. On failure the listener hears about it once
 * and is then dropped.
 */
package com.brimetro.musicbee.ui.photo.like;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.model.api.ModelSubscriber;
import com.brimetro.musicbee.model.api.service.HomeService;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.EventBus;

/**
 * 点赞的任务类
 */

class LikeTask {
    private PhotoLikeListener mLikeListener;

    /**
     * Starts at the int default 0, which equals STATUS_LOADING, so a task that has never run also
     * reports as loading.
     */
    private int mCurrentStatus;//点赞状态： 正在请求，请求成功，请求失败

    private HomeFollowLikeBean mLikeInfo;

    /**
     * Must be set before the request replies, because the success branch with a body and onFailure
     * both read it.
     */
    private DiscoverHotspot discoverHotspot;//上个界面传过来的数据

    private Context mContext;

    LikeTask(Context context) {
        mContext = context;
    }

    public void setDiscoverHotspot(DiscoverHotspot discoverHotspot) {
        this.discoverHotspot = discoverHotspot;
    }

    void setPhotoLikeListener(PhotoLikeListener likeListener) {
        mLikeListener = likeListener;
    }

    void executeLikePhoto(HomeService homeService, final String workOwner, final String permLink, String tag) {
        // Marked as loading before the request goes out, so isTaskLoading is true for the whole
        // time the request is pending.
        mCurrentStatus = LikeStatus.STATUS_LOADING;
        if (mLikeListener != null) {
            mLikeListener.preLikePhoto(permLink);
        }

        // subscribeOn moves the network call to an IO thread, and observeOn brings the callbacks
        // back to the main thread, so the fields below change only on that thread.
        homeService.likePost(workOwner, permLink, 2, Session.tryToGetAccount(), tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ModelSubscriber<HomeFollowLikeBean>() {
                    @Override
                    public void onSuccess(HomeFollowLikeBean data) {
                        if (null != data) {
                            LogUtils.e("点赞成功，data！=null，不用回复能量");
                            mCurrentStatus = LikeStatus.STATUS_SUCCESSFUL;
                            mLikeInfo = data;

                            //将其他界面的数据也赋予这样的值
                            discoverHotspot.setLikeNum(discoverHotspot.getLikeNum() + 1);
                            // Example: a work showing 7 likes shows 8 after this step. Its total
                            // money is replaced by the value in the reply, not added to it.
                            discoverHotspot.setTotalMoney(mLikeInfo.getTotalMoney());
                            discoverHotspot.setLike(true);
                            //通知详情界面刷新
                            EventBus.getDefault().post(new RefreshDetailEvent(discoverHotspot));
                        } else {

                            LogUtils.e("点赞成功，data = null  没有回复能量");
                            // A reply with no body counts as a failure, so the manager's
                            // getLikeInfo gives null for this work.
                            mCurrentStatus = LikeStatus.STATUS_FAILURE;
                            if (null != mLikeListener) {
                                mLikeListener.likePhotoFailure(permLink, "999");//因为data = null 自己手动设置一个非空的错误码
                                // Clearing the listener means each failure is reported once. The
                                // manager sets the listener again on its next likePhoto call.
                                mLikeListener = null;
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        mCurrentStatus = LikeStatus.STATUS_FAILURE;
                        LogUtils.e("点赞失败， code = " + code);
                        // Power is given back through restoreUserPower(2) only when the work is
                        // not yet settled.
                        if (!discoverHotspot.workStatusIsSettled()) {
                            LogUtils.e("没有结算的作品，回复能量");
                            UserPowerManager.getInstance(mContext).restoreUserPower(2);
                        }
                        if (null != mLikeListener) {
                            mLikeListener.likePhotoFailure(permLink, code);
                            mLikeListener = null;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LogUtils.e("点赞 发生网络错误！");
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Holds the last successful reply and keeps it after a later failure, so the manager checks
     * isTaskCompleted before reading it.
     */
    HomeFollowLikeBean getLikeInfo() {
        return mLikeInfo;
    }

    boolean isTaskLoading() {
        return mCurrentStatus == LikeStatus.STATUS_LOADING;
    }

    boolean isTaskCompleted() {
        return mCurrentStatus == LikeStatus.STATUS_SUCCESSFUL;
    }
}
