// Helper beside the served emojicon 1.4.1 (io.github.rockerhieu.emojicon), whose fragment factories
// are protected and whose grid takes its click listener only from the host in onAttach: it makes
// the factories reachable from the app's own emoji keyboard and lets the keyboard hand a grid its
// listener.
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

    /** Gives a grid the listener its emoji clicks go to (1.4.1 keeps it in a private field). */
    public static void setOnEmojiconClickedListener(EmojiconGridFragment fragment,
                                                    EmojiconGridFragment.OnEmojiconClickedListener listener) {
        try {
            java.lang.reflect.Field field = EmojiconGridFragment.class.getDeclaredField("mOnEmojiconClickedListener");
            field.setAccessible(true);
            field.set(fragment, listener);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
