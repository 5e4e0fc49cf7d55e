package com.brimetro.musicbee.ui.fragment;

/**
 * 歌曲列表
 */

public class SongListFragment
{
}
