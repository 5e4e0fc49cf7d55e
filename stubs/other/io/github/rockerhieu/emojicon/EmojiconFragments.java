// Helper beside the served emojicon 1.4.1 (io.github.rockerhieu.emojicon), whose fragment factories
// are protected: it makes them reachable from the app's own emoji keyboard.
package io.github.rockerhieu.emojicon;

public final class EmojiconFragments {
    private EmojiconFragments() {
    }

    /** The grid of one emoji type; used emoji are reported to recents. */
    public static EmojiconGridFragment grid(int type, EmojiconRecents recents, boolean useSystemDefault) {
        return EmojiconGridFragment.newInstance(type, recents, useSystemDefault);
    }

    /** The grid of recently used emoji. */
    public static EmojiconRecentsGridFragment recents(boolean useSystemDefault) {
        return EmojiconRecentsGridFragment.newInstance(useSystemDefault);
    }
}
