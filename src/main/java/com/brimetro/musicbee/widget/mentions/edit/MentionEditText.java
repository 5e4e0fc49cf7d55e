/*
 * Keeps the edited text and a RangeManager of mention positions in step. insert writes the mention
 * text and then registers its range. A text watcher reports each edit to the manager as its start,
 * removed length and added length. onSelectionChanged moves the cursor and selection edges out of
 * ranges, and the input-connection wrapper turns a backspace at a range's end into a selection of
 * that range. setText clears every range, so text restored that way carries no mentions.
 */
package com.brimetro.musicbee.widget.mentions.edit;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.brimetro.musicbee.model.bean.MentionBean;
import com.brimetro.musicbee.widget.mentions.edit.listener.InsertData;
import com.brimetro.musicbee.widget.mentions.model.FormatRange;
import com.brimetro.musicbee.widget.mentions.model.Range;
import com.brimetro.musicbee.widget.mentions.model.UserRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Text input that takes @-mentions as whole units: an inserted mention is coloured, the cursor
 * cannot stop inside it, the first backspace at its end selects it and the second deletes it, and
 * an edit inside it breaks it back into plain text. getMentions() lists the user mentions left.
 */
public class MentionEditText extends AppCompatEditText {
    /**
     * This initialiser runs only after the super constructor returns, and TextView's constructor
     * already calls setText. That is why setText and onSelectionChanged check for null.
     */
    private final RangeManager mRangeManager = new RangeManager();

    public MentionEditText(Context context) {
        super(context);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MentionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit, typed, pasted or made by insert itself, reaches the manager here.
                mRangeManager.onTextChanged(start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public RangeManager getRangeManager() {
        return mRangeManager;
    }

    /** Inserts {@code data} at the cursor, replacing any selection, as one mention unit. */
    public void insert(InsertData data) {
        if (data == null) return;
        CharSequence text = data.charSequence();
        Editable editable = getText();
        if (editable == null || text == null) return;
        // A selection of -1 (no cursor) is clamped to 0, so the mention goes at the start. The
        // swap handles a selection made backwards.
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        SpannableString spannable = new SpannableString(text);
        // A colour of 0 means no span. Any other value is read as a colour resource id.
        if (data.color() != 0) {
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), data.color())),
                    0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // replace fires onTextChanged before the range below exists, so the new range is not
        // shifted by its own insertion.
        editable.replace(start, end, spannable);
        FormatRange range;
        if (data instanceof MentionBean) {
            // Inserting "@Ann " (length 5) at cursor 3 over a selection [3,6) gives the range
            // [3,8). A MentionBean becomes a UserRange, so getMentions can pick it out.
            range = new UserRange(start, start + text.length(), ((MentionBean) data).getFollowing());
        } else {
            range = new FormatRange(start, start + text.length());
        }
        range.setConvert(data.formatData());
        range.setRangeCharSequence(text);
        mRangeManager.add(range);
        // Puts the cursor right after the mention, capped at the text length.
        setSelection(Math.min(start + text.length(), editable.length()));
    }

    /** The user mentions still whole in the text, in text order. */
    public List<UserRange> getMentions() {
        List<UserRange> mentions = new ArrayList<>();
        for (Range range : mRangeManager.get()) {
            if (range instanceof UserRange) {
                mentions.add((UserRange) range);
            }
        }
        return mentions;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (mRangeManager != null) {
            // Any setText, even with text that still contains the mention characters, drops every
            // range.
            mRangeManager.clear();
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mRangeManager == null || mRangeManager.isEmpty()) return;
        Range range = mRangeManager.getRangeOfNearbyMentionString(selStart, selEnd);
        if (range == null) return;
        if (selStart == selEnd) {
            setSelection(range.getAnchorPosition(selStart));
        } else {
            // An edge strictly inside a range widens to that range's edge. With a range [4,9) and
            // a selection [6,12), the selection becomes [4,12).
            int newStart = selStart > range.getFrom() && selStart < range.getTo() ? range.getFrom() : selStart;
            int newEnd = selEnd > range.getFrom() && selEnd < range.getTo() ? range.getTo() : selEnd;
            setSelection(newStart, newEnd);
        }
    }

    /** Selects the mention that ends at the cursor; true when one was selected (and nothing should be deleted yet). */
    private boolean selectMentionBeforeCursor() {
        int start = getSelectionStart();
        // Only a collapsed cursor past position 0 qualifies.
        if (start != getSelectionEnd() || start <= 0) return false;
        Range range = mRangeManager.getRangeOfClosestMentionString(start - 1, start);
        // The range must end exactly at the cursor. With a range [3,8) and the cursor at 8, [3,8)
        // is selected and the key is swallowed. The next backspace finds a non-collapsed
        // selection, gets false, and the normal delete removes the mention.
        if (range == null || range.getTo() != start) return false;
        setSelection(range.getFrom(), range.getTo());
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // Returns null when the superclass offers no connection.
        if (target == null) return null;
        return new InputConnectionWrapper(target, true) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Covers keyboards that send a DEL key press. Returning true consumes it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && selectMentionBeforeCursor()) {
                    return true;
                }
                return super.sendKeyEvent(event);
            }

            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Covers input methods that delete one character before the cursor through
                // deleteSurroundingText instead of a key event.
                if (beforeLength == 1 && afterLength == 0 && selectMentionBeforeCursor()) {
                    return true;
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }
}
