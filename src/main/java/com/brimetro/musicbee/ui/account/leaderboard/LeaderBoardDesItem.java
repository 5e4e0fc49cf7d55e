/*
 * Leaderboard row that holds a single des string and reports itself as TYPE_BOARD_DES.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import com.chad.library.adapter.base.entity.MultiItemEntity;

class LeaderBoardDesItem implements IItem, MultiItemEntity {

    private String des;


    public LeaderBoardDesItem(String des) {
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    /**
     * The adapter item type is fixed at 0, separate from the leaderboard type returned below.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLeaderBoardItemType() {
        return ItemType.TYPE_BOARD_DES;
    }
}
