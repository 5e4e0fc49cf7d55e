package com.brimetro.musicbee.ui.adapter.posts.actions;

import android.support.annotation.DrawableRes;

/**
 * The "forward" entry of a post's actions popup: its title, icon, and whether the user has
 * already forwarded the post.
 */
public class TransmitAction implements IPostsAction {
    private final String title;
    @DrawableRes private final int icon;
    private final boolean transmit;

    public TransmitAction(String title, @DrawableRes int icon, boolean transmit) {
        this.title = title;
        this.icon = icon;
        this.transmit = transmit;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public boolean isTransmit() {
        return transmit;
    }

    @Override
    public int getItemType() {
        return PostsActionsType.ACTION_TRANSMIT;
    }
}
