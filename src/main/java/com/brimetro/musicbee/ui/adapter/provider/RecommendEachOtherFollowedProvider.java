/*
 * Binds a recommended-friend row of view type 2 for WeiBoFriendsInfo, showing avatar, nickname, a
 * formatted Weibo nickname line and one of two follow-state views. It shares its layout and
 * binding steps with RecommendFollowedProvider and differs only in the view type it claims, so the
 * adapter can place the two kinds of rows separately. Row taps go to the ItemClickListener set
 * through the chainable setter.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.WeiBoFriendsInfo;
import com.brimetro.musicbee.ui.fragment.recommend.ItemClickListener;

public class RecommendEachOtherFollowedProvider extends BaseItemProvider<WeiBoFriendsInfo, BaseViewHolder> {

    /**
     * Avatars show default_avatar while loading and when loading fails.
     */
    private final RequestOptions mOptions;
    private ItemClickListener mItemClickListener;

    public RecommendEachOtherFollowedProvider() {
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
    }


    /**
     * Returns this so the setter can be chained while registering the provider. It must be called
     * before any row is tapped, because the click lambda calls the listener without a null check.
     */
    public RecommendEachOtherFollowedProvider setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
        return this;
    }

    @Override
    public void convert(BaseViewHolder helper, WeiBoFriendsInfo item, int position) {
        ImageView headIconView = (ImageView) helper.getView(R.id.avatar_followed_weibo);
        Glide.with(mContext)
                .asBitmap()
                .load(item.getHeaderUrlLink())
                .apply(mOptions)
                .into(headIconView);

        helper.setText(R.id.name, item.getNickname());
        // Fills the weibo_nickname format with the member's Weibo nickname, or with the
        // weibo_no_nickname string when that is empty.
        helper.setText(R.id.weiboname, mContext.getString(R.string.weibo_nickname, TextUtils.isEmpty(item.getWeiboNickname()) ? mContext.getString(R.string.weibo_no_nickname) : item.getWeiboNickname()));

        // Only status 1 counts as followed; any other value shows the unfollowed view.
        if (item.getFollowStatus() == 1) {
            helper.setVisible(R.id.state_view_followed, true);
            helper.setVisible(R.id.state_view_unfollow, false);
        } else {
            helper.setVisible(R.id.state_view_followed, false);
            helper.setVisible(R.id.state_view_unfollow, true);
        }

        // Set on each bind so the lambda captures this row's current position and item.
        helper.setOnClickListener(R.id.itemview, v -> mItemClickListener.click(position, item));

    }

    @Override
    public int viewType() {
        // Must differ from the 1, 0, -1 and -2 used by the other recommend providers on the same
        // adapter.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_weiborecommend_followed;
    }
}
