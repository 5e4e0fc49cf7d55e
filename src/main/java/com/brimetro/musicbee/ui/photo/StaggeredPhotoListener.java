/*
 * Callbacks a staggered photo row raises for taps on the author, the like button, the like count,
 * the earnings item and the work itself. StaggeredPhotoActionListener implements all of them
 * except onPhotoItemClick, which it leaves to subclasses.
 */
package com.brimetro.musicbee.ui.photo;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;

public interface StaggeredPhotoListener {

    /**
     * 点击用户信息
     */
    void onUserInfoClick(String nikeName, String des, String headUrl);

    /**
     * 点赞
     */
    void onLikeBtnClick(DiscoverHotspot hotspot);

    /**
     * 点击喜欢数量
     */
    void onLikeNumClick(DiscoverHotspot hotspot);

    /**
     * 点击收益
     */
    void onCoinItemClick(DiscoverHotspot data);

    /**
     * 点击作品
     */
    void onPhotoItemClick(DiscoverHotspot hotspot);

}
