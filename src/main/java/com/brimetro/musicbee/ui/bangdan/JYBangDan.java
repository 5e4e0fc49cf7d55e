/*
 * Holds one ranking list, jyzsList of BangDan.VOList rows, and an updateShow string, with plain
 * getters and setters that accept and return null.
 */
package com.brimetro.musicbee.ui.bangdan;

import java.util.List;

public class JYBangDan {
    List<BangDan.VOList> jyzsList;
    String updateShow;

    public List<BangDan.VOList> getJyzsList() {
        return jyzsList;
    }

    public void setJyzsList(List<BangDan.VOList> jyzsList) {
        this.jyzsList = jyzsList;
    }

    public String getUpdateShow() {
        return updateShow;
    }

    public void setUpdateShow(String updateShow) {
        this.updateShow = updateShow;
    }
}
