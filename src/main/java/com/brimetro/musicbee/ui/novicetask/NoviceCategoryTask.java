/*
 * A section entry with type code 1. Its title is a fixed string resource read through the stored
 * context on each call.
 */
package com.brimetro.musicbee.ui.novicetask;

import android.content.Context;

import com.brimetro.musicbee.R;

class NoviceCategoryTask implements ITask {

    private Context mContext;

    NoviceCategoryTask(Context context) {
        this.mContext = context;
    }

    @Override
    public String taskTitle() {
        return mContext.getString(R.string.task_center_novice_category_title);
    }

    @Override
    public int taskType() {
        return 1;
    }
}
