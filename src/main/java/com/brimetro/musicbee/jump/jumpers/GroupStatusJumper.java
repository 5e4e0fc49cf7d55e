/*
 * Turns a circle.create.status action into a DetailActivity intent for the named group, passing 1
 * as the third argument; the transfer jumper passes 2 and the withdrawal jumper 0.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.activity.DetailActivity;

/**
 * 群组创建状态<br />
 * circle.create.status?group_name=xxx <br />
 */

public class GroupStatusJumper extends BaseJumper {

    public GroupStatusJumper(String action) {
        super(action);
    }

    private final String HOST = "circle.create.status";

    private final String PARAMS = "group_name";

    @Override
    public Intent generateIntent(Context context) {
        String gource = mUri.getQueryParameter(PARAMS);
        // An empty or missing group_name returns null rather than a DetailActivity intent.
        if (!TextUtils.isEmpty(gource)) {
            return DetailActivity.genIntent(context, gource, 1);
        }
        return null;
    }

    @Override
    protected String getHost() {
        return HOST;
    }

}
