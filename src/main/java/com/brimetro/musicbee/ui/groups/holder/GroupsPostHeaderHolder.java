/*
 * Shows the recommended-groups header of the post feed: a "more" button and a grid of group
 * avatars with names. The grid is handed to a MultipleItemHolderHelper built once in the
 * constructor around the container view. This holder acts as the helper's IHolderHelperListener,
 * supplying the item layout, three items per row, two rows, spacing, per-item display and click
 * handling. bindView wires the more button and passes the group list to the helper. Clicks are
 * reported to the GroupsListener, which stays null until setGroupsListener is called.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.item.GroupsPostHeaderItem;
import com.brimetro.musicbee.utils.MultipleItemHolderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 精彩投稿 推荐小圈标题项Holder
 *
 */
public class GroupsPostHeaderHolder extends BaseViewHolder implements MultipleItemHolderHelper.IHolderHelperListener<InterestGroups> {
    /**
     * Returned through getMaxRow and getCountPerRow: 2 rows of 3 items.
     */
    private final int MAX_ROW = 2;
    private final int COUNT_PRE_ROW = 3;
    private Context mContext;
    private RequestOptions mOptions;
    private MultipleItemHolderHelper<InterestGroups> mHolderHelper;
    private int mHSpace;
    private int mVSpace;

    private GroupsListener mGroupsListener;

    public GroupsPostHeaderHolder(View view) {
        super(view);
        mContext = view.getContext();
        mOptions = new RequestOptions().placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        // The 12dp vertical and 10dp horizontal gaps are converted to pixels once here and
        // returned by getVSpace and getHSpace.
        mVSpace = mContext.getResources().getDimensionPixelSize(R.dimen.design_12dp);
        mHSpace = mContext.getResources().getDimensionPixelSize(R.dimen.design_10dp);
        mHolderHelper = new MultipleItemHolderHelper<>(mContext, this);
        // Set up once per holder; each bindView then only calls onBindView with new data.
        mHolderHelper.onCreateView((LinearLayout) getView(R.id.recommend_groups_container));
    }

    public void setGroupsListener(GroupsListener listener) {
        this.mGroupsListener = listener;
    }

    public void bindView(MultiItemEntity item) {

        GroupsPostHeaderItem headerItem = (GroupsPostHeaderItem) item;
        //点击更多推荐
        getView(R.id.recommend_group_more_btn).setOnClickListener(v -> {
            if (null != mGroupsListener) {
                mGroupsListener.onRecommendMoreBtnClick();
            }
        });
        // A null group list becomes an empty list, so the helper never receives null.
        List<InterestGroups> groupsList = (null == headerItem.getGroupList()) ? new ArrayList<>() : headerItem.getGroupList();
        mHolderHelper.onBindView(groupsList);
    }

    @Override
    public int getVSpace() {
        return mVSpace;
    }

    @Override
    public int getHSpace() {
        return mHSpace;
    }

    @Override
    public void onPhotoClick(List<InterestGroups> list, int photoIndex) {
        if (null != mGroupsListener) {
            // true marks the click as coming from the recommended list; photoIndex indexes the
            // list the helper passed in.
            mGroupsListener.onGroupsItemClick(true, list.get(photoIndex));
        }
    }

    @Override
    public void displayItem(View convertItem, InterestGroups interestGroups) {
        RoundedImageView picture = convertItem.findViewById(R.id.recommend_groups_item);
        Glide.with(mContext)
                .load(interestGroups.getGroupHeaderUrl())
                .apply(mOptions)
                .into(picture);
        TextView tv = convertItem.findViewById(R.id.recommend_groups_name);
        tv.setText(interestGroups.getGroupNickname());
    }

    @Override
    public int getCountPerRow() {
        return COUNT_PRE_ROW;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_groups_post_recommend;
    }

    @Override
    public int getMaxRow() {
        return MAX_ROW;
    }
}
