/*
 * A list of id strings together with an integer next_cursor, both read-only here; the list stays
 * null unless assigned.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class WeiBoFollows {
    private List<String> ids;
    private int next_cursor;

    public List<String> getIds() {
        return ids;
    }

    public int getNext_cursor() {
        return next_cursor;
    }
}
