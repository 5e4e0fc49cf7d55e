/*
 * Binds a mixed list of search results to RecyclerView rows, picking a row layout and holder from
 * each item's search type. On every bind, the adapter hands the item and the current keyword to
 * the holder's onBindView. The holder fills its views, passing displayed text and the keyword
 * through matcherSearchText, and wires the row's clicks. Post rows open one of two full-screen
 * player screens after checks on post type, status, sharing and the signed-in account. User and
 * tag rows open profile or tag gallery pages and report clicks to an optional FollowListener.
 */
package com.brimetro.musicbee.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.helper.ActivityHelper;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;
import com.brimetro.musicbee.utils.FollowListener;
import com.brimetro.musicbee.utils.NumberFormatUtil;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AvatarImageTagView;

import java.text.MessageFormat;

public class SearchCompositeAdapter extends BaseQuickAdapter<ISearchResult, BaseSearchViewHolder> {

    /**
     * Query passed to every holder at bind time, so a new value only shows in rows bound after
     * setKeyWords is called.
     */
    private String mKeyWords;
    /**
     * Optional callback; every use is null-checked, so leaving it unset only drops the follow,
     * user and tag notifications.
     */
    private FollowListener mFollowListener;

    public void setmFollowListener(FollowListener mFollowListener) {
        this.mFollowListener = mFollowListener;
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public SearchCompositeAdapter() {
        // The base layout id of 0 is never inflated, because onCreateDefViewHolder inflates its
        // own layout for each view type.
        super(0);
    }

    @Override
    protected void convert(BaseSearchViewHolder helper, ISearchResult item) {
        // Each holder checks the item's class itself, so an item of the wrong result type leaves
        // the recycled row showing its previous content.
        helper.onBindView(item, mKeyWords);
    }

    @Override
    protected BaseSearchViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseSearchViewHolder itemViewHolder = null;
        // viewType comes from getDefItemViewType. Type 1 is a user row, types 4, 6 and 7 share the
        // post layout, and 2 or any other value falls through to the tag row. For example, type 5
        // builds a tag holder, which binds nothing unless the item is a TagSearchResult.
        switch (viewType) {
            case 1:
                View userView = LayoutInflater.from(mContext).inflate(R.layout.item_follow_user_layout, parent, false);
                itemViewHolder = new UserSearchViewHolder(userView);
                break;
            case 4:
            case 6:
            case 7: {
                View view = LayoutInflater.from(mContext).inflate(R.layout.staggered_photo_item, parent, false);
                PostSearchViewHolder viewHolder = new PostSearchViewHolder(view);
                // The listener is attached once per holder and reads getMHotspot at click time, so
                // it always acts on the post most recently bound to this holder.
                viewHolder.setListener(position -> {
                    // Logged before any checks, so clicks that are later refused with a toast are
                    // counted too.
                    AnalyticsUtils.getInstance().logEvent("Search_Conversion", "Click_Post", 2);
                    // posts type 3 are lyrics
                    if (viewHolder.getMHotspot().getPostsType() == 3) {
                        // Only lyrics posts with status 5 or 99 open; any other status ignores the
                        // click without a toast.
                        if (viewHolder.getMHotspot().getStatus() == 5
                                || viewHolder.getMHotspot().getStatus() == 99) {
                            // A missing author falls back to the account, so the ownership
                            // comparison below still has a value to test.
                            if (TextUtils.isEmpty(viewHolder.getMHotspot().getAuthor())) {
                                viewHolder.getMHotspot().setAuthor(viewHolder.getMHotspot().getAccount());
                            }
                            // An unshared lyrics post opens only for its author. For example, with
                            // signed-in account "a", author "b" and isShare false, the second
                            // check shows the toast and returns; signed out and unshared returns
                            // at the first check.
                            String account = Session.tryToGetAccount();
                            if (TextUtils.isEmpty(account) && !viewHolder.getMHotspot().isShare()) {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                                return;
                            }
                            if (!TextUtils.isEmpty(account) && !account.equals(viewHolder.getMHotspot().getAuthor())
                                    && !viewHolder.getMHotspot().isShare()) {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                                return;
                            }
                            Intent intent = new Intent(mContext, MediaPlayerFSCGeCiActivity.class);
                            intent.putExtra("posts", viewHolder.getMHotspot());
                            // mContext must be an Activity, since the next statement casts it to
                            // apply the slide transition.
                            mContext.startActivity(intent);
                            ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in,
                                    R.anim.anim_popplaylist_out);
                        }
                    } else {
                        // Non-lyrics posts are refused whenever they are unshared, regardless of
                        // who is signed in.
                        if (!viewHolder.getMHotspot().isShare()) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                            return;
                        }
                        // The intent below carries no extras, so the player screen depends on the
                        // post having been handed to Utils.addOneMusic first.
                        Utils.getInstance().addOneMusic(viewHolder.getMHotspot());
                        Intent intent = new Intent(mContext, MediaPlayerFSCActivity.class);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in,
                                R.anim.anim_popplaylist_out);
                        // This tag event is recorded only on the non-lyrics path, after the player
                        // has been launched.
                        Utils.addTagEvent(2);
                    }
                });
                itemViewHolder = viewHolder;
            }
            break;
            case 2:
            default:
                View tagView = LayoutInflater.from(mContext).inflate(R.layout.item_search_tag, parent, false);
                itemViewHolder = new TagSearchViewHolder(tagView);
                break;
        }
        return itemViewHolder;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Reads the type from the item itself, so mixed result kinds can sit in one list.
        return mData.get(position).getSearchItemType();
    }


    /**
     * Inner class, so it uses the adapter's mContext and mFollowListener directly.
     */
    public class UserSearchViewHolder extends BaseSearchViewHolder {

        private TextView mTvUserName;
        private AvatarImageTagView mIvAvatarView;
        private TextView mTvFansMember;
        private TextView mTvProductNumber;
        private TextView mTvUserAccount;
        private Button mBtnFollowButton;
        private LinearLayout mBtnUserItem;

        public UserSearchViewHolder(View itemView) {
            super(itemView);
            mTvUserName = itemView.findViewById(R.id.user_name);
            mIvAvatarView = itemView.findViewById(R.id.user_avatar_tag);
            mTvFansMember = itemView.findViewById(R.id.user_fans_number);
            mTvProductNumber = itemView.findViewById(R.id.user_product_number);
            mTvUserAccount = itemView.findViewById(R.id.user_account);
            mBtnFollowButton = itemView.findViewById(R.id.follow_button);
            mBtnUserItem = itemView.findViewById(R.id.btn_item_user);
        }

        @Override
        void onBindView(ISearchResult item, String keyWord) {
            if (item instanceof UserSearchResult) {
                final UserSearchResult result = (UserSearchResult) item;
                mIvAvatarView.loadPic(result.getHeaderUrlLink());
                // Verification badge: 2 gives the enterprise tag, 3 the individual tag, 0 or 1 the
                // personal tag, and any other value calls setCurrTag(0).
                if (result.getIdentityVerifyType() == 2) {
                    mIvAvatarView.setCurrTagEnterprise();
                } else if (result.getIdentityVerifyType() == 3) {
                    mIvAvatarView.setCurrTagIndividual();
                } else if (result.getIdentityVerifyType() == 0 || result.getIdentityVerifyType() == 1) {
                    mIvAvatarView.setCurrTagPersonal();
                } else {
                    mIvAvatarView.setCurrTag(0);
                }
                String username = result.getNickName();
                // A remark is appended only for followed users. For example, "Ann" with remark
                // "Work" becomes "Ann（Work）", and the keyword match then runs over the remark as
                // well.
                if (result.isFollow() && !TextUtils.isEmpty(result.getFollowingRemark())) {
                    username = username + "（" + result.getFollowingRemark() + "）";
                }
                mTvUserName.setText(matcherSearchText(username, keyWord));
                // The count is placed into the localized template, then passed again with the raw
                // number to formatQuantity, which produces the final label.
                String format = MessageFormat.format(mContext.getString(R.string.string_fans_number), result.getFansCount());
                String formatQuantity = NumberFormatUtil.INSTANCE.formatQuantity(mContext, format, result.getFansCount());
                mTvFansMember.setText(formatQuantity);
                String formatPostCount = MessageFormat.format(mContext.getString(R.string.string_work_number), result.getPostsCount());
                String postCount = NumberFormatUtil.INSTANCE.formatQuantity(mContext, formatPostCount, result.getPostsCount());
                mTvProductNumber.setText(postCount);
                // The user's brief is shown in the mTvUserAccount view, which is hidden when the
                // brief is empty.
                if (TextUtils.isEmpty(result.getBrief())) {
                    mTvUserAccount.setVisibility(View.GONE);
                } else {
                    mTvUserAccount.setVisibility(View.VISIBLE);
                    mTvUserAccount.setText(matcherSearchText(result.getBrief(), keyWord));
                }

                // No follow button on the signed-in user's own row.
                if (Session.isOwnerUser(result.getAuthor())) {
                    mBtnFollowButton.setVisibility(View.GONE);
                } else {
                    // Holders are recycled, so each branch resets visibility, enabled state, text
                    // and background. A listener left from an earlier bind stays attached, but a
                    // disabled button does not deliver clicks.
                    if (result.isFollow()) {
                        mBtnFollowButton.setVisibility(View.VISIBLE);
                        mBtnFollowButton.setEnabled(false);
                        mBtnFollowButton.setText(R.string.home_title_followed);
                        mBtnFollowButton.setBackground(null);
                    } else {
                        mBtnFollowButton.setVisibility(View.VISIBLE);
                        mBtnFollowButton.setEnabled(true);
                        mBtnFollowButton.setText("");
                        mBtnFollowButton.setOnClickListener(view -> {
                            if (mFollowListener != null) {
                                // getAdapterPosition is read at click time, so the listener gets
                                // the row's current position rather than the one from binding.
                                mFollowListener.onFollowUserClick(result, getAdapterPosition());
                            }
                        });
                        mBtnFollowButton.setBackgroundResource(R.drawable.search_add_user_follow);
                    }
                }
                // The listener is notified before navigation. The cast requires mContext to be a
                // FragmentActivity.
                mBtnUserItem.setOnClickListener(view -> {
                    if (mFollowListener != null) {
                        mFollowListener.onUserClick();
                    }
                    if (Session.isOwnerUser(result.getAuthor())) {
                        ActivityHelper.launchHomePage((FragmentActivity) mContext);
                    } else {
                        ActivityHelper.launchGuestHomePage((FragmentActivity) mContext, result.getAuthor(),
                                result.getHeaderUrlLink(), result.getNickName());
                    }
                });
            }
        }
    }

    /**
     * Tag row showing the tag name, an optional brief and an abbreviated count. Tapping it opens
     * the tag gallery.
     */
    public class TagSearchViewHolder extends BaseSearchViewHolder {
        private TextView mTvTagName;
        private TextView mTvDescription;
        private TextView mTvCount;
        private ConstraintLayout mClItemTag;

        public TagSearchViewHolder(View itemView) {
            super(itemView);
            mTvTagName = itemView.findViewById(R.id.tag_name);
            mTvDescription = itemView.findViewById(R.id.tag_description);
            mTvCount = itemView.findViewById(R.id.tag_count);
            mClItemTag = itemView.findViewById(R.id.cl_item_tag);
        }

        @Override
        void onBindView(ISearchResult item, String keyWord) {
            if (item instanceof TagSearchResult) {
                final TagSearchResult result = (TagSearchResult) item;
                mTvTagName.setText(matcherSearchText(result.getTag(), keyWord));
                // The count is abbreviated by quantityAbbreviation before it is inserted into the
                // description template with String.format.
                String count = String.format(mContext.getString(R.string.search_tag_description),
                        NumberFormatUtil.INSTANCE.quantityAbbreviation(mContext, result.getCount()));
                mTvCount.setText(count);
                // The text is also cleared, so a recycled row hides and empties the brief left
                // from its previous tag.
                if (TextUtils.isEmpty(result.getBrief())) {
                    mTvDescription.setVisibility(View.GONE);
                    mTvDescription.setText("");
                } else {
                    mTvDescription.setVisibility(View.VISIBLE);
                    mTvDescription.setText(matcherSearchText(result.getBrief(), keyWord));
                }

                // Unlike the user row, this opens the gallery before notifying the listener.
                mClItemTag.setOnClickListener(view -> {
                    TagGalleryActivity.startTagGallery(mContext, result.getTag());
                    if (mFollowListener != null) {
                        mFollowListener.onTagItemClick();
                    }
                });
            }
        }
    }
}
