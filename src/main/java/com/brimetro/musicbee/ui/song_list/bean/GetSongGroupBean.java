/*
 * Holds one page of song lists together with the paging counters that come with it, and implements
 * Serializable.
 */
package com.brimetro.musicbee.ui.song_list.bean;

import java.io.Serializable;
import java.util.List;

public class GetSongGroupBean implements Serializable {
    public int currentPage;       //当前页
    public List<SongListBean> list; //资源
    public int totalPage;         //总页数
    public int totalRecord;       //总数量
}
