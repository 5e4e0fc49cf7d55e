/*
 * Describes a heading row in the reward list: its text plus one flag for an arrow and one for
 * author. Item type 1 picks the heading layout; the text and the arrow flag can change after
 * construction.
 */
package com.brimetro.musicbee.ui.account.earning.reward.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RewardTitle implements MultiItemEntity {

    private String title;
    private boolean isArrow;
    private boolean isAuthor;

    /**
     * The one-argument form leaves both flags false, giving a plain heading.
     */
    public RewardTitle(String title) {
        this.title = title;
        this.isArrow = false;
        this.isAuthor = false;
    }

    public RewardTitle(String title, boolean isArrow, boolean isAuthor) {
        this.title = title;
        this.isArrow = isArrow;
        this.isAuthor = isAuthor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isArrow() {
        return isArrow;
    }

    public void setArrow(boolean arrow) {
        isArrow = arrow;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
