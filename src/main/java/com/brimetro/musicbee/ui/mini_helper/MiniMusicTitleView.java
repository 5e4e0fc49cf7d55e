/*
 * A swipeable Banner of title-and-author rows, one page per entry in the playlist taken from
 * MediaInfoPresenter. A placeholder entry stands in when that list is empty. BannerVH builds the
 * pages and caches them in cacheView by position, and the title and author accessors look up the
 * row for the current page. Taps and page changes are reported to a PlaySwipListener, with
 * playIndex suppressing a repeat of the known position. upPlayList reloads the list and moves to
 * the playing position; the lyric methods work on the current page's title view.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.banner.Banner;
import com.ms.banner.Transformer;
import com.ms.banner.holder.BannerViewHolder;
import com.ms.banner.listener.OnBannerClickListener;
import com.brimetro.musicbee.R;
import com.brimetro.musicbee.presenter.MediaInfoPresenter;
import com.brimetro.musicbee.ui.about.DiscoverHotspotTab;
import com.brimetro.musicbee.ui.activity.MediaService;
import com.brimetro.musicbee.ui.nft.weight.LrcSingleLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MiniMusicTitleView extends Banner {

    public String TAG = MiniMusicTitleView.class.getSimpleName();
    /**
     * Local copy of the presenter's playlist, refilled on every reload and kept non-empty by
     * addDefault's placeholder.
     */
    private List<DiscoverHotspotTab> playlist = new ArrayList<>();

    /**
     * Position last recorded as playing; a page selection equal to it is not reported to the
     * listener.
     */
    private int playIndex = 0;

    /**
     * Page rows keyed by position as a string. destroyView removes single entries, and a reload
     * with an empty playlist clears them all.
     */
    private Map<String, LinearLayout> cacheView = new HashMap<>();

    /**
     * Callback for the host: onClick receives the tapped position, and onPageSelected receives a
     * newly selected page that differs from playIndex.
     */
    public interface PlaySwipListener {
        void onClick(int index);

        void onPageSelected(int index);
    }

    private PlaySwipListener playSwipListener;

    public MiniMusicTitleView(Context context) {
        this(context, null);
    }

    public MiniMusicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        List<DiscoverHotspotTab> playlist = MediaInfoPresenter.getInstance().getPlaylist();
        setReal(false);
        this.playlist.addAll(playlist);
        addDefault();
        int playerIndex = MediaInfoPresenter.getInstance().detectPlayingSong(true);
        bannerVH = new BannerVH();
        setPages(this.playlist, bannerVH);
        playIndex = playerIndex;

        setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int position) {
                if (playSwipListener != null) {
                    playSwipListener.onClick(position);
                }
            }
        });
        setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Returning early here also swallows the selection caused by upPlayList's own
                // setCurrentPage, because playIndex already matches that page.
                if (position == playIndex) {
                    return;
                }
                playIndex = position;
                if (playSwipListener != null) {
                    playSwipListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        start();
    }

    public void upPlayList() {
        int playerIndex = MediaInfoPresenter.getInstance().detectPlayingSong(true);
        // playIndex is set before the page moves, so the resulting onPageSelected matches it and
        // the listener does not report the move.
        playIndex = playerIndex;
        setCurrentPage(playerIndex);
        List<DiscoverHotspotTab> playlist = MediaInfoPresenter.getInstance().getPlaylist();
        this.playlist.clear();
        this.playlist.addAll(playlist);
        addDefault();
        setBannerAnimation(Transformer.Default);
        setBannerStyle(0);
        update(this.playlist);
        // Checks the presenter's list, not the local copy (which the placeholder keeps non-empty);
        // an empty playlist drops every cached row.
        if (playlist.isEmpty()) {
            if (cacheView != null) {
                cacheView.clear();
            }
        }
    }

    /**
     * Guarantees at least one page: with no songs, a single placeholder entry with an empty author
     * is added.
     */
    private void addDefault() {
        if (playlist.isEmpty()) {
            DiscoverHotspotTab discoverHotspotTab = new DiscoverHotspotTab();
            discoverHotspotTab.setTitle("暂无数据");
            discoverHotspotTab.setAuthor("");
            playlist.add(discoverHotspotTab);
        }
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlaySwipListener(PlaySwipListener playSwipListener) {
        this.playSwipListener = playSwipListener;
    }

    private static TextView initSongName(Context context, AttributeSet attrs) {
        LrcSingleLineView textView = new LrcSingleLineView(context, attrs);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        textView.setMaxLines(1);
        textView.setTextColor(Color.parseColor("#1e1e1e"));
        textView.setTextSize(12);
        textView.setText("暂无歌曲");
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    private static TextView initAuthorName(Context context, AttributeSet attrs) {
        TextView view = new TextView(context, attrs);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinWidth(context.getResources().getDimensionPixelOffset(R.dimen.design_80dp));
        view.setMaxLines(1);
        view.setTextColor(Color.parseColor("#999999"));
        view.setTextSize(12);
        view.setText(" - 王二小");
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public TextView getSongNameView() {
        // The lookup key must match the position keys written in createView; a page that has not
        // been created yet gives null.
        LinearLayout linearLayout = cacheView.get(String.valueOf(getCurPaperViewIndex()));
        if (linearLayout == null) {
            return null;
        }
        return (TextView) linearLayout.getChildAt(0);
    }

    public TextView getAuthorNameView() {
        LinearLayout linearLayout = cacheView.get(String.valueOf(getCurPaperViewIndex()));
        if (linearLayout == null) {
            return null;
        }
        return (TextView) linearLayout.getChildAt(1);
    }

    /**
     * Returns false when no row is cached for the current page or the call throws; otherwise
     * returns the title view's result.
     */
    public boolean initLyricString(String lyric) {
        try {
            LrcSingleLineView songName = (LrcSingleLineView) getSongNameView();
            if (songName == null) {
                return false;
            }
            return songName.initLyricString(lyric);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean setOffsetTime(String offsetTime) {
        try {
            LrcSingleLineView songName = (LrcSingleLineView) getSongNameView();
            if (songName != null) {
                songName.setOffsetTime(offsetTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unlike the single-row view, this sets the ellipsize mode and the author's visibility on
     * every call, with no lyric-mode check first.
     */
    public void updateLyrics(int currentPos) {
        try {
            LrcSingleLineView songName = (LrcSingleLineView) getSongNameView();
            if (songName == null) {
                return;
            }

            // For example, true gives a marquee title with the author hidden, and false restores
            // the ellipsis and shows the author.
            boolean flag = songName.updateLyrics(currentPos);
            songName.setEllipsize(flag ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            getAuthorNameView().setVisibility(flag ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private BannerVH bannerVH;

    /**
     * Builds and reuses page rows. createView takes the cached row for its position or builds a
     * new one, then fills in the title and the performer or author.
     */
    private class BannerVH implements BannerViewHolder<DiscoverHotspotTab> {
        @Override
        public View createView(Context context, int position, DiscoverHotspotTab data) {
            String key = String.valueOf(position);
            LinearLayout linearLayout = cacheView.get(key);
            if (linearLayout == null) {
                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(initSongName(context, null));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layoutParams.weight = 1;
                linearLayout.addView(initAuthorName(context, null), layoutParams);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);

                cacheView.put(key, linearLayout);
            }

            // a cached layout may still be attached to a previous page
            if (linearLayout.getParent() != null) {
                ((ViewGroup) linearLayout.getParent()).removeView(linearLayout);
            }

            // Child 0 is the title and child 1 is the author, matching the order used when the row
            // is built and in the accessors above.
            TextView songNameView = (TextView) linearLayout.getChildAt(0);
            // String.valueOf turns a null title into the text "null" instead of throwing.
            songNameView.setText(String.valueOf(data.getTitle()));
            TextView authorNameView = (TextView) linearLayout.getChildAt(1);

            // The performer name from MediaService takes priority. The author field is used only
            // when that name is empty; for example, performer "" with author "X" shows " - X".
            if (TextUtils.isEmpty(MediaService.getPerformername(data))) {
                authorNameView.setText(" - " + data.getAuthor());
            } else {
                authorNameView.setText(" - " + MediaService.getPerformername(data));
            }

            return linearLayout;
        }

        @Override
        public void destroyView(int position, Object key) {
            try {
                // Once the cached row is removed, the next createView for that position builds a
                // fresh one.
                cacheView.remove(key);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void clearData() {

        }
    }
}
