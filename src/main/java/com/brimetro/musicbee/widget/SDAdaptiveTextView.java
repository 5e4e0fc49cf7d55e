/*
 * Wraps text to a pixel width by measuring each character with the view's own Paint and inserting
 * line breaks where a line would overflow. Each setAdaptiveText variant first sets the raw text so
 * that getText and getPaint reflect it, then replaces it with the wrapped result. One variant uses
 * the view's laid-out width minus padding, the other a width passed in by the caller.
 */
package com.brimetro.musicbee.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import javax.annotation.Nullable;

/**
 * 自适应长度/宽度TextView 文本超出容器宽度会自动换行
 */

public class SDAdaptiveTextView extends AppCompatTextView {
    public SDAdaptiveTextView(Context context) {
        super(context);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdaptiveText(String text) {
        setText(text);
        final String adaTxt = adaptiveText(this);
        setText(adaTxt);
    }

    private String adaptiveText(TextView tv) {
        String str = tv.getText().toString();
        Paint paint = tv.getPaint();
        // Usable width excludes left and right padding, so a correct result needs the view to have
        // been laid out.
        float tvWidth = tv.getWidth() - (tv.getPaddingLeft() + tv.getPaddingRight());
        // 未布局时宽度为0，无法换行
        if (tvWidth <= 0)
            return str;
        // Carriage returns are dropped and existing breaks kept; each segment is wrapped on its
        // own, and segments that already fit are copied whole.
        String[] strs = str.replaceAll("\r", "").split("\n");
        StringBuilder s = new StringBuilder();
        for (String s1 : strs) {
            if (paint.measureText(s1) <= tvWidth) {
                s.append(s1);
            } else {
                float lineWidth = 0;
                for (int j = 0; j != s1.length(); ++j) {
                    char ch = s1.charAt(j);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    // A character is kept if it fits, or if it starts a new line (lineWidth equals
                    // its own width), so a glyph wider than the line is still placed and the loop
                    // cannot stall.
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        s.append(ch);
                    } else {
                        s.append("\n");
                        lineWidth = 0;
                        // Stepping j back re-measures the same character on the fresh line: at
                        // width 100 with 40 px characters, 40 and 80 fit, the third reaches 120,
                        // so a break is added and it restarts at 40.
                        --j;
                    }
                }
            }
            s.append("\n");
        }
        // Drops the newline added after the last segment.
        return s.length() == 0 ? "" : s.substring(0, s.length() - 1);
    }

    public void setAdaptiveText(String text, int width) {
        setText(text);
        final String adaptiveText = adaptiveText(this, width);
        setText(adaptiveText);
    }

    /**
     * Same algorithm, but tvWidth is used as given with no padding subtracted, so it also works
     * before layout.
     */
    private String adaptiveText(TextView tv, int tvWidth) {
        String str = tv.getText().toString();
        Paint paint = tv.getPaint();
        if (tvWidth <= 0)
            return str;
        String[] strs = str.replaceAll("\r", "").split("\n");
        StringBuilder s = new StringBuilder();
        for (String s1 : strs) {
            if (paint.measureText(s1) <= tvWidth) {
                s.append(s1);
            } else {
                float lineWidth = 0;
                for (int j = 0; j != s1.length(); ++j) {
                    char ch = s1.charAt(j);
                    float chWidth = paint.measureText(String.valueOf(ch));
                    lineWidth += chWidth;
                    if (lineWidth <= tvWidth || lineWidth == chWidth) {
                        s.append(ch);
                    } else {
                        s.append("\n");
                        lineWidth = 0;
                        --j;
                    }
                }
            }
            s.append("\n");
        }
        return s.length() == 0 ? "" : s.substring(0, s.length() - 1);
    }


}
