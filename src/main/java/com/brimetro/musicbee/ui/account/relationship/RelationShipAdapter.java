/*
 * Shows a list of FollowDetail rows in three layouts: fan rows, followed-user rows and section
 * titles. The type passed to the constructor fixes the layout for every row, except in
 * TYPE_FOLLOW_OTHER mode, where each row's own type picks between a title and a follow row.
 * convert hands each row to its holder's updateUI, which sets the name, avatar tag, brief text and
 * buttons, using the shared keywords to colour a match in the name. Clicks go to the item and
 * follow listeners along with the row's position at the moment of the click.
 */
package com.brimetro.musicbee.ui.account.relationship;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.model.bean.FollowDetail;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.widget.AvatarImageTagView;

/**
 * 我的关注以及粉丝列表
 */
/* package */ class RelationShipAdapter extends BaseQuickAdapter<FollowDetail, BaseViewHolder> {

    /**
     * View type returned for every row in fans mode, and also the constructor mode value for a
     * fans list.
     */
    static int TYPE_FANS = 0;

    static int TYPE_FOLLOW = 1;

    /**
     * Mode value only: in this mode each row is shown as a title or a follow row, and -1 itself is
     * never used as a view type.
     */
    static int TYPE_FOLLOW_OTHER = -1;

    /**
     * Null means no search, so a row shows the remark, or the nickname when there is no remark.
     * Otherwise the row shows the nickname plus the remark in full-width brackets, with the first
     * match coloured.
     */
    private String keywords;

    /**
     * Only stores the value, so only rows bound after this call use it.
     */
    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    interface RelationShipItemListener {
        void onItemClick(FollowDetail detail, int pos);
        /**
         * The default does nothing, so callers that never show delete buttons only need to
         * implement onItemClick.
         */
        default void onDeleteClick(FollowDetail detail, int pos) {
            //默认实现
        }
    }

    private int mItemType;
    /**
     * Only follow rows read this flag: the friend tag is shown only when it is true and
     * getFollow() is 2.
     */
    private boolean mIsOwner;
    private RelationShipItemListener mItemListener;
    private FollowListener mFollowListener;

    void setFollowListener(FollowListener followListener) {
        this.mFollowListener = followListener;
    }

    void setItemListener(RelationShipItemListener listener) {
        this.mItemListener = listener;
    }

    RelationShipAdapter(int type, boolean owner) {
        // Passes no starting list; rows are supplied later through the base adapter.
        super(null);
        this.mItemType = type;
        this.mIsOwner = owner;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Example: in mode -1, a row whose type is 2 becomes TYPE_TITLE and a row of any other
        // type becomes TYPE_FOLLOW (1). In the other modes, every position returns the mode and
        // row types are ignored.
        if (mItemType == TYPE_FOLLOW_OTHER) {
            if (TYPE_TITLE == mData.get(position).getType()) {
                return TYPE_TITLE;
            } else {
                return TYPE_FOLLOW;
            }
        } else {
            return mItemType;
        }
    }

    static int TYPE_TITLE = 2;

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FANS) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fans_layout, parent, false);
            return new MyFansViewHolder(view);
        } else if (viewType == TYPE_FOLLOW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_layout, parent, false);
            return new FollowViewHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_title, parent, false);
            return new TitleVH(view);
        }
        // Any view type other than 0, 1 or 2 gets no holder here.
        return null;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowDetail item) {
        // The holder types differ, so the row is sent to whichever holder class was created for
        // its view type.
        if (holder instanceof MyFansViewHolder) {
            ((MyFansViewHolder) holder).updateUI(item, keywords);
        } else if (holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).updateUI(item, keywords);
        } else if (holder instanceof TitleVH) {
            ((TitleVH) holder).updateUI(item, keywords);
        }
    }

    /**
     * Section header row; it reads only the row's follow level and ignores keywords.
     */
    private class TitleVH extends BaseViewHolder {

        TextView mTextView;

        public TitleVH(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.text_title);
        }

        public void updateUI(FollowDetail item, String keywords) {
            // follow level 1 marks the special-follow section
            mTextView.setText(item.getFollowLevel() == 1 ? mContext.getString(R.string.special_followed) : mContext.getString(R.string.followed));

        }
    }

    private class MyFansViewHolder extends BaseViewHolder {

        AvatarImageTagView avatar;

        MyFansViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.user_avatar_tag);
        }

        void updateUI(FollowDetail detail, String keywords) {
            // The listener is set again on every bind because holders are reused; the lambda
            // captures the row being bound now.
            itemView.setOnClickListener(v -> {
                if (mItemListener != null) {
                    mItemListener.onItemClick(detail, getAdapterPosition());
                }
            });
            avatar.loadPic(detail.getHeaderUrlLink());
            // Verify type 2 gets the enterprise tag, 3 the individual tag, 0 or 1 the personal
            // tag, and any other value setCurrTag(0).
            if (detail.getIdentityVerifyType() == 2) {
                avatar.setCurrTagEnterprise();
            } else if (detail.getIdentityVerifyType() == 3) {
                avatar.setCurrTagIndividual();
            } else if (detail.getIdentityVerifyType() == 0 || detail.getIdentityVerifyType() == 1) {
                avatar.setCurrTagPersonal();
            } else {
                avatar.setCurrTag(0);
            }
            if (keywords == null) {
                setText(R.id.user_name, TextUtils.isEmpty(detail.getFollowingRemark()) ? detail.getNickName() : detail.getFollowingRemark());
            } else {
                // Example: nickname "Amy", remark "Boss", keywords "MY" gives "Amy（Boss）". The
                // lowercase search finds index 1, so end is 3 and "my" is coloured. Indices found
                // in the lowercased copy are applied to the original text.
                String remarkName = TextUtils.isEmpty(detail.getFollowingRemark()) ? "" : "（" + detail.getFollowingRemark() + "）";
                String deNameKey = detail.getNickName() + remarkName;

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(deNameKey);

                int startPos = deNameKey.toLowerCase().indexOf(keywords.toLowerCase());

                if (startPos != -1) {
                    int endPos = startPos + keywords.length();
                    //重点字体颜色处理
                    spannableStringBuilder.setSpan(new UnderlineSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                            ds.setUnderlineText(false);
                        }
                    }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(R.id.user_name, spannableStringBuilder);
                } else {
                    setText(R.id.user_name, deNameKey);
                }

            }

            if (detail.getAccountExtent() != null && !TextUtils.isEmpty(detail.getAccountExtent().getUserDetailed())) {
                // In this holder, setGone(id, true) shows the view and false hides it.
                setGone(R.id.followed_time, true);
                setText(R.id.followed_time, detail.getAccountExtent().getUserDetailed());
            } else {
                setGone(R.id.followed_time, false);
            }
            View finalTag = getView(R.id.friend_view);
            Button followBtn = getView(R.id.follow_button);
            // A follow value of 0 shows the follow button and hides the friend tag. Any other
            // value does the reverse, and leaves the button's earlier click listener in place
            // while it is hidden.
            if (detail.getFollow() == 0) {
                finalTag.setVisibility(View.GONE);
                followBtn.setVisibility(View.VISIBLE);
                followBtn.setText(R.string.home_title_follow);
                followBtn.setOnClickListener(v -> {
                    if (mFollowListener != null) {
                        mFollowListener.onFollowUserClick(detail, getAdapterPosition());
                    }
                });
            } else {
                finalTag.setVisibility(View.VISIBLE);
                followBtn.setVisibility(View.GONE);
            }
        }
    }

    private class FollowViewHolder extends BaseViewHolder {

        AvatarImageTagView avatar;

        FollowViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.user_avatar_tag);
        }

        /**
         * A null row returns before anything is set, so the reused view keeps whatever the
         * previous row put there.
         */
        void updateUI(FollowDetail detail, String keywords) {
            if (detail == null) {
                return;
            }
            if (detail.getIdentityVerifyType() == 2) {
                avatar.setCurrTagEnterprise();
            } else if (detail.getIdentityVerifyType() == 3) {
                avatar.setCurrTagIndividual();
            } else if (detail.getIdentityVerifyType() == 0 || detail.getIdentityVerifyType() == 1) {
                avatar.setCurrTagPersonal();
            } else {
                avatar.setCurrTag(0);
            }
            // Status 1 is shown as a disabled account: a fixed name, a default avatar, no brief
            // and no friend tag. The delete button is shown only in TYPE_FOLLOW_OTHER mode, and it
            // reports the click through onDeleteClick.
            if (detail.getStatus() == 1) {
                setText(R.id.user_name, R.string.string_account_disable);
                setGone(R.id.user_brief, false);
                if (mItemType == TYPE_FOLLOW) {
                    setGone(R.id.follow_list_delete, false);
                } else if (mItemType == TYPE_FOLLOW_OTHER) {
                    setGone(R.id.follow_list_delete, true);
                    getView(R.id.follow_list_delete).setOnClickListener(v -> {
                        if (mItemListener != null) {
                            mItemListener.onDeleteClick(detail, getAdapterPosition());
                        }
                    });
                } else {
                    setGone(R.id.follow_list_delete, false);
                }
                avatar.loadPic(R.drawable.default_head);
                itemView.setOnClickListener(v -> {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(detail, getAdapterPosition());
                    }
                });
                setGone(R.id.friend_view, false);
            } else {
                // A placeholder is set first; the row's own picture replaces it further down.
                avatar.loadPic(R.drawable.default_head);
                setGone(R.id.user_brief, true);
                setGone(R.id.follow_list_delete, false);
                setGone(R.id.friend_view, false);
                itemView.setOnClickListener(v -> {
                    if (mItemListener != null) {
                        mItemListener.onItemClick(detail, getAdapterPosition());
                    }
                });
                // When the next row is a title, the divider spans the full width; otherwise it is
                // inset by 64dp, and the last row is always inset. Both branches set the margin
                // because a reused view may still carry the other value.
                if (getAdapterPosition() + 1 < mData.size() && mData.get(getAdapterPosition() + 1).getType() == TYPE_TITLE) {
                    View line = getView(R.id.line);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) line.getLayoutParams();
                    lp.leftMargin = 0;
                    line.setLayoutParams(lp);
                } else {
                    View line = getView(R.id.line);
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) line.getLayoutParams();
                    lp.leftMargin = SizeUtils.dp2px(64);
                    line.setLayoutParams(lp);
                }
                avatar.loadPic(detail.getHeaderUrlLink());
                if (keywords == null) {
                    // Same name rules as the fan row: plain remark or nickname without keywords,
                    // or a coloured case-insensitive match with them.
                    setText(R.id.user_name, TextUtils.isEmpty(detail.getFollowingRemark()) ? detail.getNickName() : detail.getFollowingRemark());
                } else {
                    String remarkName = TextUtils.isEmpty(detail.getFollowingRemark()) ? "" : "（" + detail.getFollowingRemark() + "）";
                    String deNameKey = detail.getNickName() + remarkName;

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(deNameKey);

                    int startPos = deNameKey.toLowerCase().indexOf(keywords.toLowerCase());

                    if (startPos != -1) {
                        int endPos = startPos + keywords.length();
                        //重点字体颜色处理
                        spannableStringBuilder.setSpan(new UnderlineSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                ds.setColor(ContextCompat.getColor(mContext, R.color.mention_color));
                                ds.setUnderlineText(false);
                            }
                        }, startPos, endPos, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        setText(R.id.user_name, spannableStringBuilder);
                    } else {
                        setText(R.id.user_name, deNameKey);
                    }

                }
                if (detail.getAccountExtent() != null && !TextUtils.isEmpty(detail.getAccountExtent().getUserDetailed())) {
                    setText(R.id.user_brief, detail.getAccountExtent().getUserDetailed());
                    setGone(R.id.user_brief, true);
                } else {
                    setGone(R.id.user_brief, false);
                }
                View finalTag = getView(R.id.friend_view);
                // Example: the owner's list with follow == 2 shows the friend tag; a guest's list
                // never shows it.
                if (mIsOwner) {
                    finalTag.setVisibility(detail.getFollow() == 2 ? View.VISIBLE : View.GONE);
                } else {
                    finalTag.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Set only through the override below, so it stays null until setLoadMoreView is called on
     * this adapter.
     */
    private LoadMoreView mLoadMoreView;

    @Override
    public void setLoadMoreView(LoadMoreView loadMoreView) {
        super.setLoadMoreView(loadMoreView);
        this.mLoadMoreView = loadMoreView;
    }

    /**
     * Does nothing until a load-more view has been set. The view's end-gone flag is set before
     * loadMoreEnd is called with the same value.
     */
    public void setLoadMoreViewGone(boolean isGone){
        if(null != mLoadMoreView){
            mLoadMoreView.setLoadMoreEndGone(isGone);
            loadMoreEnd(isGone);
        }
    }
}
