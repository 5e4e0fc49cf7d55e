package com.brimetro.musicbee.widget.mentions.model;

/**
 * A span of text in a mention editor, from (inclusive) to to (exclusive). The editor keeps one per
 * inserted mention and moves it as text before it changes.
 */
public class Range implements Comparable<Range> {
    protected int from;
    protected int to;

    public Range(int from, int to) {
        this.from = from;
        this.to = to;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    /** Moves the whole range by {@code offset} characters. */
    public void setOffset(int offset) {
        from += offset;
        to += offset;
    }

    /** Whether {@code start..end} lies strictly inside this range, so editing there would break it. */
    public boolean isWrappedBy(int start, int end) {
        return (start > from && start < to) || (end > from && end < to);
    }

    /** Whether {@code start..end} overlaps this range at all. */
    public boolean contains(int start, int end) {
        return from <= start && to >= end;
    }

    public boolean isEqual(int start, int end) {
        return (from == start && to == end) || (from == end && to == start);
    }

    /** The edge of this range that is nearer to {@code value}. */
    public int getAnchorPosition(int value) {
        return (value - from) - (to - value) >= 0 ? to : from;
    }

    @Override
    public int compareTo(Range o) {
        return from - o.from;
    }
}
