/*
 * Shows interest groups as a sectioned list, where each item's type selects one of four layouts
 * registered in the constructor. convert switches on the holder's view type. TITLE rows show the
 * item's own title, and ITEM rows bind the avatar, highlighted nickname, counts and status the
 * same way as UserInterestGroupsAdapter, plus an add icon driven by the item's tag. MORE rows
 * forward taps, and DIVIDER rows need no binding. All callbacks go through the listener interface
 * declared in UserInterestGroupsAdapter, so one listener can serve both adapters.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.util.List;

/**
 * Multi-type variant in which each item's type selects a layout: TITLE, ITEM (group content),
 * MORE or DIVIDER.
 */
public class UserInterestGroupsAdapter2 extends BaseMultiItemQuickAdapter<InterestGroups,BaseViewHolder> {

    private UserInterestGroupsAdapter.UserGroupsListener mGroupsListener;

    private RequestOptions mOptions;
    private Context mContext;
    /**
     * Null means plain nicknames. Non-null highlights the first case-insensitive match in each
     * ITEM row's nickname.
     */
    private String keywords;
    private String mCurrentAccount;

    @ColorInt
    private int mErrorColor;
    @ColorInt
    private int mReviewingColor;

    public void setCurrentAccount(String currentAccount) {
        mCurrentAccount = currentAccount;
    }


    /**
     * The list goes straight to the base adapter. The type each item reports must match one of the
     * four addItemType registrations below, which convert's switch relies on.
     */
    public UserInterestGroupsAdapter2(List<InterestGroups> data,Context context) {
        super(data);
        mContext = context;
        mOptions = new RequestOptions().placeholder(R.color.design_load_image_default_color).error(R.color.design_load_image_default_color);
        mErrorColor = ResourcesCompat.getColor(context.getResources(), R.color.color_ff4343, null);
        mReviewingColor = ResourcesCompat.getColor(context.getResources(), R.color.color_ffd712, null);
        // Each layout must contain the view ids that the matching case in convert looks up.
        addItemType(InterestGroups.TITLE, R.layout.item_user_interest_groups_title);
        addItemType(InterestGroups.ITEM, R.layout.item_user_interest_groups_content);
        addItemType(InterestGroups.MORE, R.layout.item_user_interest_groups_more);
        addItemType(InterestGroups.DIVIDER, R.layout.item_user_interest_groups_divider);
    }

    public void setUserGroupsListener(UserInterestGroupsAdapter.UserGroupsListener listener) {
        mGroupsListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestGroups item) {
        // DIVIDER rows fall through to default, because their layout has nothing to fill.
        switch (helper.getItemViewType()) {
            case InterestGroups.TITLE:
                TextView mTextViewTitle = helper.getView(R.id.user_groups_type);
                // Title rows carry their text in the data itself, rather than working it out from
                // neighbouring rows.
                mTextViewTitle.setText(item.getTitle());
                break;
            case InterestGroups.ITEM:
                ImageView image = helper.getView(R.id.interest_groups_image_view);
                ImageView add = helper.getView(R.id.iv_publish_add);
                // Tag ITEM_ORTHER_GROUPS shows the add icon and sends row taps to onItemAddClick
                // instead of onItemClick.
                if (item.getTag() == InterestGroups.ITEM_ORTHER_GROUPS) {
                    add.setVisibility(View.VISIBLE);
                    helper.itemView.setOnClickListener(v -> {
                        mGroupsListener.onItemAddClick(item, helper.getAdapterPosition());
                    });
                } else {
                    add.setVisibility(View.GONE);
                    helper.itemView.setOnClickListener(v -> {
                        if (mGroupsListener != null) {
                            mGroupsListener.onItemClick(item, helper.getAdapterPosition());
                        }
                    });
                }
                // This check runs after the ITEM_ORTHER_GROUPS branch, so tag
                // ITEM_ORTHER_GROUPS_ADD overrides the GONE set there. The icon stays visible but
                // disabled and shows the joined image. Any other tag makes it enabled again and
                // without an image, as inflated, since a recycled row may still be in that state.
                if (item.getTag() == InterestGroups.ITEM_ORTHER_GROUPS_ADD) {
                    add.setVisibility(View.VISIBLE);
                    add.setEnabled(false);
                    add.setImageResource(R.drawable.interest_groups_join_success);
                } else {
                    add.setEnabled(true);
                    add.setImageDrawable(null);
                }

                // This tap goes to onItemImmediateAddClick whatever the tag. While the icon is
                // disabled for ITEM_ORTHER_GROUPS_ADD, it performs no click.
                add.setOnClickListener(v -> {
                    if (mGroupsListener != null) {
                        mGroupsListener.onItemImmediateAddClick(item, helper.getAdapterPosition());
                    }
                });

                RoundedImageView ivExcellent = helper.getView(R.id.interest_group_content_excellent);
                PixgramUtils.setGroupExcellent(ivExcellent, item);

                // Loads the header URL as given, with no local fallback drawable, so an empty URL
                // leaves only the placeholder/error colour.
                Glide.with(mContext).load(item.getGroupHeaderUrl()).apply(mOptions).into(image);

                String nickname;
                if (keywords == null) {
                    helper.setText(R.id.interest_groups_name, item.getGroupNickname());
                } else {
                    nickname = item.getGroupNickname();
                    // Lowercasing both strings makes the match ignore case. Example: "Rock Fans"
                    // with keywords "fan" gives index 5 and end 8, marking "Fan".
                    int index = nickname.toLowerCase().indexOf(keywords.toLowerCase());
                    SpannableStringBuilder builder;
                    if (index != -1) {
                        builder = new SpannableStringBuilder(nickname);
                        int end = index + keywords.length();
                        UnderlineSpan span = new UnderlineSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                                ds.setUnderlineText(false);
                            }
                        };
                        builder.setSpan(span, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        helper.setText(R.id.interest_groups_name, builder);
                    } else {
                        helper.setText(R.id.interest_groups_name, item.getGroupNickname());
                    }
                }

                // The plural form follows the comment count, and formatQuantity receives both the
                // plural string and the raw count.
                String pinsNumber = mContext.getResources().getQuantityString(R.plurals.interest_groups_posts_number, item.getCommentCount(),
                        item.getCommentCount());
                helper.setText(R.id.interest_groups_posts, NumberFormatUtil.INSTANCE.formatQuantity(mContext, pinsNumber, item.getCommentCount()));
                String membersNumber = mContext.getResources().getQuantityString(R.plurals.interest_groups_members_number, item.getAccountCount(),
                        item.getAccountCount());
                helper.setText(R.id.interest_groups_members, NumberFormatUtil.INSTANCE.formatQuantity(mContext, membersNumber, item.getAccountCount()));
                helper.setText(R.id.interest_groups_describe, item.getBrief());
                RelativeLayout rlGroupStatus = helper.getView(R.id.rl_group_status);
                TextView status = helper.getView(R.id.interest_groups_status);
                // Reads the status when tapped: status 2 asks the listener to delete, and anything
                // else opens the group.
                status.setOnClickListener(v -> {
                    if (item.getStatus() == 2) {
                        if (mGroupsListener != null) {
                            mGroupsListener.onDeleteBtnClick(item, helper.getAdapterPosition());
                        }
                    } else {
                        if (mGroupsListener != null) {
                            mGroupsListener.onItemClick(item, helper.getAdapterPosition());
                        }
                    }
                });

                // The description, status row and status label are reset to visible on rebind.
                helper.getView(R.id.interest_groups_describe).setVisibility(View.VISIBLE);
                rlGroupStatus.setVisibility(View.VISIBLE);
                status.setVisibility(View.VISIBLE);
                // Statuses 0 and 2 rewrite the model's tag to ITEM_MY_JOIN_ING and
                // ITEM_MY_JOIN_FAILED during binding. This runs after the tag checks above, so the
                // new tag takes effect on later binds and for any other reader of the tag.
                if (item.getStatus() == 0) {
                    item.setTag(InterestGroups.ITEM_MY_JOIN_ING);
                    // Statuses 0 and 2 also show the add icon, overriding a GONE set by the tag
                    // checks above.
                    add.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 2) {
                    item.setTag(InterestGroups.ITEM_MY_JOIN_FAILED);
                    add.setVisibility(View.VISIBLE);
                } else if (item.getStatus() == 3) {
                    // Status 3 hides the whole status row and the description, leaving only the
                    // avatar, name and counts.
                    rlGroupStatus.setVisibility(View.GONE);
                    helper.getView(R.id.interest_groups_describe).setVisibility(View.GONE);
                } else {
                    // Any status other than 0, 2 or 3 keeps the status row but hides its label.
                    status.setVisibility(View.GONE);
                }
                break;
            case InterestGroups.MORE:
                RelativeLayout rlMore = helper.getView(R.id.rl_more);
                rlMore.setOnClickListener(v -> {
                    if (mGroupsListener != null) {
                        // The second argument is the item's tag, not its adapter position, so the
                        // listener's position parameter receives a tag value here.
                        mGroupsListener.onItemMoreClick(item, item.getTag());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Updates the stored item's header URL, brief and nickname from the event, then rebinds only
     * that row. The position must be a valid index into getData().
     */
    public void notifyDataItem(int position, RefreshTabEvent event) {
        getData().get(position).setGroupHeaderUrl(event.groupData.getGroupHeaderUrl());
        getData().get(position).setBrief(event.groupData.getBrief());
        getData().get(position).setGroupNickname(event.groupData.getGroupNickname());
        notifyItemChanged(position);
    }

    public void setKeywords(String keywords) {
        // No rebind happens here; visible rows keep their old highlighting until the adapter is
        // notified.
        this.keywords = keywords;
    }
}
