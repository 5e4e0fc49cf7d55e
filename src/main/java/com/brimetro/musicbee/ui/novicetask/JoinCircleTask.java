/*
 * Represents the join-circle task, whose progress is counted in current and total times. A tap
 * opens the group ranking screen. updateNoviceTask raises the count by one while it is below the
 * total. The title and the base completion rule both read that count.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.content.Intent;
import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;
import com.brimetro.musicbee.ui.account.recommend.groups.GroupRankActivity;

class JoinCircleTask extends IBaseNoviceTask {


    JoinCircleTask(FragmentActivity context, NoviceTaskInfo task) {
        super(context, task);
    }

    @Override
    @DrawableRes
    int getIconResId() {
        return R.drawable.novice_task_join_circle_icon;
    }


    @Override
    String doActionDes() {
        return taskCompletedStatus() ?
                mContext.getString(R.string.task_center_completed_status) :
                mContext.getString(R.string.task_center_join_circle_progress_status);
    }

    @Override
    void doAction() {
        // The analytics event below sits outside this callback, so every tap logs it.
        SessionHelper.isSessionOpened(mContext,() -> {
            Intent intent = new Intent(mContext, GroupRankActivity.class);
            mContext.startActivity(intent);
        });
        AnalyticsUtils.getInstance().logEvent("TaskCenter_ClickAction","AddCircle");
    }

    @Override
    void updateNoviceTask() {
        // Caps the count at the total: with total 1, the first call moves 0 to 1 and later calls
        // leave it at 1.
        if (mTaskInfo.getCurrentTimes() >= mTaskInfo.getTotalTimes()) {
            return;
        }
        mTaskInfo.setCurrentTimes(mTaskInfo.getCurrentTimes() + 1);
    }



    @Override
    public String taskTitle() {
        String currentTimes = String.valueOf(mTaskInfo.getCurrentTimes());
        String totalTimes = String.valueOf(mTaskInfo.getTotalTimes());
        // Arguments go in as total, current, total, the same order the forward task uses.
        return mContext.getString(R.string.task_center_join_circle, totalTimes, currentTimes, totalTimes);
    }
}
