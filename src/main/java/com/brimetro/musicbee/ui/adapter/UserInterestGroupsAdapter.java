/*
 * Binds a single-layout list of interest groups, with an optional search keyword. convert fills
 * each row with an avatar (a create-group icon when the header URL is empty), the nickname with
 * any keyword match highlighted, localized post and member counts, and a status label picked by
 * the numeric status. It also shows a create/join section header only where that kind changes from
 * the previous row. Row and status taps go to a UserGroupsListener if one is set. convert reads
 * mCurrentAccount and keywords on every bind, but their setters trigger no rebind, so callers must
 * refresh the list after changing them.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.event.RefreshTabEvent;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;

public class UserInterestGroupsAdapter extends BaseQuickAdapter<InterestGroups,BaseViewHolder> {

    /**
     * May stay null; every callback in convert is guarded, so taps are then ignored.
     */
    private UserGroupsListener mGroupsListener;

    private RequestOptions mOptions;
    private Context mContext;
    /**
     * Null means normal mode. Non-null turns on case-insensitive highlighting of the nickname and
     * hides every section header.
     */
    private String keywords;
    private String mCurrentAccount;

    /**
     * Resolved once in the constructor; it colours the status-2 failure label, and mReviewingColor
     * colours the status-0 label.
     */
    @ColorInt
    private int mErrorColor;
    @ColorInt
    private int mReviewingColor;


    public void setCurrentAccount(String currentAccount) {
        mCurrentAccount = currentAccount;
    }

    public UserInterestGroupsAdapter(Context context) {
        super(R.layout.item_user_interest_groups, null);
        mContext = context;
        // Placeholder and error share one colour, so a loading avatar and a failed one look the
        // same.
        mOptions =
                new RequestOptions().placeholder(R.color.design_load_image_default_color).error(R.color.design_load_image_default_color);
        mErrorColor = ResourcesCompat.getColor(context.getResources(), R.color.color_ff4343, null);
        mReviewingColor = ResourcesCompat.getColor(context.getResources(), R.color.color_ffd712, null);
    }

    public void setUserGroupsListener(UserGroupsListener listener) {
        mGroupsListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestGroups item) {
        ImageView image = helper.getView(R.id.interest_groups_image_view);
        // Re-registered on each bind so a recycled row never keeps the previous item. The position
        // is read at click time, so it stays current after inserts or removals.
        helper.itemView.setOnClickListener(v -> {
            if (mGroupsListener != null) {
                mGroupsListener.onItemClick(item, helper.getAdapterPosition());
            }
        });
        // TextUtils.isEmpty covers both null and "", and either one loads the bundled
        // icon_create_group drawable instead of a URL.
        Glide.with(mContext).load(TextUtils.isEmpty(item.getGroupHeaderUrl()) ? R.drawable.icon_create_group : item.getGroupHeaderUrl())
             .apply(mOptions)
             .into(image);

        String nickname;
        if (keywords == null) {
            helper.setText(R.id.interest_groups_name, item.getGroupNickname());
        } else {
            nickname = item.getGroupNickname();
            // Both sides are lowercased, so the match ignores case, and only the first occurrence
            // is marked. Example: "Jazz Club" with keywords "club" gives index 5 and end 9, which
            // spans "Club".
            int index = nickname.toLowerCase().indexOf(keywords.toLowerCase());
            SpannableStringBuilder builder;
            if (index != -1) {
                builder = new SpannableStringBuilder(nickname);
                int end = index + keywords.length();
                // The span is subclassed only to recolour the matched text in mention_color and
                // switch the underline off.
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

        // getQuantityString picks the plural form from the comment count.
        // NumberFormatUtil.formatQuantity then receives that string together with the raw count to
        // build the shown text.
        String pinsNumber = mContext.getResources()
                .getQuantityString(R.plurals.interest_groups_posts_number, item.getCommentCount(), item.getCommentCount());
        helper.setText(R.id.interest_groups_posts, NumberFormatUtil.INSTANCE.formatQuantity(mContext, pinsNumber, item.getCommentCount()));
        String membersNumber = mContext.getResources()
                .getQuantityString(R.plurals.interest_groups_members_number, item.getAccountCount(), item.getAccountCount());
        helper.setText(R.id.interest_groups_members, NumberFormatUtil.INSTANCE.formatQuantity(mContext, membersNumber, item.getAccountCount()));
        helper.setText(R.id.interest_groups_describe, item.getBrief());
        RelativeLayout rlGroupStatus = helper.getView(R.id.rl_group_status);
        TextView status = helper.getView(R.id.interest_groups_status);
        // Reads the status at click time: status 2 routes to onDeleteBtnClick, and any other
        // status opens the group like a row tap.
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
        // Both views are reset to visible first, because a recycled row may still carry the GONE
        // state from a status-3 item.
        rlGroupStatus.setVisibility(View.VISIBLE);
        helper.getView(R.id.interest_groups_describe).setVisibility(View.VISIBLE);
        // Status 0 gives a yellow processing label with the reviewing icon, status 2 a red failure
        // label with the failure icon, and status 3 hides the whole status row and the
        // description. Any other value hides only the label.
        if (item.getStatus() == 0) {
            status.setVisibility(View.VISIBLE);
            status.setTextColor(mReviewingColor);
            status.setText(R.string.group_status_processing);
            status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.group_audit_reviewing, 0);
        } else if (item.getStatus() == 2) {
            status.setVisibility(View.VISIBLE);
            status.setTextColor(mErrorColor);
            status.setText(R.string.group_status_failure);
            status.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.group_audit_failure, 0);
        } else if (item.getStatus() == 3) {
            rlGroupStatus.setVisibility(View.GONE);
            helper.getView(R.id.interest_groups_describe).setVisibility(View.GONE);
        } else {
            status.setVisibility(View.GONE);
        }

        TextView mTextViewTitle = helper.getView(R.id.user_groups_type);
        //判断是不是创建者而且类型不是2时返回  true
        boolean isCreate = Session.isOwnerUser(mCurrentAccount) && item.getType() != 2;
        mTextViewTitle.setText(mContext.getString(isCreate ? R.string.interest_groups_type_create : R.string.interest_groups_type_join));
        // Row 0 shows its header unless a keyword is set. A later row shows one only when its
        // create/join flag differs from the previous row's. Example: created, created, joined puts
        // headers on rows 0 and 2. Both flags share the same account check, so when it is false
        // every row counts as joined and only row 0 gets a header.
        int position = helper.getLayoutPosition();
        if (position == 0) {
            if (keywords == null) {
                mTextViewTitle.setVisibility(View.VISIBLE);
            } else {
                mTextViewTitle.setVisibility(View.GONE);
            }
        } else {
            InterestGroups previousGroups = getData().get(position - 1);
            boolean isPreviousOwnerTitle = Session.isOwnerUser(mCurrentAccount) && previousGroups.getType() != 2;
            if (isCreate == isPreviousOwnerTitle || keywords != null) {
                mTextViewTitle.setVisibility(View.GONE);
            } else {
                mTextViewTitle.setVisibility(View.VISIBLE);
            }
        }
        RoundedImageView ivExcellent = helper.getView(R.id.interest_group_excellent);
        PixgramUtils.setGroupExcellent(ivExcellent, item);

        TextView tvName = helper.getView(R.id.interest_groups_name);
        // Passing 0 when there is no dot clears a red dot left on a recycled row.
        tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.isHasDot() ? R.drawable.shape_red_dot : 0, 0);
    }

    /**
     * This adapter calls onItemClick and onDeleteBtnClick. UserInterestGroupsAdapter2 also calls
     * onItemMoreClick, onItemAddClick and onItemImmediateAddClick.
     */
    public interface UserGroupsListener {
        void onItemClick(InterestGroups item, int position);

        void onItemMoreClick(InterestGroups item, int position);

        void onItemAddClick(InterestGroups item, int position);

        void onItemImmediateAddClick(InterestGroups item, int position);

        void onDeleteBtnClick(InterestGroups item, int position);
    }

    /**
     * Copies the header URL, brief and nickname from the event into the stored item, then rebinds
     * only that row. The position must be a valid index into getData().
     */
    public void notifyDataItem(int position, RefreshTabEvent event) {
        getData().get(position).setGroupHeaderUrl(event.groupData.getGroupHeaderUrl());
        getData().get(position).setBrief(event.groupData.getBrief());
        getData().get(position).setGroupNickname(event.groupData.getGroupNickname());
        notifyItemChanged(position);
    }

    /**
     * Only stores the value; the caller must notify the adapter for visible rows to pick it up.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }
}
