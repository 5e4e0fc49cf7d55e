/*
 * Int constants naming the kinds of leaderboard rows; the annotation itself is kept only in
 * source.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@interface ItemType {
    int TYPE_HEADER = 1;

    int TYPE_BOARD_DES = 2;
    int TYPE_NORMAL = 3;
    int TYPE_SPACE = 4;

}
