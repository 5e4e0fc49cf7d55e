package com.brimetro.musicbee.ui.search;

/**
 * One suggestion of the search box: the suggested word and the kind of result it leads to.
 */
public class MatchingSearchResult implements ISearchResult {
    private String associateWord;
    private String type;

    public String getAssociateWord() {
        return associateWord;
    }

    public String getType() {
        return type;
    }

    @Override
    public int getSearchItemType() {
        return SearchConstants.TYPE_MATCHING;
    }
}
