/*
 * Integer codes that mark the kind of each search result section, such as user, title or market
 * work; the eight values 1 to 8 are all distinct.
 */
package com.brimetro.musicbee.ui.search;

public class SearchConstants {
    /**
     * 用户
     */
    public static final int TYPE_USER = 1;

    /**
     * 标签
     */
    public static final int TYPE_TAG = 2;
    /**
     * 群组
     */
    public static final int TYPE_GROUP = 3;
    /**
     * 帖子
     */
    public static final int TYPE_POST = 4;
    /**
     * 匹配
     */
    public static final int TYPE_MATCHING = 5;
    /**
     * 标题
     */
    public static final int TYPE_TITLE = 6;

    /**
     * Tab类型
     */
    public static final int TYPE_GENRE = 7;

    /**
     * 搜索的作品类型:市场作品
     */
    public static final int TYPE_MARKET_WORK = 8;
}
