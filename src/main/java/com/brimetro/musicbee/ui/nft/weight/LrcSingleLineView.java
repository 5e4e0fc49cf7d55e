/*
 * Shows one lyric line at a time in a single-line marquee text view, driven by the playback
 * position. initLyricString sorts the text into timed lyrics (with [mm: tags) or plain text,
 * reshapes it and parses it into LyricBean lines. updateLyrics adds the parsed offset, and
 * updateTime picks the line for that moment and sets it as the text. Timed lyrics follow the
 * clock, while plain text always shows its first line.
 */
package com.brimetro.musicbee.ui.nft.weight;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.blankj.utilcode.util.EncryptUtils;
import com.brimetro.musicbee.widget.LyricBean;
import com.brimetro.musicbee.widget.LyricsParser;

import java.util.List;

public class LrcSingleLineView extends AppCompatTextView {

    private List<LyricBean> mLrcData;
    private int offsetTime = 0;
    private String isUpdateLyric = null;
    boolean isGunDongGeCi = false;

    public LrcSingleLineView(Context context) {
        this(context, null);
    }

    public LrcSingleLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LrcSingleLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    @Override
    public boolean isFocused() {
        // A TextView marquee scrolls only while focused, so always reporting focus keeps it
        // running. The focus overrides below pass on focus gains and drop losses.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (focused) {
            super.onFocusChanged(focused, direction, previouslyFocusedRect);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean focused) {
        if (focused) {
            super.onWindowFocusChanged(focused);
        }
    }

    private boolean isLrcEmpty() {
        return (mLrcData == null || getLrcCount() == 0);
    }

    private int getLrcCount() {
        return mLrcData.size();
    }

    public void setLrcData(List<LyricBean> lyricBeans) {
        mLrcData = lyricBeans;
        invalidate();
    }

    public void updateTime(long time) {
        if (isLrcEmpty()) return;

        int newLinePosition = getUpdateTimeLinePosition(time);

        LyricBean newLyicBean = mLrcData.get(newLinePosition);
        if (!TextUtils.equals(getText(), newLyicBean.getLyric())) {
            setText(newLyicBean.getLyric());
        }
    }

    private int getUpdateTimeLinePosition(long time) {
        int position = 0;
        // Only timed lyrics are searched; plain text keeps position 0.
        if (isGunDongGeCi || mLrcData == null) {
            if (isLrcEmpty()) return 0;
            // 如果还没到第一句歌词时，返回0
            if (mLrcData.get(0).getTime() >= time) {
                return 0;
            }

            // Finds the last line whose time is at or before the given time. Example: with times
            // 0, 5000 and 9000, time 6000 returns 1 and time 9500 returns 2, the last line.
            for (int i = 0; i < getLrcCount(); i++) {
                if (time >= mLrcData.get(i).getTime()) {
                    if (i == getLrcCount() - 1) {//最后一句歌词
                        return position = getLrcCount() - 1;
                    } else if (time < mLrcData.get(i + 1).getTime()) {
                        return i;
                    }
                }
            }
        }

        return position;
    }

    public boolean setOffsetTime(String text) {
        offsetTime = LyricsParser.parserOffsetTime(text);
        invalidateView();
        // Returns true when the text yields a non-zero offset.
        return (offsetTime != 0);
    }

    private void invalidateView() {
        // invalidate may be called only on the main thread; other threads use postInvalidate.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            invalidate();
        } else
            postInvalidate();
    }

    public boolean updateLyrics(int currentTime) {
        int time = offsetTime + currentTime;
        updateTime(time);
        // True only for timed lyrics once playback has passed time 0.
        return isGunDongGeCi && currentTime > 0;
    }

    public boolean initLyricString(String lrc) {
        // The MD5 of the text detects a repeated call, which returns the earlier result without
        // parsing again.
        String encryptMD5ToString = EncryptUtils.encryptMD5ToString(lrc);
        if (TextUtils.equals(encryptMD5ToString, isUpdateLyric)) {
            return isGunDongGeCi;
        }

        isUpdateLyric = encryptMD5ToString;
        isGunDongGeCi = false;
        // Timed lyrics are recognized by a [00: or [01: tag, and tags split across a line break
        // are joined into one run. Plain text is split into one line per clause at ASCII and
        // full-width punctuation.
        if (!TextUtils.isEmpty(lrc)) {
            // 带时间标签的滚动歌词
            if (lrc.contains("[00:") || lrc.contains("[01:")) {
                isGunDongGeCi = true;

                if (lrc.contains("]\n[")) {
                    lrc = lrc.replace("]\n[", "][");
                }
            } else {
                // 非滚动歌词按标点分行
                lrc = lrc.replace(",", "\n").replace(";", "\n").replace(".", "\n")
                        .replace("!", "\n").replace("?", "\n")
                        .replace("，", "\n").replace("；", "\n").replace("。", "\n")
                        .replace("！", "\n").replace("？", "\n");
            }
            setLrcData(LyricsParser.parserString(lrc));
        } else {
            // Null data turns updateTime into a no-op.
            setLrcData(null);
        }

        return isGunDongGeCi;
    }

    public boolean isGunDongGeCi() {
        return isGunDongGeCi;
    }

}
