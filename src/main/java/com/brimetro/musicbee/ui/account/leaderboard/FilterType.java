/*
 * Lists the leaderboard filters. Each one pairs the type string sent to the server with its tab
 * title, des string and icon resources.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import com.brimetro.musicbee.R;

enum FilterType {

    FILTER_TYPE_YESTERDAY("yesterday", R.string.string_yesterday_board, R.string.string_yesterday_board_des, R.drawable.leader_board_filter_yesterday_icon), FILTER_TYPE_ALL("all", R.string.string_all_board, R.string.string_all_board_des, R.drawable.leader_board_filter_all_icon),
    FILTER_WORKS("works", R.string.string_works_board, R.string.string_works_board_des, R.drawable.leader_board_filter_works_icon);

    /**
     * Sent as the filter in each leaderboard request. LeaderBoardActivity also compares it to
     * choose which fragment class to create.
     */
    private String filterType;
    private int filterResId;
    private int desResId;
    private int filterDrawableResId;


    FilterType(String type, int filterResId, int desResId, int filterDrawableResId) {
        this.filterType = type;
        this.filterResId = filterResId;
        this.desResId = desResId;
        this.filterDrawableResId = filterDrawableResId;
    }


    String getFilterType() {
        return filterType;
    }

    int getFilterResId() {
        return filterResId;
    }

    int getFilterDrawableResId() {
        return filterDrawableResId;
    }

    int getDesResId() {
        return desResId;
    }
}
