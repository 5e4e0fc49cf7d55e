/*
 * Binds one interest-group row: the cover image, the name, post and member counts, the brief, and
 * a join button or a member status icon. The owning adapter creates the holder, sets the two
 * listeners, then calls bindView for each item. Group-row taps go to GroupsListener and join taps
 * to FollowListener, both read when a tap happens, so a null listener just drops the tap. When a
 * search text is given, its first match in the group name is coloured.
 */
package com.brimetro.musicbee.ui.groups.holder;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.groups.GroupsListener;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.text.MessageFormat;

public class GroupsViewHolder extends BaseViewHolder {

    private Context mContext;
    private FollowListener mFollowListener;
    private GroupsListener mGroupsListener;
    private RequestOptions mOptions;

    /**
     * Holds a resolved color value from ResourcesCompat.getColor, not a resource id, and is passed
     * straight to ForegroundColorSpan.
     */
    private int mKeyWorkColorResId;

    public GroupsViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mKeyWorkColorResId = ResourcesCompat.getColor(mContext.getResources(), R.color.color_459cfc, null);
        // Both placeholder and error use the same flat color, so a slow load and a failed load
        // look alike.
        mOptions = new RequestOptions()
                .placeholder(R.color.color_ebebeb)
                .error(R.color.color_ebebeb);
    }

    public void setFollowListener(FollowListener mFollowListener) {
        this.mFollowListener = mFollowListener;
    }

    public void setGroupsListener(GroupsListener groupsListener) {
        this.mGroupsListener = groupsListener;
    }

    /**
     * The item must be an InterestGroups, or the cast throws ClassCastException. An empty or null
     * searchText shows the plain name.
     */
    public void bindView(MultiItemEntity item, String searchText) {

        final InterestGroups mGroups = (InterestGroups) item;

        // Row taps always report false for the first argument, whatever the group's membership.
        itemView.setOnClickListener(v -> {
            if (mGroupsListener != null) {
                mGroupsListener.onGroupsItemClick(false, mGroups);
            }
        });

        RoundedImageView interest_groups_view = getView(R.id.interest_groups_view);
        Glide.with(mContext).load(mGroups.getGroupHeaderUrl()).apply(mOptions).into(interest_groups_view);

        if (TextUtils.isEmpty(searchText)) {
            setText(R.id.interest_groups_name, mGroups.getGroupNickname());
        } else {
            // 搜索关键字高亮显示
            setText(R.id.interest_groups_name, matcherSearchText(mGroups.getGroupNickname(), searchText));
        }

        // MessageFormat fills the count into the string resource's placeholder, and formatQuantity
        // then gets both the formatted text and the raw count.
        String workCount = MessageFormat.format(mContext.getString(R.string.string_work_number), mGroups.getCommentCount());
        setText(R.id.interest_groups_posts, NumberFormatUtil.INSTANCE.formatQuantity(mContext, workCount, mGroups.getCommentCount()));
        String memberCount = MessageFormat.format(mContext.getString(R.string.string_member_number), mGroups.getAccountCount());
        setText(R.id.interest_groups_members, NumberFormatUtil.INSTANCE.formatQuantity(mContext, memberCount, mGroups.getAccountCount()));
        setText(R.id.interest_groups_describe, mGroups.getBrief());

        ImageView interest_groups_join = getView(R.id.interest_groups_join);
        interest_groups_join.setOnClickListener(v -> {
            if (mFollowListener != null) {
                // getAdapterPosition is read at tap time, not bind time, so it reflects any moves
                // since binding; it can be RecyclerView.NO_POSITION if the row is being removed.
                mFollowListener.onFollowUserClick(mGroups, getAdapterPosition());
            }
        });

        ImageView interest_groups_status = getView(R.id.interest_groups_status);
        // Exactly one case applies. A group the session user created hides both views, a member
        // sees only the status icon, and everyone else sees only the join button. Both views are
        // set on every bind, so a recycled row keeps no stale state.
        if (Session.isOwnerUser(mGroups.getCreater())) {
            interest_groups_join.setVisibility(View.INVISIBLE);
            interest_groups_status.setVisibility(View.INVISIBLE);
        } else if (mGroups.isMember()) {
            interest_groups_status.setVisibility(View.VISIBLE);
            interest_groups_join.setVisibility(View.INVISIBLE);
        } else {
            interest_groups_join.setVisibility(View.VISIBLE);
            interest_groups_status.setVisibility(View.INVISIBLE);
        }

        RoundedImageView interest_groups_excellent = getView(R.id.interest_groups_excellent);
        PixgramUtils.setGroupExcellent(interest_groups_excellent, mGroups);
    }

    /**
     * Highlights only the first match, case-sensitive. For the text "Jazz Lovers" and the keyword
     * "Love", start is 5 and end is 9, so characters 5 to 8 are coloured. If there is no match,
     * the text comes back as an unstyled span.
     */
    private CharSequence matcherSearchText(String text, String keyword) {
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
            return text;
        }
        // When the keyword is absent, start is -1 and end is meaningless, which is why the -1
        // check below must come before setSpan.
        int start = text.indexOf(keyword);
        int end = start + keyword.length();
        SpannableStringBuilder span = new SpannableStringBuilder(text);
        if (start == -1) {
            return span;
        }
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mKeyWorkColorResId);
        span.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
