/*
 * Drives a multi-type RecyclerView list of group rows, section titles, group posts and a post
 * header, all held in the base adapter's mData. Each item's own type picks the layout and holder
 * in onCreateDefViewHolder. convert then hands that holder the group and follow listeners and the
 * search keyword set earlier, and binds the item. The replace methods find a group by its group
 * name and swap in a new InterestGroups, either as a top-level row or inside the
 * UserActiveGroupInfo expected at position 0, then refresh that row.
 */
package com.brimetro.musicbee.ui.groups.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.fragment.post.UserActiveGroupInfo;
import com.brimetro.musicbee.ui.groups.GroupsItemType;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.holder.CreateGroupsTitleHolder;
import com.brimetro.musicbee.ui.groups.holder.GroupsJoinedTitleHolder;
import com.brimetro.musicbee.ui.groups.holder.GroupsPostHeaderHolder;
import com.brimetro.musicbee.ui.groups.holder.GroupsPostViewHolder;
import com.brimetro.musicbee.ui.groups.holder.GroupsViewHolder;
import com.brimetro.musicbee.ui.groups.holder.PopularGroupsTitleHolder;
import com.brimetro.musicbee.ui.groups.item.GroupsPostHeaderItem;
import com.brimetro.musicbee.utils.FollowListener;

import java.util.List;

public class GroupsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The listeners and keyword are read in convert at bind time, so a setter affects only rows
     * bound after it is called.
     */
    private GroupsListener mGroupsListener;
    private FollowListener mFollowListener;
    private String keyWord;

    public GroupsAdapter() {
        super(null);

    }

    public void setFollowListener(FollowListener followListener) {
        mFollowListener = followListener;
    }

    public void setGroupsListener(GroupsListener groupsListener) {
        mGroupsListener = groupsListener;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }


    /**
     * Returns the first GROUPS_POST_HEADER item, or null if none; the cast assumes only
     * GroupsPostHeaderItem uses GROUPS_POST_HEADER.
     */
    public GroupsPostHeaderItem findPostHeaderItem() {
        GroupsPostHeaderItem groupsPostHeaderItem = null;
        for (MultiItemEntity multiItemEntity : mData) {
            if (multiItemEntity.getItemType() == GroupsItemType.GROUPS_POST_HEADER) {
                groupsPostHeaderItem = (GroupsPostHeaderItem) multiItemEntity;
                break;
            }
        }
        return groupsPostHeaderItem;
    }

    public void replaceGroupInfo(InterestGroups replaceGroup) {
        if (replaceGroup == null) {
            return;
        }
        // Matches on group name, not identity: with rows [title, A, B], a new B replaces index 2;
        // nothing happens when no row matches.
        int index = findGroupInfoByGroupName(mData, replaceGroup.getGroupName());
        if (index != -1) {
            mData.remove(index);
            // Removing and adding at the same index leaves every other row where it was, so only
            // this row needs notifyItemChanged.
            mData.add(index, replaceGroup);
            notifyItemChanged(index);
        }

    }


    public void replaceUserActiveGroupInfo(InterestGroups replaceGroup) {
        if (replaceGroup == null) {
            return;
        }
        // This index points into the active-group list of the item at position 0, not into mData,
        // which is why only row 0 is refreshed.
        int index = findUserActiveGroupInfoByGroupName(mData, replaceGroup.getGroupName());
        if (index != -1) {
            ((UserActiveGroupInfo) mData.get(0)).getActiveGroupList().set(index, replaceGroup);
            notifyItemChanged(0);
        }

    }

    /**
     * Skips entries that are not InterestGroups; TextUtils.equals treats two nulls as equal, so a
     * null groupName matches the first group that has no name.
     */
    public static int findGroupInfoByGroupName(List<MultiItemEntity> multiItemEntityList, String groupName) {
        for (int i = 0; i < multiItemEntityList.size(); i++) {
            MultiItemEntity multiItemEntity = multiItemEntityList.get(i);
            if (multiItemEntity instanceof InterestGroups && TextUtils.equals(groupName, ((InterestGroups) multiItemEntity).getGroupName())) {
                return i;
            }
        }
        return -1;
    }

    public static int findUserActiveGroupInfoByGroupName(List<MultiItemEntity> multiItemEntityList, String groupName) {
        // An empty list returns -1 before get(0) could throw.
        if (multiItemEntityList.size() < 1) {
            return -1;
        }
        // Only position 0 is examined; an active-group item anywhere else is not searched.
        if (multiItemEntityList.get(0) instanceof UserActiveGroupInfo) {
            List<InterestGroups> list = ((UserActiveGroupInfo) multiItemEntityList.get(0)).getActiveGroupList();
            for (int i = 0; i < list.size(); i++) {
                InterestGroups interestGroups = list.get(i);
                if (TextUtils.equals(groupName, interestGroups.getGroupName())) {
                    return i;
                }
            }
        }
        return -1;
    }



    @Override
    protected int getDefItemViewType(int position) {
        // Takes each entity's own type rather than a registered type-to-layout map, which is why
        // onCreateDefViewHolder picks the layouts itself.
        return mData.get(position).getItemType();
    }

    /**
     * Every GroupsItemType but RECOMMEND_GROUPS_TITLE_ITEM gets a holder; any other type returns
     * null.
     */
    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GroupsItemType.CREATE_GROUPS_TITLE_ITEM) {
            // attachToRoot is false so the RecyclerView adds the row itself.
            View view = mLayoutInflater.inflate(R.layout.item_create_groups_categroy, parent, false);
            return new CreateGroupsTitleHolder(view);
        } else if (viewType == GroupsItemType.POPULAR_GROUPS_TITLE_ITEM) {
            View view = mLayoutInflater.inflate(R.layout.item_change_layout, parent, false);
            return new PopularGroupsTitleHolder(view);
        } else if (viewType == GroupsItemType.GROUPS_ITEM) {
            View view = mLayoutInflater.inflate(R.layout.item_discover_interest_groups, parent, false);
            return new GroupsViewHolder(view);
        } else if (viewType == GroupsItemType.GROUPS_POST_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_groups_post, parent, false);
            return new GroupsPostViewHolder(view);
        } else if (viewType == GroupsItemType.GROUPS_POST_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_groups_post_header, parent, false);
            return new GroupsPostHeaderHolder(view);
        }else if (viewType == GroupsItemType.GROUPS_JOINED_TITLE_ITEM) {
            View view =LayoutInflater.from(mContext).inflate(R.layout.item_groups_joined_title, parent, false);
            return new GroupsJoinedTitleHolder(view);
        }
        return null;
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The view type here is the one onCreateDefViewHolder used to choose the holder class, so
        // each cast below matches the holder built for that type; joined-title rows take no branch
        // and keep their inflated layout.
        int type = helper.getItemViewType();
        if (type == GroupsItemType.GROUPS_ITEM) {
            GroupsViewHolder groupsViewHolder = (GroupsViewHolder) helper;
            groupsViewHolder.setFollowListener(mFollowListener);
            groupsViewHolder.setGroupsListener(mGroupsListener);
            // keyWord is null until setKeyWord is called, and the holder receives it as is.
            groupsViewHolder.bindView(item,keyWord);
        } else if (type == GroupsItemType.POPULAR_GROUPS_TITLE_ITEM) {
            PopularGroupsTitleHolder popularGroupsTitleHolder = (PopularGroupsTitleHolder) helper;
            popularGroupsTitleHolder.setGroupsListener(mGroupsListener);
            // The popular title binds without the item.
            popularGroupsTitleHolder.bindView();
        } else if (type == GroupsItemType.CREATE_GROUPS_TITLE_ITEM) {
            CreateGroupsTitleHolder createGroupsTitleHolder = (CreateGroupsTitleHolder) helper;
            // This holder receives no listeners, unlike the other branches.
            createGroupsTitleHolder.bindView(item);
        } else if (type == GroupsItemType.GROUPS_POST_ITEM) {
            GroupsPostViewHolder groupPostsViewHolder = (GroupsPostViewHolder) helper;
            groupPostsViewHolder.setGroupsListener(mGroupsListener);
            groupPostsViewHolder.bindView(item);

        } else if (type == GroupsItemType.GROUPS_POST_HEADER) {
            GroupsPostHeaderHolder groupsPostHeaderHolder = (GroupsPostHeaderHolder) helper;
            groupsPostHeaderHolder.setGroupsListener(mGroupsListener);
            groupsPostHeaderHolder.bindView(item);

        }
    }


}
