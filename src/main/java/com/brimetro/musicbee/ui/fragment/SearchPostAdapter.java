/*
 * Binds search results into list rows, filling in only `DiscoverHotspot` items. Each row shows a
 * cover, title, author name, comment and like counts, and a play/pause or lyrics icon. That icon
 * follows the shared `MediaInfoPresenter` state, not the event payload. Each view holder
 * subscribes to EventBus while it is attached and redraws its icon whenever a play-state event
 * arrives. Clicks open a comment detail screen, like the post through `PhotoLikeManager`, or open
 * a lyrics or music player screen. `resetPhotoData` swaps an updated copy of a post into its
 * existing slot, found by author and permlink.
 */
package com.brimetro.musicbee.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.aop.CheckLogin;
import com.brimetro.musicbee.aop.SingleClick;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.DiscoverHotspotUtils;
import com.brimetro.musicbee.model.bean.HomeFollowLikeBean;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.account.power.VerifyPowerUtils;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.ui.photo.like.PhotoLikeManager;
import com.brimetro.musicbee.ui.search.ISearchResult;
import com.brimetro.musicbee.utils.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SearchPostAdapter extends BaseQuickAdapter<ISearchResult, SearchPostAdapter.VH> {

    /**
     * Used only to build and start the comment-detail Intent; the row click uses the base
     * adapter's `mContext` instead and casts it to Activity, so that context must be an Activity.
     */
    Context context;

    public SearchPostAdapter(Context context) {
        super(R.layout.item_search_post_adapter);
        this.context = context;
    }

    @Override
    protected void convert(VH helper, ISearchResult item) {
        // Only `DiscoverHotspot` results are filled in; rows for any other `ISearchResult` type
        // get no `bindData` call, so nothing in the holder is set for them.
        if (item instanceof DiscoverHotspot) {
            helper.bindData((DiscoverHotspot) item, helper.getAdapterPosition());
        }
    }

    /**
     * 更新照片的数据
     *
     * @param item
     */
    public void resetPhotoData(DiscoverHotspot item) {
        // Author and permlink together identify the slot; when no row matches, -1 comes back and
        // the list is left untouched.
        int pos = getPositionByPermLink(item.getPermlink(), item.getAuthor());
        if (pos != -1) {
            // Removing and re-adding at the same index keeps list order and size, and
            // `notifyItemChanged` redraws just that one row through `convert`.
            mData.remove(pos);
            mData.add(pos, item);
            notifyItemChanged(pos);
        }

    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        // Registers the holder for play-state events while its row is on screen. Play state
        // events are not sticky, so the row is refreshed here for any change it missed while
        // detached.
        EventBus.getDefault().registerSticky(holder);
        // The argument is ignored by the handler, which reads current state from
        // `MediaInfoPresenter`, so null is enough to force a redraw.
        holder.playStateChangeResult(null);
    }

    @Override
    public void onViewDetachedFromWindow(VH holder) {
        super.onViewDetachedFromWindow(holder);
        // Pairs with the registration in `onViewAttachedToWindow` so a detached or recycled holder
        // stops receiving play-state events.
        EventBus.getDefault().unregister(holder);
    }

    /**
     * 通过permlink获取postion
     * @param permlink
     * @param author
     * @return
     */
    public int getPositionByPermLink(String permlink, String author) {
        // Linear scan that returns the first row where both author and permlink match;
        // `TextUtils.equals` treats two nulls as equal, so a null author matches a null author.
        for (int i = 0; i < mData.size(); i++) {
            ISearchResult search = mData.get(i);
            if (search instanceof DiscoverHotspot) {
                DiscoverHotspot item = (DiscoverHotspot)search;
                if (TextUtils.equals(item.getAuthor(), author) && TextUtils.equals(permlink, item.getPermlink())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Inner (non-static) class so that bound listeners can reach the adapter's `context` and
     * `mContext`.
     */
    public class VH extends BaseViewHolder {

        ImageView adapterMarketAvatar, adapterMarketIv1;
        TextView tvSongName;
        LinearLayout llAuthor;
        ImageView ivWord;
        TextView tvAuthor;
        LinearLayout llTemp1;
        ImageView ivComment;
        TextView tvComment;
        ImageView ivLike;
        TextView tvLike;

        /**
         * Set by `bindData`; stays null until the first bind, which `playStateChangeResult` checks
         * before touching any view.
         */
        DiscoverHotspot item;

        public VH(View itemView) {
            super(itemView);
            // Play-state registration happens in the adapter's onViewAttachedToWindow and is
            // released in onViewDetachedFromWindow.
            adapterMarketAvatar = itemView.findViewById(R.id.adapter_market_avatar);
            adapterMarketIv1 = itemView.findViewById(R.id.adapter_market_iv_1);
            tvSongName = itemView.findViewById(R.id.tv_song_name);
            llAuthor = itemView.findViewById(R.id.ll_author);
            ivWord = itemView.findViewById(R.id.iv_word);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            llTemp1 = itemView.findViewById(R.id.ll_temp_1);
            ivComment = itemView.findViewById(R.id.iv_comment);
            tvComment = itemView.findViewById(R.id.tv_comment);
            ivLike = itemView.findViewById(R.id.iv_like);
            tvLike = itemView.findViewById(R.id.tv_like);
        }

        /**
         * 播放状态发生改变的消息通知
         * @param playStateChangeEvent
         */
        @Subscriber
        public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent) {
            if (item == null) {
                return;
            }
            // Rows whose posts type or works type is 3 always show the `ivWord` icon and hide the
            // play button, without consulting play state.
            if (item.getPostsType() == 3 || item.getWorksType() == 3) {
                ivWord.setVisibility(View.VISIBLE);
                adapterMarketIv1.setVisibility(View.GONE);
            } else {
                // Only the row whose permlink equals the presenter's current permlink reflects
                // playback; an empty presenter permlink means no row matches. Example: presenter
                // permlink "abc" while playing gives the "abc" row `shiji_zhanting` and every
                // other row `shiji_bofang`.
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(), MediaInfoPresenter.getInstance().getPermlink())) {
                    if (MediaInfoPresenter.getInstance().getIsPlaying()) {
                        ivWord.setVisibility(View.GONE);
                        adapterMarketIv1.setVisibility(View.VISIBLE);
                        adapterMarketIv1.setImageResource(R.drawable.shiji_zhanting);
                    } else {
                        ivWord.setVisibility(View.GONE);
                        adapterMarketIv1.setImageResource(R.drawable.shiji_bofang);
                        adapterMarketIv1.setVisibility(View.VISIBLE);
                    }
                } else {
                    ivWord.setVisibility(View.GONE);
                    adapterMarketIv1.setImageResource(R.drawable.shiji_bofang);
                    adapterMarketIv1.setVisibility(View.VISIBLE);
                }
            }
        }

        public void bindData(DiscoverHotspot hotspot, int position) {

            this.item = hotspot;
            Glide.with(mContext).asBitmap().load(hotspot.getCoverurl()).apply(Utils.defaultOptions).into(adapterMarketAvatar);
            tvSongName.setText(hotspot.getTitle());
            tvAuthor.setText(DiscoverHotspotUtils.getDiscoverHotpotName(hotspot));
            // The shown comment count is replies plus comments, summed before formatting: 3
            // replies and 4 comments pass "7" to `transformNumber`.
            tvComment.setText(Utils.transformNumber(String.valueOf(hotspot.getRepliesNum()+hotspot.getCommentNum())));
            tvLike.setText(Utils.transformNumber(String.valueOf(hotspot.getLikeNum())));
            // The icon follows only the item's own `isLike` flag; the like record kept by
            // `PhotoLikeManager` is not consulted here.
            if (hotspot.isLike()) {
                ivLike.setImageResource(R.drawable.search_zan1);
            } else {
                ivLike.setImageResource(R.drawable.search_zan2);
            }
            // 显示特定状态的图片
            playStateChangeResult(null);

            // Listeners are rebuilt on every bind and capture that bind's hotspot, so clicks on a
            // recycled row act on the item currently shown. This one passes the post plus a
            // snapshot of the currently playing track from the presenter; concatenating with ""
            // makes `performer` and `title` String extras.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                @SingleClick
                public void onClick(View v) {
                    Intent intent = new Intent(context, RecordDetailActivity.class);
                    intent.putExtra("posts", hotspot);
                    intent.putExtra("showType", 0);
                    intent.putExtra("continue", false);
                    intent.putExtra("geci", true);
                    intent.putExtra("playAuthor", MediaInfoPresenter.getInstance().getAuthor());
                    intent.putExtra("playPermlink", MediaInfoPresenter.getInstance().getPermlink());
                    intent.putExtra("isFSC", true);
                    intent.putExtra("performer", ""+MediaInfoPresenter.getInstance().getPerformer());
                    intent.putExtra("title", ""+MediaInfoPresenter.getInstance().getTitle());
                    context.startActivity(intent);
                }
            };
            ivComment.setOnClickListener(listener);
            tvComment.setOnClickListener(listener);

            View.OnClickListener likeListener = new View.OnClickListener() {
                @Override
                @CheckLogin
                @SingleClick
                public void onClick(View v) {

                    // A like goes ahead only when both the item flag and the manager's stored
                    // record say the post is not liked; otherwise just a toast is shown.
                    HomeFollowLikeBean likeInfo = PhotoLikeManager.getInstance(com.blankj.utilcode.util.Utils.getApp()).getLikeInfo(hotspot.getPermlink());
                    if (!hotspot.isLike() && likeInfo == null) {
                        // Users cannot like their own post.
                        if (Session.isOwnerUser(hotspot.getAuthor())) {
                            ToastUtils.showShort(R.string.general_error_favorite);
                            return;
                        }
                        // Unsettled works need `verifyUserPower` with argument 2 to pass. The
                        // check is enforced only when the top activity is a `FragmentActivity`;
                        // otherwise the like proceeds.
                        if (!hotspot.workStatusIsSettled()) {
                            VerifyPowerUtils.VerifyPowerResult verifyPowerResult = VerifyPowerUtils.verifyUserPower(com.blankj.utilcode.util.Utils.getApp(), 2);
                            if (ActivityUtils.getTopActivity() instanceof FragmentActivity) {
                                if (!verifyPowerResult.isValid(((FragmentActivity) ActivityUtils.getTopActivity()))) {
                                    return;
                                }
                            }
                        }
                        // The UI updates before `likePhoto` runs: a `likeNum` of 9 shows "10". The
                        // hotspot's own count and flag are not changed here, so a later rebind
                        // shows the old values unless `resetPhotoData` supplies an updated item.
                        ivLike.setImageResource(R.drawable.search_zan1);
                        tvLike.setText(Utils.transformNumber(String.valueOf(hotspot.getLikeNum() + 1)));
                        PhotoLikeManager.getInstance(com.blankj.utilcode.util.Utils.getApp()).likePhoto(hotspot.getAuthor(), hotspot.getPermlink(), hotspot);
                        // Vibration happens only when the `is_like_vibration` preference is true;
                        // a missing key reads as false.
                        if (SPUtils.getInstance().getBoolean("is_like_vibration")) {
                            Utils.startVibrate();
                        }
                    } else {
                        ToastUtils.showShort(R.string.general_cancel_liked_photo);
                    }

                }
            };
            tvLike.setOnClickListener(likeListener);
            ivLike.setOnClickListener(likeListener);

            // 播放音乐，或者显示歌词
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 3 rows open the lyrics screen, and only when status is 5; other
                    // statuses ignore the click.
                    if (hotspot.getPostsType() == 3 || hotspot.getWorksType() == 3) {
                        if (hotspot.getStatus() != 5) {
                            return;
                        }
                        // An empty author falls back to the account, so the ownership check below
                        // compares against a real name.
                        if (TextUtils.isEmpty(hotspot.getAuthor())) {
                            hotspot.setAuthor(hotspot.getAccount());
                        }
                        String account = Session.tryToGetAccount();
                        // Access rule: a logged-out user needs a shared post, and a logged-in user
                        // needs to be the author or have a shared post. Example: account "a" with
                        // author "a" opens even an unshared post; account "b" with an unshared
                        // post gets the toast.
                        if (TextUtils.isEmpty(account) && !hotspot.isShare()) {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                            return;
                        }
                        if (!TextUtils.isEmpty(account)) {
                            if (!account.equals(hotspot.getAuthor()) && !hotspot.isShare()) {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                                return;
                            }
                        }
                        Intent intent = new Intent(mContext, MediaPlayerFSCGeCiActivity.class);
                        intent.putExtra("posts", hotspot);
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                    } else {

                        // Non-type-3 rows require sharing even for the author, unlike the lyrics
                        // branch.
                        if(!hotspot.isShare())
                        {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                            return;
                        }

                        // The post is queued before the player opens, so the player has it to
                        // play; the activity is started for result with request code 0, and
                        // `addTagEvent(2)` is called once it has been launched.
                        Utils.getInstance().addOneMusic(hotspot);
                        Intent intent = new Intent(mContext, MediaPlayerFSCActivity.class);
                        ((Activity) mContext).startActivityForResult(intent, 0);
                        ((Activity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                        Utils.addTagEvent(2);
                    }
                }
            });
        }
    }
}
