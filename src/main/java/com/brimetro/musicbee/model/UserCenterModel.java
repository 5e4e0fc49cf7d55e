/*
 * One row of a multi-type list: getItemType returns the type field, so TYPE_FUNCTION (0) or
 * TYPE_LINE (1) lets the adapter pick the row kind. The title and imageSource int values come with
 * plain setters.
 */
package com.brimetro.musicbee.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class UserCenterModel implements MultiItemEntity {

    public static final int TYPE_FUNCTION = 0;
    public static final int TYPE_LINE = 1;

    public int title;

    public int imageSource;

    public int type;

    public UserCenterModel(int title, int imageSource, int type) {
        this.title = title;
        this.imageSource = imageSource;
        this.type = type;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public void setImageSource(int imageSource) {
        this.imageSource = imageSource;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public int getImageSource() {
        return this.imageSource;
    }

    public int getTitle() {
        return this.title;
    }
}
