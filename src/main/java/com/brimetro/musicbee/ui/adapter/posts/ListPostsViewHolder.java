/*
 * Binds one feed post (a DiscoverHotspot) into a recycled list row. bindData looks up child views
 * by id, fills in text, cover image, counters and author details, and attaches click listeners.
 * Some of these act directly (liking, certificate toasts, author pages); the rest forward to the
 * IPostsActionsListener given through setItemListener. Subclasses draw the media area through
 * displayMediaContent. The bound item is kept in mData, which the like, share-prompt, long-click
 * and EventBus subscriber methods read later, so bindData must run before them. Like state is
 * shown through the selection of follow_favorite_status together with the follow_favoriting and
 * Lottie views, using PhotoLikeManager's loading task and cached like info.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.animation.Animator;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.flexbox.FlexboxLayout;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.event.RefreshCollectionEvent;
import com.brimetro.musicbee.event.RefreshDetailEvent;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.helper.SessionHelper;
import com.brimetro.musicbee.jump.JumpUtils;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotAuditType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotType;
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.LocationInfo;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.share.ShareCardInfo;
import com.brimetro.musicbee.model.bean.tips.TipsContent;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.account.power.UserPowerManager;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.account.share.BaseSharePlatform;
import com.brimetro.musicbee.ui.account.share.ShareContentFactory;
import com.brimetro.musicbee.ui.account.share.ShareParamUtils;
import com.brimetro.musicbee.ui.account.share.ShareParams;
import com.brimetro.musicbee.ui.activity.BlockchainActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.adapter.posts.actions.PostsActionsSpinner;
import com.brimetro.musicbee.ui.config.ConfigManager;
import com.brimetro.musicbee.ui.photo.IPhotoItem;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.ui.tips.TipsController;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.BlurUtil;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.utils.SharePreferenceUtils;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.utils.callback.SimpleAnimatorCallback;
import com.brimetro.musicbee.webview.WebViewActivity;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.PostContainer;
import com.brimetro.musicbee.widget.TextViewFixTouchConsume;
import com.brimetro.musicbee.widget.share.BaseTemplateTask;
import com.brimetro.musicbee.widget.share.WorksTemplateTask;
import com.brimetro.musicbee.widget.textviewfix.QMUILinkTouchMovementMethod;
import com.brimetro.musicbee.widget.textviewfix.QMUISpanTouchFixTextView;
import com.brimetro.musicbee.widget.textviewfix.QMUITouchableSpan;
import com.brimetro.musicbee.wxapi.WXManager;
import com.sina.weibo.sdk.WeiboAppManager;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.Arrays;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Abstract row holder for posts, whose concrete subclasses supply the media rendering. It also
 * serves as the long-click listener of both description text views, so a long press on either one
 * reaches onLongClick.
 */
public abstract class ListPostsViewHolder extends ListBaseViewHolder implements View.OnLongClickListener {
    private static final String TAG = "ListPostsViewHolder";
    /**
     * Item from the latest successful bindData call; it stays null until the first bind. Later
     * callbacks read this field rather than the bind-time local, so they see whichever item the
     * recycled row now shows.
     */
    public DiscoverHotspot mData;
    /**
     * May be null; the click handlers set up in bindData check it before calling, so those taps do
     * nothing until a listener is set.
     */
    protected IPostsActionsListener mItemListener;
    protected float minRatio = 0.5f;
    /**
     * Upper aspect bound available to subclasses; 1.3333334f is 4/3 rounded to float.
     */
    protected float maxRatio = 1.3333334f;
    /**
     * Not assigned in this class; while it is null, playStateChangeResult returns without touching
     * any icon.
     */
    public ImageView mPlayBtn;
    private long lastPlayTime = 0;

    /**
     * Cover image request: center-cropped, with default_pic shown while loading and on error.
     */
    protected RequestOptions options = new RequestOptions()
            .centerCrop()
            .error(R.drawable.default_pic)
            .placeholder(R.drawable.default_pic);
    /**
     * Computed once per holder, after the base constructor has set mContext, as the display width
     * minus 36dp. For example, a 1080 px display at density 3 gives 1080 − 108 = 972 px. Comment
     * and description views use it as their wrap width before truncation.
     */
    private final int mTagWidth = mContext.getWindowManager().getDefaultDisplay().getWidth() - SizeUtils.dp2px(36);

    FrameLayout frameLayout;
    ImageView isLike;
    TextView tv_coin_count, commentMore;
    private ConstraintLayout follow_favorite_layout;
    private TextView follow_account_comment;
    TextView userName, des_view;
    private TextView photo_des_view;
    private TextView follow_account_name;
    public ImageView photo_img;
    TextView tv_num;
    TextView favorite_number;
    TextView comment_number;
    private TextView mFavNumTv;
    TextView transmit_number;
    FrameLayout fm_play;
    private TextView time;
    private TextView tvLocation;

    private ImageView follow_collection_picture;
    private ImageView follow_favorite_status;
    private TextView community_convention;

    private RequestOptions mAvatarOptions = RequestOptions.bitmapTransform(new CircleCrop())
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar);
    private RequestOptions mInspOptions = new RequestOptions()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar);

    /**
     * Supplies per-position tip banners; while it is null, showTips hides the tips layout.
     */
    private TipsController mTipsController;

    /**
     * Caches some views once. bindData fetches several of them again on every bind, but
     * tvLocation, time, follow_collection_picture, mFavNumTv and community_convention are set only
     * here.
     */
    public ListPostsViewHolder(Activity activity, int listType, View view, int itemViewType) {
        super(activity, listType, view, itemViewType);
        tvLocation = getView(R.id.tv_location);
        photo_des_view = getView(R.id.photo_des_view);
        follow_account_name = getView(R.id.follow_account_name);
        follow_account_comment = getView(R.id.follow_account_comment);

        time = getView(R.id.follow_publish_time);
        follow_collection_picture = getView(R.id.follow_collection_picture);
        follow_favorite_status = getView(R.id.follow_favorite_status);
        follow_favorite_layout = getView(R.id.follow_favorite_layout);
        mFavNumTv = getView(R.id.follow_favorite_number);
        community_convention = getView(R.id.item_post_community_convention);
    }

    public void setItemListener(IPostsActionsListener onItemClickListener) {
        this.mItemListener = onItemClickListener;
    }

    public void setTipsController(TipsController tipsController) {
        mTipsController = tipsController;
    }

    private SpannableStringBuilder buildForwardTime(DiscoverHotspot item) {
        // Uses the forwarded blog's creation time, not the item's own time, followed by one
        // separating space.
        String formatTime = PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.getBlog_createTime()) + " ";
        String forwardStr = mContext.getString(R.string.user_transmit_from);
        // The following remark wins over the nickname when it is non-empty. The "@" sits inside
        // the link span.
        String nickname = "@" + (TextUtils.isEmpty(item.getFollowingRemark()) ? item.getNickName() : item.getFollowingRemark());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(formatTime).append(forwardStr).append(nickname);
        // Tapping the name opens the viewer's own home page when they wrote the item; otherwise it
        // opens the author's guest page with the plain nickname, even when the remark was
        // displayed.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (Session.isOwnerUser(item.getAuthor())) {
                    ActivityHelper.launchHomePage(mContext);
                } else {
                    ActivityHelper.launchGuestHomePage(mContext, item.getAuthor(), item.getHeaderUrlLink(), item.getNickName());
                }
            }
        }, formatTime.length() + forwardStr.length(), formatTime.length() + forwardStr.length() + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This UnderlineSpan subclass only sets the link color and turns underlining off, so the
        // name is colored without an underline.
        builder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.color_459cfc));
                ds.setUnderlineText(false);
            }
        }, formatTime.length() + forwardStr.length(), formatTime.length() + forwardStr.length() + nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    public void bindData(IPhotoItem data) {
        Log.d(TAG, "bindData() called with: position = [" + getAdapterPosition() + "]" + "data=" + data);
        // -1 is RecyclerView.NO_POSITION. A holder without an adapter position is skipped, and
        // mData keeps its previous item.
        if (getAdapterPosition() == -1) {
            return;
        }
        // The caller must pass a DiscoverHotspot; any other IPhotoItem makes this cast throw
        // ClassCastException.
        final DiscoverHotspot item = (DiscoverHotspot) data;
        // Stored before anything else so that the listeners and subscribers attached below read
        // this item.
        mData = item;
        int status = item.getStatus();
        // The media container is handed to the subclass's displayMediaContent on every bind,
        // including rebinds of a recycled row.
        fm_play = getView(R.id.follow_picture_container);
        if (fm_play != null) {
            displayMediaContent(mData, fm_play);
        } else {
            ToastUtils.showLong("fm_play為空");
        }


        // These views are looked up again on each bind instead of relying on the constructor's
        // cached references.
        tv_coin_count = getView(R.id.tv_coin_count);
        photo_img = getView(R.id.photo_image_view);
        tv_num = getView(R.id.play_num_tv);
        des_view = getView(R.id.photo_des_view);
        photo_des_view = getView(R.id.photo_des_view);
        follow_account_name = getView(R.id.follow_account_name);
        follow_account_comment = getView(R.id.follow_account_comment);
        if (tv_num != null) {
            // tv_num and tv_coin_count both show the play count.
            tv_num.setText("" + item.getPlayAmount());
        }
        if (photo_img != null ) {
            photo_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The cover is loaded as a bitmap into photo_img, and the same URL is passed to
            // BlurUtil for the blurred iv_bg backdrop.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getCoverurl())
                    .apply(options)
                    .into(photo_img);
            ImageView iv_bg = getView(R.id.iv_bg);
            BlurUtil.postsGlassBall(mContext, item.getCoverurl(), iv_bg);
        }
        if (tv_coin_count != null) {
            tv_coin_count.setText("" + item.getPlayAmount());
        }
        if (des_view != null) {
            des_view.setText(item.getDescription());
        }
        if (photo_des_view != null) {
            photo_des_view.setText(item.getTitle());
        }
        // Name precedence, where later steps overwrite earlier ones: the performer name derived
        // from the sign, then the nickname if it is non-empty, then a source-type override. With
        // mSourceType 8 the name comes from DiscoverHotspotUtils. With 2 it is the blog nickname
        // for a forwarded item and the nickname otherwise, even when that nickname is empty.
        if (follow_account_name != null) {
            follow_account_name.setText(Utils.getPerformername(item.getSign()));
            if (!TextUtils.isEmpty(item.getNickName())) {
                follow_account_name.setText(item.getNickName());
            }
            if (mSourceType == 8) {
                follow_account_name.setText(DiscoverHotspotUtils.getDiscoverHotpotName(item));
            } else if (mSourceType == 2) {
                boolean isForward = !TextUtils.isEmpty(item.getBlog());
                follow_account_name.setText(isForward ? item.getBlog_nickname() : item.getNickName());
            }
        }

        if (follow_account_comment != null) {
            // Shows the like count and the combined comment-plus-reply count. For example, 5
            // likes, 3 comments and 2 replies give "点赞 5 · 评论 5".
            follow_account_comment.setText("点赞 " + item.getLikeNum() + " · 评论 " + (item.getCommentNum() + item.getRepliesNum()));
        }
        View postHeader = getView(R.id.post_item_header);
        if(postHeader != null){
            postHeader.setOnClickListener(v -> {
                if(mItemListener != null){
                    mItemListener.onAvatarClick(item);
                }
            });
        }
        // An item counts as forwarded when its blog field is non-empty. Forwarded items show the
        // blog author's avatar.
        boolean isForward = !TextUtils.isEmpty(item.getBlog());
        AvatarImageTagView mAvatar = getView(R.id.follow_avatar);
        if (mAvatar != null) {
            mAvatar.loadPic(isForward ? item.getBlog_headerUrlLink() : item.getHeaderUrlLink());
            // Maps identity verification values to avatar tags: 2 selects the enterprise tag, 3
            // the individual tag, 0 or 1 the personal tag, and any other value calls
            // setCurrTag(0).
            if (item.getIdentityVerifyType() == 2) {
                mAvatar.setCurrTagEnterprise();
            } else if (item.getIdentityVerifyType() == 3) {
                mAvatar.setCurrTagIndividual();
            } else if (item.getIdentityVerifyType() == 0 || item.getIdentityVerifyType() == 1) {
                mAvatar.setCurrTagPersonal();
            } else {
                mAvatar.setCurrTag(0);
            }
        }

        // For a forwarded item, the blog following remark is used only when it is non-empty and
        // blog_follow is set. Otherwise a followed blog uses the following remark or the blog
        // nickname, and an unfollowed one uses the blog nickname. A non-forwarded item tries the
        // blog remark, then the following remark, then the nickname.
        String name;
        if (isForward) {
            name = TextUtils.isEmpty(item.getBlogFollowingRemark()) || !item.isBlog_follow() ?
                    (item.isBlog_follow() ?
                            (TextUtils.isEmpty(item.getFollowingRemark()) ? item.getBlog_nickname() : item.getFollowingRemark()) :
                            item.getBlog_nickname()) :
                    item.getBlogFollowingRemark();
        } else {
            name = TextUtils.isEmpty(item.getBlogFollowingRemark()) ?
                    (TextUtils.isEmpty(item.getFollowingRemark()) ? item.getNickName() : item.getFollowingRemark()) :
                    item.getBlogFollowingRemark();
        }
        if (tvLocation != null && tvLocation != null) {
            // The forward line needs LinkMovementMethod so that its ClickableSpan receives taps.
            // The non-forward branch resets the movement method to null, because a recycled row
            // may still carry it from a forwarded item.
            if (isForward) {
                tvLocation.setVisibility(View.GONE);
                time.setMovementMethod(LinkMovementMethod.getInstance());
                time.setText(buildForwardTime(item));
            } else {
                time.setMovementMethod(null);
                // A non-forwarded item uses its own creation time, and shows the location line
                // only when location info exists.
                time.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.getCreatedTime()));
                LocationInfo tagBean = item.getLocationInfo();
                if (tagBean != null) {
                    tvLocation.setVisibility(View.VISIBLE);
                    tvLocation.setText(tagBean.getDetailAddress());
                    tvLocation.setOnClickListener(v -> {
                    });
                } else {
                    tvLocation.setVisibility(View.GONE);
                }
            }
        }
        favorite_number = getView(R.id.follow_favorite_number);
        comment_number = getView(R.id.follow_comment_number);
        transmit_number = getView(R.id.follow_transmit_number);
        frameLayout = getView(R.id.frameLayout_cunzheng);
        isLike = getView(R.id.follow_favorite_status);
        follow_favorite_layout = getView(R.id.follow_favorite_layout);
        commentMore = getView(R.id.follow_more_comment);
        // The like tap runs as the callback of SessionHelper.isSessionOpened.
        if (follow_favorite_layout != null) {
            follow_favorite_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SessionHelper.isSessionOpened((FragmentActivity) mContext, () -> {
                        PhotoLikeManager manager = PhotoLikeManager.getInstance(mContext);
                        HomeFollowLikeBean likeBean = manager.getLikeInfo(item.getPermlink());
                        // A like is sent only when neither the item's flag nor PhotoLikeManager's
                        // cached like info shows an existing like. Otherwise the
                        // general_cancel_liked_photo toast appears and nothing is unliked here.
                        if (!item.isLike() && likeBean == null) {
                            if (Session.isOwnerUser(item.getAuthor())) {
                                ToastUtils.showShort(mContext.getString(R.string.general_error_favorite));
                            } else if (item.workStatusIsSettled()) {
                                PhotoLikeManager.getInstance(mContext).likePhoto(item.getAuthor(), item.getPermlink(), item);
                                if (isLike != null) {
                                    isLike.setSelected(true);
                                }
                                if (favorite_number != null) {
                                    // This optimistic count does not change the item. Evaluation
                                    // runs left to right, so the int addition happens before
                                    // string concatenation: 41 + 1 + "" gives "42", not "411".
                                    favorite_number.setText(item.getLikeNum() + 1 + "");
                                }
                            } else if (VerifyPowerUtils.verifyUserPower(mContext, 2).isValid((FragmentActivity) mContext)) {
                                PhotoLikeManager.getInstance(mContext).likePhoto(item.getAuthor(), item.getPermlink(), item);
                                if (isLike != null) {
                                    isLike.setSelected(true);
                                }
                                if (favorite_number != null) {
                                    favorite_number.setText(item.getLikeNum() + 1 + "");
                                }
                            } else {
                                return;
                            }

                        } else {
                            ToastUtils.showShort(R.string.general_cancel_liked_photo);
                        }
                    });
                }
            });
        }
        if (frameLayout != null) {
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The audit states AUDIT_UNPASS and AUDIT_NONE are tested first, so they take
                    // precedence over the literal 1 and 2 checks below. Within each audit branch,
                    // the status value picks the toast.
                    if (item.getAuditState() == DiscoverHotspotAuditType.AUDIT_UNPASS.getType()) {
                        ToastUtils.showShort(R.string.works_approve_refuse_comment);
                    } else if (item.getAuditState() == DiscoverHotspotAuditType.AUDIT_NONE.getType()) {

                        if (item.getStatus() == 2) {
                            ToastUtils.showShort(R.string.works_clockchain_fail);
                        } else if (item.getStatus() == DiscoverHotspotType.FORMATERROR.getType()) {
                            ToastUtils.showShort(R.string.works_form_error);
                        } else {
                            ToastUtils.showShort(R.string.works_approveing_certificate);
                        }
                    } else if (item.getAuditState() == 1 || item.getAuditState() == 2) {
                        // With audit state 1 or 2, status 6 or 4 gives a toast. Any other status
                        // opens BlockchainActivity for the item.
                        if (item.getStatus() == 6) {
                            ToastUtils.showShort(R.string.works_out_shelf);
                        } else if (item.getStatus() == 4) {
                            ToastUtils.showShort(R.string.works_approveing_certificate);
                        } else {
                            BlockchainActivity.startBlockChainActivity(mContext, item);
                        }
                    } else {
                        ToastUtils.showShort(R.string.works_no_publish);
                    }

                }
            });
        }
        if (isLike != null) {
            // Set from the item on every bind. This overwrites optional selection left over from
            // the row's previous item.
            isLike.setSelected(item.isLike());
        }
        // The counters and their listeners are set only when all three count views exist in the
        // layout.
        if (favorite_number != null && comment_number != null && transmit_number != null) {
            int likeNum = item.getLikeNum();
            int transmitNum = item.getTransmitNum();
            // Replies count as 0 when the loaded reply list is null or empty. Otherwise the larger
            // of the list size and repliesNum is used. For example, 2 loaded replies with
            // repliesNum 7 give 7, and with 4 comments the total num is 11.
            int commentNum = item.getReplies() == null || item.getReplies().size() == 0 ? 0 : Math.max(item.getReplies().size(), item.getRepliesNum());
            int num = item.getCommentNum() + commentNum;
            // A zero or negative like count shows "0"; positive counts are abbreviated by
            // NumberFormatUtil.
            if (likeNum > 0) {
                favorite_number.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, item.getLikeNum()));
            } else {
                favorite_number.setText("0");
            }
            favorite_number.setOnClickListener((v) -> {
                if (mItemListener != null) {
                    mItemListener.onFavoritedClick(item);
                }
            });
            // Listeners are cleared first because the row is recycled. A count of zero or above
            // 999 must not keep the previous item's handler.
            comment_number.setOnClickListener(null);
            if (commentMore != null) {
                commentMore.setOnClickListener(null);
            }
            // Above 999 the capped maxnum999 text is shown; 0 shows "0". Only counts from 1 to 999
            // become tappable.
            if (num > 999) {
                comment_number.setText(R.string.maxnum999);
            } else if (num == 0) {
                comment_number.setText("0");
            } else {
                comment_number.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, num));
                // Outside source type 5, both the count and the "more comments" label open the
                // comment list through onMoreCommentClick. For type 5 the label is hidden, and the
                // count calls onCommentClick with the current adapter position.
                if(mSourceType != 5){
                    View.OnClickListener onClickListener = v -> {
                        if (mItemListener != null) {
                            mItemListener.onMoreCommentClick(item);
                        }
                    };
                    if(commentMore != null){
                        commentMore.setVisibility(View.VISIBLE);
                        commentMore.setText(mContext.getString(R.string.home_picture_comment));
                        commentMore.setOnClickListener(onClickListener);
                    }
                    comment_number.setOnClickListener(onClickListener);
                } else {
                    if(commentMore != null){
                        commentMore.setVisibility(View.GONE);
                    }
                    comment_number.setOnClickListener(v -> {
                        if(mItemListener != null){
                            mItemListener.onCommentClick(item, getAdapterPosition());
                        }
                    });
                }

            }
            // The forward count follows the same cap: above 999 shows maxnum999, a positive count
            // is abbreviated, and otherwise "0".
            if (item.getTransmitNum() > 999) {
                transmit_number.setText(R.string.maxnum999);
            } else if (item.getTransmitNum() > 0) {
                transmit_number.setText(NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, item.getTransmitNum()));
            } else {
                transmit_number.setText("0");
            }

            transmit_number.setOnClickListener(v -> {
            });
        }
    }

    /**
     * 双击点赞
     */
    private void doubleLike() {
        // Replaces the container's double-tap listener each time it is called, so only one handler
        // is active.
        PostContainer bugLayout = getView(R.id.post_container);
        bugLayout.setDoubleClickListener(() -> {
            // Illegal posts ignore double taps entirely.
            if (mData.isIllegal()) {
                return;
            }
            if (mItemListener != null) {
                // The listener is called first. The checks below then read mData in whatever state
                // the listener left it, and decide only whether to play the big heart animation
                // and check for the share prompt.
                mItemListener.onFavoriteBtnClick(mData, getAdapterPosition());
                if (!Session.isSessionOpend() || mData.isLike() || mData.getAuthor().equals(Session.tryToGetAccount()) || mData.isIllegal()) {
                    return;
                }
                // Unsettled works need consumable user power of type 2; without it, no animation
                // is played.
                if (!mData.workStatusIsSettled() && !UserPowerManager.getInstance(mContext).canConsumeUserPower(2)) {
                    return;
                }

                LottieAnimationView lottieAnimationView = getView(R.id.big_like_anim);
                // Old listeners are removed first, so repeated double taps do not pile up
                // show/hide callbacks on the shared animation view.
                lottieAnimationView.removeAllAnimatorListeners();
                lottieAnimationView.addAnimatorListener(new SimpleAnimatorCallback() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        lottieAnimationView.setVisibility(View.GONE);
                    }
                });
                lottieAnimationView.playAnimation();
                AnalyticsUtils.getInstance().logEvent("Interact_User", "Like");
                try {
                    // checkShowShareItem can throw NullPointerException; catching it keeps a
                    // double tap from crashing the row.
                    checkShowShareItem(getAdapterPosition());
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens WebViewActivity on the community agreement page. The address is passed through
     * PixgramUtils.urlLocalizable, and the convention string is used as the title.
     */
    private void jumpToCommunityConvention() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("extra_link_url", PixgramUtils.urlLocalizable("https://www.app-site.example/agreement/community"));
        intent.putExtra("extra_title", mContext.getString(R.string.user_setting_convention));
        mContext.startActivity(intent);
    }

    /**
     * Wires the share prompt's buttons to the bound item. The platform codes passed to showShare
     * are 4 for Weibo, 1 for WeChat chat and 2 for WeChat moments.
     */
    private void initShareItem() {
        final LinearLayout view = getView(R.id.induce_share);
        // postsType 0 maps to "picture", 2 to "audio", 3 to "lyric", and any other value, 1
        // included, to "video". This label goes only into the analytics string.
        String type = mData.getPostsType() == 0 ? "picture" : mData.getPostsType() == 2 ?
                "audio" : mData.getPostsType() == 3 ? "lyric" : "video";
        String permlink = mData.getPermlink();

        view.findViewById(R.id.guide_share_weibo).setOnClickListener(v -> {
            // Sharing starts only when the target app is installed; otherwise a toast explains why
            // nothing happened. The analytics label joins platform, type and permlink, for example
            // "Weibo" + "audio" + permlink.
            if (WeiboAppManager.getInstance(v.getContext()).hasWbInstall()) {
                showShare(4, mData, view);
                AnalyticsUtils.getInstance().logEvent("Share_LikePost", "Like", "Weibo" + type + permlink);
            } else {
                ToastUtils.showShort(R.string.weibo_not_install);
            }
        });

        view.findViewById(R.id.guide_share_wechat).setOnClickListener(v -> {
            if (WXManager.getInstance(v.getContext()).isWXAppInstalled()) {
                showShare(1, mData, view);
                AnalyticsUtils.getInstance().logEvent("Share_LikePost", "Like", "Wechat" + type + permlink);
            } else {
                ToastUtils.showShort(R.string.wexin_not_installed);
            }
        });
        view.findViewById(R.id.guide_share_moment).setOnClickListener(v -> {
            if (WXManager.getInstance(v.getContext()).isWXAppInstalled()) {
                showShare(2, mData, view);
                AnalyticsUtils.getInstance().logEvent("Share_LikePost", "Like", "Wechat_Timeline" + type + permlink);
            } else {
                ToastUtils.showShort(R.string.wexin_not_installed);
            }
        });
        // Closing hides the prompt, clears the item's flag and posts RefreshDetailEvent, so other
        // subscribers showing the same item can refresh.
        view.findViewById(R.id.guide_share_close).setOnClickListener(v -> {
            view.setVisibility(View.GONE);
            mData.setShowShareItem(false);
            EventBus.getDefault().post(new RefreshDetailEvent(mData));
        });
    }

    private void checkFavoriteStatus() {
        final ImageView favoriteStatus = getView(R.id.follow_favorite_status);
        // safeClick filters rapid repeat taps. The listener receives the layout position, while
        // the share check uses the adapter position.
        favoriteStatus.setOnClickListener(v -> {
            if (!FastClickUtils.safeClick()) {
                return;
            }
            if (mItemListener != null) {
                mItemListener.onFavoriteBtnClick(mData, getLayoutPosition());
                try {
                    checkShowShareItem(getAdapterPosition());
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
            }

        });
        // Restores the like indicator for a rebind. A liked item shows the selected icon with the
        // progress view hidden. A like still loading in PhotoLikeManager replays the progress UI.
        // Otherwise updateLikeSuccess decides from the cached like info.
        if (mData.isLike()) {
            getView(R.id.follow_favoriting).setVisibility(View.GONE);
            favoriteStatus.setVisibility(View.VISIBLE);
            favoriteStatus.setSelected(true);
        } else {
            if (PhotoLikeManager.getInstance(mContext).isTaskLoading(mData.getPermlink())) {
                updateProgressUI();
            } else {
                updateLikeSuccess();
            }
        }
    }

    /**
     * Decides whether a like should show the share prompt. It has the same session, own-post,
     * already-liked and power gates as doubleLike. The config chain and getAuthor may be null,
     * which is why NullPointerException is declared.
     */
    private void checkShowShareItem(int position) throws NullPointerException {
        if (!Session.isSessionOpend() || mData.isLike() || mData.getAuthor().equals(Session.tryToGetAccount())) {
            return;
        }
        if (!mData.workStatusIsSettled() && !UserPowerManager.getInstance(mContext).canConsumeUserPower(2)) {
            return;
        }
        String triggers = ConfigManager.getInstance(mContext).getConfigInfo().getAppConfigVo().getLikeTriggers();
        // favoriteCount is the stored count plus one, read before plusFavoriteCount bumps the
        // stored counter. The counter moves forward on every like that passes the gates, whether
        // or not the prompt shows.
        int favoriteCount = SharePreferenceUtils.getFavoriteCount(mContext) + 1;
        SharePreferenceUtils.plusFavoriteCount(mContext);
        // The trigger list is split on commas and compared as exact strings, so entries must have
        // no spaces. For example, with triggers "3,10" and a stored count of 2, favoriteCount is 3
        // and the prompt appears; with a stored count of 3 it does not.
        if (TextUtils.isEmpty(triggers) || !Arrays.asList(triggers.split(",")).contains(String.valueOf(favoriteCount))) {
            return;
        }
        // The flag is stored on the item so the prompt can be shown again when the row is rebound.
        mData.setShowShareItem(true);
        ((LinearLayout) getView(R.id.induce_share)).setVisibility(View.VISIBLE);
        AnalyticsUtils.getInstance().logEvent("Share_LikePost", "Like", "Show");
    }

    private void showShare(int type, final DiscoverHotspot data, final ViewGroup view) {
        // A non-cancelable, indeterminate progress dialog. Only the template-card path shows it.
        final MaterialDialog loadingDialog = new MaterialDialog.Builder(view.getContext())
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();

        // View type 11 is shared through ShareParamUtils' video path. Its completion callback
        // hides the prompt, clears the flag and posts RefreshDetailEvent.
        if (data.getViewType() == 11) {
            ShareParamUtils.INSTANCE.shareVideoPost(view.getContext(), data, type, new Runnable() {
                @Override
                public void run() {
                    view.setVisibility(View.GONE);
                    mData.setShowShareItem(false);
                    EventBus.getDefault().post(new RefreshDetailEvent(mData));
                }
            });
        } else {
            // Other posts first render a share card through WorksTemplateTask, built from author,
            // permlink, the compiler mark (the value 1 becomes true), images, description and hot
            // state.
            WorksTemplateTask task = new WorksTemplateTask(view.getContext());
            task.initParams(data.getAuthor(), data.getPermlink(), data.getCompilerMark() == 1, data.getImages(), data.getDescription(), data.getHotState());
            task.execute(new BaseTemplateTask.CallBack() {
                @Override
                public void onPreExecute() {
                    loadingDialog.show();
                }

                @Override
                public void onFailure(String msg) {
                    loadingDialog.dismiss();
                    ToastUtils.showShort(R.string.card_create_fail);
                }

                @Override
                public void onSuccess(ShareCardInfo cardInfo) {
                    // On success the card's file path, the short QR link and the Weibo text are
                    // placed into ShareParams with share type 1. The prompt is hidden only when
                    // the factory returns a platform for this type.
                    loadingDialog.dismiss();
                    ShareParams params = new ShareParams();
                    params.setShareType(1);
                    params.setWeiboContent(mContext.getString(R.string.post_work_weibo_other, data.getNickName()));
                    params.setAuthor(data.getAuthor());
                    params.setWeiboUrl(task.getShortQrLink());
                    params.setSharePath(BitmapUtils.getRealFilePath(view.getContext(), cardInfo.getCardUrl()));

                    BaseSharePlatform platform = ShareContentFactory.createSharePlatform(view.getContext(), params, type);
                    if (platform != null) {
                        platform.shareContent();
                        view.setVisibility(View.GONE);
                        mData.setShowShareItem(false);
                        EventBus.getDefault().post(new RefreshDetailEvent(mData));
                    }
                }
            }, view);
        }

    }

    @Subscriber
    public void refreshDetailResult(RefreshDetailEvent event) {
    }

    /**
     * Shows the liking animation. The one-time setup runs only if the animation is not already
     * playing: it vibrates for 100 ms when the user's vibration setting is 1, starts playback,
     * marks the icon selected and unclickable, and sets mData's like flag ahead of the server
     * result.
     */
    public void updateProgressUI() {
        LottieAnimationView lottieAnimationView = getView(R.id.lottieview);
        lottieAnimationView.setVisibility(View.VISIBLE);
        if (!lottieAnimationView.isAnimating()) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Service.VIBRATOR_SERVICE);
            if (vibrator != null && (Session.tryToGetUserInfo() != null && Session.tryToGetUserInfo().getVibration() == 1)) {
                vibrator.vibrate(100);
            }
            lottieAnimationView.playAnimation();
            //UI初始化
            ImageView favoriteStatus = getView(R.id.follow_favorite_status);
            // Clickability returns when a click listener is set again, as checkFavoriteStatus
            // does, because View.setOnClickListener makes the view clickable.
            favoriteStatus.setClickable(false);
            favoriteStatus.setVisibility(View.VISIBLE);
            favoriteStatus.setSelected(true);
            if (mData != null) {
                mData.setLike(true);
            }
        }
        // The end listener is replaced on every call, even mid-animation, so exactly one callback
        // hides the view when playback ends.
        lottieAnimationView.removeAllAnimatorListeners();
        lottieAnimationView.addAnimatorListener(new SimpleAnimatorCallback() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieAnimationView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Confirms a like from PhotoLikeManager's cache. Without cached info the like is treated as
     * failed, with an empty code.
     */
    public void updateLikeSuccess() {
        if (mData == null) {
            return;
        }
        HomeFollowLikeBean likeBean = PhotoLikeManager.getInstance(mContext).getLikeInfo(mData.getPermlink());
        if (likeBean != null) {
            getView(R.id.follow_favoriting).setVisibility(View.GONE);
            ImageView favoriteStatus = getView(R.id.follow_favorite_status);
            favoriteStatus.setVisibility(View.VISIBLE);
            favoriteStatus.setSelected(true);
        } else {
            updateLikeFailure("");
        }
    }

    private void initPostsActions(View view, DiscoverHotspot data) {
        // The popup is the screen width minus 20dp wide and wraps its content height. Its menu
        // depends on whether the item is a forward.
        PostsActionsSpinner postsActionsSpinner = new PostsActionsSpinner(mContext,
                ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20), LinearLayout.LayoutParams.WRAP_CONTENT);
        postsActionsSpinner.setPostsActionsWindow(data.isTransmit());
        postsActionsSpinner.show(view);
        postsActionsSpinner.setOnActionItemClickListener(
                (action) -> {
                    // The popup is dismissed only when a listener exists; the chosen action is
                    // forwarded with the current adapter position.
                    if (mItemListener != null) {
                        postsActionsSpinner.dismiss();
                        mItemListener.onActionClick(data, getAdapterPosition(), action);
                    }
                }
        );
    }

    public void updateLikeFailure(String content) {
        // A failure whose content is "3040001" is handled as an existing like. The item is marked
        // liked and the icon selected, and the progress view is left untouched.
        if (TextUtils.equals(content, "3040001")) {
            this.mData.setLike(true);
            ImageView like = getView(R.id.follow_favorite_status);
            if (like != null) {
                like.setVisibility(View.VISIBLE);
                like.setSelected(true);
            }
            return;
        }
        // Any other failure hides the progress view, clears the like flag and shows the unselected
        // icon.
        getView(R.id.follow_favoriting).setVisibility(View.GONE);
        if (this.mData != null) {
            this.mData.setLike(false);
        }
        ImageView favoriteStatus = getView(R.id.follow_favorite_status);
        favoriteStatus.setVisibility(View.VISIBLE);
        favoriteStatus.setSelected(false);
    }

    /**
     * Returns the tips banner's measured height, or 0 when it is GONE. An INVISIBLE banner still
     * counts, and before layout the height is 0 anyway.
     */
    public int getTipsHeight() {
        View view = getView(R.id.follow_tips_layout);
        int height = view.getHeight();
        if (view.getVisibility() == View.GONE) {
            height = 0;
        }
        return height;
    }

    private void showTips() {
        if (mTipsController == null) {
            ((LinearLayout) getView(R.id.follow_tips_layout)).setVisibility(View.GONE);
            return;
        }
        // Subtracts the header count so tips are indexed by data position. For example, adapter
        // position 5 with 2 headers looks up tip 3.
        final int position = getAdapterPosition() - mHeaderSize;
        final TipsContent tipsContent = mTipsController.getTipsContentByPosition(position);
        if (tipsContent == null) {
            ((LinearLayout) getView(R.id.follow_tips_layout)).setVisibility(View.GONE);
            return;
        }
        LinearLayout linearLayout = getView(R.id.follow_tips_layout);
        linearLayout.setVisibility(View.VISIBLE);
        TextView textView = getView(R.id.tips_content);
        ImageView closeView = getView(R.id.tips_close);
        // Tapping the banner jumps to the tip's URL and logs its id, but only when a URL is
        // present.
        linearLayout.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(tipsContent.getUrl())) {
                JumpUtils.jumpToTarget(mContext, tipsContent.getUrl());
                AnalyticsUtils.getInstance().logEvent("Tips_click", String.valueOf(tipsContent.getId()));
            }
        });
        // Closing tells the controller which position and tip were dismissed, then hides the
        // banner locally.
        closeView.setOnClickListener((v) -> {
            mTipsController.closeTipsContent(position, tipsContent);
            linearLayout.setVisibility(View.GONE);
        });
        String tipsContent1 = tipsContent.getContent();
        // The first "{" and the first "}" mark the highlighted part, and both braces become spaces
        // so the offsets stay valid. For example, "Read {rules} now" has start 5 and end 11, and
        // the span 5 to 12 covers " rules ". The first "{" must come before the first "}", or
        // setSpan gets an end before its start.
        if (tipsContent1.contains("{") && tipsContent1.contains("}")) {
            final int start = tipsContent1.indexOf("{");
            final int end = tipsContent1.indexOf("}");
            tipsContent1 = tipsContent1.replace("{", " ").replace("}", " ");
            SpannableStringBuilder builder = new SpannableStringBuilder(tipsContent1);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }
            };
            builder.setSpan(span, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mContext, R.color.color_459cfc));
                    ds.setUnderlineText(false);
                }
            }, start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(builder);
        } else {
            textView.setText(tipsContent1);
        }
    }


    /**
     * Subclasses render the item's media into the container; bindData calls this each time the
     * container is present.
     */
    protected abstract void displayMediaContent(DiscoverHotspot item, FrameLayout container);

    protected abstract void displayMusicContent(DiscoverHotspot item, FrameLayout container);

    private void addTag(final String tag, FlexboxLayout container) {
        // Inflated without a parent, so the FlexboxLayout supplies the layout params when the view
        // is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_follow_tag, null, false);
        TextView tagView = view.findViewById(R.id.home_follow_tag);
        // Shown with a "#" prefix, but the click forwards the raw tag without it.
        tagView.setText("#" + tag);
        tagView.setOnClickListener((v) -> {
            if (mItemListener != null) {
                mItemListener.onTagItemClick(tag);
            }
        });
        container.addView(view);
    }

    /**
     * Builds one preview comment line: the author name, two spaces, then the body, truncated to
     * two lines at mTagWidth. The name is bold, colored and opens the author's page, and each
     * mention becomes a link.
     */
    private void addComment(final Comment comment, LinearLayout container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_follow_comment, null, false);
        final TextViewFixTouchConsume textView = view.findViewById(R.id.home_follow_comment);
        textView.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
        try {
            // A followed author with a non-empty remark is shown by the remark; every other case
            // uses the nickname. Either way, two spaces are appended.
            String commentName = comment.isFollow() ? TextUtils.isEmpty(comment.getFollowingRemark()) ?
                    comment.getNickName() + "  " : comment.getFollowingRemark() + "  " : comment.getNickName() + "  ";
            String content = comment.getBody();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(commentName).append(content).append(" ");
            textView.setMaxLines(2);
            textView.initWidth(mTagWidth);
            // getCloseTextDot measures the text against the width and line limit set just above,
            // so those two calls must come first.
            EmojiconTextView.CommentBean bean = textView.getCloseTextDot(builder);

            SpannableStringBuilder tempSpan = new SpannableStringBuilder(bean.getCommentContentOpen());
            tempSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (Session.isOwnerUser(comment.getAuthor())) {
                        ActivityHelper.launchHomePage(mContext);
                    } else {
                        ActivityHelper.launchGuestHomePage(mContext, comment.getAuthor(), comment.getHeaderUrlLink(), comment.getNickName());
                    }
                }
            }, 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tempSpan.setSpan(new UnderlineSpan() {
                 @Override
                 public void updateDrawState(@NonNull TextPaint ds) {
                     ds.setColor(ContextCompat.getColor(mContext, R.color.color_323232));
                     ds.setUnderlineText(false);
                 }
            }, 0, commentName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (comment.getSigns() != null && comment.getSigns().size() > 0) {
                for (Mention mention : comment.getSigns()) {

                    tempSpan.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View v) {
                            if (Session.isOwnerUser(mention.getAccount())) {
                                ActivityHelper.launchHomePage(mContext);
                            } else {
                                ActivityHelper.launchGuestHomePage(mContext, mention.getAccount(), null, null);
                            }
                        }
                    }, commentName.length() + mention.getStartIndex(), commentName.length() + mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    tempSpan.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, commentName.length() + mention.getStartIndex(), commentName.length() + mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tempSpan.append(" ");
            }
            textView.setText(tempSpan);
            //点击全文
            if (bean.isCommentStatus()) {
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
        } catch(Exception e) {
            // If building the spans throws anything, the comment falls back to plain
            // nickname-plus-body text with no remark, bold or links.
            String commentName = comment.getNickName() + "  ";
            String content = comment.getBody();
            textView.setMaxLines(2);
            textView.initWidth(mTagWidth);
            EmojiconTextView.CommentBean bean = textView.getCloseTextDot(commentName + content);
            textView.setText(new SpannableStringBuilder(bean.getCommentContentOpen()));
            //点击全文
            if (bean.isCommentStatus()) {
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            }
        }
        // One-shot flag: it is cleared here so later binds of the same comment do not treat it as
        // new.
        if(comment.isStartAnimator()){
            comment.setStartAnimator(false);
        }
        container.addView(view);
    }

    /**
     * Opens the detail view only for items that are not a forward-click or illegal, and never when
     * the row is already inside RecordDetailActivity.
     */
    private void startToDetail(DiscoverHotspot data) {

        if (data.isClickTransmit() || data.isIllegal()) {
            return;
        }

        if (mContext instanceof RecordDetailActivity) {
            return;
        }

        mItemListener.onDescribeClick(this);
    }

    /**
     * 底部描述文本
     */
    private void showPictureDetailContent(DiscoverHotspot data) {
        EmojiconTextView emojiconTextView = getView(R.id.picture_detail_title);
        // Collapsed description: four lines at mTagWidth. Taps go to startToDetail, and long
        // presses go to onLongClick for copying.
        emojiconTextView.setMaxLines(4);
        emojiconTextView.initWidth(mTagWidth);
        final QMUISpanTouchFixTextView qMUISpanTouchFixTextView = getView(R.id.follow_production_title);
        emojiconTextView.setOnClickListener(v -> startToDetail(data));
        qMUISpanTouchFixTextView.setOnClickListener((v) -> startToDetail(data));
        emojiconTextView.setOnLongClickListener(this);
        qMUISpanTouchFixTextView.setOnLongClickListener(this);
        ConstraintLayout get_detail = getView(R.id.follow_production_layout);
        // An expanded item, or source type 5, shows the full description in the QMUI view and
        // hides the collapsed layout.
        if (data.getExpand() == true || mSourceType == 5) {
            get_detail.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getDescription())) {
                qMUISpanTouchFixTextView.setVisibility(View.VISIBLE);
                if (data.getSigns() != null && data.getSigns().size() > 0) {
                    qMUISpanTouchFixTextView.setMovementMethod(QMUILinkTouchMovementMethod.getInstance());

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(data.getDescription());
                    for (final Mention mention : data.getSigns()) {
                        int start = mention.getStartIndex();
                        int end = mention.getStartIndex() + mention.getLength();
                        // Mention offsets are clamped to the text length so bad indexes do not
                        // throw. For example, a length-10 description with a mention at 8 of
                        // length 5 gets the span 8 to 10; a start past the end gives an empty
                        // span.
                        start = Math.min(start, builder.length());
                        end = Math.min(end, builder.length());
                        builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.mention_color), ContextCompat.getColor(mContext, R.color.mention_color),
                                ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white)) {
                            @Override
                            public void onSpanClick(View widget) {
                                // A mention span opens a user page: the viewer's own home page, or
                                // a guest page. A tag span forwards its account text as the tag.
                                if (mention.getType() == Mention.TYPE_MENTION) {
                                    if (Session.isOwnerUser(mention.getAccount())) {
                                        ActivityHelper.launchHomePage(mContext);
                                    } else {
                                        ActivityHelper.launchGuestHomePage(mContext, mention.getAccount(), null, null);
                                    }
                                } else if (mention.getType() == Mention.TYPE_TAG) {
                                    if (mItemListener != null) {
                                        mItemListener.onTagItemClick(mention.getAccount());
                                    }
                                }
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(" ");
                    qMUISpanTouchFixTextView.setText(builder);
                } else {
                    qMUISpanTouchFixTextView.setText(data.getDescription());
                }


            } else {
                qMUISpanTouchFixTextView.setVisibility(View.GONE);
            }
        } else {
            // The collapsed path uses the emoji text view, and shows an expand label only when the
            // text overflows.
            qMUISpanTouchFixTextView.setVisibility(View.GONE);
            get_detail.setVisibility(View.VISIBLE);
            TextView textView = getView(R.id.picture_detail_expand);
            if (!TextUtils.isEmpty(data.getDescription())) {
                emojiconTextView.setVisibility(View.VISIBLE);

                if (data.getSigns() != null && data.getSigns().size() > 0) {
                    emojiconTextView.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Anything between "<" and ">" is removed non-greedily. Mention offsets are
                    // applied to the stripped text and clamped to its length.
                    String shortDesc = data.getDescription().replaceAll("\\<.*?>", "");
                    builder.append(shortDesc);
                    for (final Mention sign : data.getSigns()) {
                        int start = sign.getStartIndex();
                        int end = sign.getStartIndex() + sign.getLength();
                        start = Math.min(start, builder.length());
                        end = Math.min(end, builder.length());
                        builder.setSpan(new QMUITouchableSpan(ContextCompat.getColor(mContext, R.color.mention_color), ContextCompat.getColor(mContext, R.color.mention_color),
                                ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.white)) {
                            @Override
                            public void onSpanClick(View widget) {
                                if (sign.getType() == Mention.TYPE_MENTION) {
                                    if (Session.isOwnerUser(sign.getAccount())) {
                                        ActivityHelper.launchHomePage(mContext);
                                    } else {
                                        ActivityHelper.launchGuestHomePage(mContext, sign.getAccount(), null, null);
                                    }
                                } else if (sign.getType() == Mention.TYPE_TAG) {
                                    if (mItemListener != null) {
                                        mItemListener.onTagItemClick(sign.getAccount());
                                    }
                                }
                            }
                        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    builder.append(" ");

                    emojiconTextView.setText(builder);
                } else {
                    emojiconTextView.setText(data.getDescription());
                }

                emojiconTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Posted so it runs after layout, when line counts and ellipsis counts are known;
                // with no layout yet, the expand label stays hidden.
                emojiconTextView.post(() -> {
                    Layout layout = emojiconTextView.getLayout();
                    if (layout != null) {
                        int lines = layout.getLineCount();
                        if (lines > 0) {
                            // The expand label is hidden only when the text fits in maxLines and
                            // its last line has no ellipsis. For example, 3 lines without ellipsis
                            // hide it, while 4 lines whose last line ellipsizes 12 characters show
                            // it.
                            if (lines <= emojiconTextView.getMaxLines() && layout.getEllipsisCount(lines - 1) <= 0) {
                                textView.setVisibility(View.GONE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                                textView.setOnClickListener(v -> {
                                    if (mItemListener != null) {
                                        mItemListener.onGroupTagClick(data, getAdapterPosition());
                                    }
                                });
                            }
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                });


            } else {
                // An empty description hides the whole collapsed section, the expand label
                // included.
                emojiconTextView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                get_detail.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Hook that returns false by default; subclasses can override it.
     */
    protected boolean isGroupUse() {
        return false;
    }


    /**
     * Forwards the bound item for copying. Returning true consumes the long press, so the view's
     * click handler does not also fire.
     */
    @Override
    public boolean onLongClick(View v) {
        if (mItemListener != null) {
            mItemListener.onCopyContent(mData);
        }

        return true;
    }

    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent event) {
        if (mPlayBtn == null || mData == null) {
            return;
        }
        // The pause icon is shown only when the presenter's current permlink equals this item's
        // and it is playing. An empty permlink, another item, or a paused state shows the play
        // icon.
        if (TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) || !TextUtils.equals(mData
                .getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
            mPlayBtn.setImageResource(R.drawable.ic_addlistandplay_3x);
        } else {
            if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                mPlayBtn.setImageResource(R.drawable.ic_addlistpause_3x);
            } else {
                mPlayBtn.setImageResource(R.drawable.ic_addlistandplay_3x);
            }
        }
    }

    /**
     * Updates the collection icon when the event's item has the same permlink as the bound one. It
     * needs mData to be bound and follow_collection_picture to be present.
     */
    @Subscriber
    public void refreshCollectionResult(RefreshCollectionEvent event) {
        DiscoverHotspot group = event.getDiscoverHotspot();
        if (mData.getPermlink().equals(group.getPermlink())) {
            if (group.isCollection()) {
                follow_collection_picture.setSelected(true);
            } else {
                follow_collection_picture.setSelected(false);
            }
        }
    }

}
