/*
 * Lists contest awards, each row showing the winner's avatar, the post image sized by its aspect
 * ratio, the nickname, an award-level badge, a post-type icon and an optional commentary. convert
 * hands each ContestAward to VH.bindView. A tap on the avatar or nickname opens either the current
 * user's own home page or a guest home page for the winner's account.
 */
package com.brimetro.musicbee.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.ContestAward;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.widget.AspectRatioImageView;

public class AwardAdapter extends BaseMultiItemQuickAdapter<ContestAward, AwardAdapter.VH> {

    public AwardAdapter() {
        super(null);
    }

    @Override
    protected void convert(VH helper, ContestAward item) {
        helper.bindView(item);
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same item_contest_award layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contest_award, parent, false);
        return new VH(view);
    }


    static class VH extends BaseViewHolder {

        RequestOptions mOptions;
        private Context mContext;

        public VH(View view) {
            super(view);
            mContext = view.getContext();
            // The colour resource color_ebebeb is used both as the placeholder and on error for
            // the avatar and the post image.
            mOptions = new RequestOptions()
                    .placeholder(R.color.color_ebebeb)
                    .error(R.color.color_ebebeb);
        }

        public void bindView(ContestAward item) {

            RoundedImageView roundLevelBg = getView(R.id.round_level_bg);
            ImageView avatar = getView(R.id.avatar);
            AspectRatioImageView post = getView(R.id.post);
            Glide.with(mContext).load(item.getHearderUrl()).apply(mOptions).into(avatar);

            // Multiplying by 1.0f makes this a float division, so height 300 and width 400 give
            // 0.75 instead of 0; height 600 and width 400 give 1.5.
            post.setAspectRatio(item.getHeight() * 1.0f / item.getWidth());
            Glide.with(mContext).asBitmap().load(item.getImgUrl()).apply(mOptions).into(post);
            //用户名
            TextView nickname = getView(R.id.nickname);
            nickname.setText(item.getNickname());

            //奖级
            TextView awardlevel = getView(R.id.awardlevel);
            awardlevel.setText(item.getLevel());

            // The level text is always set, but its background badge is hidden when the level is
            // empty.
            if (TextUtils.isEmpty(item.getLevel())) {
                roundLevelBg.setVisibility(View.GONE);
            } else {
                roundLevelBg.setVisibility(View.VISIBLE);
            }

            //作品类型图标
            ImageView iconType = getView(R.id.icon_type);

            // A type of 0 hides the icon, 1 shows the video icon and 2 shows the group icon.
            if (item.getPostType() == 0) { //获奖图片隐藏
                iconType.setVisibility(View.GONE);
            } else if (item.getPostType() == 1) { //视频
                iconType.setVisibility(View.VISIBLE);
                iconType.setImageResource(R.drawable.select_work_video);
            } else if (item.getPostType() == 2) {
                iconType.setVisibility(View.VISIBLE);
                iconType.setImageResource(R.drawable.staggered_item_group_icon);
            }

            //评语，为空时隐藏
            TextView comment = getView(R.id.comment);
            if (TextUtils.isEmpty(item.getCommentary())) {
                comment.setVisibility(View.GONE);
            } else {
                comment.setVisibility(View.VISIBLE);
                comment.setText(item.getCommentary());
            }

            // The listeners are set again on every bind, so on a recycled row they refer to this
            // row's item.
            avatar.setOnClickListener(v -> {
                //获奖作品用户头像，点击跳转到获奖人的个人主页
                goHomeActivity(item);
            });
            nickname.setOnClickListener(v -> {
                //获奖作品用户头像，点击跳转到获奖人的个人主页
                goHomeActivity(item);
            });
        }

        private void goHomeActivity(ContestAward item) {
            //跳转到获奖作品用户的个人主页
            if (Session.isOwnerUser(item.getAccount())) {
                // The cast requires the view's context to be an Activity; it comes from
                // parent.getContext() in onCreateDefViewHolder.
                ActivityHelper.launchHomePage((Activity) mContext);
            } else {
                ActivityHelper.launchGuestHomePage(((Activity) mContext), item.getAccount(), item.getHearderUrl(),
                        item.getNickname());
            }
        }

    }
}
