/*
 * Wraps the follow-WeChat task, whose progress is a single status code rather than counts. Status
 * 1 means done. A tap sends status 2 to the listener's bind callback and status 0 to its follow
 * callback. The host sets the listener and pushes new status values through updateNoviceTask(int).
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;

class FollowWeChatTask extends IBaseNoviceTask {

    private FollowWechatListener mListener;

    FollowWeChatTask(FragmentActivity context, NoviceTaskInfo task) {
        super(context, task);
    }

    void setFollowWechatListener(FollowWechatListener listener) {
        this.mListener = listener;
    }

    @Override
    @DrawableRes
    int getIconResId() {
        return R.drawable.novice_task_wechat_icon;
    }

    @Override
    public String taskTitle() {
        return mContext.getString(R.string.task_center_follow_wechat);
    }

    @Override
    public String doActionDes() {
        return taskCompletedStatus() ?
                mContext.getString(R.string.task_center_completed_status) :
                mContext.getString(R.string.task_center_follow_wechat_progress_status);
    }

    /**
     * Overrides the base rule, so current and total times are ignored here; only status 1 counts
     * as complete.
     */
    @Override
    boolean taskCompletedStatus() {
        return mTaskInfo.getStatus() == 1;
    }

    @Override
    void updateNoviceTask() {

    }

    /**
     * Stores the status as given, so the next calls to doActionDes and doAction branch on the new
     * value.
     */
    void updateNoviceTask(int status) {
        mTaskInfo.setStatus(status);
    }


    @Override
    public void doAction() {
        // Any other status, including the completed 1, calls nothing, and a missing listener is
        // skipped. The analytics event below is outside this callback, so every tap logs it.
        SessionHelper.isSessionOpened(mContext,() -> {
            if (mTaskInfo.getStatus() == 2){
                if (mListener != null){
                    mListener.doActionBind();
                }
            }else if (mTaskInfo.getStatus() == 0){
                if (mListener != null) {
                    mListener.doActionFollow();
                }
            }
        });
        AnalyticsUtils.getInstance().logEvent("TaskCenter_ClickAction", "FocusWeixin");
    }

    interface FollowWechatListener {
        void doActionBind();

        void doActionFollow();
    }

}
