/*
 * Holds one ranking list, hyzsList of BangDan.VOList rows, and an updateShow string, with plain
 * getters and setters that accept and return null.
 */
package com.brimetro.musicbee.ui.bangdan;

import java.util.List;

public class HYBangDan {
    List<BangDan.VOList> hyzsList;
    String updateShow;

    public List<BangDan.VOList> getHyzsList() {
        return hyzsList;
    }

    public void setHyzsList(List<BangDan.VOList> hyzsList) {
        this.hyzsList = hyzsList;
    }

    public String getUpdateShow() {
        return updateShow;
    }

    public void setUpdateShow(String updateShow) {
        this.updateShow = updateShow;
    }
}
