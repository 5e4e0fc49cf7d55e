/*
 * Binds a list of comments into a RecyclerView using two row layouts: a plain comment row, and a
 * comment row that also shows a preview of its first three replies. A full bind goes through
 * convert, which fills the top-level comment with bindCommentData and then, for the second layout,
 * inflates one child view per previewed reply. A bind with payloads takes a lighter path that
 * rewrites text and state on the existing views. Every comment body passes through
 * isShowCommentState, which measures the text after layout and, beyond two lines, clamps it and
 * shows an expand or collapse toggle. Taps go to the HotspotListener, open home pages through
 * ActivityHelper, or open CommentReplyActivity.
 */
package com.brimetro.musicbee.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.ui.activity.CommentReplyActivity;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsVideoViewHolder;
import com.brimetro.musicbee.ui.adapter.posts.ListPostsViewHolder;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.HotspotListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.TextViewFixTouchConsume;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论/回复列表adapter
 */
public class CommentAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {

    /**
     * Supplies the application context used for strings, for inflating reply rows and for building
     * the detail Intent; the constructor also takes the image loader from it.
     */
    private AppComponent mAppComponent;

    /**
     * 图片加载类
     */
    private ImageLoader imageLoader;
    /**
     * Passed to ActivityHelper on every avatar, name and mention tap, so those screens open from
     * this activity rather than from the application context.
     */
    private FragmentActivity mActivity;
    /**
     * 热点事件监听
     */
    private HotspotListener listener;
    /**
     * Set only through setListPostsHolder and read only in onViewDetachedFromWindow. It stays null
     * until set, and the detach path checks for that.
     */
    private ListPostsViewHolder mListPostsViewHolder;
    /**
     * Expand and collapse labels, loaded once in the constructor. The toggle in isShowCommentState
     * picks its direction by comparing the status view's current text with mExpanded, so the two
     * strings must differ for the toggle to alternate.
     */
    private String mExpanded;
    private String mPackup;

    /**
     * The listener may be null; every click path below checks it before calling. The data list is
     * handed straight to the base adapter, which owns it from here on.
     */
    public CommentAdapter(FragmentActivity activity, AppComponent appComponent, List<Comment> data, HotspotListener listener) {
        super(data);
        // Stable ids must be set here, before the adapter is attached. RecyclerView throws
        // IllegalStateException if this changes once an observer is registered.
        setHasStableIds(true);
        this.mActivity = activity;
        this.mAppComponent = appComponent;
        this.imageLoader = appComponent.imageLoader();
        this.listener = listener;
        // Comment.SINGLE and Comment.MORE are the view types that convert and the payload bind
        // switch on. MORE rows also list replies.
        addItemType(Comment.SINGLE, R.layout.item_comment);
        addItemType(Comment.MORE, R.layout.item_comment_more);
        // Read from the activity's resources once, so all rows share these two label strings for
        // the text comparison in the toggle.
        mExpanded = activity.getResources().getString(R.string.comment_expanded);
        mPackup = activity.getResources().getString(R.string.comment_packup);
    }

    /**
     * 设置视频holder
     */
    public void setListPostsHolder(ListPostsViewHolder listPostsViewHolder) {
        // May be called with null, which turns off the detach notification.
        mListPostsViewHolder = listPostsViewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        // The base call runs first. The notification then goes to the holder stored by
        // setListPostsHolder, not to the holder being detached, and only when the detached row's
        // layout contains a pix_video_view.
        super.onViewDetachedFromWindow(holder);
        if (holder.itemView.findViewById(R.id.pix_video_view) != null) {
            // The instanceof test also rejects null, so the explicit null check only makes that
            // intent visible.
            if (mListPostsViewHolder != null && mListPostsViewHolder instanceof ListPostsVideoViewHolder) {
                ((ListPostsVideoViewHolder) mListPostsViewHolder).onViewDetached();
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        // Unlike detach, this checks the attached holder itself, and the notification runs before
        // the base class handles the attach.
        if (holder instanceof ListPostsVideoViewHolder) {
            ((ListPostsVideoViewHolder) holder).onViewatached();
        }
        super.onViewAttachedToWindow(holder);
    }


    /**
     * Fills one top-level comment's avatar, name, reward amount, like controls, reply button, body
     * and time into the row's views. convert calls it for both view types, and the second type
     * then adds its reply preview on top. A comment that CommentManager reports as local data gets
     * no long-press, no like icon and no reply button. Every listener is set again on each bind,
     * so a recycled view never keeps callbacks that point at the comment it showed before.
     */
    private void bindCommentData(BaseViewHolder helper, final Comment comment) {
        boolean isLocalData = CommentManager.getInstance().isLocalData(comment);
        // Shared by the avatar and the name. The viewer's own account opens their own home page;
        // any other author opens a guest page with the author id, avatar link and nickname.
        View.OnClickListener onClickListener = v -> {
            if (Session.isOwnerUser(comment.getAuthor())) {
                ActivityHelper.launchHomePage(mActivity);
            } else {
                ActivityHelper.launchGuestHomePage(mActivity, comment.getAuthor(), comment.getHeaderUrlLink(), comment.getNickName());
            }
        };
        AvatarImageTagView avatarImageTagView = helper.getView(R.id.comment_avatar);
        avatarImageTagView.setOnClickListener(onClickListener);
        // An empty header URL loads the bundled default avatar. Otherwise the link from
        // getHeaderUrlLink, not the raw getHeaderUrl value, is loaded.
        if (TextUtils.isEmpty(comment.getHeaderUrl())) {
            avatarImageTagView.loadPic(R.drawable.default_avatar);
        } else {
            avatarImageTagView.loadPic(comment.getHeaderUrlLink());
        }
        // Verify type 2 selects the enterprise tag, 3 the individual tag, and 0 or 1 the personal
        // tag. Any other value calls setCurrTag(0), which overwrites a tag left on a recycled view
        // by an earlier comment.
        if (comment.getIdentityVerifyType() == 2) {
            avatarImageTagView.setCurrTagEnterprise();
        } else if (comment.getIdentityVerifyType() == 3) {
            avatarImageTagView.setCurrTagIndividual();
        } else if (comment.getIdentityVerifyType() == 0 || comment.getIdentityVerifyType() == 1) {
            avatarImageTagView.setCurrTagPersonal();
        } else {
            avatarImageTagView.setCurrTag(0);
        }

        TextView currName = helper.getView(R.id.comment_name);
        // A non-empty following remark takes the place of the nickname; otherwise the nickname is
        // shown.
        currName.setText(TextUtils.isEmpty(comment.getFollowingRemark()) ? comment.getNickName() : comment.getFollowingRemark());
        currName.setOnClickListener(onClickListener);

        // Long-press is wired only for server comments. The else branch clears it, because a
        // recycled row would otherwise keep the previous comment's listener.
        if (!isLocalData) {
            helper.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    // getAdapterPosition is read when the press happens, not at bind time, so it
                    // reflects any inserts or removals since then. It also counts header rows.
                    listener.onLongReplyClick(comment, helper.getAdapterPosition());
                }
                return true;
            });
        } else {
            helper.itemView.setOnLongClickListener(null);
        }

        TextView totalMoney = helper.getView(R.id.comment_photon);
        // The amount is hidden for zero or negative totals, but its text is still set, so a later
        // payload bind only has to change the visibility.
        totalMoney.setVisibility(comment.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
        totalMoney.setText(FormatUtils.formatPIXT(comment.getTotalMoney()));
        totalMoney.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMoneyClick(comment);
            }
        });
        // The follow_favoriting view and the like icon swap on isClickFavorite: while it is true
        // the first is shown and the icon is hidden. Local comments never show the icon.
        helper.getView(R.id.follow_favoriting).setVisibility(comment.isClickFavorite() ? View.VISIBLE : View.GONE);
        ImageView favoriteImg = helper.getView(R.id.comment_favorite);
        favoriteImg.setVisibility((comment.isClickFavorite() || isLocalData) ? View.GONE : View.VISIBLE);
        // The selected state mirrors isLike, so one view carries both states through its selector.
        favoriteImg.setSelected(comment.isLike());
        favoriteImg.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClick(comment, helper.getAdapterPosition());
            }
        });
        TextView favoriteNum = helper.getView(R.id.comment_favorite_number);
        // The count is shortened by NumberFormatUtil and then put into the home_picture_reply_like
        // format string.
        favoriteNum.setText(mAppComponent.application().getString(R.string.home_picture_reply_like,
                NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, comment.getLikeNum())));
        favoriteNum.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUpvoteClick(comment);
            }
        });
        helper.getView(R.id.comment_reply).setVisibility(isLocalData ? View.GONE : View.VISIBLE);
        helper.getView(R.id.comment_reply).setOnClickListener(v -> {
            if (listener != null) {
                // The reply callback also receives the whole row view, not only the comment and
                // its position.
                listener.onReplyClick(comment, helper.itemView, helper.getAdapterPosition());
            }
        });
        TextViewFixTouchConsume commentContent = helper.getView(R.id.comment_content);
        TextView commentStatus = helper.getView(R.id.comment_status);
        // With mentions present, the body is copied into a builder and each Mention gets a tap
        // span and a color span over [startIndex, startIndex + length), both measured in body
        // characters.
        if (comment.getSigns() != null && comment.getSigns().size() > 0) {
            // Without this touch handler the TextView would not pass taps to the ClickableSpan
            // objects.
            commentContent.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
            try {
                SpannableStringBuilder commentContentSpannable;
                commentContentSpannable = new SpannableStringBuilder();
                commentContentSpannable.append(comment.getBody());

                // setSpan throws when a range falls outside the text. For example, a body of 10
                // chars with a mention at start 8, length 5 gives end 13, which lands in the catch
                // below.
                for (Mention mention : comment.getSigns()) {
                    commentContentSpannable.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            if (Session.isOwnerUser(mention.getAccount())) {
                                ActivityHelper.launchHomePage(mActivity);
                            } else {
                                ActivityHelper.launchGuestHomePage(mActivity, mention.getAccount(), null, null);
                            }
                        }
                    }, mention.getStartIndex(), mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // An UnderlineSpan subclass is used only to recolor the range with
                    // mention_color; it turns the underline off.
                    commentContentSpannable.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, mention.getStartIndex(), mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The spans are exclusive at both ends, so this trailing space never becomes part
                // of a link.
                commentContentSpannable.append(" ");
                isShowCommentState(commentStatus, commentContentSpannable, commentContent, helper.getAdapterPosition());
            } catch (Exception s) {
                EmojiconTextView.CommentBean commentBean = commentContent.getCloseTextDot(comment.getBody());
                SpannableStringBuilder builder = new SpannableStringBuilder(commentBean.getCommentContentOpen());
                isShowCommentState(commentStatus, builder, commentContent, helper.getAdapterPosition());
            }
        } else {
            //处理删减逻辑等
            isShowCommentState(commentStatus, comment.getBody(), commentContent, helper.getAdapterPosition());
        }
        // The flag is cleared before the animation starts, so a later rebind of this comment does
        // not replay it. The row background fades from color_f8fbff to white over 2500 ms and
        // keeps the TransitionDrawable afterwards.
        if (comment.isStartAnimator()) {
            comment.setStartAnimator(false);
            Drawable[] colors = {new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_f8fbff)),
                    new ColorDrawable(Color.WHITE)};
            TransitionDrawable layerDrawable = new TransitionDrawable(colors);
            helper.itemView.setBackground(layerDrawable);
            layerDrawable.startTransition(2500);
        }
        // The relative time is computed at bind time and does not change until the row is bound
        // again.
        helper.setText(R.id.comment_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, comment.getCreateTime()));
    }


    /**
     * For the header row, the registered callback runs first and then the base class does its
     * normal binding. All other rows go straight to the base class, which dispatches items to
     * convert.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (mHolderListener != null && holder.getItemViewType() == HEADER_VIEW) {
            mHolderListener.bindView();
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Optional. While it is null, header rows bind with no callback.
     */
    private HeaderViewHolderListener mHolderListener;

    public void setHeaderViewHolderListener(HeaderViewHolderListener holderViewHolderListener) {
        mHolderListener = holderViewHolderListener;
    }

    /**
     * A single argument-less callback, called each time the header row goes through the
     * two-argument onBindViewHolder.
     */
    public interface HeaderViewHolderListener {
        void bindView();
    }

    /**
     * Dispatches on view type. Any type other than the two registered ones binds nothing here.
     */
    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        switch (helper.getItemViewType()) {
            case Comment.SINGLE:
                bindCommentData(helper, item);
                break;
            case Comment.MORE:
                // The top-level part of the row is bound exactly as for a single comment;
                // everything after this builds the reply preview.
                bindCommentData(helper, item);
                //添加所有子评论的数据
                helper.getView(R.id.comment_child_more).setOnClickListener(v -> {
                    //查看更多回复
                    gotoCommentList(item);
                });

                // More than 3 replies selects home_picture_comment_view; 3 or fewer, or a null
                // list, selects home_picture_comment_more. Either way the label opens the parent
                // comment's detail screen through gotoCommentList.
                TextView commentMore = helper.getView(R.id.comment_child_more);
                if (item.getReplies() != null && item.getReplies().size() > 3) {
                    commentMore.setText(mAppComponent.application().getString(R.string.home_picture_comment_view));
                } else {
                    commentMore.setText(mAppComponent.application().getString(R.string.home_picture_comment_more));
                }
                ConstraintLayout commentChildLayout = helper.getView(R.id.comment_child_layout);
                // MORE items must carry a non-null reply list, because the loop below reads its
                // size directly.
                ArrayList<Comment> comments = item.getReplies();
                LinearLayout commentChildComments = helper.getView(R.id.comment_child_comments);
                // The holder is recycled, so views added on an earlier bind must be removed first
                // or the replies would pile up.
                commentChildComments.removeAllViews();
                // Holds the divider of the most recently inflated reply, so that after the loop
                // only the last shown reply loses its line.
                View commentLine = null;
                // Only indices 0–2 inflate a view. With 5 replies, three child views are added and
                // the other two are skipped.
                for (int i = 0; i < comments.size(); i++) {
                    //处理超过3条归并逻辑
                    if (i < 3) {
                        final Comment child = comments.get(i);
                        // The view is inflated with the list as parent so it gets layout params,
                        // but it is not attached yet; addView at the end of the iteration attaches
                        // it.
                        View childView = LayoutInflater.from(mAppComponent.application())
                                .inflate(R.layout.item_comment, commentChildComments, false);
                        commentLine = childView.findViewById(R.id.comment_line);
                        //添加点击事件，跳转到评论详情
                        // 长按点击回复
                        childView.setOnClickListener(v -> {
                            // Tapping any previewed reply opens the detail screen for the parent
                            // item, not for that reply.
                            gotoCommentList(item);
                        });
                        // Reports the child comment, together with the adapter position of the
                        // parent row that contains it.
                        childView.setOnLongClickListener(v -> {
                            if (listener != null) {
                                listener.onLongReplyCommentClick(child, helper.getAdapterPosition());
                            }
                            return true;
                        });

                        AvatarImageTagView avatarImageTagView = childView.findViewById(R.id.comment_avatar);
                        avatarImageTagView.setOnClickListener(v -> {
                            if (Session.isOwnerUser(child.getAuthor())) {
                                ActivityHelper.launchHomePage(mActivity);
                            } else {
                                ActivityHelper.launchGuestHomePage(mActivity, child.getAuthor(), child.getHeaderUrlLink(), child.getNickName());
                            }
                        });
                        if (TextUtils.isEmpty(child.getHeaderUrl())) {
                            avatarImageTagView.loadPic(R.drawable.default_avatar);
                        } else {
                            avatarImageTagView.loadPic(child.getHeaderUrlLink());
                        }
                        // Same tag mapping as the top-level row but without a fallback branch.
                        // That is enough here because each child view is freshly inflated.
                        if (child.getIdentityVerifyType() == 2) {
                            avatarImageTagView.setCurrTagEnterprise();
                        } else if (child.getIdentityVerifyType() == 3) {
                            avatarImageTagView.setCurrTagIndividual();
                        } else if (child.getIdentityVerifyType() == 0 || child.getIdentityVerifyType() == 1) {
                            avatarImageTagView.setCurrTagPersonal();
                        }
                        TextView name = childView.findViewById(R.id.comment_name);
                        // For replies the remark is used only when the reply is marked isFollow
                        // and the remark is non-empty. This differs from the top-level rule, which
                        // ignores isFollow.
                        name.setText(child.isFollow() && !TextUtils.isEmpty(child.getFollowingRemark()) ? child.getFollowingRemark() : child.getNickName());
                        name.setOnClickListener(v -> {
                            if (Session.isOwnerUser(child.getAuthor())) {
                                ActivityHelper.launchHomePage(mActivity);
                            } else {
                                ActivityHelper.launchGuestHomePage(mActivity, child.getAuthor(), child.getHeaderUrlLink(), child.getNickName());
                            }
                        });

                        TextView totalMoney = childView.findViewById(R.id.comment_photon);
                        totalMoney.setVisibility(child.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
                        totalMoney.setText(FormatUtils.formatPIXT(child.getTotalMoney()));
                        totalMoney.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onMoneyClick(child);
                            }
                        });
                        // Local-data status is checked for each reply. As for top-level comments,
                        // it hides the like icon and the reply button.
                        boolean isLocalData = CommentManager.getInstance().isLocalData(child);
                        // Replies use their own isClickChildFavorite flag, not isClickFavorite.
                        childView.findViewById(R.id.follow_favoriting).setVisibility(child.isClickChildFavorite() ? View.VISIBLE : View.GONE);
                        ImageView favoriteImg = childView.findViewById(R.id.comment_favorite);
                        favoriteImg.setVisibility((child.isClickChildFavorite() || isLocalData) ? View.GONE : View.VISIBLE);
                        favoriteImg.setSelected(child.isLike());
                        favoriteImg.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onPhotoClick(child, helper.getAdapterPosition());
                            }
                        });
                        TextView favoriteNum = childView.findViewById(R.id.comment_favorite_number);
                        favoriteNum.setText(mAppComponent.application().getString(R.string.home_picture_reply_like,
                                NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, child.getLikeNum())));
                        favoriteNum.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onUpvoteClick(child);
                            }
                        });
                        TextView reply = childView.findViewById(R.id.comment_reply);
                        reply.setVisibility(isLocalData ? View.GONE : View.VISIBLE);
                        // The reply callback receives both the parent item and the reply, plus the
                        // parent row's position.
                        reply.setOnClickListener(v -> {
                            if (listener != null) {
                                listener.onReplyCommentClick(item, child, helper.getAdapterPosition());
                            }
                        });
                        TextViewFixTouchConsume commentContent = childView.findViewById(R.id.comment_content);
                        TextView commentStatus = childView.findViewById(R.id.comment_status);
                        // Replies of type 2 show the comment_detail_reply text, then "@" with the
                        // parent's remark (or the parent's nickname when the remark is empty)
                        // followed by ": ", and then the body.
                        if (child.getType() == 2) {
                            commentContent.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
                            String detailsReply = mAppComponent.application().getString(R.string.comment_detail_reply);
                            String aiteName = "@" + (TextUtils.isEmpty(child.getParentFollowingRemark()) ? child.getParentNickName() : child.getParentFollowingRemark()) + ": ";//"@姓名:"
                            String body = child.getBody();
                            SpannableStringBuilder commentContentSpannable = new SpannableStringBuilder();
                            commentContentSpannable.append(detailsReply);
                            commentContentSpannable.append(aiteName);
                            commentContentSpannable.append(body);
                            // The parent-name span starts after the detail-reply text and stops
                            // one char short of the prefix's end, leaving out the trailing space.
                            // With a detail text of length r and prefix "@Ann: " (length 6), it
                            // covers [r, r + 5), which is "@Ann:".
                            commentContentSpannable.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    if (Session.isOwnerUser(child.getParentAuthor())) {
                                        ActivityHelper.launchHomePage(mActivity);
                                    } else {
                                        ActivityHelper.launchGuestHomePage(mActivity, child.getParentAuthor(), null, child.getParentNickName());
                                    }
                                }
                            }, detailsReply.length(), detailsReply.length() + aiteName.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            commentContentSpannable.setSpan(new UnderlineSpan() {
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    // The parent name uses color_459cfc, read through the
                                    // application context, not mention_color.
                                    ds.setColor(ContextCompat.getColor(mAppComponent.application(), R.color.color_459cfc));
                                    ds.setUnderlineText(false);
                                }
                            }, detailsReply.length(), detailsReply.length() + aiteName.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Mention offsets count from the start of the body, so each one is
                            // shifted by both prefix lengths. With a detail text of length 6, a
                            // prefix of length 6 and a mention at 2, the span starts at 14.
                            if (child.getSigns() != null && child.getSigns().size() > 0) {
                                for (Mention mention : child.getSigns()) {
                                    commentContentSpannable.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            if (Session.isOwnerUser(mention.getAccount())) {
                                                ActivityHelper.launchHomePage(mActivity);
                                            } else {
                                                ActivityHelper.launchGuestHomePage(mActivity, mention.getAccount(), null, null);
                                            }
                                        }
                                    }, detailsReply.length() + aiteName.length() + mention.getStartIndex(), detailsReply.length()
                                            + aiteName.length() + mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    commentContentSpannable.setSpan(new UnderlineSpan() {
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                                            ds.setUnderlineText(false);
                                        }
                                    }, detailsReply.length() + aiteName.length() + mention.getStartIndex(), detailsReply.length()
                                            + aiteName.length() + mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                }
                                // The trailing space is appended only when mentions exist. After
                                // it, all three branches end at isShowCommentState.
                                commentContentSpannable.append(" ");
                            }
                            isShowCommentState(commentStatus, commentContentSpannable, commentContent, helper.getAdapterPosition());
                        } else {
                            // Other replies take this path when they have mentions:
                            // getCloseTextDot is applied first, and the mention spans go onto its
                            // open content.
                            if (child.getSigns() != null && child.getSigns().size() > 0) {
                                commentContent.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
                                SpannableStringBuilder commentContentSpannable = new SpannableStringBuilder();
                                commentContentSpannable.append(child.getBody());
                                // Offsets are used unshifted against the open content that
                                // getCloseTextDot returns, so each mention range must lie within
                                // that text for setSpan to accept it.
                                EmojiconTextView.CommentBean commentBean = commentContent.getCloseTextDot(commentContentSpannable);
                                SpannableStringBuilder builder = new SpannableStringBuilder(commentBean.getCommentContentOpen());
                                for (Mention mention : child.getSigns()) {
                                    builder.setSpan(new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            if (Session.isOwnerUser(mention.getAccount())) {
                                                ActivityHelper.launchHomePage(mActivity);
                                            } else {
                                                ActivityHelper.launchGuestHomePage(mActivity, mention.getAccount(), null, null);
                                            }
                                        }
                                    }, mention.getStartIndex(), mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    builder.setSpan(new UnderlineSpan() {
                                        @Override
                                        public void updateDrawState(TextPaint ds) {
                                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                                            ds.setUnderlineText(false);
                                        }
                                    }, mention.getStartIndex(), mention.getStartIndex() + mention.getLength(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                builder.append(" ");
                                isShowCommentState(commentStatus, builder, commentContent, helper.getAdapterPosition());
                            } else {
                                //处理删减逻辑等
                                isShowCommentState(commentStatus, child.getBody(), commentContent, helper.getAdapterPosition());
                            }
                        }
                        // Same one-shot highlight as the top-level row, but the fade ends at
                        // color_f6f9fb instead of white.
                        if (child.isStartAnimator()) {
                            child.setStartAnimator(false);
                            Drawable[] colors = {new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_f8fbff)),
                                    new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_f6f9fb))};
                            TransitionDrawable layerDrawable = new TransitionDrawable(colors);
                            // With a single reply, the whole child layout is highlighted; with
                            // more, only this reply's own view is.
                            if (comments.size() == 1) {
                                commentChildLayout.setBackground(layerDrawable);
                            } else {
                                childView.setBackground(layerDrawable);
                            }
                            layerDrawable.startTransition(2500);
                        }
                        TextView tvTime = childView.findViewById(R.id.comment_time);
                        tvTime.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, child.getCreateTime()));
                        // Replies are appended in list order, so the preview shows the first three
                        // entries of getReplies.
                        commentChildComments.addView(childView);
                    }
                }
                // With an empty reply list no view is inflated, commentLine stays null, and
                // nothing is hidden.
                if (commentLine != null) {
                    commentLine.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through convert. Any payload takes the lighter
        // refresh below. For Comment.SINGLE it rewrites text and state but keeps the listeners set
        // by the last full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // The position counts header rows, so they are subtracted to get the data index. With
            // one header, position 3 maps to item 2.
            final Comment comment = getItem(position - getHeaderLayoutCount());
            switch (holder.getItemViewType()) {
                case Comment.SINGLE: {
                    // Listeners on these views are not touched; the ones from the last full bind
                    // stay active.
                    holder.setText(R.id.comment_name, TextUtils.isEmpty(comment.getFollowingRemark()) ? comment.getNickName() : comment.getFollowingRemark());
                    holder.setText(R.id.comment_photon, FormatUtils.formatPIXT(comment.getTotalMoney()));
                    holder.getView(R.id.comment_photon).setVisibility(comment.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.follow_favoriting).setVisibility(comment.isClickFavorite() ? View.VISIBLE : View.GONE);
                    ImageView favoriteImage = holder.getView(R.id.comment_favorite);
                    // Unlike the full bind, the icon's visibility here depends on isClickFavorite
                    // alone and ignores local data.
                    favoriteImage.setVisibility(comment.isClickFavorite() ? View.GONE : View.VISIBLE);
                    favoriteImage.setSelected(comment.isLike());
                    holder.setText(R.id.comment_favorite_number, mAppComponent.application().getString(R.string.home_picture_reply_like,
                            NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, comment.getLikeNum())));
                    TextViewFixTouchConsume commentContent = holder.getView(R.id.comment_content);
                    TextView commentStatus = holder.getView(R.id.comment_status);
                    // The scroll target for collapse is fixed to this bind's position, whereas the
                    // full bind uses getAdapterPosition.
                    isShowCommentState(commentStatus, comment.getBody(), commentContent, position);
                    holder.setText(R.id.comment_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, comment.getCreateTime()));
                    break;
                }
                case Comment.MORE: {
                    // The second view type also reloads the avatar and verify tag, which the first
                    // type leaves alone on payload binds.
                    AvatarImageTagView avatarImageTagView = holder.getView(R.id.comment_avatar);
                    if (TextUtils.isEmpty(comment.getHeaderUrl())) {
                        avatarImageTagView.loadPic(R.drawable.default_avatar);
                    } else {
                        avatarImageTagView.loadPic(comment.getHeaderUrlLink());
                    }
                    if (comment.getIdentityVerifyType() == 2) {
                        avatarImageTagView.setCurrTagEnterprise();
                    } else if (comment.getIdentityVerifyType() == 3) {
                        avatarImageTagView.setCurrTagIndividual();
                    } else if (comment.getIdentityVerifyType() == 0 || comment.getIdentityVerifyType() == 1) {
                        avatarImageTagView.setCurrTagPersonal();
                    } else {
                        avatarImageTagView.setCurrTag(0);
                    }
                    holder.setText(R.id.comment_name, TextUtils.isEmpty(comment.getFollowingRemark()) ? comment.getNickName() : comment.getFollowingRemark());
                    holder.setText(R.id.comment_photon, FormatUtils.formatPIXT(comment.getTotalMoney()));
                    holder.getView(R.id.comment_photon).setVisibility(comment.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
                    holder.getView(R.id.follow_favoriting).setVisibility(comment.isClickFavorite() ? View.VISIBLE : View.GONE);
                    ImageView favoriteImg = holder.getView(R.id.comment_favorite);
                    favoriteImg.setVisibility(comment.isClickFavorite() ? View.GONE : View.VISIBLE);
                    favoriteImg.setSelected(comment.isLike());
                    holder.setText(R.id.comment_favorite_number, mAppComponent.application().getString(R.string.home_picture_reply_like,
                            NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, comment.getLikeNum())));
                    TextViewFixTouchConsume commentContent = holder.getView(R.id.comment_content);
                    TextView commentStatus = holder.getView(R.id.comment_status);
                    isShowCommentState(commentStatus, comment.getBody(), commentContent, position);
                    holder.setText(R.id.comment_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, comment.getCreateTime()));
                    //添加所有子评论的数据
                    ArrayList<Comment> comments = comment.getReplies();
                    // Replies are rebuilt from scratch, as in convert. Child views built here get
                    // listeners only on the avatar, name and like icon.
                    LinearLayout commentChildComments = holder.getView(R.id.comment_child_comments);
                    commentChildComments.removeAllViews();
                    // As in convert, only the first three replies are inflated.
                    for (int i = 0; i < comments.size(); i++) {
                        //处理超过3条归并逻辑
                        if (i < 3) {
                            final Comment child = comments.get(i);
                            View childView = LayoutInflater.from(mAppComponent.application())
                                    .inflate(R.layout.item_comment, commentChildComments, false);
                            AvatarImageTagView childAvatar = childView.findViewById(R.id.comment_avatar);
                            childAvatar.setOnClickListener(v -> {
                                if (Session.isOwnerUser(child.getAuthor())) {
                                    ActivityHelper.launchHomePage(mActivity);
                                } else {
                                    ActivityHelper.launchGuestHomePage(mActivity, child.getAuthor(), child.getHeaderUrlLink(), child.getNickName());
                                }
                            });
                            if (TextUtils.isEmpty(child.getHeaderUrl())) {
                                childAvatar.loadPic(R.drawable.default_avatar);
                            } else {
                                childAvatar.loadPic(child.getHeaderUrlLink());
                            }
                            if (child.getIdentityVerifyType() == 2) {
                                childAvatar.setCurrTagEnterprise();
                            } else if (child.getIdentityVerifyType() == 3) {
                                childAvatar.setCurrTagIndividual();
                            } else if (child.getIdentityVerifyType() == 0 || child.getIdentityVerifyType() == 1) {
                                childAvatar.setCurrTagPersonal();
                            } else {
                                childAvatar.setCurrTag(0);
                            }

                            TextView name = childView.findViewById(R.id.comment_name);
                            // On this path the name is always the nickname, whatever the remark or
                            // follow state.
                            name.setText(child.getNickName());
                            name.setOnClickListener(v -> {
                                if (Session.isOwnerUser(child.getAuthor())) {
                                    ActivityHelper.launchHomePage(mActivity);
                                } else {
                                    ActivityHelper.launchGuestHomePage(mActivity, child.getAuthor(), child.getHeaderUrlLink(), child.getNickName());
                                }
                            });
                            TextView totalMoney = childView.findViewById(R.id.comment_photon);
                            totalMoney.setVisibility(child.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
                            totalMoney.setText(FormatUtils.formatPIXT(child.getTotalMoney()));
                            childView.findViewById(R.id.follow_favoriting).setVisibility(child.isClickChildFavorite() ? View.VISIBLE : View.GONE);
                            ImageView childFavoriteImg = childView.findViewById(R.id.comment_favorite);
                            childFavoriteImg.setVisibility(child.isClickChildFavorite() ? View.GONE : View.VISIBLE);
                            childFavoriteImg.setSelected(child.isLike());
                            // The like tap reports the reply with the position of the parent row,
                            // read when the tap happens.
                            childFavoriteImg.setOnClickListener(view -> {
                                if (listener != null) {
                                    listener.onPhotoClick(child, holder.getAdapterPosition());
                                }
                            });
                            TextView favoriteNum = childView.findViewById(R.id.comment_favorite_number);
                            favoriteNum.setText(mAppComponent.application().getString(R.string.home_picture_reply_like,
                                    NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, child.getLikeNum())));

                            TextViewFixTouchConsume commentContentChild = childView.findViewById(R.id.comment_content);
                            TextView commentStatusChild = childView.findViewById(R.id.comment_status);
                            // On this path, type 2 replies get only an "@nickname " prefix,
                            // without the detail-reply text used in convert.
                            if (child.getType() == 2) {
                                // The span range [0, aiteName.length) covers the "@" and the name
                                // but not the space appended after it. For "@Ann" that is [0, 4).
                                String aiteName = "@" + child.getParentNickName();
                                String body = child.getBody();
                                SpannableStringBuilder commentContentSpannable = new SpannableStringBuilder();
                                commentContentSpannable.append(aiteName);
                                commentContentSpannable.append(" ");
                                commentContentSpannable.append(body);
                                commentContentSpannable.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View widget) {
                                        if (Session.isOwnerUser(child.getParentAuthor())) {
                                            ActivityHelper.launchHomePage(mActivity);
                                        } else {
                                            ActivityHelper.launchGuestHomePage(mActivity, child.getParentAuthor(), null, child.getParentNickName());
                                        }
                                    }
                                }, 0, aiteName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                commentContentSpannable.setSpan(new UnderlineSpan() {
                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        ds.setColor(ContextCompat.getColor(mAppComponent.application(), R.color.color_459cfc));
                                        ds.setUnderlineText(false);
                                    }
                                }, 0, aiteName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                commentContentChild.setOnTouchListener(TextViewFixTouchConsume.LinkMovementMethodOverride.getInstance());
                                // The collapse scroll target comes from the base adapter's
                                // getParentPosition for the parent comment, not from the bound
                                // position.
                                isShowCommentState(commentStatusChild, commentContentSpannable, commentContentChild, getParentPosition(comment));
                            } else {
                                isShowCommentState(commentStatusChild, child.getBody(), commentContentChild, getParentPosition(comment));
                            }
                            TextView tvTime = childView.findViewById(R.id.comment_time);
                            tvTime.setText(PixgramUtils.getFriendlyTimeSpanByNow(mContext, child.getCreateTime()));
                            commentChildComments.addView(childView);
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * Sets the text, then defers the length check to the next pre-draw, when layout has run and
     * getLineCount is valid. Text over two lines is clamped to two and the status view is shown
     * with the expand label; otherwise the status view is hidden. The click handler then switches
     * between the clamped and full states.
     */
    private void isShowCommentState(final TextView commentState,
                                    final SpannableStringBuilder commentStr, final TextViewFixTouchConsume commentTextview, final int position) {
        commentTextview.setText(commentStr);
        ViewTreeObserver viewTreeObserver = commentTextview.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                // The listener removes itself before doing anything else, so each call measures
                // exactly once and listeners do not accumulate on a recycled view.
                commentTextview.getViewTreeObserver().removeOnPreDrawListener(this);
                // For example, a body that lays out in 4 lines is clamped to 2 and shows
                // mExpanded; a body of 2 lines hides the status view.
                if (commentTextview.getLineCount() > 2) {//超过2行处理
                    commentTextview.setMaxLines(2);
                    commentState.setVisibility(View.VISIBLE);
                    commentState.setText(mExpanded);
                } else {
                    commentState.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw, so the clamped text appears in the
                // same frame.
                return true;
            }
        });
        // The click handler is set on every call, replacing any earlier one, so it always acts on
        // the views and position from the latest bind.
        commentState.setOnClickListener(v -> {
            // When the label reads mExpanded, a tap shows the full text and switches the label to
            // mPackup; any other label collapses back to two lines.
            if (mExpanded.equals(commentState.getText().toString())) {
                commentState.setText(mPackup);
                commentTextview.setMaxLines(Integer.MAX_VALUE);
            } else {
                commentState.setText(mExpanded);
                commentTextview.setMaxLines(2);
                // After collapsing, the row is scrolled so it sits 48dp from the top. This runs
                // only when the list uses a LinearLayoutManager; other layout managers skip the
                // scroll.
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, SizeUtils
                            .dp2px(48));
                }
            }
        });
    }

    /**
     * Same measuring and toggle as the overload above, for plain strings with no spans.
     */
    private void isShowCommentState(final TextView commentState,
                                    final String commentStr, final TextViewFixTouchConsume commentTextview, final int position) {
        commentTextview.setText(commentStr);
        ViewTreeObserver viewTreeObserver = commentTextview.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                commentTextview.getViewTreeObserver().removeOnPreDrawListener(this);
                if (commentTextview.getLineCount() > 2) {//超过2行处理
                    commentTextview.setMaxLines(2);
                    commentState.setVisibility(View.VISIBLE);
                    commentState.setText(mExpanded);
                } else {
                    commentState.setVisibility(View.GONE);
                }
                return true;
            }
        });
        commentState.setOnClickListener(v -> {
            if (mExpanded.equals(commentState.getText().toString())) {
                commentState.setText(mPackup);
                commentTextview.setMaxLines(Integer.MAX_VALUE);
            } else {
                commentState.setText(mExpanded);
                commentTextview.setMaxLines(2);
                RecyclerView.LayoutManager layoutManager = getRecyclerView().getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, SizeUtils
                            .dp2px(48));
                }
            }
        });
    }


    /**
     * 跳转到评论或者回复的详情
     */
    private void gotoCommentList(final Comment comment) {
        // The Intent is built from the application context and started through ArmsUtils, so it
        // does not depend on mActivity.
        Intent intent = new Intent(mAppComponent.application(), CommentReplyActivity.class);
        // The whole Comment goes in as the EXTRA_COMMENT extra, so it must be a type Intent can
        // carry as an extra, such as Parcelable or Serializable.
        intent.putExtra("EXTRA_COMMENT", comment);
        ArmsUtils.startActivity(intent);
    }

    /**
     * Returns the current pixel height of the reply layout inside the given row view. It returns 0
     * when the row has no such layout, as for single comments, or when the layout has not been
     * measured yet.
     */
    public int getItemChildsHeight(View view) {
        View childView = view.findViewById(R.id.comment_child_layout);
        if (childView != null) {
            return childView.getHeight();
        }
        return 0;
    }

}
