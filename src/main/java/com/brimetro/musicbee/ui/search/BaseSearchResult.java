/*
 * One group of search results: a title, a type code, a more-results value, and the results either
 * as ISearchResult items or as a shop list. The class has only plain getters and setters, with no
 * checks, and stores each list as it is passed in.
 */
package com.brimetro.musicbee.ui.search;

import com.brimetro.musicbee.model.market.Shop;
import java.util.ArrayList;
import java.util.List;

public class BaseSearchResult {
    private String moreResult;
    private List<ISearchResult> searchResultList;
    private ArrayList<Shop> searchResultListShop;
    private String title;
    /**
     * Nothing in this class ties the type to which of the two lists is filled.
     */
    private int type;

    public String getMoreResult() {
        return moreResult;
    }

    public void setMoreResult(String moreResult) {
        this.moreResult = moreResult;
    }

    public List<ISearchResult> getSearchResultList() {
        return searchResultList;
    }

    public void setSearchResultList(List<ISearchResult> searchResultList) {
        this.searchResultList = searchResultList;
    }

    public ArrayList<Shop> getSearchResultListShop() {
        return searchResultListShop;
    }

    public void setSearchResultListShop(ArrayList<Shop> searchResultListShop) {
        this.searchResultListShop = searchResultListShop;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
