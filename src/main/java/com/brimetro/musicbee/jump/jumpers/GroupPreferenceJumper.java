/*
 * Maps the operate.group.recommend.list action to a plain GroupPreferenceActivity intent and
 * ignores any query parameters.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.groups.GroupPreferenceActivity;

/**
 * 群组偏好设置
 */
public class GroupPreferenceJumper extends BaseJumper {

    public GroupPreferenceJumper(String action) {
        super(action);
    }

    /**
     * Same text as the GROUPPREFERENCE host in JumpType, which keeps its own copy of this literal.
     */
    private static final String HOST = "operate.group.recommend.list";


    @Override
    public Intent generateIntent(Context context) {
        return new Intent(context, GroupPreferenceActivity.class);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
