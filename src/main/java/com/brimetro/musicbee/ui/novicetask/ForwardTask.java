/*
 * Represents the forward task. It is complete when status is 1 or current times reach total times.
 * A tap posts a DiscoverEvent and closes the hosting activity. The title is a formatted resource
 * filled from the counts.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.DiscoverEvent;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;

import org.simple.eventbus.EventBus;

class ForwardTask extends IBaseNoviceTask {

    ForwardTask(FragmentActivity mContext, NoviceTaskInfo task) {
        super(mContext, task);
    }


    @Override
    @DrawableRes
    int getIconResId() {
        return R.drawable.novice_task_forward_icon;
    }

    @Override
    void updateNoviceTask() {

    }

    @Override
    String doActionDes() {
        return taskCompletedStatus() ?
                mContext.getString(R.string.task_center_completed_status) :
                mContext.getString(R.string.task_center_forward_progress_status);
    }

    @Override
    void doAction() {
        SessionHelper.isSessionOpened(mContext,() -> {
            EventBus.getDefault().post(new DiscoverEvent());
            // Skips finish when the activity is already gone or closing.
            if (mContext != null && !mContext.isFinishing()){
                mContext.finish();
            }
        });
        AnalyticsUtils.getInstance().logEvent("TaskCenter_ClickAction","Transpond");
    }


    @Override
    public String taskTitle() {
        String currentTimes = String.valueOf(mTaskInfo.getCurrentTimes());
        String totalTimes = String.valueOf(mTaskInfo.getTotalTimes());
        // The format arguments are total, current, total in that order, so the resource's
        // placeholders decide where each appears. With 1 of 3 done they are "3", "1", "3".
        return mContext.getString(R.string.task_center_forward, totalTimes,currentTimes,totalTimes);
    }
}
