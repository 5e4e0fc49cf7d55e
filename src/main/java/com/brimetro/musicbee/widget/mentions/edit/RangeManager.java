package com.brimetro.musicbee.widget.mentions.edit;

import com.brimetro.musicbee.widget.mentions.model.Range;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The ranges of a MentionEditText's text that stand for inserted units (mentions, tags), kept in
 * text order and moved or dropped as the text around them is edited.
 */
public class RangeManager {
    private final ArrayList<Range> ranges = new ArrayList<>();

    public void add(Range range) {
        ranges.add(range);
        Collections.sort(ranges);
    }

    public void clear() {
        ranges.clear();
    }

    public boolean isEmpty() {
        return ranges.isEmpty();
    }

    /** The ranges in text order. */
    public List<Range> get() {
        return ranges;
    }

    /**
     * Records an edit of {@code before} characters at {@code start} replaced by {@code count} new
     * ones: ranges after the edit move, ranges the edit touches are broken and dropped.
     */
    void onTextChanged(int start, int before, int count) {
        int end = start + before;
        Iterator<Range> it = ranges.iterator();
        while (it.hasNext()) {
            Range range = it.next();
            if (range.getFrom() >= end) {
                range.setOffset(count - before);
            } else if (range.getTo() > start) {
                // The edit cuts into the range (or types inside it): it is plain text from now on.
                it.remove();
            }
        }
    }

    /** The range that {@code selStart..selEnd} falls inside, so that the selection can be moved off it. */
    public Range getRangeOfNearbyMentionString(int selStart, int selEnd) {
        for (Range range : ranges) {
            if (range.isWrappedBy(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }

    /**
     * The range that ends at {@code selEnd} or contains {@code selStart..selEnd}: the one a backspace
     * at the cursor would cut into.
     */
    public Range getRangeOfClosestMentionString(int selStart, int selEnd) {
        for (Range range : ranges) {
            if (range.contains(selStart, selEnd)) {
                return range;
            }
        }
        return null;
    }
}
