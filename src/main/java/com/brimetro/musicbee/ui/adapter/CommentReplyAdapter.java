/*
 * Binds comment replies into rows, using two layouts chosen by each Comment's item type (1 or 2),
 * and forwards long presses and taps on the money, like, like-count and reply views to a
 * HotspotListener. For each row, convert first asks CommentManager whether the comment is still
 * local. A local comment loses its like and reply controls and its long-press handler. The method
 * then fills the avatar, badge, name, counts, time and content. Content is built as a
 * SpannableStringBuilder so the replied-to name and each mention become colored clickable spans
 * that open a home page through gotoHomePage.
 */
package com.brimetro.musicbee.ui.adapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.Comment;
import com.brimetro.musicbee.model.bean.Mention;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.account.CommentManager;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.utils.HotspotListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.PixgramUtils;
import com.brimetro.musicbee.widget.AvatarImageTagView;
import com.brimetro.musicbee.widget.TextViewFixTouchConsume;

import java.util.List;

public class CommentReplyAdapter extends BaseMultiItemQuickAdapter<Comment, BaseViewHolder> {
    private FragmentActivity mActivity;
    private AppComponent mAppComponent;
    private ImageLoader imageLoader;
    private HotspotListener listener;

    /**
     * Item type 1 maps to the "other" reply layout and type 2 to the plain reply layout; the image
     * loader is taken from the component once here.
     */
    public CommentReplyAdapter(FragmentActivity activity, AppComponent appComponent, List data, HotspotListener listener) {
        super(data);
        mActivity = activity;
        mAppComponent = appComponent;
        imageLoader = appComponent.imageLoader();
        this.listener = listener;
        addItemType(1, R.layout.item_comment_replay_other);
        addItemType(2, R.layout.item_comment_replay);
    }

    /**
     * Opens the signed-in user's own home page when the account is theirs; otherwise it opens a
     * guest page seeded with the given avatar URL and nickname. Callers that know only the account
     * pass null for these.
     */
    private void gotoHomePage(String account, String avatarUrl, String nickName) {
        boolean ownerUser = Session.isOwnerUser(account);
        if (ownerUser) {
            ActivityHelper.launchHomePage(mActivity);
        } else {
            ActivityHelper.launchGuestHomePage(mActivity, account, avatarUrl, nickName);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        boolean localData = CommentManager.getInstance().isLocalData(item);
        if (localData) {
            // Clearing the handler matters because rows are recycled: a view last bound to a
            // server comment would otherwise keep that comment's long-press handler.
            helper.itemView.setOnLongClickListener(null);
        } else {
            helper.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongReplyClick(item, helper.getAdapterPosition());
                }
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            });
        }
        //头像
        View.OnClickListener clickListener = v -> gotoHomePage(item.getAuthor(), item.getHeaderUrlLink(), item.getNickName());
        AvatarImageTagView viewById = (AvatarImageTagView) helper.getView(R.id.comment_avatar);
        viewById.setOnClickListener(clickListener);
        // Emptiness is tested on the raw header value, while the loaded image uses the derived
        // link.
        if (TextUtils.isEmpty(item.getHeaderUrl())) {
            viewById.loadPic(R.drawable.default_avatar);

        } else {
            viewById.loadPic(item.getHeaderUrlLink());
        }
        // Verify types 2 and 3 select the enterprise and individual badges and 0 or 1 the personal
        // badge; any other value calls none of the three setters.
        if (item.getIdentityVerifyType() == 2) {
            viewById.setCurrTagEnterprise();
        } else if (item.getIdentityVerifyType() == 3) {
            viewById.setCurrTagIndividual();
        } else if (item.getIdentityVerifyType() == 0 || item.getIdentityVerifyType() == 1) {
            viewById.setCurrTagPersonal();
        }
        //昵称
        TextView comment_name = helper.getView(R.id.comment_name);
        // The follow remark replaces the nickname only when the author is followed and the remark
        // is non-empty.
        String nickName = item.isFollow() && !TextUtils.isEmpty(item.getFollowingRemark()) ? item.getFollowingRemark() : item.getNickName();
        comment_name.setText(nickName);
        comment_name.setOnClickListener(clickListener);
        //PIXT
        TextView comment_pixt = helper.getView(R.id.comment_photon);
        // The amount label is shown only for a positive total, though its text is formatted in
        // every case.
        comment_pixt.setVisibility(item.getTotalMoney() > 0 ? View.VISIBLE : View.GONE);
        comment_pixt.setText(FormatUtils.formatPIXT(item.getTotalMoney()));
        comment_pixt.setOnClickListener(v -> {
            if (null != listener) {
                listener.onMoneyClick(item);
            }
        });
        //点赞中动画
        helper.getView(R.id.follow_favoriting).setVisibility(item.isClickFavorite() ? View.VISIBLE : View.GONE);
        //点赞
        ImageView favoriteImage = helper.getView(R.id.comment_favorite);
        // The like button is hidden while the liking animation shows and for local comments, so
        // the two views never appear together; its selected state mirrors whether the user liked
        // the comment.
        favoriteImage.setVisibility(item.isClickFavorite() || localData ? View.GONE : View.VISIBLE);
        favoriteImage.setSelected(item.isLike());
        favoriteImage.setOnClickListener(v -> {
            if (null != listener) {
                listener.onPhotoClick(item, helper.getAdapterPosition());
            }
        });

        //点赞数
        TextView favoriteNum = helper.getView(R.id.comment_favorite_number);
        // The like count is abbreviated by NumberFormatUtil and inserted into a formatted string
        // resource.
        favoriteNum.setText(mAppComponent.application().getString(R.string.home_picture_reply_like, NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, item.getLikeNum())));
        favoriteNum.setOnClickListener(v -> {
            if (null != listener) {
                listener.onUpvoteClick(item);
            }
        });
        //回复
        TextView comment_reply = helper.getView(R.id.comment_reply);
        comment_reply.setVisibility(localData ? View.GONE : View.VISIBLE);
        comment_reply.setOnClickListener(v -> {
            if (null != listener) {
                listener.onReplyClick(item, helper.itemView, helper.getAdapterPosition());
            }
        });
        //时间
        helper.setText(R.id.comment_time, PixgramUtils.getFriendlyTimeSpanByNow(mContext, item.getCreateTime()));
        //内容
        TextView comment_content = helper.getView(R.id.comment_content);
        // Only layout-type-1 rows whose comment type is 2 get the reply prefix; every other row
        // shows just the body with its mentions.
        if (helper.getItemViewType() == 1 && item.getType() == 2) {
            //回复的回复
            String replay = mAppComponent.application().getString(R.string.comment_detail_reply);
            String nickname = item.getParentFollowingRemark();
            if (TextUtils.isEmpty(nickname)) {
                nickname = item.getParentNickName();
            }
            // The text becomes prefix + "@name: " + body, so body offsets must be shifted by the
            // length of the first two parts.
            String replyName = "@" + nickname + ": ";
            String sum = item.getBody();

            SpannableStringBuilder dynamicBuilder = new SpannableStringBuilder();
            dynamicBuilder.append(replay);
            dynamicBuilder.append(replyName);
            dynamicBuilder.append(sum);

            // The clickable range covers "@name" and leaves out the trailing ": "; e.g. a 2-char
            // prefix and nickname "Ann" give replyName "@Ann: " (6 chars) and a span from 2 to 2 +
            // 6 - 2 = 6.
            dynamicBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    gotoHomePage(item.getParentAuthor(), null, item.getParentNickName());
                }
            }, replay.length(), replay.length() + replyName.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Overriding updateDrawState turns this UnderlineSpan into a color-only style: it
            // paints the range in the link color and switches the underline off.
            dynamicBuilder.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ContextCompat.getColor(mAppComponent.application(), R.color.color_459cfc));
                    ds.setUnderlineText(false);
                }
            }, replay.length(), replay.length() + replyName.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A link movement method is required for ClickableSpan taps to reach onClick.
            comment_content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
            //@好友
            if (item.getSigns() != null && item.getSigns().size() > 0) {
                // Mention indices are relative to the body, so each one is offset by the prefix
                // length; e.g. prefix length 8 and a mention at 3 with length 4 cover 11 to 15.
                for (Mention mMention : item.getSigns()) {
                    dynamicBuilder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            gotoHomePage(mMention.getAccount(), null, null);
                        }
                    }, replay.length() + replyName.length() + mMention.getStartIndex(), replay.length() + replyName.length() + mMention.getStartIndex() + mMention.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    dynamicBuilder.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, replay.length() + replyName.length() + mMention.getStartIndex(), replay.length() + replyName.length() + mMention.getStartIndex() + mMention.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The space is appended after all spans are set, so it lies outside every
                // exclusive span.
                dynamicBuilder.append(" ");
            }

            comment_content.setText(dynamicBuilder);
        } else {
            //文字内容
            if (item.getSigns() != null && item.getSigns().size() > 0) {
                comment_content.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
                //@好友
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(item.getBody());
                // Here mention offsets are used as they are, because the body starts at index 0.
                for (Mention mMention : item.getSigns()) {
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            gotoHomePage(mMention.getAccount(), null, null);
                        }
                    }, mMention.getStartIndex(), mMention.getStartIndex() + mMention.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, mMention.getStartIndex(), mMention.getStartIndex() + mMention.getLength(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                builder.append(" ");
                comment_content.setText(builder);
            } else {
                // Without mentions the body is set as plain text, and no movement method is
                // applied in this branch.
                comment_content.setText(item.getBody());
            }
        }
        if (item.isStartAnimator()) {
            // The flag is cleared before animating so that a later rebind of the same comment does
            // not replay the highlight.
            item.setStartAnimator(false);
            ColorDrawable[] childs = new ColorDrawable[]{new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_3876fd)), new ColorDrawable(ContextCompat.getColor(mContext, R.color.color_f6f9fb))};
            TransitionDrawable bg = new TransitionDrawable(childs);
            helper.itemView.setBackground(bg);
            // The background fades from the first color to the second over 2500 milliseconds.
            bg.startTransition(2500);
        }
    }
}
