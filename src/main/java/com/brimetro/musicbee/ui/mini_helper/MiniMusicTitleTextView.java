/*
 * A one-line horizontal row showing a song title followed by an author. The title view is a
 * LrcSingleLineView that can also show a line of lyrics. The title is child 0 and the author is
 * child 1, and every accessor depends on that order. Lyric calls are passed to the title view
 * inside try/catch, so failures are printed and never reach the caller. While a lyric line is
 * active, the author is hidden and the title scrolls as a marquee.
 */
package com.brimetro.musicbee.ui.mini_helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brimetro.musicbee.R;
import com.brimetro.musicbee.ui.nft.weight.LrcSingleLineView;

public class MiniMusicTitleTextView extends LinearLayout {

    public String TAG = MiniMusicTitleTextView.class.getSimpleName();

    public MiniMusicTitleTextView(Context context) {
        this(context, null);
    }

    public MiniMusicTitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(initSongName(context, null));
        // Weight 1 lets the author take whatever width is left after the title in the horizontal
        // row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layoutParams.weight = 1;
        addView(initAuthorName(context, null), layoutParams);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

    }

    /**
     * The title starts with placeholder text and ends with an ellipsis until updateLyrics switches
     * it to marquee.
     */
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
        view.setText(" ");
        view.setEllipsize(TextUtils.TruncateAt.END);
        return view;
    }

    public TextView getSongNameView() {
        // Relies on the title being the first view added in the constructor.
        return (TextView) getChildAt(0);
    }

    public TextView getAuthorNameView() {
        return (TextView) getChildAt(1);
    }

    /**
     * Returns false if the title view is missing or the call throws; otherwise returns the title
     * view's own result.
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
     * The ellipsize mode last chosen by updateLyrics. The mode is changed only when the result
     * flips, while the author's visibility is set on every call.
     */
    private boolean flagOld = false;

    public void updateLyrics(int currentPos) {
        try {
            LrcSingleLineView songName = (LrcSingleLineView) getSongNameView();
            if (songName == null) {
                return;
            }
            // Nothing changes unless the title view reports its lyric mode, so in plain mode the
            // title and author stay as they are.
            if (!songName.isGunDongGeCi()) {
                return;
            }
            boolean flag = songName.updateLyrics(currentPos);
            // For example, true hides the author and, if the previous call gave false, switches
            // the title to MARQUEE; a later false shows the author and restores END.
            getAuthorNameView().setVisibility(flag ? View.GONE : View.VISIBLE);
            if (flagOld == flag) {
                return;
            }
            flagOld = flag;
            songName.setEllipsize(flag ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public boolean isGunDongGeCi() {
        LrcSingleLineView songName = (LrcSingleLineView) getSongNameView();
        if (songName == null) {
            return false;
        }
        return songName.isGunDongGeCi();
    }


}
