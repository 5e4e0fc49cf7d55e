/*
 * Spacer list item whose type code 4 selects the adapter's spacer layout.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

public class SpaceItem implements IItem {

    @Override
    public int getLeaderBoardItemType() {
        return 4;
    }
}
