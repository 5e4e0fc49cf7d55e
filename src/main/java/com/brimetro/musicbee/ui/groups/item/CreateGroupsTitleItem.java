/*
 * An immutable list entry that carries the searched keyword and reports CREATE_GROUPS_TITLE_ITEM,
 * so a multi-type adapter can pick the title layout for it.
 */
package com.brimetro.musicbee.ui.groups.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.utils.INonProguard;

/**
 * Title row above the group search results, naming the keyword searched for.
 */
public class CreateGroupsTitleItem implements MultiItemEntity, INonProguard {
    private final String keyword;

    public CreateGroupsTitleItem(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    @Override
    public int getItemType() {
        // The type is the same whatever the keyword is, even null.
        return GroupsItemType.CREATE_GROUPS_TITLE_ITEM;
    }
}
