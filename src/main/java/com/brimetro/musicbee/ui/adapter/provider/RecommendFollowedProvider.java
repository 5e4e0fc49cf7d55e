/*
 * Binds a recommended-friend row of view type 1 for WeiBoFriendsInfo: avatar, nickname, a Weibo
 * nickname line and a followed or unfollowed state view. Binding is the same as in
 * RecommendEachOtherFollowedProvider, with the same layout; only the view type differs. Taps on
 * the whole row are passed with their position to the ItemClickListener.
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

public class RecommendFollowedProvider extends BaseItemProvider<WeiBoFriendsInfo, BaseViewHolder> {

    /**
     * Placeholder and error image are both default_avatar.
     */
    private final RequestOptions mOptions;
    private ItemClickListener mItemClickListener;

    public RecommendFollowedProvider() {
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
    }


    /**
     * Chainable; set it before rows can be tapped, since the row click invokes the listener
     * without checking it.
     */
    public RecommendFollowedProvider setItemClickListener(ItemClickListener itemClickListener) {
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
        // Falls back to the weibo_no_nickname text when the Weibo nickname is empty, then formats
        // it into weibo_nickname.
        helper.setText(R.id.weiboname,  mContext.getString(R.string.weibo_nickname, TextUtils.isEmpty(item.getWeiboNickname())? mContext.getString(R.string.weibo_no_nickname): item.getWeiboNickname()));

        // Followed view for status 1, unfollowed view for every other value. Both views are set on
        // each bind because rows are recycled.
        if (item.getFollowStatus() == 1) {
            helper.setVisible(R.id.state_view_followed, true);
            helper.setVisible(R.id.state_view_unfollow, false);
        } else {
            helper.setVisible(R.id.state_view_followed, false);
            helper.setVisible(R.id.state_view_unfollow, true);
        }

        // Rebinding replaces the listener, keeping the captured position current.
        helper.setOnClickListener(R.id.itemview, v -> mItemClickListener.click(position, item));

    }

    @Override
    public int viewType() {
        // Distinct from the 2, 0, -1 and -2 of the sibling providers.
        return 1;
    }

    @Override
    public int layout() {
        return R.layout.item_weiborecommend_followed;
    }
}
