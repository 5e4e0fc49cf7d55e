/*
 * Contract for popup action rows, giving the view type that chooses each row's layout.
 */
package com.brimetro.musicbee.ui.adapter.posts.actions;

public interface IPostsAction {
    int getItemType();
}
