package com.brimetro.musicbee.widget.mentions.model;

/**
 * A range that knows how to write itself out as markup (for example a mention as a user tag).
 */
public class FormatRange extends Range {
    private FormatData convert;
    private CharSequence rangeCharSequence;

    public FormatRange(int from, int to) {
        super(from, to);
    }

    public FormatData getConvert() {
        return convert;
    }

    public void setConvert(FormatData convert) {
        this.convert = convert;
    }

    /** The text the range covered when it was inserted. */
    public CharSequence getRangeCharSequence() {
        return rangeCharSequence;
    }

    public void setRangeCharSequence(CharSequence rangeCharSequence) {
        this.rangeCharSequence = rangeCharSequence;
    }

    public interface FormatData {
        CharSequence formatCharSequence();
    }
}
