/*
 * Read-only holder of a feed string and two ints, groupCount and status, exposed through getters
 * only.
 */
package com.brimetro.musicbee.ui.groups;

public class GroupPermission {
    private String feed;
    private int groupCount;
    private int status;

    public String getFeed() {
        return feed;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public int getStatus() {
        return status;
    }
}
