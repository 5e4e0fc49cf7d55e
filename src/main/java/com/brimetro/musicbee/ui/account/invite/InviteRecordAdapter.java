/*
 * Turns InviteRecordInfo items into invite_record_item rows, each filled by an InviteRecordHolder
 * with avatar, earning, nickname and a relative creation time. convert passes straight to the
 * holder's bindView. The holder remembers its last item, so the avatar is loaded again only when
 * the record id changes, and its click handler can tell which account to open. A tap on the avatar
 * or nickname opens the user's own home page when the invited account belongs to the session
 * owner, and that account's guest home page otherwise.
 */
package com.brimetro.musicbee.ui.account.invite;

import android.support.v4.content.res.ResourcesCompat;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.InviteRecordInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageView;

import java.util.ArrayList;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordInfo, InviteRecordAdapter.InviteRecordHolder>  {

    private RequestOptions mOptions;
    private InviteRecordActivity mActivity;
    private int mIndirectAccountColor;


    public InviteRecordAdapter(InviteRecordActivity activity) {
        // Starts with an empty list. InviteRecordActivity fills it with replaceData and addData.
        super(R.layout.invite_record_item, new ArrayList<>());
        mActivity = activity;
        mIndirectAccountColor = ResourcesCompat.getColor(activity.getResources(), R.color.color_459cfc, null);
        // The default avatar is shown while an image loads and when it fails.
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
    }

    @Override
    protected void convert(InviteRecordAdapter.InviteRecordHolder helper, InviteRecordInfo item) {
        helper.bindView(item);
    }

    class InviteRecordHolder extends BaseViewHolder implements View.OnClickListener {
        private AvatarImageView mAvatarView;
        private TextView mInviteCoinView;
        private TextView mInviteAccountView;
        private TextView mInviteDesView;
        private InviteRecordInfo mInviteItem;

        InviteRecordHolder(View itemView) {
            super(itemView);
            mAvatarView = itemView.findViewById(R.id.user_avatar_view);
            mAvatarView.setOnClickListener(this);
            mInviteCoinView = itemView.findViewById(R.id.invite_coin_view);
            mInviteAccountView = itemView.findViewById(R.id.invite_account_view);
            mInviteAccountView.setOnClickListener(this);
            mInviteDesView = itemView.findViewById(R.id.invite_des_view);
            // LinkMovementMethod lets any link spans in the description text respond to taps.
            mInviteDesView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        void bindView(InviteRecordInfo item) {
            // Clears any row-level click listener, so only the avatar and nickname react to taps.
            itemView.setOnClickListener(null);
            // A rebind with the same id keeps the current avatar. A recycled holder, or its first
            // bind with mInviteItem still null, starts a new Glide load.
            if (mInviteItem == null || (mInviteItem.getId() != item.getId())) {
                Glide.with(mActivity).load(item.getInviteHeaderUrl())
                        .apply(mOptions).into(mAvatarView);
            }
            // For example, an earning of 5 is shown as "+5 PIXT".
            mInviteCoinView.setText("+" + String.valueOf(item.getInviteEarning()) + " PIXT");
            mInviteAccountView.setText(item.getInviteNickname());
            item.getInviteType();
            mInviteDesView.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.getCreatedTime()));
            // Kept for the next bind's id comparison and for onClick.
            mInviteItem = item;
        }

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.invite_account_view || viewId == R.id.user_avatar_view) {
                // Compares the invited account with the signed-in session's owner to choose
                // between the own home page and a guest home page.
                if (Session.isOwnerUser(mInviteItem.getInviteAccount())) {
                    ActivityHelper.launchHomePage(mActivity);
                } else {
                    ActivityHelper.launchGuestHomePage(mActivity, mInviteItem.getInviteAccount(), null, null);
                }
            }
        }
    }
}
