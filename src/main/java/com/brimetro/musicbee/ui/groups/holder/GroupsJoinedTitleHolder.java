/*
 * Holds the title row for the groups the user has joined; it binds no data.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 我加入的社群 标题项Holder
 *
 */
public class GroupsJoinedTitleHolder extends BaseViewHolder {

    public GroupsJoinedTitleHolder(View view) {
        super(view);
    }


}
