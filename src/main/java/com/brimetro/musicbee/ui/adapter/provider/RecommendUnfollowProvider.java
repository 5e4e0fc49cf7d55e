/*
 * Binds a row of view type 0 for a recommended friend not yet followed: avatar, nickname, Weibo
 * nickname line and follow-state views. Two separate actions leave the row, each reported with the
 * item and its position. A tap on the unfollowed state view goes to the FollowListener, and a tap
 * anywhere on root_view goes to the ItemClickListener. Both listeners are set through chainable
 * setters after construction.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.ui.fragment.recommend.ItemClickListener;
import com.brimetro.musicbee.utils.FollowListener;

public class RecommendUnfollowProvider extends BaseItemProvider<WeiBoFriendsInfo, BaseViewHolder> {

    /**
     * The avatar shows default_avatar while loading and on error.
     */
    private RequestOptions mOptions;
    private ItemClickListener mItemClickListener;
    /**
     * Optional; when null, taps on the follow view do nothing.
     */
    private FollowListener mListener;

    public RecommendUnfollowProvider() {
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
    }

    /**
     * Must be set before rows are tapped, because the root_view click calls it without a null
     * check.
     */
    public RecommendUnfollowProvider setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        return this;
    }

    public RecommendUnfollowProvider setListener(FollowListener listener) {
        this.mListener = listener;
        return this;
    }


    @Override
    public int viewType() {
        return 0;
    }

    @Override
    public int layout() {
        return R.layout.item_weiborecommend_unfollow;
    }

    @Override
    public void convert(BaseViewHolder helper, final WeiBoFriendsInfo data, int position) {
        ImageView headIconView = (ImageView) helper.getView(R.id.avatar_followed_weibo);
        Glide.with(mContext)
                .asBitmap()
                .load(data.getHeaderUrlLink())
                .apply(mOptions)
                .into(headIconView);

        helper.setText(R.id.name, data.getNickname());
        // The Weibo line uses weibo_no_nickname as the argument when the Weibo nickname is empty.
        helper.setText(R.id.weiboname, mContext.getString(R.string.weibo_nickname, TextUtils.isEmpty(data.getWeiboNickname()) ? mContext.getString(R.string.weibo_no_nickname) : data.getWeiboNickname()));

        // Status 1 shows the followed view; anything else shows the tappable unfollowed view.
        if (data.getFollowStatus() == 1) {
            helper.setVisible(R.id.state_view_followed, true);
            helper.setVisible(R.id.state_view_unfollow, false);
        } else {
            helper.setVisible(R.id.state_view_followed, false);
            helper.setVisible(R.id.state_view_unfollow, true);
        }

        // The handler is re-created on each bind so it reports the current data and position; the
        // listener then decides how to follow and update the row.
        helper.setOnClickListener(R.id.state_view_unfollow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onFollowUserClick(data, position);
                }
            }
        });

        // Covers the whole row, while the follow view's own listener handles taps on that view.
        helper.setOnClickListener(R.id.root_view, v -> mItemClickListener.click(position, data));
    }
}
