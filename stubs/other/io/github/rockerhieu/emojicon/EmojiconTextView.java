// Stands in for the emojicon fork's EmojiconTextView (io.github.rockerhieu.emojicon): the served
// emojicon 1.4.1 has this view without the fork's collapsing of long text (initWidth,
// getCloseTextDot, CommentBean). Emoji are drawn as in 1.4.1, through EmojiconHandler.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

public class EmojiconTextView extends AppCompatTextView {
    private static final String DOTS = "...";

    private int mEmojiconSize;
    private int mEmojiconAlignment;
    private int mEmojiconTextSize;
    private int mTextStart = 0;
    private int mTextLength = -1;
    private boolean mUseSystemDefault = false;
    /** The width the text is laid out in when it is collapsed; 0 takes the view's own width. */
    private int mInitWidth;

    public EmojiconTextView(Context context) {
        super(context);
        init(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mEmojiconTextSize = (int) getTextSize();
        mEmojiconSize = (int) getTextSize();
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            mEmojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            mEmojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, mEmojiconAlignment);
            mTextStart = a.getInteger(R.styleable.Emojicon_emojiconTextStart, 0);
            mTextLength = a.getInteger(R.styleable.Emojicon_emojiconTextLength, -1);
            mUseSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
            a.recycle();
        }
        setText(getText());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiconHandler.addEmojis(getContext(), builder, mEmojiconSize, mEmojiconAlignment, mEmojiconTextSize,
                    mTextStart, mTextLength, mUseSystemDefault);
            text = builder;
        }
        super.setText(text, type);
    }

    public void setEmojiconSize(int pixels) {
        mEmojiconSize = pixels;
        super.setText(getText());
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        mUseSystemDefault = useSystemDefault;
    }

    /** Sets the width (px) that getCloseTextDot lays the text out in. */
    public void initWidth(int width) {
        mInitWidth = width;
    }

    /**
     * Fits {@code text} into the view's max lines at the initWidth width: text that fits comes
     * back whole; longer text is cut at the end of the last line and ends with "...", and
     * isCommentStatus() tells that it was cut.
     */
    public CommentBean getCloseTextDot(CharSequence text) {
        CommentBean bean = new CommentBean();
        if (text == null) text = "";
        int width = mInitWidth > 0 ? mInitWidth : getWidth() - getPaddingLeft() - getPaddingRight();
        int maxLines = getMaxLines();
        if (width <= 0 || maxLines <= 0 || maxLines == Integer.MAX_VALUE) {
            bean.commentContentOpen = text;
            return bean;
        }
        StaticLayout layout = new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        if (layout.getLineCount() <= maxLines) {
            bean.commentContentOpen = text;
            return bean;
        }
        int end = layout.getLineEnd(maxLines - 1);
        float dotsWidth = getPaint().measureText(DOTS);
        int lineStart = layout.getLineStart(maxLines - 1);
        // Shortens the last shown line until the dots fit behind it.
        while (end > lineStart && getPaint().measureText(text, lineStart, end) + dotsWidth > width) {
            end--;
        }
        bean.commentContentOpen = new SpannableStringBuilder(text, 0, end).append(DOTS);
        bean.commentStatus = true;
        return bean;
    }

    /** The text to show and whether it was cut to fit. */
    public static class CommentBean {
        private CharSequence commentContentOpen;
        private boolean commentStatus;

        public CharSequence getCommentContentOpen() {
            return commentContentOpen;
        }

        public boolean isCommentStatus() {
            return commentStatus;
        }
    }
}
