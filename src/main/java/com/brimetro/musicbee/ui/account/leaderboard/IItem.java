/*
 * Lets leaderboard rows report their kind as an ItemType constant.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

interface IItem {

    int getLeaderBoardItemType();
}
