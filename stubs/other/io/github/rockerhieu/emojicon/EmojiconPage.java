// Stand-in for a class the served emojicon 1.4.1 (io.github.rockerhieu.emojicon) lacks: one page of an
// emoji keyboard, with its emoji type (0 = recents), its emoji (null for the type's own set), whether it
// uses the system emoji font, and its tab icon.
package io.github.rockerhieu.emojicon;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconPage {
    private final int type;
    private final Emojicon[] emojicons;
    private final boolean useSystemDefault;
    private final int icon;

    public EmojiconPage(int type, Emojicon[] emojicons, boolean useSystemDefault, int icon) {
        this.type = type;
        this.emojicons = emojicons;
        this.useSystemDefault = useSystemDefault;
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }
}
