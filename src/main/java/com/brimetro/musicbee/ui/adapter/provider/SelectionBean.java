package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A title-only row (a letter header or a separator) that SelectionProvider binds.
 */
public class SelectionBean implements MultiItemEntity {
    /** The view type SelectionProvider registers. */
    public static final int ITEM_TYPE = 871;

    private String title;

    public SelectionBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
