/*
 * View-type constants for action items; the adapter chooses row layouts from them.
 */
package com.brimetro.musicbee.ui.adapter.posts.actions;

public class PostsActionsType {
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_TRANSMIT = 2;
}
