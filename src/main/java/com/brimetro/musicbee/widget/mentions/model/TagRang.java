package com.brimetro.musicbee.widget.mentions.model;

/**
 * A #tag in published text: its place in the text and the tag's name.
 */
public class TagRang extends FormatRange {
    private final CharSequence tag;

    public TagRang(int from, int to, CharSequence tag) {
        super(from, to);
        this.tag = tag;
    }

    public CharSequence getTag() {
        return tag;
    }
}
