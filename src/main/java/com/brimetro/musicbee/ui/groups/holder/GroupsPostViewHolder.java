/*
 * Binds one group card in the post feed: cover, name, brief, formatted post and member counts, and
 * one row of post thumbnails, three per row. bindView stores the group in mitem and fills the
 * card's own views. It then passes the group's post list to a MultipleItemHolderHelper set up in
 * the constructor, which calls back through the IHolderHelperListener methods for layout, spacing
 * and each thumbnail. Both the card click and any thumbnail click report mitem to the
 * GroupsListener. Until setGroupsListener is called, clicks do nothing.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.ui.groups.item.GroupsPostItem;
import com.brimetro.musicbee.utils.MultipleItemHolderHelper;
import com.brimetro.musicbee.utils.NumberFormatUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 精彩投稿 帖子项Holder
 *
 */
public class GroupsPostViewHolder extends BaseViewHolder implements MultipleItemHolderHelper.IHolderHelperListener<DiscoverHotspot> {
    private final int MAX_ROW = 1;
    private final int COUNT_PRE_ROW = 3;
    /**
     * Holds the group last bound. The click lambdas read this field at click time, so after a
     * rebind they report the new group.
     */
    private InterestGroups mitem;
    private Context mContext;
    private RequestOptions mOptions;
    private MultipleItemHolderHelper<DiscoverHotspot> mHolderHelper;
    private int mHSpace;
    private int mVSpace;
    private GroupsListener mGroupsListener;

    public GroupsPostViewHolder(View view) {
        super(view);
        mContext = view.getContext();
        mOptions = new RequestOptions().placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        // Thumbnails are 4dp apart. The vertical gap is zero, and getMaxRow allows only one row.
        mHSpace = mContext.getResources().getDimensionPixelSize(R.dimen.design_4dp);

        mVSpace = 0;
        mHolderHelper = new MultipleItemHolderHelper<>(mContext, this);
        mHolderHelper.onCreateView((LinearLayout) getView(R.id.groups_post_work_container));
    }

    public void setGroupsListener(GroupsListener listener) {
        this.mGroupsListener = listener;
    }

    public void bindView(MultiItemEntity item) {
        GroupsPostItem groupPostItem = (GroupsPostItem) item;

        mitem = groupPostItem.getInterestGroups();
        //点击小圈
        itemView.setOnClickListener(v -> {
            if (null != mGroupsListener) {
                mGroupsListener.onGroupsItemClick(false, mitem);
            }
        });

        //小圈封面
        RoundedImageView picture = getView(R.id.iv_group_cover_view);
        Glide.with(mContext)
                .load(mitem.getGroupHeaderUrl())
                .apply(mOptions)
                .into(picture);
        //小圈名字
        setText(R.id.tv_circle_title, mitem.getGroupNickname());
        //小圈描述
        setText(R.id.tv_circle_intro, mitem.getBrief());
        //小圈投稿数量
        String msg0 = MessageFormat.format(mContext.getString(R.string.string_work_number), mitem.getCommentCount());
        setText(R.id.tv_circle_pictrue, NumberFormatUtil.INSTANCE.formatQuantity(mContext, msg0, mitem.getCommentCount()));
        //小圈成员数量
        String msg1 = MessageFormat.format(mContext.getString(R.string.string_member_number), mitem.getAccountCount());
        setText(R.id.tv_member, NumberFormatUtil.INSTANCE.formatQuantity(mContext, msg1, mitem.getAccountCount()));

        // Null posts become an empty list, so onBindView always gets a list.
        List<DiscoverHotspot> postList = (null == mitem.getPosts()) ? new ArrayList<>() : mitem.getPosts();
        mHolderHelper.onBindView(postList);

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
    public void onPhotoClick(List<DiscoverHotspot> list, int photoIndex) {
        if (null != mGroupsListener) {
            // A click on any thumbnail opens the group rather than the single post. false
            // marks a group of the user's own list, as the row click does.
            mGroupsListener.onGroupsItemClick(false, mitem);
        }
    }

    @Override
    public void displayItem(View convertItem, DiscoverHotspot discoverHotspot) {
        RoundedImageView picture = convertItem.findViewById(R.id.groups_work_image_view);

        ImageView maskView = convertItem.findViewById(R.id.groups_work_mask_view);
        List<MediaInfo> mediaInfos = discoverHotspot.getImages();
        // Without a first image, the picture is cleared and the mask hidden before returning.
        if (mediaInfos == null || mediaInfos.size() == 0) {
            // Clearing matters on recycled views: without it, the thumbnail of an earlier post
            // could stay visible.
            Glide.with(mContext).clear(picture);
            maskView.setVisibility(View.GONE);
            return;
        }
        MediaInfo mediaInfo = mediaInfos.get(0);
        // A null first entry is handled the same way as an empty image list.
        if (mediaInfo == null) {
            Glide.with(mContext).clear(picture);
            maskView.setVisibility(View.GONE);
            return;
        }
        // Only the first image's getPhotoMiddlelUrl is loaded, using the shared placeholder and
        // error colour.
        Glide.with(mContext)
                .load(mediaInfo.getPhotoMiddlelUrl())
                .apply(mOptions)
                .into(picture);
        //帖子类型为1时显示播放图标
        if (discoverHotspot.getPostsType() == 1) {
            maskView.setVisibility(View.VISIBLE);
            maskView.setImageResource(R.drawable.white_player_icon);
        } else if (discoverHotspot.getGroupImages().size() > 1) {
            //如果是多图
            maskView.setVisibility(View.VISIBLE);
            maskView.setImageResource(R.drawable.staggered_item_group_icon);
        } else {
            maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCountPerRow() {
        return COUNT_PRE_ROW;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_groups_post_work;
    }

    @Override
    public int getMaxRow() {
        return MAX_ROW;
    }
}
