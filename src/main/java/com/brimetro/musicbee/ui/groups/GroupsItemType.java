/*
 * Declares the int constants that tag each row kind in the groups lists and groups them under one
 * annotation, so a method can declare it takes only these values.
 */
package com.brimetro.musicbee.ui.groups;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention, lint can flag any int passed where a GroupsItemType is expected that is
 * not one of these seven, but nothing of the annotation survives to runtime.
 */
@IntDef({
        GroupsItemType.GROUPS_ITEM,
        GroupsItemType.CREATE_GROUPS_TITLE_ITEM,
        GroupsItemType.POPULAR_GROUPS_TITLE_ITEM,
        GroupsItemType.RECOMMEND_GROUPS_TITLE_ITEM,
        GroupsItemType.GROUPS_POST_HEADER,
        GroupsItemType.GROUPS_JOINED_TITLE_ITEM,
        GroupsItemType.GROUPS_POST_ITEM
})
@Retention(RetentionPolicy.SOURCE)
public @interface GroupsItemType {
    int GROUPS_ITEM = 0x00;
    int CREATE_GROUPS_TITLE_ITEM = 0x01;
    int POPULAR_GROUPS_TITLE_ITEM = 0x02;
    int RECOMMEND_GROUPS_TITLE_ITEM = 0x03;
    int GROUPS_POST_HEADER = 0x04;
    int GROUPS_JOINED_TITLE_ITEM = 0x05;
    int GROUPS_POST_ITEM = 0x06;
}
