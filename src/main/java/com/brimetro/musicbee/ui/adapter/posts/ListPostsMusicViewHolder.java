/*
 * Builds the music row's playable content inside the FrameLayout it is given: it inflates a detail
 * layout, shows a play button and wires its clicks. The button icon shows pause only when the
 * MediaInfoPresenter singleton reports a non-empty permlink that equals this post's and is
 * playing. A click on the playing post posts MusicPauseEvent. Otherwise it sends an
 * add-to-playlist-and-play Message to MediaService's static handler. The playbutton field is
 * shared with playStateChangeResult, which refreshes the icon on EventBus events. The two display
 * methods differ in the statuses they accept, their icon sizes and the Bundle they send.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.utils.EventBusUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Feed row for music posts: shows a play/pause button and sends add-and-play requests to
 * MediaService. It is registered on EventBus while its row is attached, so play-state events can
 * refresh the button.
 */
public class ListPostsMusicViewHolder extends ListPostsViewHolder {


    /**
     * Button of the most recently inflated layout; stays null until a display method passes its
     * checks, and playStateChangeResult does nothing while it is null.
     */
    ImageView playbutton = null;

    /**
     * Returned by isGroupUse; false unless the six-argument constructor supplies it.
     */
    private boolean isGroup = false;

    private int musicLx;

    public ListPostsMusicViewHolder(Activity mContext, int source, View itemView, int headerLayoutCount) {
        super(mContext, source, itemView, headerLayoutCount);
        // Registered as a sticky subscriber while the row is attached, so playStateChangeResult
        // can also receive a state event that was posted before this holder existed. No refresh on
        // attach: playStateChangeResult sets the 2x icons, but displayMusicContent uses the 3x set.
        EventBusUtils.registerWhileAttached(itemView, this, null);
    }

    /**
     * Delegates to the four-argument constructor so the EventBus registration still happens before
     * the extra flags are stored.
     */
    public ListPostsMusicViewHolder(Activity mContext, int source, View itemView, int headerLayoutCount, boolean isGroup, int musicLx) {
        this(mContext, source, itemView, headerLayoutCount);
        this.isGroup = isGroup;
        this.musicLx = musicLx;
    }


    /**
     * Renders only for a non-null item with a non-empty cover URL and status 5 or 99; any other
     * item leaves the container's previous content untouched. For postsType 3 the bar is hidden
     * and no button is wired, so playbutton keeps whatever it held before.
     */
    @Override
    protected void displayMediaContent(DiscoverHotspot item, FrameLayout container) {
        if (item != null && (!TextUtils.isEmpty(item.getCoverurl())) && (item.getStatus() == 5 || item.getStatus() == 99)) {
            AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkList_1", item.getPermlink());
            View musicView = LayoutInflater.from(mContext).inflate(R.layout.item_music_detail_one, null);
            // Clearing first keeps a recycled holder from stacking a second detail layout on top
            // of the old one.
            container.removeAllViews();
            container.addView(musicView);
            LinearLayout ll_playablebar = musicView.findViewById(R.id.ll_playablebar);
            if (item.getPostsType() == 3) {
                ll_playablebar.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
                    ll_playablebar.setVisibility(View.VISIBLE);
                } else {
                    ll_playablebar.setVisibility(View.GONE);
                }
                ll_playablebar.setVisibility(View.VISIBLE);
                playbutton = musicView.findViewById(R.id.iv_addtolistandplay);
                // Example: presenter permlink "a" and playing gives the pause icon for a post "a"
                // and the play icon for a post "b"; an empty presenter permlink always gives the
                // play icon.
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    playbutton.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
                }

                // The listener captures the item passed in, while the null check and pause test
                // read mData, the holder's current data.
                playbutton.setOnClickListener(v -> {
                            if (mData == null) {
                                return;
                            }
                            // A post that is not shareable may only be played by the account
                            // logged into Session; a null account is always refused with a toast.
                            if (!item.isShare()) {
                                if (item.getAccount() == null || !item.getAccount().equals(Session.tryToGetAccount())) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                                    return;
                                }
                            }
                            // When this post is already playing, the click acts as pause and
                            // nothing is sent to the service.
                            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                                EventBus.getDefault().post(new MusicPauseEvent(false));
                                return;
                            }

                            // A null static handler makes the click a silent no-op.
                            if (MediaService.mHandler == null) {
                                return;
                            }
                            String author = "";
                            if (item.getAuthor() != null && item.getAuthor().length() > 0) {
                                author = item.getAuthor();
                            }
                            // Falls back to the author when the account is null or empty. Example:
                            // account "" and author "x" sends "x". The result goes under the
                            // "author" key.
                            String account = "";
                            if (item.getAccount() != null && item.getAccount().length() > 0) {
                                account = item.getAccount();
                            } else {
                                account = author;
                            }
                            String permlink = item.getPermlink();
                            String music_genre_name = item.getMusic_genre_name();
                            Message msg = MediaService.mHandler.obtainMessage();
                            msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                            Bundle b = new Bundle();
                            b.putString("author", account);
                            b.putString("permlink", permlink);
                            // Only this method adds the row's layout position to the Bundle.
                            b.putInt("position", getLayoutPosition());
                            msg.setData(b);
                            // Queues the message on the handler's thread; playback starts
                            // asynchronously.
                            msg.sendToTarget();
                        }

                );
                TextView textView = musicView.findViewById(R.id.tv_playtimes);
            }

        }
    }

    /**
     * Accepts only status 5, and for postsType 3 adds the layout without touching the bar or the
     * button. Uses the 3x icons.
     */
    @Override
    protected void displayMusicContent(DiscoverHotspot item, FrameLayout container) {
        if (item != null && (!TextUtils.isEmpty(item.getCoverurl())) && item.getStatus() == 5) {
            AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkList_1", item.getPermlink());
            View musicView = LayoutInflater.from(mContext).inflate(R.layout.item_music_detail_one, null);
            container.removeAllViews();
            container.addView(musicView);
            LinearLayout ll_playablebar = musicView.findViewById(R.id.ll_playablebar);
            if (item.getPostsType() != 3) {
                if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
                    ll_playablebar.setVisibility(View.VISIBLE);
                } else {
                    ll_playablebar.setVisibility(View.GONE);
                }
                ll_playablebar.setVisibility(View.VISIBLE);
                playbutton = musicView.findViewById(R.id.iv_addtolistandplay);
                if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    playbutton.setImageResource(R.drawable.ic_addlistpause_3x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistandplay_3x);
                }

                playbutton.setOnClickListener(v -> {
                            if (mData == null) {
                                return;
                            }
                            if (!item.isShare()) {
                                if (item.getAccount() == null || !item.getAccount().equals(Session.tryToGetAccount())) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                                    return;
                                }
                            }
                            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                                EventBus.getDefault().post(new MusicPauseEvent(false));
                                return;
                            }

                            if (MediaService.mHandler == null) {
                                return;
                            }
                            // Sent as is, so a null author reaches the Bundle. Unlike
                            // displayMediaContent there is no account fallback and no "position"
                            // key.
                            String author = item.getAuthor();
                            String permlink = item.getPermlink();
                            String music_genre_name = item.getMusic_genre_name();
                            Message msg = MediaService.mHandler.obtainMessage();
                            msg.what = MediaService.ADDSONGTOPLAYLISTANDPLAY;
                            Bundle b = new Bundle();
                            b.putString("author", author);
                            b.putString("permlink", permlink);
                            msg.setData(b);
                            msg.sendToTarget();
                        }

                );
                TextView textView = musicView.findViewById(R.id.tv_playtimes);
            }

        }
    }

    /**
     * Repeats the playing test against mData, not the item captured at bind time, so a recycled
     * row follows its new data.
     */
    @Override
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playStateChangeEvent) {
        if (playbutton != null && mData != null) {
            if (!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                playbutton.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
            } else {
                playbutton.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
            }
        }
    }

    @Override
    protected boolean isGroupUse() {
        return isGroup;
    }
}
