/*
 * Callback contract through which group list rows pass group clicks, work-item clicks and two
 * title-button clicks back to their host.
 */
package com.brimetro.musicbee.ui.groups;

import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;

public interface GroupsListener {

    void onGroupsItemClick(boolean isJoin, InterestGroups mGroups);

    void onGroupsWorkItemClick(DiscoverHotspot item);

    void onChangePopularBtnClick();

    void onRecommendMoreBtnClick();
}
