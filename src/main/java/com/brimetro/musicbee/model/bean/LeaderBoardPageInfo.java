/*
 * One leaderboard page: the rows as a raw Gson JsonElement, the user's own money and rank as
 * Strings, the page count and the update cycle.
 */
package com.brimetro.musicbee.model.bean;

import com.google.gson.JsonElement;

public class LeaderBoardPageInfo {
    /**
     * Kept untyped, so a reader must check its JSON kind (array, object or null) before turning it
     * into rows.
     */
    private JsonElement list;
    private String myEarningsMoney;
    private String myTop;
    private int totalPage;
    private String updateCycle;

    public JsonElement getList() {
        return list;
    }

    public String getMyEarningsMoney() {
        return myEarningsMoney;
    }

    public String getMyTop() {
        return myTop;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getUpdateCycle() {
        return updateCycle;
    }
}
