package com.brimetro.musicbee.model.api;

import java.util.List;

/**
 * A page of the preference recommendations (users or groups): the items, the cursor of the next
 * page (lastFlag, null when there is no more) and the snapshot id the next request sends back.
 */
public class PreferencePageInfo<T> {
    private List<T> list;
    private String lastFlag;
    private String snap;

    public List<T> getList() {
        return list;
    }

    public String getLastFlag() {
        return lastFlag;
    }

    public String getSnap() {
        return snap;
    }
}
