/*
 * A tag found by search, with its text, a brief and a count; it has getters only.
 */
package com.brimetro.musicbee.ui.search;

public class TagSearchResult {
    private String brief;
    private long count;
    private String tag;

    public String getBrief() {
        return brief;
    }

    public long getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }
}
