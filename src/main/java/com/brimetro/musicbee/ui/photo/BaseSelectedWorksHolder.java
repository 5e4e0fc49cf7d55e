/*
 * Binds one discover post into a feed card and runs the like flow for it. bindView fills the
 * header, follow button, description or tags, and cover. It also sets the post type badge and
 * counters, resets the Lottie animations and wires double tap to like. like() checks the item and
 * session, records the permlink in mCurrentLikeList and passes the request to the PhotoLikeManager
 * singleton. The holder registers itself as a PhotoLikeListener while binding, and the manager's
 * callbacks move the heart between loading, liked and unliked. mData keeps only the latest bound
 * item, and every callback compares against it, so results for an item shown earlier by a recycled
 * holder leave the UI alone.
 */
package com.brimetro.musicbee.ui.photo;

import android.animation.Animator;
import android.content.Context;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.MediaInfo;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeListener;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.callback.SimpleAnimatorCallback;
import com.brimetro.musicbee.widget.AvatarImageView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.widget.PostContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseSelectedWorksHolder extends BaseViewHolder implements PhotoLikeListener {
    /**
     * Activity used for Glide requests, string lookups and the vibrator service. It is also the
     * context handed to PhotoLikeManager, SessionHelper and VerifyPowerUtils.
     */
    FragmentActivity mContext;
    /**
     * Gets row, follow, avatar and nickname taps; each tap is dropped while this is null, so it
     * may be set before or after bindView.
     */
    private ISelectedWorksListener mWorksListener;
    /**
     * Item from the latest bindView; the like methods and manager callbacks all read it, so they
     * rely on bindView having run first.
     */
    private DiscoverHotspot mData;
    /**
     * Avatar loads fall back to the default avatar drawable and cover loads to a plain colour,
     * both while loading and on error.
     */
    private RequestOptions mAvatarOptions = null;
    private RequestOptions mOptions = null;

    /**
     * Permlinks of likes sent from this holder and not yet answered; an entry goes in just before
     * likePhoto and leaves on the success or failure callback for that permlink.
     */
    protected Map<String, String> mCurrentLikeList = new HashMap<>();
    /**
     * Bounds for the cover's height to width ratio, so a 720 wide photo shows between 360 and 960
     * tall.
     */
    private final double MIN_RATIO = 0.5;
    private final double MAX_RATIO = 1.3333333333333333;

    /**
     * Builds both Glide option sets once per holder so every bind reuses them.
     */
    public BaseSelectedWorksHolder(View itemView, FragmentActivity context) {
        super(itemView);
        this.mContext = context;
        mOptions = new RequestOptions()
                .placeholder(R.color.design_load_image_default_color)
                .error(R.color.design_load_image_default_color);
        mAvatarOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
    }

    public void setWorksListener(ISelectedWorksListener listener) {
        this.mWorksListener = listener;
    }

    /**
     * Rebinds the card for item. When the item has no images or its first image is null, it
     * returns after the description, so cover, badge, counters, heart state and double tap keep
     * whatever the last full bind set.
     */
    public void bindView(final DiscoverHotspot item) {

        mData = item;
        getView(R.id.item_view).setOnClickListener(v -> {
            if (mWorksListener != null) {
                mWorksListener.onItemClick(item);
            }
        });
        // A non-empty blog takes the author's place for the owner check, and its follow state
        // comes from isBlog_follow instead of isFollow.
        String author = TextUtils.isEmpty(item.getBlog()) ? item.getAuthor() : item.getBlog();
        boolean isFollow;
        if (!TextUtils.isEmpty(item.getBlog())) {
            isFollow = item.isBlog_follow();
        } else {
            isFollow = item.isFollow();
        }
        //加关注控件
        Button followView = getView(R.id.follow_btn);
        //是自己时
        if (Session.isOwnerUser(author)) {
            followView.setVisibility(View.GONE);
        } else {
            // The current user's own posts never show the button; for anyone else it shows only
            // while not followed.
            followView.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        }
        followView.setText(mContext.getString(isFollow ? R.string.home_title_followed : R.string.home_title_follow));
        followView.setOnClickListener(v -> {
            if (mWorksListener != null) {
                mWorksListener.onFollowBtnClick(item, true);
            }
        });

        AvatarImageView avatarView = getView(R.id.avatar_view);
        avatarView.setOnClickListener(v -> {
            if (mWorksListener != null) {
                mWorksListener.onAvatarClick(item);
            }
        });
        Glide.with(mContext)
                .asBitmap()
                .apply(mAvatarOptions)
                .load(item.getHeaderUrlLink())
                .into(avatarView);

        TextView nickNameView = getView(R.id.nick_name_view);
        // A non-empty following remark replaces the nickname.
        nickNameView.setText(TextUtils.isEmpty(item.getFollowingRemark()) ? item.getNickName() : item.getFollowingRemark());
        nickNameView.setOnClickListener(v -> {
            if (mWorksListener != null) {
                mWorksListener.onAvatarClick(item);
            }
        });

        setDesViewValue(item);

        // Only the first image drives the cover size and picture.
        DynamicHeightImageView coverImageView = getView(R.id.work_cover_view);
        List<MediaInfo> imageList = item.getImages();
        if (imageList != null && imageList.size() != 0) {
            MediaInfo media = imageList.get(0);
            if (media == null) return;
            double ratio = 1.0f;
            try {
                int height = media.getPhotoHeight();
                int width = media.getPhotoWidth();
                // Height over width, e.g. 1080 / 720 = 1.5, kept within MIN_RATIO and MAX_RATIO. If a
                // getter throws or the width is not positive, the default of 1.0 (square) is kept.
                if (width > 0) {
                    ratio = Math.max(MIN_RATIO, Math.min(MAX_RATIO, (double) height / (double) width));
                }
            } catch (Exception e) {

            }
            coverImageView.setLimitHeight(false);
            coverImageView.setHeightRatio(ratio);
            int postsType = item.getPostsType();
            Glide.with(mContext)
                    .asBitmap()
                    .load(media.getPhotoMiddlelUrl())
                    .apply(mOptions)
                    .into(coverImageView);

            // postsType 1 shows the video badge; any other type hides it and shows the group icon
            // only for two or more images, otherwise no badge at all.
            ImageView typeView = getView(R.id.post_type_view);
                if (postsType == 1) {
                    getView(R.id.post_type_video).setVisibility(View.VISIBLE);
                    typeView.setVisibility(View.GONE);
                } else {
                    typeView.setVisibility(View.VISIBLE);
                    getView(R.id.post_type_video).setVisibility(View.GONE);
                List<MediaInfo> images = item.getImages();
                if (images != null && images.size() > 1) {
                    typeView.setImageResource(R.drawable.staggered_item_group_icon);
                    typeView.setVisibility(View.VISIBLE);
                } else {
                    typeView.setVisibility(View.GONE);
                }
            }

            TextView numberView = getView(R.id.liker_number_view);
            numberView.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, item.getLikeNum()));

            TextView pixtNumberView = getView(R.id.pixt_number_view);
            // The money total goes through FormatUtils, then a space and the unit string are
            // added.
            pixtNumberView.setText(FormatUtils.formatPIXT(item.getTotalMoney())+ " " + mContext.getString(R.string.pixbe_pixt_unit));

            // Registers this holder with the manager and sets the heart from the item and any
            // request still in flight.
            checkFavoriteStatus();

            /**
             * 刷新时隐藏点赞动画并移除之前添加的动画监听
             */
            LottieAnimationView lottieAnimationView = getView(R.id.lottieview);
            lottieAnimationView.setVisibility(View.GONE);
            // updateProgressUI and checkDoubleClick add a new listener on each run, so clearing
            // them here stops listeners from the previous item piling up on a recycled holder.
            lottieAnimationView.removeAllAnimatorListeners();
            LottieAnimationView bigLikeAnim = getView(R.id.big_like_anim);
            bigLikeAnim.setVisibility(View.GONE);
            bigLikeAnim.removeAllAnimatorListeners();

            PostContainer postContainer = getView(R.id.post_container);
            // Double tap passes true so the big heart plays after the request is sent. The
            // analytics event is logged on every double tap, even when like() returns early.
            postContainer.setDoubleClickListener(()->{
                    like(true);
                    AnalyticsUtils.getInstance().logEvent("Interact_User","Like");
            });
        }
    }

    /**
     * Chooses the heart state in this order: item already liked, then a like for this permlink
     * still loading in PhotoLikeManager, otherwise whatever updateLikeSuccess finds.
     */
    private void checkFavoriteStatus() {
        PhotoLikeManager.getInstance(mContext).registerLikeListener(this);
        ImageView favoriteStatus = getView(R.id.follow_favorite_status);
        favoriteStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils.safeClick drops rapid repeat taps; a single tap passes false, so
                // no big animation plays.
                if (FastClickUtils.safeClick()) {
                    like(false);
                }
            }
        });
        if (mData.isLike()) {
            getView(R.id.follow_favoriting).setVisibility(View.GONE);
            favoriteStatus.setVisibility(View.VISIBLE);
            favoriteStatus.setSelected(true);
        } else if (PhotoLikeManager.getInstance(mContext).isTaskLoading(mData.getPermlink())) {
            updateProgressUI();
        } else {
            updateLikeSuccess();
        }
    }

    /**
     * A like record in PhotoLikeManager for the permlink shows the heart selected, without
     * changing mData's like flag. With no record it falls back to updateLikeFailure with an empty
     * code, which shows it unliked.
     */
    private void updateLikeSuccess() {
        if (mData == null) {
            return;
        }
        if (PhotoLikeManager.getInstance(mContext).getLikeInfo(mData.getPermlink()) != null) {
            getView(R.id.follow_favoriting).setVisibility(View.GONE);
            ImageView queryStatus = getView(R.id.follow_favorite_status);
            queryStatus.setVisibility(View.VISIBLE);
            queryStatus.setSelected(true);
        } else {//查询点赞状态失败
            updateLikeFailure("");
        }
    }

    /**
     * Only the one error code compared below marks the item liked and selects the heart, and that
     * branch leaves the loading view as it was. Any other code, including the empty one from
     * updateLikeSuccess, hides the loading view, clears the flag and deselects the heart.
     */
    private void updateLikeFailure(String errorCode) {
        //如果已经赞过的
        if (TextUtils.equals(errorCode, "3040001")) {
            mData.setLike(true);
            ImageView queryStatus = getView(R.id.follow_favorite_status);
            queryStatus.setVisibility(View.VISIBLE);
            queryStatus.setSelected(true);
        } else {

            getView(R.id.follow_favoriting).setVisibility(View.GONE);
            mData.setLike(false);
            ImageView queryStatus = getView(R.id.follow_favorite_status);
            queryStatus.setVisibility(View.VISIBLE);
            queryStatus.setSelected(false);
        }
    }

    /**
     * Shows the loading animation. When it is not already playing, it vibrates for 100 ms if the
     * user's vibration setting is 1, starts the animation, and marks the heart and mData liked
     * before any success callback arrives. An end listener that hides the view is added on every
     * call, even while playing; bindView clears these listeners.
     */
    private void updateProgressUI() {
        LottieAnimationView lottieAnimationView = getView(R.id.lottieview);
        lottieAnimationView.setVisibility(View.VISIBLE);
        //没有播放才播，避免在刷新图片时，重复播放
        if (!lottieAnimationView.isAnimating()) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            // tryToGetUserInfo may be null, so it is checked before the vibration setting is read.
            if(vibrator != null && Session.tryToGetUserInfo()!=null){
                if(Session.tryToGetUserInfo().getVibration() == 1){
                    vibrator.vibrate(100);
                }
            }
            lottieAnimationView.playAnimation();
            ImageView queryStatus = getView(R.id.follow_favorite_status);
            queryStatus.setVisibility(View.VISIBLE);
            queryStatus.setSelected(true);
            mData.setLike(true);
        }
        lottieAnimationView.addAnimatorListener(new SimpleAnimatorCallback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns silently for illegal items, with a repeat toast for items already liked, and with an
     * error toast when the author equals the current account. The rest runs as the callback given
     * to SessionHelper.isSessionOpened: settled works are liked directly, others only when
     * VerifyPowerUtils reports valid.
     */
    private void like(boolean isDouble) {
        if(mData.isIllegal()){
            return;
        }
        if (mData.isLike()) {
            ToastUtils.showShort(mContext.getString(R.string.general_repeat_favorite));
            return;
        } else {
            String currentUserAddress = Session.tryToGetAccount();
            //不能给自己的作品点赞
            if (mData.getAuthor().equals(currentUserAddress)) {
                ToastUtils.showShort(mContext.getString(R.string.general_error_favorite));
                return;
            }
        }

        SessionHelper.isSessionOpened(mContext,
                () -> {
                        if (mData.workStatusIsSettled()) {
                            // The permlink is recorded before likePhoto so that a callback
                            // arriving during the call still finds it to remove.
                            mCurrentLikeList.put(mData.getPermlink(), mData.getPermlink());
                            PhotoLikeManager.getInstance(mContext).likePhoto(mData.getAuthor(), mData.getPermlink(), mData);
                            AnalyticsUtils.getInstance().logEvent("Interact_User","Location","ChoicePage_like");
                            checkDoubleClick(isDouble);
                        } else {

                            if (VerifyPowerUtils.verifyUserPower(mContext, 2).isValid(mContext)) {
                                mCurrentLikeList.put(mData.getPermlink(), mData.getPermlink());
                                PhotoLikeManager.getInstance(mContext).likePhoto(mData.getAuthor(), mData.getPermlink(), mData);

                                AnalyticsUtils.getInstance().logEvent("Interact_User","Location","ChoicePage_like");

                                checkDoubleClick(isDouble);
                            }
                        }
                });
    }

    /**
     * Plays the big heart only for double taps on items that are not illegal; its listener shows
     * the view at start and hides it at end.
     */
    private void checkDoubleClick(boolean isDouble) {
        if (isDouble) {
            if(!mData.isIllegal()){
                LottieAnimationView bigLikeAnim = getView(R.id.big_like_anim);
                bigLikeAnim.addAnimatorListener(new SimpleAnimatorCallback() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        bigLikeAnim.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        bigLikeAnim.setVisibility(View.GONE);
                    }
                });
                bigLikeAnim.playAnimation();
            }
        }
    }

    /**
     * A non-empty description wins; otherwise the primary tag and then the tags are joined as
     * hashtags, e.g. primary art with tags [sky, sea] gives "#art #sky #sea". With neither, the
     * view is hidden.
     */
    private void setDesViewValue(DiscoverHotspot item) {
        TextView desView = getView(R.id.works_des_view);
        String description = item.getDescription();
        List<String> tagList = item.getTags();
        if (!TextUtils.isEmpty(description)) {
            desView.setVisibility(View.VISIBLE);
            desView.setText(description);
        } else {
            if (TextUtils.isEmpty(item.getPrimaryTag()) && (tagList == null || tagList.size() <= 0)) {
                desView.setVisibility(View.GONE);
            } else {
                desView.setVisibility(View.VISIBLE);
                List<String> newTagList = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getPrimaryTag())) {
                    newTagList.add(item.getPrimaryTag());
                }
                if (tagList != null && tagList.size() > 0) {
                    newTagList.addAll(tagList);
                }
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < newTagList.size(); i++) {
                    sb.append("#");
                    if (i != newTagList.size() - 1) {
                        sb.append(newTagList.get(i) + " ");
                    } else {
                        sb.append(newTagList.get(i) );
                    }
                }
                desView.setText(sb.toString());
            }
        }
    }

    /**
     * Manager callback; only the bound permlink switches to the loading animation.
     */
    @Override
    public void preLikePhoto(String permlink) {
        if (permlink != null && permlink.equals(mData.getPermlink())) {
            updateProgressUI();
        }
    }

    @Override
    public void likePhotoSuccess(String permlink) {
        if (permlink != null && permlink.equals(mData.getPermlink())) {
            updateLikeSuccess();
        }
        // Removed whatever item is bound, because the request may have started while this holder
        // showed an earlier item.
        mCurrentLikeList.remove(permlink);
    }

    @Override
    public void likePhotoFailure(String permlink, String errorCode) {
        if (permlink != null && permlink.equals(mData.getPermlink())) {
            // errorCode is passed on so updateLikeFailure can pick the liked or unliked state.
            updateLikeFailure(errorCode);
        }
        mCurrentLikeList.remove(permlink);
    }
}
