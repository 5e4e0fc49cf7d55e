package com.brimetro.musicbee.ui.photo;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

/**
 * Callbacks from a work row. Each receives the row's DiscoverHotspot, so handlers need no adapter
 * position.
 */
public interface ISelectedWorksListener {
    /**
     * 点击头像/昵称
     * @param discoverHotspot 当前item 数据
     */
    void onAvatarClick(DiscoverHotspot discoverHotspot);

    /**
     * 点击item 空白区域
     * @param discoverHotspot
     */
    void onItemClick(DiscoverHotspot discoverHotspot);

    /**
     * 点击follow 按钮
     * @param discoverHotspot
     * @param isFollowed
     */
    void onFollowBtnClick(DiscoverHotspot discoverHotspot, boolean isFollowed);
}
