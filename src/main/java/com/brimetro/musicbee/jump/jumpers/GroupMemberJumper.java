/*
 * Opens the group member screen for a circle.member action, taking the group from its group_name
 * query parameter.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.groups.NewGroupMemberAct;

/**
 * 群组成员
 * circle.member?group_name=群名
 */

public class GroupMemberJumper extends BaseJumper{

    public GroupMemberJumper(String action) {
        super(action);
    }

    private final String HOST = "circle.member";

    private final String PARAMS = "group_name";

    @Override
    public Intent generateIntent(Context context) {
        String gource =  mUri.getQueryParameter(PARAMS);
        // A missing or empty group_name returns null instead of an intent, so the member screen is
        // never built without a group.
        if(!TextUtils.isEmpty(gource)){
            return NewGroupMemberAct.Companion.getIntent(context, gource, "");
        }
        return null;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
