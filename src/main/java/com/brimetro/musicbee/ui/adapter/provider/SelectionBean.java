package com.brimetro.musicbee.ui.adapter.provider;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A title-only row (a letter header, or an empty separator) shown by SelectionProvider.
 */
public class SelectionBean implements MultiItemEntity {
    private String title;

    public SelectionBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 871;
    }
}
