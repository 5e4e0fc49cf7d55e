/*
 * Fixes type code 2 for every subclass and makes each one implement updateNoviceTask.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.support.v4.app.FragmentActivity;

import com.brimetro.musicbee.model.bean.NoviceTaskInfo;

abstract class IBaseNoviceTask extends IBaseTask {

    IBaseNoviceTask(FragmentActivity context, NoviceTaskInfo task) {
        super(context, task);
    }


    @Override
    public int taskType() {
        return 2;
    }

    abstract void updateNoviceTask();

}
