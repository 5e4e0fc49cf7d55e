/*
 * Callback that reports a clicked item's position with its WeiBoFriendsInfo.
 */
package com.brimetro.musicbee.ui.fragment.recommend;

import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;

public interface ItemClickListener {
    public void click(int position, WeiBoFriendsInfo info);
}
