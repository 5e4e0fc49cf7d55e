/*
 * Integer codes for the screen a post list appears on, given to the view holders as their source
 * argument; each of the nine constants has its own value, 1 through 9.
 */
package com.brimetro.musicbee.ui.adapter.posts;

public class ListSourceTypes {

    /**
     * 在组内
     */
    public static final int SOURCE_GROUP = 1;

    /**
     * 关注的人的列表
     */
    public static final int SOURCE_FOLLOW = 2;

    /**
     * 个人主页下的列表
     */
    public static final int SOURCE_PROFILE = 3;

    /**
     * 发现页
     */
    public static final int SOURCE_DISCOVERY = 4;

    /**
     * 详情页
     */
    public static final int SOURCE_DETAIL = 5;

    /**
     * 搜索页
     */
    public static final int SOURCE_SEARCH = 6;

    /**
     * 编辑推荐
     */
    public static final int EDITOR_RECOMMEND = 7;

    /**
     * 组成长列表
     */
    public static final int GROUP_POST = 8;
    /**
     * Demo Songs 固定资源
     */
    public static final int DEMO_Songs = 9;
}
