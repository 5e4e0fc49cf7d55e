/*
 * Draws one cell of the latest-user list, showing a recommended user's avatar and nickname, or a
 * fixed "more" placeholder for any other item. Views are found once in the constructor and reused
 * by every update. startDetailActivity can attach a click that opens a record's detail screen.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.UserRecommend;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.widget.AvatarImageTagView;

public class RecommendUserLatestHolder extends BaseViewHolder {

    private FollowListener mFollowListener;

    private AvatarImageTagView avatar;
    private TextView user_name;
    private ImageView bg_img;

    private Context mContext;

    /**
     * The context is kept for starting activities, and the three child views are resolved once
     * here so update does no lookups.
     */
    public RecommendUserLatestHolder(View view, Context context) {
        super(view);
        mContext = context;
        avatar = view.findViewById(R.id.user_avatar_tag);
        user_name = view.findViewById(R.id.user_name);
        bg_img = view.findViewById(R.id.bg_img);
    }


    public void setFollowListener(FollowListener listener){
        mFollowListener = listener;
    }

    public void update(MultiItemEntity item) {
        if (item instanceof UserRecommend){
            UserRecommend userRecommend = (UserRecommend) item;
            avatar.loadPic(userRecommend.getHeaderUrlLink());
            user_name.setText(userRecommend.getNickname());
        }else {
            bg_img.setImageResource(R.drawable.default_avatar_more);
            avatar.setImageResource(R.drawable.default_avatar_more);
            user_name.setText("更多");
        }

    }

    /**
     * 唱片详情
     *
     * @param img
     */
    private void startDetailActivity(View img, DiscoverHotspot record) {
        // The lambda captures the record passed in, so a tap opens that record's detail screen
        // with its permlink and author as extras.
        img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecordDetailActivity.class);
            intent.putExtra("permlink", record.getPermlink());
            intent.putExtra("author", record.getAuthor());//发布者
            mContext.startActivity(intent);
        });
    }

}
