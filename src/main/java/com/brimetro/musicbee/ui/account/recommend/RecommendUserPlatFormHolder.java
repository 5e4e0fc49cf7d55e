/*
 * Binds one platform user card. It parses the user's JSON metadata, loads the avatar and up to
 * three record covers, formats the fan and work counts, picks a display name, and sets the follow
 * button by follow state. Each update first clears the covers, because holders are reused across
 * rows and older images and clicks would otherwise remain. Follow clicks go out through the
 * FollowListener given by the adapter. Cover clicks open the record detail screen through
 * startDetailActivity.
 */
package com.brimetro.musicbee.ui.account.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import java.util.List;

public class RecommendUserPlatFormHolder extends BaseViewHolder {

    private FollowListener mFollowListener;
    private Context mContext;

    /**
     * One request setup shared by all cover loads, which shows the same color resource while a
     * cover loads and when the load fails.
     */
    private RequestOptions mRequestCommendOptions;
    /**
     * Built once per holder and reused by every update call.
     */
    private final Gson gson;

    public RecommendUserPlatFormHolder(View view, Context context) {
        super(view);
        mContext = context;
        gson = new GsonBuilder().create();
        mRequestCommendOptions = new RequestOptions()
                .error(R.color.color_a9a9a9)
                .placeholder(R.color.color_a9a9a9);
    }


    public void setFollowListener(FollowListener listener) {
        // The follow button's click handler reads this field at click time, so a listener set
        // after binding is still used.
        mFollowListener = listener;
    }


    public void update(MultiItemEntity item) {
        // Items that are not UserInfo leave the card exactly as it was last bound.
        if (item instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) item;
            // The metadata string is parsed into a UserInfoDetailBean; Gson returns null for a
            // null string, and then the check below skips all binding.
            UserInfoDetailBean beanInfo = gson.fromJson(userInfo.getJson_metadata(), new TypeToken<UserInfoDetailBean>() {
            }.getType());
            if (beanInfo != null) {
                AvatarImageTagView avatarImage = getView(R.id.user_avatar_tag);
                ImageView record_cover_one = getView(R.id.iv_photos_one);
                ImageView record_cover_two = getView(R.id.iv_photos_two);
                ImageView record_cover_three = getView(R.id.iv_photos_three);

                //用户头像
                avatarImage.loadPic(beanInfo.getProFile().getHeaderUrlLink());
                avatarImage.setCurrTag(beanInfo.getProFile());

                //专辑封面
                for (ImageView cover : new ImageView[]{record_cover_one, record_cover_two, record_cover_three}) {
                    Glide.with(mContext).clear(cover);
                    cover.setImageDrawable(null);
                    cover.setOnClickListener(null);
                }
                if (userInfo.getHotPosts() != null && userInfo.getHotPosts().size() > 0) {
                    List<DiscoverHotspot> discoverHotspotList = userInfo.getHotPosts();
                    if (discoverHotspotList != null && discoverHotspotList.size() > 0) {
                        // Only lists of exactly one, two or three posts fill covers, in list
                        // order. A list of four or more falls to default and leaves all three
                        // covers cleared.
                        switch (discoverHotspotList.size()) {
                            case 1:
                                // Each cover uses the small photo of the post's first image. When
                                // the post has no image list the cover stays empty, but the click
                                // that opens the post is still attached below.
                                if (discoverHotspotList.get(0).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(0).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_one);
                                    record_cover_one.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_one, discoverHotspotList.get(0));
                                break;
                            case 2:
                                if (discoverHotspotList.get(0).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(0).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_one);
                                    record_cover_one.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_one, discoverHotspotList.get(0));

                                if (discoverHotspotList.get(1).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(1).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_two);
                                    record_cover_two.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_two, discoverHotspotList.get(1));
                                break;
                            case 3:
                                if (discoverHotspotList.get(0).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(0).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_one);
                                    record_cover_one.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_one, discoverHotspotList.get(0));

                                if (discoverHotspotList.get(1).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(1).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_two);
                                    record_cover_two.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_two, discoverHotspotList.get(1));

                                if (discoverHotspotList.get(2).getImages() != null) {
                                    Glide.with(mContext).load(discoverHotspotList.get(2).getImages().get(0).getPhotoSmallUrl()).apply(mRequestCommendOptions).into(record_cover_three);
                                    record_cover_three.setVisibility(View.VISIBLE);
                                }
                                startDetailActivity(record_cover_three, discoverHotspotList.get(2));
                                break;
                            default:
                                break;
                        }
                    }
                }

                //粉丝数
                String fanTextTotal = MessageFormat.format(mContext.getString(R.string.string_fans_number), userInfo.getFollower_count());
                // The follower count is put into the string resource with MessageFormat, then
                // passed again raw, beside that text, to formatQuantity.
                setText(R.id.user_fans_number, NumberFormatUtil.INSTANCE.formatQuantity(mContext, fanTextTotal, userInfo.getFollower_count()));

                //作品数
                String workText = MessageFormat.format(mContext.getString(R.string.string_work_number), userInfo.getPost_count());
                // The post count follows the same pattern for the works label.
                setText(R.id.user_product_number, NumberFormatUtil.INSTANCE.formatQuantity(mContext, workText, userInfo.getPost_count()));

                //作者昵称
                setText(R.id.user_name, TextUtils.isEmpty(userInfo.getFollowingRemark()) ? beanInfo.getProFile().getNickname() : userInfo.getFollowingRemark());

                //关注按钮
                Button followButton = getView(R.id.follow_button);
                // The follow button is hidden when the profile name matches the signed-in session
                // owner, so the owner's own card offers no follow action.
                if (!Session.isOwnerUser(beanInfo.getProFile().getName())) {
                    // A user who is not yet followed gets an enabled follow button whose click
                    // reports this UserInfo and the holder's position.
                    if (!userInfo.isIs_follow()) {
                        followButton.setVisibility(View.VISIBLE);
                        followButton.setEnabled(true);
                        followButton.setText(R.string.home_title_follow);
                        followButton.setTextColor(Color.WHITE);
                        followButton.setOnClickListener(v -> {
                            if (mFollowListener != null) {
                                // getLayoutPosition is read at click time, so it gives the row's
                                // position when tapped, not when bound.
                                mFollowListener.onFollowUserClick(userInfo, getLayoutPosition());
                            }
                        });
                    } else {
                        followButton.setVisibility(View.VISIBLE);
                        // The button is disabled, so any click listener left from an earlier
                        // binding does not fire; the text switches to the followed label in a
                        // fixed parsed color.
                        followButton.setEnabled(false);
                        followButton.setText(R.string.home_title_followed);
                        followButton.setTextColor(Color.parseColor("#FF4F48"));
                    }
                } else {
                    followButton.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * 唱片详情
     *
     * @param img
     */
    private void startDetailActivity(View img, DiscoverHotspot record) {
        // Each call replaces the view's click listener. The lambda keeps the record passed in, so
        // a tap opens that post's detail screen with its permlink and author.
        img.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, RecordDetailActivity.class);
            intent.putExtra("permlink", record.getPermlink());
            intent.putExtra("author", record.getAuthor());//发布者
            mContext.startActivity(intent);
        });
    }

}
