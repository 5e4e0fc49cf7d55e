/*
 * Drives a multi-type feed list of group content: getDefItemViewType maps each entry's class to a
 * view type, onCreateDefViewHolder builds the matching holder and hands it the listeners set at
 * that moment, and convert binds the entry to its holder. Image and video posts go through the
 * base class's createImagePostsViewHolder and createVideoPostsViewHolder. The joined-groups row
 * hosts its own horizontal RecyclerView, whose adapter puts a fixed "discover groups" cell at
 * position 0 ahead of the groups. The adapter keeps the last bound inner adapter so
 * replaceUserActiveGroupInfo can patch a joined group in place, while replaceGroupInfo swaps a
 * whole entry in the outer list.
 */
package com.brimetro.musicbee.ui.fragment.post;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.GroupOrder;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.adapter.posts.BasePostsListAdapter;
import com.brimetro.musicbee.ui.adapter.posts.ListBaseViewHolder;
import com.brimetro.musicbee.ui.fragment.post.recommend.DynamicGroupRecommend;
import com.brimetro.musicbee.ui.fragment.post.recommend.GroupRecommendViewHolder;
import com.brimetro.musicbee.ui.fragment.post.recommend.OnGroupActionsClickListener;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.adapter.GroupsAdapter;
import com.brimetro.musicbee.ui.groups.holder.GroupOrderVH;
import com.brimetro.musicbee.ui.groups.holder.GroupsViewHolder;
import com.brimetro.musicbee.ui.groups.holder.PopularGroupsTitleHolder;
import com.brimetro.musicbee.ui.groups.item.PopularGroupsTitleItem;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现圈子 列表适配器
 */

public class GroupsPostAdapter extends BasePostsListAdapter<MultiItemEntity> {

    /**
     * View-type codes returned by getDefItemViewType; recommended-group entries use the literal 14
     * instead, which must stay distinct from these values because onCreateDefViewHolder dispatches
     * on plain equality.
     */
    private final int TYPE_POPULAR_GROUPS_TITLE_ITEM = 0;
    private final int TYPE_RECOMMEND_GROUPS_ITEM = 1;
    private final int TYPE_IMAGE_ITEM = 2;
    private final int TYPE_VIDEO_ITEM = 3;
    private final int TYPE_MY_GROUPS_ITEM = 4;
    private final int TYPE_AD = 5;
    private final int TYPE_ORDER = 6;

    /**
     * Copied into each recommended-group holder when it is created, so it must be set before the
     * list creates those holders; later calls don't reach existing ones.
     */
    private OnGroupActionsClickListener mJoinGroupListener;

    /**
     * Glide options for joined-group avatars: the grey colour shows while loading and when a load
     * fails.
     */
    private RequestOptions mOptions = new RequestOptions()
            .placeholder(R.color.color_ebebeb)
            .error(R.color.color_ebebeb);
    /**
     * Passed to title and group holders only at creation, but read at click time by the
     * joined-groups row and its cells, so those pick up later changes.
     */
    private GroupsListener mGroupsListener;
    /**
     * Handed to group holders only when they are created.
     */
    private FollowListener mFollowListener;
    /**
     * Inner adapter of the most recently bound joined-groups row; null until convert binds one,
     * and read by replaceUserActiveGroupInfo.
     */
    private UserActiveGroupAdapter activeGroupAdapter;
    /**
     * One decoration instance shared by every recommended-group holder and every joined-groups
     * row.
     */
    private HListItemDecoration mItemDecoration;

    public void setFollowListener(FollowListener followListener) {
        mFollowListener = followListener;
    }

    public void setGroupsListener(GroupsListener groupsListener) {
        mGroupsListener = groupsListener;
    }
    /**
     * Given to the order holder only at creation, so set it before the list lays out.
     */
    private GroupOrderVH.OrderListener mOrderListener;

    public void setOrderListener(GroupOrderVH.OrderListener orderListener) {
        mOrderListener = orderListener;
    }

    public void setJoinGroupListener(OnGroupActionsClickListener onJoinGroupClickListener) {
        mJoinGroupListener = onJoinGroupClickListener;
    }

    /**
     * 用新的圈子信息替换列表中同名的圈子
     */
    public void replaceGroupInfo(InterestGroups groupInfo) {
        // A null group is ignored and the list stays unchanged.
        if (groupInfo == null) {
            return;
        }
        // -1 means no entry matched the name, and nothing is replaced.
        int idx = GroupsAdapter.findGroupInfoByGroupName(mData, groupInfo.getGroupName());
        if (idx != -1) {
            // Removing and re-adding at the same index keeps every other entry's position, so a
            // single notifyItemChanged is enough.
            mData.remove(idx);
            mData.add(idx, groupInfo);
            notifyItemChanged(idx);
        }
    }

    public GroupsPostAdapter(@NonNull Activity act, int targetFragment) {
        super(act, targetFragment);
        // The 14dp and 8dp dimensions are read as pixels and passed to the horizontal decoration
        // as padding and margin.
        int padding = act.getResources().getDimensionPixelSize(R.dimen.design_14dp);
        int margin = act.getResources().getDimensionPixelSize(R.dimen.design_8dp);
        mItemDecoration = new HListItemDecoration(padding, margin);
    }


    private boolean flagHasActiveGroupAdapter = false;

    /**
     * 更新我加入的圈子列表中同名圈子的头像、简介和昵称
     */
    public void replaceUserActiveGroupInfo(InterestGroups groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // The matching entry is then looked up by name in the inner joined-groups list.
        int idx = GroupsAdapter.findUserActiveGroupInfoByGroupName(mData, groupInfo.getGroupName());
        // Proceeds only when the outer list holds the group.
        if (idx != -1) {
            // activeGroupAdapter is null until a joined-groups row has been bound.
            if (activeGroupAdapter == null) {
                Log.w(TAG, "replaceUserActiveGroupInfo: joined-groups row not bound yet");
                return;
            }
            // From here idx is a position in the inner group list, not the outer list;
            // TextUtils.equals also treats two null names as equal.
            idx = -1;
            for (int k = 0; k < activeGroupAdapter.mGroupList.size(); k++) {
                if (TextUtils.equals(activeGroupAdapter.mGroupList.get(k).getGroupName(), groupInfo.getGroupName())) {
                    idx = k;
                    break;
                }
            }
            if (idx == -1) {
                Log.w(TAG, "replaceUserActiveGroupInfo: group not in joined-groups list");
                return;
            }
            try{
                // Mutates the InterestGroups object held by the inner list in place; only avatar,
                // brief and nickname change.
                activeGroupAdapter.mGroupList.get(idx).setGroupHeaderUrl(groupInfo.getGroupHeaderUrl());
                activeGroupAdapter.mGroupList.get(idx).setBrief(groupInfo.getBrief());
                activeGroupAdapter.mGroupList.get(idx).setGroupNickname(groupInfo.getGroupNickname());

                // Inner cell positions are shifted by one because cell 0 is the discover cell,
                // e.g. group index 2 is drawn in cell 3.
                activeGroupAdapter.notifyItemChanged(idx + 1);
                activeGroupAdapter.notifyDataSetChanged();
            }catch (Exception e){
                // Failures are logged and swallowed, so the caller never sees an exception.
                Log.e(TAG, "replaceUserActiveGroupInfo failed", e);
            }
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Entries are tested by runtime class in this order; any class not listed falls through to
        // the joined-groups type.
        MultiItemEntity entity = mData.get(position);
        if (entity instanceof DiscoverHotspot) {
            // A postsType of 1 selects the video layout; every other value is drawn as an image
            // post.
            if (((DiscoverHotspot) entity).getPostsType() == 1) {
                return TYPE_VIDEO_ITEM;
            }
            return TYPE_IMAGE_ITEM;
        } else if (entity instanceof InterestGroups) {
            return TYPE_RECOMMEND_GROUPS_ITEM;
        } else if (entity instanceof PopularGroupsTitleItem) {
            return TYPE_POPULAR_GROUPS_TITLE_ITEM;
        } else if (entity instanceof DynamicGroupRecommend) {
            // 推荐圈子
            return 14;
        } else if (entity instanceof InterestGroups.Tab) {
            // Tab entries are shown as the full-width banner.
            return TYPE_AD;
        } else if (entity instanceof GroupOrder) {
            return TYPE_ORDER;
        } else {
            // Fallback type; its holder fills data only for UserActiveGroupInfo entries.
            return TYPE_MY_GROUPS_ITEM;
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates its layout and attaches the listeners that are set at this moment.
        if (viewType == TYPE_IMAGE_ITEM) {
            return createImagePostsViewHolder(parent);
        } else if (viewType == TYPE_VIDEO_ITEM) {
            return createVideoPostsViewHolder(parent);
        } else if (viewType == 14) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend_group, parent, false);
            GroupRecommendViewHolder holder = new GroupRecommendViewHolder(view);
            holder.setItemDecoration(mItemDecoration);
            holder.setOnJoinGroupClickListener(mJoinGroupListener);
            return holder;
        } else if (viewType == TYPE_POPULAR_GROUPS_TITLE_ITEM) {
            View view = mLayoutInflater.inflate(R.layout.item_change_layout, parent, false);
            PopularGroupsTitleHolder holder = new PopularGroupsTitleHolder(view);
            holder.setGroupsListener(mGroupsListener);
            return holder;
        } else if (viewType == TYPE_RECOMMEND_GROUPS_ITEM) {
            View view = mLayoutInflater.inflate(R.layout.item_interest_groups, parent, false);
            GroupsViewHolder holder = new GroupsViewHolder(view);
            holder.setFollowListener(mFollowListener);
            holder.setGroupsListener(mGroupsListener);
            return holder;
        } else if (viewType == TYPE_AD) {
            View view = mLayoutInflater.inflate(R.layout.item_group_post_ad, parent, false);
            return new GroupAdHolder(view);
        } else if (viewType == TYPE_ORDER) {
            View view = mLayoutInflater.inflate(R.layout.item_groupworks_order, parent, false);
            GroupOrderVH holder = new GroupOrderVH(view, mContext);
            holder.setOrderListener(mOrderListener);
            return holder;
        } else {
            // Any view type not matched above gets the joined-groups row.
            View view = mLayoutInflater.inflate(R.layout.item_user_active_group_layout, parent, false);
            return new UserActiveGroupViewHolder(view);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        if (helper instanceof ListBaseViewHolder) {
            ((ListBaseViewHolder) helper).bindData((IPhotoItem) item);
        } else if (helper instanceof PopularGroupsTitleHolder) {
            ((PopularGroupsTitleHolder) helper).bindView();
        } else if (helper instanceof GroupsViewHolder) {
            ((GroupsViewHolder) helper).bindView(item, "");
        } else if (helper instanceof UserActiveGroupViewHolder) {
            ((UserActiveGroupViewHolder) helper).updateUI(item);
            // Remembers this row's inner adapter for replaceUserActiveGroupInfo; binding another
            // such holder replaces the reference.
            activeGroupAdapter = ((UserActiveGroupViewHolder) helper).getAdapter();
        } else if (helper instanceof GroupRecommendViewHolder) {
            ((GroupRecommendViewHolder) helper).bindData((IPhotoItem) item);
        } else if (helper instanceof GroupAdHolder) {
            ((GroupAdHolder) helper).bindView(item);
        } else if (helper instanceof GroupOrderVH) {
            ((GroupOrderVH) helper).bindView();
        }
    }

    /**
     * A single 64dp-square LayoutParams object, centred by the initializer below, shared by the
     * avatar image of every group cell.
     */
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(64), SizeUtils.dp2px(64));

    {
        layoutParams.gravity = Gravity.CENTER;
    }

    /**
     * Holder for the joined-groups row: a clickable title plus a horizontal list of the user's
     * groups.
     */
    private class UserActiveGroupViewHolder extends BaseViewHolder implements View.OnClickListener {
        private RecyclerView mRecyclerView;
        private View mUserActiveTitleView;
        private UserActiveGroupAdapter mAdapter;
        private UserActiveGroupInfo mActiveGroupInfo;

        public UserActiveGroupAdapter getAdapter() {
            return mAdapter;
        }

        public UserActiveGroupViewHolder(View itemView) {
            super(itemView);
            mUserActiveTitleView = itemView.findViewById(R.id.user_active_group_title_view);
            // Clicking the title routes to onRecommendMoreBtnClick.
            mUserActiveTitleView.setOnClickListener(this);
            // Each holder creates its inner adapter once; rebinding only replaces that adapter's
            // list.
            mAdapter = new UserActiveGroupAdapter();
            mRecyclerView = itemView.findViewById(R.id.user_active_group_recycler_view);
            // Horizontal scrolling with the shared decoration between cells.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addItemDecoration(mItemDecoration);
        }

        @Override
        public void onClick(View v) {
            // The listener is checked at click time, so a null listener makes the click do
            // nothing.
            if (v.getId() == R.id.user_active_group_title_view && mGroupsListener != null) {
                mGroupsListener.onRecommendMoreBtnClick();
            }
        }

        void updateUI(MultiItemEntity data) {
            // Other entry classes, or a null group list, leave the row showing its previous
            // groups.
            if (data instanceof UserActiveGroupInfo) {
                mActiveGroupInfo = (UserActiveGroupInfo) data;
                if (mActiveGroupInfo != null && mActiveGroupInfo.getActiveGroupList() != null) {
                    mAdapter.setGroupList(mActiveGroupInfo.getActiveGroupList());
                }
            }
        }
    }

    private class UserActiveGroupAdapter extends RecyclerView.Adapter {
        private List<InterestGroups> mGroupList = new ArrayList<>();

        /**
         * The caller's list object isn't kept, only its elements, so later changes to that list
         * don't reach this adapter until the next call.
         */
        void setGroupList(List<InterestGroups> groupList) {
            mGroupList.clear();
            mGroupList.addAll(groupList);
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_user_active_group_item_layout, viewGroup, false);
            return new UserActiveGroupItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int i) {
            UserActiveGroupItemHolder holder = (UserActiveGroupItemHolder) viewHolder;
            // Position 0 is the discover cell, and position i shows group i - 1; with three
            // groups, cell 2 shows mGroupList.get(1).
            if (i > 0) {
                final InterestGroups groupInfo = mGroupList.get(i - 1);
                holder.mUserGroupNameView.setText(groupInfo.getGroupNickname());
                // The click lambda captures this binding's group and checks the listener when
                // clicked.
                holder.itemView.setOnClickListener(view -> {
                    if (mGroupsListener != null) {
                        mGroupsListener.onGroupsItemClick(false, groupInfo);
                    }
                });
                // Restores the shared centred params, since this holder may last have shown the
                // discover cell with its own params.
                holder.mImageView.setLayoutParams(layoutParams);
                // Restores the layout's border width, since the discover cell sets it to 0 on a
                // holder that may be reused here.
                holder.mImageView.setBorderWidth(holder.mBorderWidth);
                Glide.with(mActivity).asBitmap().load(groupInfo.getGroupHeaderUrl()).apply(mOptions).into(holder.mImageView);

                PixgramUtils.setGroupExcellent(holder.mExcellentView, groupInfo);

                // Both branches set visibility because holders are recycled between groups.
                if (groupInfo.isHasNewPost()) {
                    holder.dotView.setVisibility(View.VISIBLE);
                } else {
                    holder.dotView.setVisibility(View.GONE);
                }
            } else {
                Log.d(TAG, "初始化圈子，发现圈子]");
                holder.mUserGroupNameView.setText(R.string.interest_groups_found);
                holder.itemView.setOnClickListener(view -> {
                    if (mGroupsListener != null) {
                        mGroupsListener.onGroupsItemClick(false, null);
                    }
                });
                // Fresh 64dp-square params with no gravity set, used only for the discover cell.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(64), SizeUtils.dp2px(64));
                holder.mImageView.setLayoutParams(layoutParams);
                holder.mImageView.setBorderWidth(0f);
                // Clears any pending Glide load from the holder's previous group so it can't
                // overwrite the discover icon.
                Glide.with(mActivity).clear(holder.mImageView);
                holder.mImageView.setImageResource(R.drawable.home_icon_discovergroups);
                holder.mExcellentView.setVisibility(View.GONE);
                holder.dotView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // One extra cell for the discover entry, so an empty group list still shows one cell.
            return mGroupList.size() + 1;
        }

    }

    private class UserActiveGroupItemHolder extends RecyclerView.ViewHolder {
        RoundedImageView mImageView;
        RoundedImageView mExcellentView;
        TextView mUserGroupNameView;
        View dotView;
        float mBorderWidth;

        UserActiveGroupItemHolder(@NonNull View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.groups_image_view);
            // Captures the border width from the layout once, so group cells can restore it after
            // a discover binding set it to 0.
            mBorderWidth = mImageView.getBorderWidth();
            dotView = itemView.findViewById(R.id.dot);
            mUserGroupNameView = itemView.findViewById(R.id.groups_name_view);
            mExcellentView = itemView.findViewById(R.id.group_excellent_view);
        }
    }

    private class GroupAdHolder extends BaseViewHolder {
        private ImageView mImg;

        public GroupAdHolder(View itemView) {
            super(itemView);
            mImg = itemView.findViewById(R.id.item_group_post_ad_img);
            ViewGroup.LayoutParams lp = mImg.getLayoutParams();
            // The banner height is 40% of the screen width, e.g. 1080 px gives 432 px.
            lp.height = (int) (ScreenUtils.getScreenWidth() * 0.4f);
            mImg.setLayoutParams(lp);
        }

        public void bindView(MultiItemEntity data) {
            if (data instanceof InterestGroups.Tab) {
                InterestGroups.Tab tab = (InterestGroups.Tab) data;
                GlideArms.with(mImg).load(tab.imgUri).placeholder(R.drawable.shape_pic_load_bg).centerCrop().into(mImg);
                // The show event is logged on every bind, so scrolling back to the banner logs it
                // again.
                AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Banner", "show_" + tab.id);
                mImg.setOnClickListener(v -> {
                    // A click opens the tab's target URI, then logs a click event carrying the tab
                    // id.
                    JumpUtils.jumpToTarget(mActivity, tab.targetUri);
                    AnalyticsUtils.getInstance().logEvent("Circle_ClickAction", "Banner", "Click_" + tab.id);
                });
            }
        }
    }
}
