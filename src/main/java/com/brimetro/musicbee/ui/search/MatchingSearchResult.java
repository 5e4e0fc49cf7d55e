package com.brimetro.musicbee.ui.search;

public class MatchingSearchResult {
    private String associateWord;
    private String type;

    public String getAssociateWord() {
        return associateWord;
    }

    public String getType() {
        return type;
    }
}
