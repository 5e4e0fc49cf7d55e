/*
 * Renders one post row's media area into the FrameLayout the base list holder supplies, and wires
 * its taps. It picks one of three layouts: a picture layout with genre tags, a plain picture
 * layout, or a music layout. Taps open detail, lyric or player screens, or queue and pause
 * playback. All three layouts share the playbutton field with playStateChangeResult, which
 * repaints it from MediaInfoPresenter's permlink and playing flag whenever a PlayStateChangeEvent
 * arrives. The section field records which layout was built last, so that repaint chooses the
 * matching icon set. Before any path plays a post, it checks that the post is shared or belongs to
 * the signed-in account.
 */
package com.brimetro.musicbee.ui.adapter.posts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.analytics.AnalyticsUtils;
import com.brimetro.musicbee.event.MusicPauseEvent;
import com.brimetro.musicbee.event.PlayStateChangeEvent;
import com.brimetro.musicbee.model.bean.DiscoverHotspot;
import com.brimetro.musicbee.model.bean.token.Session;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.activity.AbstractPictureListActivity;
import com.brimetro.musicbee.ui.activity.HomeActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCActivity;
import com.brimetro.musicbee.ui.activity.MediaPlayerFSCGeCiActivity;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.activity.RecordDetailActivity;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.brimetro.musicbee.utils.FastClickUtils;
import com.brimetro.musicbee.utils.MyOnClickListener1s;
import com.brimetro.musicbee.utils.Utils;
import com.brimetro.musicbee.widget.AspectRatioImageView;
import com.brimetro.musicbee.widget.DynamicHeightImageView;
import com.brimetro.musicbee.utils.EventBusUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Keeps views from the most recent bind in fields, so each display call overwrites playbutton and
 * section for the post it is drawing now.
 */
public class ListPostsImageViewHolder extends ListPostsViewHolder {

    /**
     * More-actions button of the genre-tag layout; only the mSourceType 2 branch assigns it.
     */
    ImageView iv_more;
    /**
     * Play/pause image that playStateChangeResult repaints. It is null until a playable layout is
     * bound, and the tag layout resets it to null for lyric-only posts.
     */
    ImageView playbutton = null;
    /**
     * Non-null only after the genre-tag layout was built. The plain picture branch and
     * displayMusicContent set it back to null, and the repaint uses it to choose between the 2x
     * and 3x icon sets.
     */
    LinearLayout section = null;

    /**
     * Value returned by isGroupUse; only the five-argument constructor sets it.
     */
    private boolean isGroup = false;
    /**
     * Millisecond time of the last tap handled by the plain picture layout's row listener. It
     * starts at 0, so the first tap always clears the 1000 ms check.
     */
    private long clickTime = 0L;

    public ListPostsImageViewHolder(Activity context, int messageUse, View item, int listtype) {
        super(context, messageUse, item, listtype);
        // Registered while the row is attached; a row attached again catches up on the play state
        // it missed. Sticky registration makes the last posted PlayStateChangeEvent arrive at
        // once, so a freshly built holder can show the current play or pause icon.
        EventBusUtils.registerWhileAttached(itemView, this, () -> playStateChangeResult(null));
    }
    /**
     * Chains to the main constructor so the attach-bound event registration still happens, then
     * stores the group flag.
     */
    public ListPostsImageViewHolder(Activity context, int messageUse, View item, int listtype, boolean isgroupuse) {
        this(context, messageUse, item, listtype);

        isGroup = isgroupuse;
    }

    @Override
    protected void displayMediaContent(final DiscoverHotspot item, FrameLayout fl_content) {
        // A null item leaves the container as it is.
        if (item == null) {
            return;
        }
        // Only posts with a cover URL and status 5 are drawn. Any other post returns before
        // removeAllViews, so the container keeps what it held before.
        if (TextUtils.isEmpty(item.getCoverurl()) || item.getStatus() != 5) {
            return;
        }
        // Source type 2 selects the layout with genre tags, a more button and a description; every
        // other value uses the plain picture layout.
        if (mSourceType == 2) {

            // Logged each time this method draws a post, not on tap.
            AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkList_1", item.getPermlink());

            // A fresh layout is inflated on every call, so genre tags added below never pile up
            // across binds.
            View pic_view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_detail_one_1, null);
            fl_content.removeAllViews();
            fl_content.addView(pic_view);
            pic_view.findViewById(R.id.normal_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps that FastClickUtils.safeClick rejects are dropped before any screen
                    // opens.
                    if (!FastClickUtils.safeClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, RecordDetailActivity.class);
                    intent.putExtra("posts", item);
                    intent.putExtra("showType", 0);
                    intent.putExtra("continue", false);
                    // The host activity decides the target. A picture list host opens the record
                    // detail for a result. HomeActivity never uses the detail intent and opens the
                    // lyric or player screen instead. Any other host does nothing.
                    if (mContext instanceof AbstractPictureListActivity) {
                        mContext.startActivityForResult(intent, 0);
                    } else if(mContext instanceof HomeActivity){

                        // Posts of type 3 go to the lyric screen; other types are queued and open
                        // the player.
                        if (item.getPostsType() == 3) {
                            if (item.getStatus() == 5 || item.getStatus() == 99) {

                                // With no signed-in account, or for an unshared post owned by
                                // another account, the same toast appears. A shared post or the
                                // owner's own post opens the lyric activity.
                                String currentmail = Session.tryToGetAccount();
                                if (TextUtils.isEmpty(currentmail)) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                                } else if (!item.isShare() && !TextUtils.isEmpty(currentmail) && !currentmail.equals(item.getAccount())) {
                                    ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare_geci));
                                } else {
                                    Intent geci_intent = new Intent(mContext, MediaPlayerFSCGeCiActivity.class);
                                    geci_intent.putExtra("posts", item);
                                    mContext.startActivity(geci_intent);
                                }
                            }
                        } else {
                            // A post is playable when shared or when its account equals the
                            // signed-in one. The null check on getAccount keeps equals from
                            // throwing, and a null session account simply fails the match.
                            if (item.isShare() || (item.getAccount() != null && item.getAccount().equals(Session.tryToGetAccount()))) {
                                // The track is queued before the player activity starts, so the
                                // player opens with it already added.
                                Utils.getInstance().addOneMusic(item);
                                Intent audio_intent = new Intent(mContext, MediaPlayerFSCActivity.class);
                                ((HomeActivity) mContext).startActivityForResult(audio_intent, 0);
                                ((HomeActivity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                                Utils.addTagEvent(1);
                            } else {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                            }
                        }
                    }
                }
            });
            iv_more = pic_view.findViewById(R.id.iv_more_caozuo);
            DynamicHeightImageView picture_detail_one = pic_view.findViewById(R.id.picture_detail_one);
            picture_detail_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loads the cover as a bitmap with a 500 ms cross-fade, using the options field the
            // base holder provides.
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getCoverurl())
                    .transition(BitmapTransitionOptions.withCrossFade(500))
                    .apply(options)
                    .into(picture_detail_one);
            // Stores the cover value, not the URL, on the image view under its own id as tag key,
            // so other code can read it back from the view.
            picture_detail_one.setTag(R.id.picture_detail_one, item.getCover());

            if (iv_more != null) {
                iv_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bitmap is captured from the image view at tap time, so it holds
                        // whatever Glide has drawn so far. It goes, with the current adapter
                        // position, to the static listener. With no listener set, the tap does
                        // nothing.
                        Bitmap bitmap = BitmapUtils.createBitmap(picture_detail_one);
                        if (Utils.mPostsActionListener != null) {
                            Utils.mPostsActionListener.onMoreBtnClick(item, getAdapterPosition(), bitmap);
                        }

                    }
                });
            }
            // keep the parent from intercepting touches while the button is pressed
            iv_more.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    // Returning false leaves the event unconsumed, so the click listener above
                    // still fires.
                    return false;
                }
            });

            section = pic_view.findViewById(R.id.ll_section);
            TextView tv_section = pic_view.findViewById(R.id.tv_section);
            TextView tv_description = pic_view.findViewById(R.id.tv_description);
            tv_description.setText(item.getDescription());
            LinearLayout ll_playablebar = pic_view.findViewById(R.id.ll_playablebar);
            // Lyric-only posts swap in a lyric icon and clear playbutton, so later state events
            // leave this button alone.
            if (item.getPostsType() == 3) {
                ImageView lyricbutton = pic_view.findViewById(R.id.iv_addtolistandplay);
                lyricbutton.setImageResource(R.drawable.ic_addlistandlyric_3x);
                playbutton = null;
                TextView tag_section = new TextView(mContext);
                tag_section.setText("#纯歌词");
                tag_section.setTextSize(12);
                tag_section.setId(1000 + 0);
            }
            else
            {

                if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
                    ll_playablebar.setVisibility(View.VISIBLE);
                } else {
                    ll_playablebar.setVisibility(View.GONE);
                }
                ll_playablebar.setVisibility(View.VISIBLE);

                // Each comma-separated genre becomes one tag. For example, "Rock,Pop" gives
                // "#Rock" with id 1000 and "#Pop" with id 1001 and 10 px left padding. An empty
                // string still splits into one empty entry and shows a lone "#".
                String music_genre_name = item.getMusic_genre_name();
                if (music_genre_name != null) {
                    String[] sections = music_genre_name.split(",");
                    if (sections.length > 0) {
                        for (int i = 0; i < sections.length; i++) {
                            TextView tag_section = new TextView(mContext);
                            tag_section.setText("#" + sections[i]);
                            tag_section.setTextSize(12);
                            tag_section.setId(1000 + i);

                            if (i > 0) {
                                tag_section.setPadding(10, 0, 0, 0);
                            }
                            // Tags are light grey, single-line and cut with an ellipsis at the
                            // end.
                            tag_section.setTextColor(Color.parseColor("#C4C4C4"));
                            tag_section.setLines(1);
                            tag_section.setEllipsize(TextUtils.TruncateAt.END);

                            section.addView(tag_section);
                        }
                    }
                }

                // The first icon is the pause image only when the presenter's permlink is
                // non-empty, equals this post's, and playback is on. These are the 2x recommend
                // images, the set playStateChangeResult uses while section is non-null.
                playbutton = (ImageView) pic_view.findViewById(R.id.iv_addtolistandplay);
                if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    playbutton.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
                }
                playbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mData is the base holder's bound post; the pause check below compares
                        // its permlink, not the captured item's.
                        if (null == mData) {
                            return;
                        }
                        if (!FastClickUtils.safeClick()) {
                            return;
                        }
                        if (item.isShare() || (item.getAccount() != null && item.getAccount().equals(Session.tryToGetAccount()))) {
                            // Tapping the post that is already playing posts
                            // MusicPauseEvent(false) instead of queueing it again.
                            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                                EventBus.getDefault().post(new MusicPauseEvent(false));
                            } else {

                                // While MediaService.mHandler is null, the tap is ignored without
                                // a toast and nothing is queued.
                                if (MediaService.mHandler == null) {
                                    return;
                                }
                                Utils.getInstance().addOneMusic(item);
                            }
                        } else {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                        }
                    }

                });

                TextView tv_playtimes = pic_view.findViewById(R.id.tv_playtimes);
            }

        } else {
            // Plain picture layout: it has no genre tags or more button, and clearing section
            // makes later repaints use the 3x icons.
            AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkList_1", item.getPermlink());
            View pic_view = LayoutInflater.from(mContext).inflate(R.layout.item_picture_detail_one, null);
            section = null;
            fl_content.removeAllViews();
            fl_content.addView(pic_view);
            AspectRatioImageView picture_detail_one = pic_view.findViewById(R.id.picture_detail_one);
            picture_detail_one.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getCoverurl())
                    .transition(BitmapTransitionOptions.withCrossFade(500))
                    .apply(options)
                    .into(picture_detail_one);
            picture_detail_one.setTag(R.id.picture_detail_one, item.getCover());
            // Besides whatever MyOnClickListener1s does before calling doClick, doClick applies
            // its own 1000 ms gap against clickTime.
            pic_view.findViewById(R.id.normal_state).setOnClickListener(new MyOnClickListener1s() {
                @Override
                public void doClick(View view) {
                    long currtime = System.currentTimeMillis();
                    // With clickTime at 4500, a tap at 5200 is 700 ms later: it opens nothing but
                    // still moves clickTime to 5200. A tap at 5600 is then only 400 ms later and
                    // is dropped too, while one at 6300 goes through.
                    if(currtime - clickTime > 1000) {
                        Intent intent = new Intent(mContext, RecordDetailActivity.class);
                        intent.putExtra("posts", item);
                        intent.putExtra("showType", 0);
                        intent.putExtra("continue", false);
                        if (mContext instanceof AbstractPictureListActivity) {
                            ((AbstractPictureListActivity) mContext).startActivityForResult(intent, 0);
                        } else if(mContext instanceof HomeActivity){
                            // Here HomeActivity always takes the player path, even for type 3
                            // posts. The unshared case returns early, so clickTime keeps its old
                            // value and the next tap is not held back.
                            if (item.isShare() || (item.getAccount() != null && item.getAccount().equals(Session.tryToGetAccount()))) {
                                Utils.getInstance().addOneMusic(item);
                                Intent audio_intent = new Intent(mContext, MediaPlayerFSCActivity.class);
                                ((HomeActivity) mContext).startActivityForResult(audio_intent, 0);
                                ((HomeActivity) mContext).overridePendingTransition(R.anim.anim_popplaylist_in, R.anim.anim_popplaylist_out);
                                Utils.addTagEvent(1);
                            } else {
                                ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                                return;
                            }
                        }
                    }
                    clickTime = currtime;
                }
            });

            LinearLayout ll_playablebar = pic_view.findViewById(R.id.ll_playablebar);
            // Lyric-only posts hide the play bar, and no play button listener is set for them.
            if (item.getPostsType() == 3) {
                ll_playablebar.setVisibility(View.GONE);
            }
            else
            {
                if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
                    ll_playablebar.setVisibility(View.VISIBLE);
                } else {
                    ll_playablebar.setVisibility(View.GONE);
                }
                ll_playablebar.setVisibility(View.VISIBLE);

                // This layout uses the 3x play and pause images, the set playStateChangeResult
                // picks when section is null.
                playbutton = (ImageView) pic_view.findViewById(R.id.iv_addtolistandplay);
                if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                    playbutton.setImageResource(R.drawable.ic_addlistpause_3x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistandplay_3x);
                }
                playbutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike the tag layout's play button, this one has no safeClick check;
                        // only the mData guard and the permission check apply.
                        if (null == mData) {
                            return;
                        }
                        if (item.isShare() || (item.getAccount() != null && item.getAccount().equals(Session.tryToGetAccount()))) {
                            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(), MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                                EventBus.getDefault().post(new MusicPauseEvent(false));
                            } else {

                                if (MediaService.mHandler == null) {
                                    return;
                                }
                                Utils.getInstance().addOneMusic(item);
                            }
                        } else {
                            ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                        }
                    }

                });
                // Applies the same parent-interception guard as the more button to the play
                // button. Returning false keeps the click listener working.
                playbutton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        return false;
                    }
                });

                TextView tv_playtimes = pic_view.findViewById(R.id.tv_playtimes);
            }
        }
    }

    /**
     * Reports the flag given to the five-argument constructor, and false for holders built with
     * the four-argument one.
     */
    @Override
    protected boolean isGroupUse() {
        return isGroup;
    }

    /**
     * Builds the music layout behind the same status and cover-URL guard as displayMediaContent,
     * but loads no cover image and sets no row click.
     */
    @Override
    protected void displayMusicContent(DiscoverHotspot item, FrameLayout fl_content) {
        if (item == null) {
            return;
        }
        if (TextUtils.isEmpty(item.getCoverurl()) || item.getStatus() != 5) {
            return;
        }
        AnalyticsUtils.getInstance().logEvent("Posts_Action", "WorkList_1", item.getPermlink());

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_music_detail_one, null);
        section = null;
        fl_content.removeAllViews();
        fl_content.addView(view);
        LinearLayout ll_playablebar = view.findViewById(R.id.ll_playablebar);
        // Lyric-only posts keep the layout as inflated, with no play button wiring.
        if (item.getPostsType() == 3) {

        }
        else
        {

            if (TextUtils.equals(Session.tryToGetAccount(), item.getAuthor())) {
                ll_playablebar.setVisibility(View.VISIBLE);
            } else {
                ll_playablebar.setVisibility(View.GONE);
            }
            ll_playablebar.setVisibility(View.VISIBLE);

            // Same icon rule and 3x images as the plain picture layout, matching the null-section
            // case of the repaint.
            playbutton = (ImageView) view.findViewById(R.id.iv_addtolistandplay);
            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(item.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                playbutton.setImageResource(R.drawable.ic_addlistpause_3x);
            } else {
                playbutton.setImageResource(R.drawable.ic_addlistandplay_3x);
            }


            playbutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null == mData) {
                        return;
                    }
                    // Shared or own posts toggle: pause if this post is the one playing, otherwise
                    // queue it once MediaService.mHandler exists. Other posts get the not-shared
                    // toast.
                    if (item.isShare() || (item.getAccount() != null && item.getAccount().equals(Session.tryToGetAccount()))) {
                        if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                            EventBus.getDefault().post(new MusicPauseEvent(false));
                        } else {

                            if (MediaService.mHandler == null) {
                                return;
                            }
                            Utils.getInstance().addOneMusic(item);
                        }
                    } else {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.discover_noshare));
                    }
                }

            });

            TextView tv_playtimes = view.findViewById(R.id.tv_playtimes);
        }
    }

    /**
     * Subscribed handler that the reattach hook also calls with null. The event object is never
     * read; all state comes from MediaInfoPresenter.
     */
    @Override
    @Subscriber
    public void playStateChangeResult(PlayStateChangeEvent playeStateChangeEvent) {
        // Nothing is repainted before a playable layout is bound or while the bound post is
        // missing.
        if (playbutton != null && mData != null) {

            // Example: presenter permlink "a" is playing and mData's permlink is "a". With section
            // set, the button gets the 2x recommend pause image; with section null, it gets the 3x
            // pause image. A different permlink, an empty one, or paused playback shows the
            // matching play image instead.
            if(!TextUtils.isEmpty(MediaInfoPresenter.getInstance().getPermlink()) && TextUtils.equals(mData.getPermlink(),MediaInfoPresenter.getInstance().getPermlink()) && MediaInfoPresenter.getInstance().getIsPlaying()) {
                if(section != null) {
                    playbutton.setImageResource(R.drawable.ic_addlistrecommendpause_2x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistpause_3x);
                }

            } else {
                if(section != null) {
                    playbutton.setImageResource(R.drawable.ic_addlistplay_recpommed_2x);
                } else {
                    playbutton.setImageResource(R.drawable.ic_addlistandplay_3x);
                }

            }
        }

    }
}
