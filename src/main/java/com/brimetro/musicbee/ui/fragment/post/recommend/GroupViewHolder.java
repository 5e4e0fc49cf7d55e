/*
 * Fills one recommended-group card: header image, display name, brief, member and work counts,
 * join button and excellence badge. The join button is shown only while the user is not a member.
 * Its click calls the listener set through setOnJoinGroupClickListener with the bound group.
 */
package com.brimetro.musicbee.ui.fragment.post.recommend;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.InterestGroups;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;

import java.text.MessageFormat;

public class GroupViewHolder extends BaseViewHolder {
    private ImageView group_head;
    private TextView mTvMember;
    private TextView introduction;
    private TextView mTvWorks;
    private TextView mTvGroupName;
    private Button mBtnJoinGroup;
    private OnGroupActionsClickListener mListener;
    private RoundedImageView excellent;

    public GroupViewHolder(View itemView) {
        super(itemView);
        group_head = itemView.findViewById(R.id.group_head);
        introduction = itemView.findViewById(R.id.introduction);
        mTvGroupName = itemView.findViewById(R.id.tv_group_name);
        mTvWorks = itemView.findViewById(R.id.tv_works);
        mTvMember = itemView.findViewById(R.id.tv_member);
        mBtnJoinGroup = itemView.findViewById(R.id.btn_join_group);
        excellent = itemView.findViewById(R.id.group_excellent);
    }

    public void bindData(InterestGroups item) {
        // Glide shows the same loading shape while the header loads and again if the load fails.
        Glide.with(group_head.getContext()).load(item.getGroupHeaderUrl()).apply(new RequestOptions()
                .placeholder(R.drawable.shape_pic_load_bg)
                .error(R.drawable.shape_pic_load_bg)).into(group_head);
        mTvGroupName.setText(item.getGroupNickname());
        introduction.setText(item.getBrief());
        // MessageFormat puts the count into the string resource with locale grouping, so 1200
        // becomes 1,200 in an English locale. NumberFormatUtil then receives both that text and
        // the raw count.
        String memberText = MessageFormat.format(itemView.getContext().getString(R.string.string_member_number), item.getAccountCount());
        memberText = NumberFormatUtil.INSTANCE.formatQuantity(itemView.getContext(), memberText, item.getAccountCount());
        mTvMember.setText(memberText);
        // The works figure comes from the group's comment count.
        String worksText = MessageFormat.format(itemView.getContext().getString(R.string.string_work_number), item.getCommentCount());
        worksText = NumberFormatUtil.INSTANCE.formatQuantity(itemView.getContext(), worksText, item.getCommentCount());
        mTvWorks.setText(worksText);
        // Membership sets the enabled state, and the next line reads that state to decide whether
        // to show or hide the button.
        mBtnJoinGroup.setEnabled(!item.isMember());
        if (mBtnJoinGroup.isEnabled()) {
            // The handler is set again on every bind, so a recycled holder always joins the group
            // it currently shows. The listener is read at click time, and if it is null the click
            // does nothing.
            mBtnJoinGroup.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onJoinGroup(item);
                }
            });
            mBtnJoinGroup.setVisibility(View.VISIBLE);
            mBtnJoinGroup.setText(R.string.interest_groups_name_join);
            mBtnJoinGroup.setTextColor(Color.parseColor("#323232"));
        } else {
            // Members get no button at all. The old click handler stays attached but cannot fire
            // while the view is gone.
            mBtnJoinGroup.setVisibility(View.GONE);
        }
        // PixgramUtils updates the excellence badge view from the group.
        PixgramUtils.setGroupExcellent(excellent,item);
    }

    public void setOnJoinGroupClickListener(OnGroupActionsClickListener joinClickListener) {
        mListener = joinClickListener;
    }

}
