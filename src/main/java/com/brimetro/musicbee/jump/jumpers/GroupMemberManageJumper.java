/*
 * Builds a GroupApplyDealAct intent from a group.member.manage action and forwards its groupName
 * query value.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.groups.GroupApplyDealAct;

public class GroupMemberManageJumper extends BaseJumper {

    private static final String HOST = "group.member.manage";
    public static final String GROUP_NAME = "groupName";


    public GroupMemberManageJumper(String action) {
        super(action);
    }

    @Override
    public Intent generateIntent(Context context) {
        String groupname = mUri.getQueryParameter(GROUP_NAME);

        Intent intent = new Intent(context, GroupApplyDealAct.class);
        // The extra reuses the "groupName" query key; the intent is built even when the parameter
        // is absent, and then it carries null.
        intent.putExtra(GROUP_NAME, groupname);
        return intent;
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
