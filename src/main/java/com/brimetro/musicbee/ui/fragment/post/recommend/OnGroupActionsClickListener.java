/*
 * Callback a group card calls when its join button is tapped.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import com.brimetro.musicbee.model.bean.InterestGroups;

/**
 * 圈子推荐点击事件
 */
public interface OnGroupActionsClickListener {
    void onJoinGroup(InterestGroups item);
}
