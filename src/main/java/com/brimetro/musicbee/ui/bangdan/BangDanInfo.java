/*
 * Wraps one list of BangDan.VOList entries behind a getter.
 */
package com.brimetro.musicbee.ui.bangdan;

import java.util.List;

public class BangDanInfo {
    private List<BangDan.VOList> list;

    public List<BangDan.VOList> getList() {
        return list;
    }
}
