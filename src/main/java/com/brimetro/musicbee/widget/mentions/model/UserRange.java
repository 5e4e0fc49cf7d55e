package com.brimetro.musicbee.widget.mentions.model;

/**
 * An @-mention of a user in the editor: its place in the text and the account it names.
 */
public class UserRange extends FormatRange {
    private final CharSequence following;

    public UserRange(int from, int to, CharSequence following) {
        super(from, to);
        this.following = following;
    }

    /** The mentioned account. */
    public CharSequence getFollowing() {
        return following;
    }
}
