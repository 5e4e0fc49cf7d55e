package com.brimetro.musicbee.ui.search;

public class TagSearchResult {
    private String brief;
    private String count;
    private String tag;

    public String getBrief() {
        return brief;
    }

    public String getCount() {
        return count;
    }

    public String getTag() {
        return tag;
    }
}
