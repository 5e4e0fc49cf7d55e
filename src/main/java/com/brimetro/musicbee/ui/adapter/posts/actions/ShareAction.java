package com.brimetro.musicbee.ui.adapter.posts.actions;

import android.support.annotation.DrawableRes;

/**
 * The "share" entry of a post's actions popup: its title and icon.
 */
public class ShareAction implements IPostsAction {
    private final String title;
    @DrawableRes private final int icon;

    public ShareAction(String title, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int getItemType() {
        return PostsActionsType.ACTION_SHARE;
    }
}
