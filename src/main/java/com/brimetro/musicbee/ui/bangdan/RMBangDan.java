/*
 * Holds one ranking list, rmzsList of BangDan.VOList rows, and an updateShow string, with plain
 * getters and setters that accept and return null.
 */
package com.brimetro.musicbee.ui.bangdan;

import java.util.List;

public class RMBangDan {
    List<BangDan.VOList> rmzsList;
    String updateShow;

    public List<BangDan.VOList> getRmzsList() {
        return rmzsList;
    }

    public void setRmzsList(List<BangDan.VOList> rmzsList) {
        this.rmzsList = rmzsList;
    }

    public String getUpdateShow() {
        return updateShow;
    }

    public void setUpdateShow(String updateShow) {
        this.updateShow = updateShow;
    }
}
