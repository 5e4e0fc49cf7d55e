/*
 * Draws a scrolling lyric list as a text view: one current line, larger and filled left to right
 * as it plays, centered vertically, with the other lines spaced above and below it. Lyrics come
 * from LyricsParser through initLyricFile or initLyricString. Playback then drives the view
 * through updateLyrics, which stores position and duration, picks the current line by timestamp
 * and requests a redraw. onDraw asks smoothScrollLyric how much of the current line's span has
 * played. That value both shifts the canvas up by that part of one line pitch and sets the fill
 * split used by drawSingleLyric.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brimetro.musicbee.R;

import java.io.File;
import java.util.ArrayList;

public class LyricViewNFT extends AppCompatTextView {

    /**
     * -1 means no current line: nothing is highlighted, no scroll offset is applied, and each line
     * is drawn (index + 1) pitches below center.
     */
    private int currentLyricIndex = -1;
    private Paint paint;

    private float defaultLyricSize;
    private float defaultLineHight;
    private float currentLyricSize;

    private int mCurrentColor, mNormalColor, mGradientEndColor;
    private int viewWidth, viewHeight;
    /**
     * Share of the current line's time span already played. smoothScrollLyric writes it during
     * onDraw and drawSingleLyric reads it as the gradient stop.
     */
    private float passedPercent;

    private int currentPosition;
    private ArrayList<LyricBean> lyrics = new ArrayList<>();
    /**
     * Song length in ms. It stays 0 until updateLyrics gets a positive value, and while it is 0
     * the last line does not scroll.
     */
    private int duration = 0;

    /**
     * Gradient colors for the current line; initLyricInfo replaces both entries before any draw.
     */
    private int[] colors = {
            Color.GREEN,
            Color.WHITE
    };

    public LyricViewNFT(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLyricInfo(attrs);
    }

    public LyricViewNFT(Context context) {
        this(context,null);
    }

    public LyricViewNFT(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * 初始化歌词大小、颜色等
     */
    private void initLyricInfo(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LyricView);
        // Text sizes and the line height come from dimension resources in pixels; the colors are
        // fixed in code.
        defaultLyricSize = getResources().getDimensionPixelSize(R.dimen.text_size_13sp);
        currentLyricSize = getResources().getDimensionPixelSize(R.dimen.text_size_20sp);
        mCurrentColor = Color.parseColor("#FFFFFFFF");
        mGradientEndColor = Color.parseColor("#1E1E1E");
        mNormalColor = Color.parseColor("#4DFFFFFF");
        // The current line's fill runs from the full current color to the dark end color.
        colors[0] = mCurrentColor;
        colors[1] = mGradientEndColor;
        // The pitch between lines is this height plus 20 px, both in drawSingleLyric and in the
        // scroll offset, so layout and scrolling stay in step.
        defaultLineHight = getResources().getDimensionPixelSize(R.dimen.design_24dp);
        paint = new Paint();
        paint.setAntiAlias(true);
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Used to center every line; both are 0 until the first layout.
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private boolean isGunDongGeCi = false;

    @Override
    protected void onDraw(Canvas canvas) {
        if (lyrics != null && lyrics.size() > 0) {
            // Only a current line after the first is scrolled; when the first line is current, no
            // translate is applied.
            if (currentLyricIndex > 0) {
                canvas.translate(0, -smoothScrollLyric());
                drawAllLyric(canvas);
            } else {
                // Called even without translating so that passedPercent is up to date for the
                // gradient fill.
                smoothScrollLyric();
                drawAllLyric(canvas);
            }
        }
    }

    private void drawAllLyric(Canvas canvas) {
        for (int i = 0; i < lyrics.size(); i++) {
            drawSingleLyric(canvas, i);
        }
    }

    private void drawSingleLyric(Canvas canvas, int index) {
        Rect bounds = new Rect();
        String text = lyrics.get(index).lyric;
        float dx, dy;
        if (index == currentLyricIndex) {
            paint.setColor(mCurrentColor);
            paint.setTextSize(currentLyricSize);
            //绘制渐变背景
            paint.getTextBounds(text, 0, text.length(), bounds);
            int singleHight = bounds.height();
            int textWidth = bounds.width();
            // Centered horizontally by measured text width; the baseline sits half the text height
            // below the view's vertical center.
            dx = viewWidth / 2 - textWidth / 2;
            dy = viewHeight / 2 + singleHight / 2;
            // Stops at passedPercent and passedPercent + 0.01 give a near-hard edge. With 0.4 and
            // a 200 px line, about the first 80 px use the current color and everything past about
            // 82 px uses the end color; CLAMP holds each color outside the stops.
            Shader shader = new LinearGradient(dx,
                    dy, dx + textWidth, dy, colors,
                    new float[]{passedPercent, passedPercent + 0.01f},
                    Shader.TileMode.CLAMP);
            paint.setShader(shader);
            canvas.drawText(text, dx, dy, paint);
        } else {
            paint.setColor(mNormalColor);
            paint.setTextSize(defaultLyricSize);
            paint.getTextBounds(text, 0, text.length(), bounds);
            int singleHight = bounds.height();
            int textWidth = bounds.width();
            dx = viewWidth / 2 - textWidth / 2;
            // Each other line is offset by its distance in lines from the current one; a line two
            // below the current one sits 2 × (line height + 20) px lower.
            dy = viewHeight / 2 + singleHight / 2 +
                    (index - currentLyricIndex) * (defaultLineHight + 20);
            // Clears the shader left from the current line, because a shader would override the
            // normal color.
            paint.setShader(null);
            canvas.drawText(text, dx, dy, paint);
        }
    }

    /**
     * 更新当前歌词位置（行数），以时间戳来判定
     */
    public void updateCurrentLyricIndex(int currentPosition) {
        for (int i = 0; i < lyrics.size(); i++) {
            int timePoint = lyrics.get(i).time;
            // A line with time 0 after the first, or a lone line at 0, clears the current line for
            // the whole list. The parser gives time 0 to untimed text and to tags it cannot parse.
            if (timePoint == 0 && (i > 0 || lyrics.size() == 1)) {
                currentLyricIndex = -1;
                return;
            }
            // Before the first timestamp, the first line is still chosen.
            if (timePoint > currentPosition && i == 0) {
                currentLyricIndex = i;
                break;
            }

            // Once the last line is reached it is current, including any position past its
            // timestamp.
            if (i == lyrics.size() - 1) {
                currentLyricIndex = i;
                break;
            }

            if (timePoint <= currentPosition) {
                if (currentPosition < lyrics.get(i + 1).time) {
                    currentLyricIndex = i;
                    break;
                }
            }
        }
    }

    public void updateLyrics(int progress, int duration) {
        // Duration follows the latest non-zero value. A zero keeps the previous one.
        if (duration > 0) {
            this.duration = duration;
        }
        this.currentPosition = progress;
        // invalidate schedules onDraw, which recomputes the scroll from the values just stored.
        updateCurrentLyricIndex(currentPosition);
        invalidate();
    }

    /**
     * 计算当前行已播放的比例及滚动距离
     */
    private float smoothScrollLyric() {
        if (currentLyricIndex == -1){
            return 0;
        }
        int totalTime;
        int lastTime = lyrics.get(currentLyricIndex).time;
        if (currentLyricIndex == lyrics.size() - 1) {
            // The last line's span ends at the song duration, once that is known.
            if (duration <= lastTime) {
                passedPercent = 0;
                return 0;
            }
            totalTime = duration;
        } else {
            totalTime = lyrics.get(currentLyricIndex + 1).time;
        }
        // Example: current line at 10000 ms, next at 14000, position 12000 gives passedPercent 0.5
        // and half a pitch of scroll. At 14000 the index moves on and the offset drops back to 0,
        // matching the one-pitch shift in the line layout.
        float totalDistance = currentPosition - lastTime;
        passedPercent = totalDistance / (totalTime - lastTime);
        return (defaultLineHight + 20) * totalDistance / (totalTime - lastTime);
    }

    /**
     * 读取歌词文件，然后设置对应的歌词bean到list
     *
     * @param file
     */
    public void initLyricFile(File file) {
        // Replaces the list outright. No redraw is requested, and currentLyricIndex keeps its old
        // value until the next updateLyrics.
        lyrics = LyricsParser.parserFromFile(file);
    }

    /**
     * Returns true when the text is treated as timed, that is, when it contains "[00:" or "[01:".
     */
    public boolean initLyricString(String string) {
        isGunDongGeCi = false;
        if (!TextUtils.isEmpty(string)) {
            if (!string.contains("[00:") && !string.contains("[01:")) {
                // Untimed text is broken into one line per clause at ASCII and full-width
                // punctuation. All those lines get time 0, so updateCurrentLyricIndex leaves no
                // line current.
                string = string.replace(",", "\n")
                        .replace(";", "\n")
                        .replace(".", "\n")
                        .replace("!", "\n")
                        .replace("?", "\n")
                        .replace("，", "\n")
                        .replace("；", "\n")
                        .replace("。", "\n")
                        .replace("！", "\n")
                        .replace("？", "\n");
            } else {
                isGunDongGeCi = true;
                if (string.contains("]\n[")) {
                    // Joins a stamp that closes one line to a stamp that opens the next, so
                    // "[00:01.00]\n[00:02.00]text" reaches parserLine as one line with two stamps.
                    string = string.replace("]\n[","][");
                }
            }
            lyrics = LyricsParser.parserString(string);
        } else {
            // Empty input still yields a single placeholder line at time 0.
            lyrics = LyricsParser.parserString("没有歌词");
        }
        return isGunDongGeCi;
    }
}
