/*
 * Binds a member row for UserInfoDetail: avatar, display name with an optional search keyword
 * highlighted, fan and post counts, a brief line, a role badge, a follow button and a divider.
 * setKeyWord stores the keyword that each later convert call uses to tint the first match, so the
 * adapter should rebind after changing it. Tapping the row opens either the signed-in user's own
 * home page or a guest home page for that member. The follow button is only exposed as a child
 * click for the adapter to handle.
 */
package com.brimetro.musicbee.ui.adapter.provider;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.UserInfoDetail;
import com.brimetro.musicbee.model.bean.token.Session;

import java.text.MessageFormat;

public class GroupMemberProvider extends BaseItemProvider<UserInfoDetail, BaseViewHolder> {

    /**
     * Shared Glide options so every avatar shows default_avatar both while loading and on error.
     */
    private RequestOptions mOptions;
    /**
     * Starts empty, which disables highlighting; null behaves the same because TextUtils.isEmpty
     * treats it as empty.
     */
    private String keyWord;

    public GroupMemberProvider() {
        this.keyWord = "";
        this.mOptions = new RequestOptions().error(R.drawable.default_avatar)
                .placeholder(R.drawable.default_avatar);
    }

    /**
     * UserInfoDetail.ITEM_TYPE must stay distinct from the viewType of every other provider
     * registered on the same adapter.
     */
    @Override
    public int viewType() {
        return UserInfoDetail.ITEM_TYPE;
    }

    @Override
    public int layout() {
        return R.layout.item_member_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, UserInfoDetail item, int position) {
        ImageView userAvatar = (ImageView) helper.getView(R.id.user_avatar);
        Glide.with(mContext).asBitmap().load(item.getHeaderUrlLink()).apply(mOptions).into(userAvatar);

        TextView tvCircleUser = (TextView) helper.getView(R.id.tv_circle_user);

        // A remark set by the viewer takes priority over the member's own nickname.
        String showName = TextUtils.isEmpty(item.getFollowingRemark()) ? item.getNickname() : item.getFollowingRemark();

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (TextUtils.isEmpty(keyWord)) {
            builder.append(showName);
        } else {
            builder.append(showName);
            // Matching ignores case and finds only the first occurrence: name "Alice" with keyword
            // "LI" gives start 1 and end 3, tinting "li".
            int startIndex = showName.toLowerCase().indexOf(keyWord.toLowerCase());//关键词在原文中首次出现的位置
            int endIndex = startIndex + keyWord.length();
            // Guards against a missing match (start -1) and against offsets drifting when
            // lower-casing changes the string length, so setSpan is never called out of range.
            if (startIndex >= 0 && startIndex < builder.length() && endIndex <= builder.length()) {
                builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_459cfc)), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tvCircleUser.setText(builder);
        tvCircleUser.requestLayout();

        TextView userFollow = (TextView) helper.getView(R.id.user_follow);
        userFollow.setText(MessageFormat.format(mContext.getString(R.string.string_fans_number), item.getFansCount()));
        TextView userFocus = (TextView)helper.getView(R.id.user_posts);

        userFocus.setText(MessageFormat.format(mContext.getString(R.string.string_work_number), item.getPostCount()));

        //当 getName 为空时，都隐藏
        if (TextUtils.isEmpty(item.getName())) {
            userFocus.setVisibility(View.GONE);
            userFollow.setVisibility(View.GONE);
            // The gray name marks rows without an account name. The else branch restores the dark
            // color and the counts, since recycled rows keep whatever state the last item left.
            tvCircleUser.setTextColor(ContextCompat.getColor(mContext, R.color.color_a0a0a0));
        } else {

            userFocus.setVisibility(View.VISIBLE);
            userFollow.setVisibility(View.VISIBLE);
            tvCircleUser.setTextColor(ContextCompat.getColor(mContext, R.color.color_1e1e1e));
        }

        TextView tvJoinTime = (TextView) helper.getView(R.id.tv_join_time);
        tvJoinTime.setText(item.getBrief());
        // The brief line is hidden when empty so it takes no space.
        if(TextUtils.isEmpty(item.getBrief())){
            tvJoinTime.setVisibility(View.GONE);
        }else {
            tvJoinTime.setVisibility(View.VISIBLE);
        }
        TextView group_level = (TextView)helper.getView(R.id.iv_user_level);

        // Level 0 or any value above 3 hides the badge. Level 1 shows only the level-1 icon, while
        // 2 and 3 show a colored background with the creator or manager label.
        if(item.getMemberLevel()==0){
            group_level.setVisibility(View.GONE);
        }else if (item.getMemberLevel()==1){
            group_level.setVisibility(View.VISIBLE);
            group_level.setBackgroundResource(R.drawable.icon_group_level_1);
            // Text is cleared so a recycled view that last showed a creator or manager label does
            // not keep it on the icon.
            group_level.setText("");
        }else if (item.getMemberLevel()==2){
            group_level.setVisibility(View.VISIBLE);
            group_level.setBackground(mContext.getResources().getDrawable(R.drawable.bg_them_5));
            group_level.setText(R.string.interest_groups_creator);
        }else if (item.getMemberLevel()==3){
            group_level.setVisibility(View.VISIBLE);
            group_level.setBackground(mContext.getResources().getDrawable(R.drawable.bg_blue_5));
            group_level.setText(R.string.interest_groups_manager);
        }else {
            group_level.setVisibility(View.GONE);
        }

        Button followButton = helper.getView(R.id.follow_button);

        // Hidden for members without an account name and for the signed-in user's own row,
        // compared against Session.tryToGetAccount.
        if (TextUtils.isEmpty(item.getName())
                || item.getName().equals(Session.tryToGetAccount())) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            if (item.isFollow()) {
                // Already-followed members get a disabled button and no child click registration.
                followButton.setEnabled(false);
                followButton.setText(mContext.getString(R.string.home_title_followed));
            } else {
                followButton.setEnabled(true);
                followButton.setText(mContext.getString(R.string.home_title_follow));
                // Registers the button as a child view so the adapter's child-click callback, not
                // this provider, performs the follow.
                helper.addOnClickListener(R.id.follow_button);
            }
        }

        // Shows either the full-width divider or the left-inset divider, never both.
        if (item.isShowSpaceLine()) {
            helper.setVisible(R.id.space_line, true);
            helper.setVisible(R.id.left_space_line, false);
        } else {
            helper.setVisible(R.id.space_line, false);
            helper.setVisible(R.id.left_space_line, true);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, UserInfoDetail data, int position) {
        // Does nothing for rows without an account name, the same rows that hide the follow button
        // and counts.
        String name = data.getName();
        if (TextUtils.isEmpty(name))
            return;

        // Launching a page needs an Activity, so any other context is ignored.
        if(mContext == null || !(mContext instanceof Activity)){
            return;
        }
        // Session.isOwnerUser chooses between the own home page and a guest page for the named
        // member.
        if (Session.isOwnerUser(name)) {
            ActivityHelper.launchHomePage((Activity) mContext);
        } else {
            ActivityHelper.launchGuestHomePage((Activity) mContext, name, null, null);
        }
    }

    /**
     * Only stores the keyword; rows already on screen keep their old highlight until rebound.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
