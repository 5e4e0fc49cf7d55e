/*
 * Renders a mixed leaderboard list through BaseQuickAdapter, choosing layout and holder from each
 * item's getLeaderBoardItemType code: 1 for the signed-in user's header, 2 for the description, 4
 * for a spacer and 3 for a ranked row. getDefItemViewType hands the code to onCreateDefViewHolder,
 * and convert passes binding to the holder's own bindView, so each holder casts the item to the
 * class that reports its code. All holders share the adapter's Glide options, pixel text size and
 * filter type. Clicks on a ranked row or on the header's avatar or name go through
 * startHomeUsePage, and PIXTRankFragment uses findOwnerUserItem to edit the header row in place.
 */
package com.brimetro.musicbee.ui.account.leaderboard;

import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.utils.FormatUtils;
import com.brimetro.musicbee.widget.AvatarImageView;

class LeaderBoardItemAdapter extends BaseQuickAdapter<IItem, LeaderBoardItemAdapter.IBaseViewHolder> {

    /**
     * Avatar request options shared by every holder, showing default_avatar both while loading and
     * when the load fails.
     */
    private RequestOptions mOptions;
    private FragmentActivity mContext;
    /**
     * Pixel size used by genStringBuilder to enlarge the rank and earnings numbers in the header
     * row.
     */
    private int mTextSize;
    private FilterType mFilterType;

    LeaderBoardItemAdapter(FragmentActivity context, FilterType filterType) {
        // The layout id given here goes unused, because the overridden onCreateDefViewHolder
        // inflates its own layout for each type code.
        super(0);
        mContext = context;
        mOptions = new RequestOptions()
                .placeholder(R.drawable.default_avatar)
                .error(R.drawable.default_avatar);
        // Resolved to pixels once here because AbsoluteSizeSpan(int) takes a size in pixels.
        mTextSize = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_24sp);
        mFilterType = filterType;
    }

    /**
     * Walks mData in order and returns the first item with code 1, cast to HeaderItem, or null
     * when the list is empty or has no header, e.g. a refresh made without a session. The caller
     * gets the live list object, so edits show after notifyDataSetChanged.
     */
    HeaderItem findOwnerUserItem() {
        for (IItem iItem : mData) {
            if (1 == iItem.getLeaderBoardItemType()) {
                return (HeaderItem) iItem;
            }

        }

        return null;
    }


    @Override
    protected int getDefItemViewType(int position) {
        // The item's own code is the view type, so an item's class and its code must agree for the
        // holder's cast in bindView to succeed.
        return mData.get(position).getLeaderBoardItemType();
    }

    @Override
    protected IBaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // Codes 1, 2 and 4 get their own layouts; the branches are tested in that order.
        if (1 == viewType) {// header 的item
            View view = LayoutInflater.from(mContext).inflate(R.layout.leader_board_user_item, parent, false);
            return new HeaderItemHolder(view);
        } else if (2 == viewType) {// description item
            View view = LayoutInflater.from(mContext).inflate(R.layout.leader_board_des_item, parent, false);
            return new DesItemHolder(view);
        } else if (4 == viewType) {// 排行榜和排行榜之间的空间
            View view = LayoutInflater.from(mContext).inflate(R.layout.leader_board_space_item, parent, false);
            return new SpaceViewHolder(view);
        }

        // 3
        View view = LayoutInflater.from(mContext).inflate(R.layout.leader_board_item, parent, false);
        // Code 3, and any code not matched above, gets the ranked-row holder, which casts its item
        // to LeaderBoardItemInfo.
        return new NormalItemHolder(view);
    }

    @Override
    protected void convert(IBaseViewHolder holder, IItem item) {
        // The adapter binds nothing itself; every holder subclasses IBaseViewHolder and casts the
        // item in its own bindView.
        holder.bindView(item);
    }

    /**
     * Session.isOwnerUser decides whether the account is the signed-in user's: if so the own home
     * page opens, otherwise the guest home page opens for that account with null for the two
     * remaining arguments.
     */
    private void startHomeUsePage(String account) {
        if (Session.isOwnerUser(account)) {
            ActivityHelper.launchHomePage(mContext);
        } else {
            ActivityHelper.launchGuestHomePage(mContext, account, null, null);
        }
    }

    /**
     * True only when there is an active session with user details and its name matches;
     * TextUtils.equals also counts two nulls as equal. With no session it returns false, so no row
     * is marked.
     */
    private boolean isOwner(String accountName) {
        if (Session.getActiveSession() != null && Session.getActiveSession().getUserInfoDetail() != null)
            return TextUtils.equals(accountName, Session.getActiveSession().getUserInfoDetail().getName());

        return false;
    }

    /**
     * Ranked row. It keeps the last item it was bound to, both for the avatar reload check and for
     * its click handler.
     */
    class NormalItemHolder extends IBaseViewHolder implements View.OnClickListener {
        private View mLeaderBoardItemView;
        private ImageView mIconView;
        private TextView mLeaderTextView;
        private AvatarImageView mAvatarView;
        private TextView mAccountView;
        private TextView mCoinView;

        private LeaderBoardItemInfo mItemInfo;

        public NormalItemHolder(View itemView) {
            super(itemView);
            mLeaderBoardItemView = itemView.findViewById(R.id.leader_board_item_view);
            // The whole row container takes clicks; onClick ignores a click that comes before the
            // first bind, while mItemInfo is still null.
            mLeaderBoardItemView.setOnClickListener(this);
            mIconView = itemView.findViewById(R.id.leader_icon);
            mLeaderTextView = itemView.findViewById(R.id.leader_text);
            mAvatarView = itemView.findViewById(R.id.avatar_view);
            mAccountView = itemView.findViewById(R.id.account_name);
            mCoinView = itemView.findViewById(R.id.leader_board_coin_view);

        }


        @Override
        void bindView(IItem info) {
            LeaderBoardItemInfo item = (LeaderBoardItemInfo) info;
            // A recycled holder reloads the avatar only on its first bind or when the raw header
            // path differs from the previous item's. Two rows whose users share the same path
            // therefore reuse the image already in view.
            if (mItemInfo == null || !TextUtils.equals(item.getAccount().getHeaderUrl(), mItemInfo.getAccount().getHeaderUrl())) {
                Glide.with(mContext)
                        .load(item.getAccount().getHeaderUrlLink())
                        .apply(mOptions)
                        .into(mAvatarView);
            }
            int index = item.getLeaderBoardIndex();

            // Ranks 1 to 3 show a drawable looked up by name (leader_icon_number_1 to _3) and hide
            // the text; rank 4 and up hide the icon and print the number. Any index of 3 or less
            // takes the icon branch.
            if (index <= 3) {
                mIconView.setVisibility(View.VISIBLE);
                mIconView.setImageResource(getDrawableResId("leader_icon_number_" + index));
                mLeaderTextView.setVisibility(View.GONE);
            } else {
                mIconView.setVisibility(View.GONE);
                mLeaderTextView.setVisibility(View.VISIBLE);
                mLeaderTextView.setText(String.valueOf(index));
            }

            // A non-empty following remark takes the place of the nickname; a null or empty remark
            // falls back to the nickname.
            mAccountView.setText(TextUtils.isEmpty(item.getFollowingRemark()) ? item.getAccount().getNickname() : item.getFollowingRemark());
            mCoinView.setText(FormatUtils.formatPIXT(mContext, item.getTotalAsset()));

            // The selected state is set only on the signed-in user's own row and cleared on every
            // other row, so a recycled view never keeps a stale mark.
            mLeaderBoardItemView.setSelected(isOwner(item.getAccount().getName()));

            // Stored last, so the next bind compares against this item and onClick opens this
            // account.
            mItemInfo = item;
        }

        @Override
        public void onClick(View v) {
            if (v == mLeaderBoardItemView && mItemInfo != null) {
                startHomeUsePage(mItemInfo.getAccount().getName());
            }
        }

        /**
         * Resources.getIdentifier returns 0 when no drawable of that name exists in the app
         * package.
         */
        private int getDrawableResId(String resName) {
            return mContext.getResources().getIdentifier(resName, "drawable", mContext.getPackageName());
        }

    }


    /**
     * Description row. The title and icon come from the adapter's FilterType; only the update text
     * comes from the LeaderBoardDesItem.
     */
    class DesItemHolder extends IBaseViewHolder {
        private TextView mTitleView;
        private TextView mUpdateTime;
        private ImageView mImageView;

        public DesItemHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.des_title);
            mUpdateTime = itemView.findViewById(R.id.des_update_time);
            mImageView = itemView.findViewById(R.id.des_image_view);
        }


        @Override
        void bindView(IItem info) {
            mTitleView.setText(mFilterType.getDesResId());
            mUpdateTime.setText(((LeaderBoardDesItem) info).getDes());
            mImageView.setImageResource(mFilterType.getFilterDrawableResId());
        }


    }

    /**
     * Spacer row placed between the header block and the ranked rows; it has nothing to bind.
     */
    class SpaceViewHolder extends IBaseViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }


        @Override
        void bindView(IItem info) {
            // 什么也不用做
        }
    }


    /**
     * Signed-in user's summary row. Both the avatar and the nickname open that user's home page.
     */
    class HeaderItemHolder extends IBaseViewHolder implements View.OnClickListener {
        private AvatarImageView mAvatarView;
        private TextView mNickNameView;
        private TextView mNoRankingView;
        private View mRankingContentView;
        private TextView mRankingView;
        private TextView mCoinView;

        private HeaderItem mHeaderItem;

        public HeaderItemHolder(View itemView) {
            super(itemView);
            mAvatarView = itemView.findViewById(R.id.avatar_image_view);
            mAvatarView.setOnClickListener(this);
            mNickNameView = itemView.findViewById(R.id.user_name_view);
            mNickNameView.setOnClickListener(this);
            mNoRankingView = itemView.findViewById(R.id.no_ranking_view);
            mRankingContentView = itemView.findViewById(R.id.ranking_content);
            mRankingView = itemView.findViewById(R.id.ranking_view);
            mCoinView = itemView.findViewById(R.id.coin_view);
        }

        @Override
        public void onClick(View v) {
            // Only the avatar and nickname ids are registered, so the default branch is never
            // reached by this holder's own views.
            switch (v.getId()) {
                case R.id.avatar_image_view:
                case R.id.user_name_view:
                    if (mHeaderItem != null) {
                        startHomeUsePage(mHeaderItem.getAccount());
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        void bindView(IItem info) {
            HeaderItem item = (HeaderItem) info;
            // Unlike the ranked rows, the avatar is always reloaded here, so a new header URL
            // written by the session receiver shows after notifyDataSetChanged.
            Glide.with(mContext)
                    .load(item.getHeaderUrlLink())
                    .apply(mOptions)
                    .into(mAvatarView);
            mNickNameView.setText(item.getNickName());
            // A null or empty myTop means the user has no rank: the no-ranking text shows and the
            // rank and earnings block is hidden.
            if (TextUtils.isEmpty(item.getMyTop())) {
                mNoRankingView.setVisibility(View.VISIBLE);
                mRankingContentView.setVisibility(View.GONE);
            } else {
                mNoRankingView.setVisibility(View.GONE);
                mRankingContentView.setVisibility(View.VISIBLE);
                // The rank value is put into the string_current_board text, and then its first
                // occurrence in that text is enlarged.
                SpannableStringBuilder boardBuilder =
                        genStringBuilder(item.getMyTop(), mContext.getString(R.string.string_current_board, item.getMyTop()));
                mRankingView.setText(boardBuilder);
                // Earnings are formatted first. Only the part before the first space is enlarged:
                // for a result such as "12.5 ABC", split gives ["12.5", "ABC"] and only "12.5"
                // gets the larger size.
                String pixt = FormatUtils.formatPIXT(mContext, item.getMyEarningsMoney());
                if (!TextUtils.isEmpty(pixt)) {
                    mCoinView.setVisibility(View.VISIBLE);
                    // split drops trailing empty strings, so a string made only of spaces gives an
                    // empty array and takes the plain-text branch below.
                    String[] array = pixt.split(" ");
                    if (array.length >= 1) {
                        SpannableStringBuilder pixtBuilder = genStringBuilder(array[0], pixt);
                        mCoinView.setText(pixtBuilder);
                    } else {
                        mCoinView.setText(pixt);
                    }
                } else {
                    mCoinView.setVisibility(View.GONE);
                }
            }

            // Kept for onClick, which opens the home page for this header's account.
            mHeaderItem = item;
        }


        /**
         * Finds the first occurrence of content in allString and spans exactly its length. For
         * content "7" in "Rank 7", start is 5 and end is 6.
         */
        private SpannableStringBuilder genStringBuilder(String content, String allString) {
            int start = allString.indexOf(content);
            int end = start + content.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(allString);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(mTextSize);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the number from
            // taking the larger size.
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
    }


    /**
     * Common base for the four holders, so convert can call bindView without knowing which row
     * type it holds.
     */
    abstract class IBaseViewHolder extends BaseViewHolder {
        public IBaseViewHolder(View itemView) {
            super(itemView);
        }

        abstract void bindView(IItem info);
    }
}
