/*
 * Binds one full recommended-user row: avatar with tag, follower and work counts, display name,
 * brief and a follow button. update takes the counts and the follow flag from UserInfo, but the
 * avatar, name, brief and owner check come from the profile parsed out of its JSON metadata. A tap
 * on the follow button reports the UserInfo and its current layout position to the FollowListener
 * set by the adapter.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.UserInfo;
import com.brimetro.musicbee.model.bean.UserInfoDetailBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.text.MessageFormat;

public class RecommendUserHolder extends BaseViewHolder {
    private Context mContext;
    /**
     * Set once by RecommendUserAdapter when the holder is created; when it is null, follow taps do
     * nothing.
     */
    private FollowListener mFollowListener;

    public RecommendUserHolder(View view, Context mContext) {
        super(view);
        this.mContext = mContext;
    }

    public void setFollowListener(FollowListener followListener) {
        this.mFollowListener = followListener;
    }


    public void update(MultiItemEntity entity) {
        if (entity instanceof UserInfo) {
            UserInfo data = (UserInfo) entity;
            // Parses the metadata on every bind. A null or empty string gives null, and the row
            // then clears what an earlier binding drew.
            Gson gson = new GsonBuilder().create();
            UserInfoDetailBean userInfoDetailBean = gson.fromJson(data.getJson_metadata(), new TypeToken<UserInfoDetailBean>() {
            }.getType());
            if (userInfoDetailBean != null) {
                AvatarImageTagView avatarImageTagView = getView(R.id.user_avatar_tag);
                avatarImageTagView.setVisibility(View.VISIBLE);
                avatarImageTagView.loadPic(userInfoDetailBean.getProFile().getHeaderUrlLink());
                avatarImageTagView.setCurrTag(userInfoDetailBean.getProFile());
                // Each count label is built in two steps: MessageFormat puts the count into the
                // string resource, then NumberFormatUtil gets both that text and the raw count to
                // produce the final label.
                String fansNumberStr = MessageFormat.format(mContext.getString(R.string.string_fans_number), data.getFollower_count());
                fansNumberStr = NumberFormatUtil.INSTANCE.formatQuantity(mContext, fansNumberStr, data.getFollower_count());
                setText(R.id.user_fans_number, fansNumberStr);
                String workNumberStr = MessageFormat.format(mContext.getString(R.string.string_work_number), data.getPost_count());
                workNumberStr = NumberFormatUtil.INSTANCE.formatQuantity(mContext, workNumberStr, data.getPost_count());
                setText(R.id.user_product_number, workNumberStr);
                // A non-empty following remark is shown as the name instead of the profile
                // nickname.
                String remark = data.getFollowingRemark();
                if (TextUtils.isEmpty(remark)) {
                    setText(R.id.user_name, userInfoDetailBean.getProFile().getNickname());
                } else {
                    setText(R.id.user_name, data.getFollowingRemark());
                }
                TextView tvUserAccount = getView(R.id.user_account);
                String brief = userInfoDetailBean.getProFile().getBrief();
                // An empty brief hides the line instead of leaving a blank gap.
                if (TextUtils.isEmpty(brief)){
                    tvUserAccount.setVisibility(View.GONE);
                }else {
                    tvUserAccount.setText(brief);
                    tvUserAccount.setVisibility(View.VISIBLE);
                }
                Button button = getView(R.id.follow_button);
                // The viewer's own row has no follow button.
                if (Session.isOwnerUser(userInfoDetailBean.getProFile().getName())) {
                    button.setVisibility(View.GONE);
                } else {
                    // Not followed: an enabled button showing only its background image. Followed:
                    // disabled, with the followed label and no background, so a listener left from
                    // an earlier bind cannot fire.
                    if (!data.isIs_follow()) {
                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(true);
                        button.setText("");
                        button.setOnClickListener(v -> {
                            if (mFollowListener != null) {
                                // getLayoutPosition is read at tap time, so the position reported
                                // is where the row is now, not where it was when bound.
                                mFollowListener.onFollowUserClick(data, getLayoutPosition());
                            }
                        });
                        button.setBackgroundResource(R.drawable.search_add_user_follow);
                    } else {
                        button.setVisibility(View.VISIBLE);
                        button.setEnabled(false);
                        button.setText(R.string.home_title_followed);
                        button.setBackground(null);
                    }
                }
            } else {
                // INVISIBLE keeps the avatar's space so the row keeps its layout; the name falls
                // back to the remark, which may be empty.
                getView(R.id.user_avatar_tag).setVisibility(View.INVISIBLE);
                setText(R.id.user_fans_number, "");
                setText(R.id.user_product_number, "");
                setText(R.id.user_name, data.getFollowingRemark());
                getView(R.id.user_account).setVisibility(View.GONE);
                getView(R.id.follow_button).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets a tap on view that opens RecordDetailActivity, passing the item's permlink and author
     * as extras.
     */
    private void startDetailActivity(View view, DiscoverHotspot data) {
        view.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecordDetailActivity.class);
            intent.putExtra("permlink", data.getPermlink());
            intent.putExtra("author", data.getAuthor());
            mContext.startActivity(intent);
        });
    }
}
