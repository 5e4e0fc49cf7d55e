/*
 * Wraps the list of RecentVisitorBean entries. Nothing here sets it, so it may be null.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class RecentVisitorList {
    private List<RecentVisitorBean> list;

    public List<RecentVisitorBean> getList() {
        return list;
    }
}
