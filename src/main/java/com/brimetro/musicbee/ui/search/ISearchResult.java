/*
 * Lets each search result report its item type as an integer.
 */
package com.brimetro.musicbee.ui.search;

public interface ISearchResult {

    /**
     * 获取搜索结果类型
     */
    int getSearchItemType();
}
