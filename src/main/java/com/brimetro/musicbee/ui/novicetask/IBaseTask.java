/*
 * Holds the activity and the task record that every concrete task reads. Methods dereference
 * mTaskInfo, so the task passed in must not be null.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.annotation.DrawableRes;
import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.NoviceTaskInfo;

abstract class IBaseTask implements ITask {

    FragmentActivity mContext;
    NoviceTaskInfo mTaskInfo;

    public IBaseTask(FragmentActivity context, NoviceTaskInfo task) {
        this.mContext = context;
        this.mTaskInfo = task;
    }

    int taskId(){
        return mTaskInfo.getTaskId();
    }


    @DrawableRes
    abstract int getIconResId();

    boolean taskCompletedStatus() {
        if (mTaskInfo.getStatus() == 1) {
            return true;
        }
        // With any status other than 1, the task is still complete once the counts meet: 0 of 0
        // and 5 of 5 both return true.
        return mTaskInfo.getCurrentTimes() >= mTaskInfo.getTotalTimes();
    }


    String getPixtNumber() {
        // A money value of 50 gives "50 " followed by the unit string.
        return mTaskInfo.getMoney() + " " + mContext.getString(R.string.pixbe_pixt_unit);
    }

    abstract String doActionDes();

    abstract void doAction();


}
