/*
 * Maps the newTask.main action to a parameterless NoviceTaskActivity intent and ignores any query
 * in the action.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.novicetask.NoviceTaskActivity;

/**
 * 跳转新手任务
 */
public class NoviceTaskJumper extends BaseJumper {

    /**
     * Same text as the NOVICEJHUMPER host in JumpType, which holds a separate copy.
     */
    private static final String HOST = "newTask.main";

    public NoviceTaskJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, NoviceTaskActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
