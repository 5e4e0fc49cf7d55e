/*
 * Feeds interest-group items into a quick-adapter list built on the item_interest_groups layout,
 * and GroupsViewHolder draws each row. Callers set the follow listener, the group listener and the
 * search keyword on the adapter. convert passes all three to each holder at bind time, so a value
 * set later only reaches rows bound after that.
 */
package com.brimetro.musicbee.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.holder.GroupsViewHolder;
import com.brimetro.musicbee.utils.FollowListener;

public class SearchInterestGroupsAdapter extends BaseQuickAdapter<InterestGroups, GroupsViewHolder> {

    public SearchInterestGroupsAdapter() {
        // The base adapter is given null data, so the list starts empty until data is supplied.
        super(R.layout.item_interest_groups, null);
    }

    private FollowListener mFollowListener;
    private GroupsListener mGroupListener;

    public void setFollowListener(FollowListener followListener) {
        mFollowListener = followListener;
    }

    private String keyWord;

    public void setGroupsListener(GroupsListener groupsListener) {
        mGroupListener = groupsListener;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    protected void convert(GroupsViewHolder helper, InterestGroups item) {
        helper.setFollowListener(mFollowListener);
        helper.setGroupsListener(mGroupListener);
        helper.bindView(item, keyWord);
    }
}
