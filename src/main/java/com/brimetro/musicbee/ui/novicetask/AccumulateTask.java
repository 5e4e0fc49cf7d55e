/*
 * Adapts a counted task to the task list. It reports type code 4 rather than the 2 that
 * IBaseNoviceTask subclasses return. It shows the common icon, and its action text is always the
 * completed-status string.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;

class AccumulateTask extends IBaseTask {

    public AccumulateTask(FragmentActivity mContext, NoviceTaskInfo task) {
        super(mContext, task);
    }

    @Override
    public int taskType() {
        return 4;
    }

    @Override
    void doAction() {

    }

    @Override
    @DrawableRes
    int getIconResId() {
        return R.drawable.novice_task_common_icon;
    }

    @Override
    String doActionDes() {
        return mContext.getString(R.string.task_center_completed_status);
    }


    @Override
    public String taskTitle() {
        // Counts are whole numbers; a count of 2 of 5 gives "Title (2/5)".
        String currentTimes = String.valueOf(mTaskInfo.getCurrentTimes());
        String totalTimes = String.valueOf(mTaskInfo.getTotalTimes());
        String title = mTaskInfo.getTitle();
        // A null title from mTaskInfo appears as the text "null", because string concatenation
        // turns null into that word.
        return title + " (" + currentTimes + "/" + totalTimes + ")";
    }
}
