package com.brimetro.musicbee.widget.dialog;

import android.content.Context;

/**
 * Dialog to add a tag of one's own to the profile: the song-list name dialog with a tag's title
 * and hint; OK hands the tag text to the listener.
 */
public class AddTabDialog extends AddSongListDialog {

    public AddTabDialog(Context context) {
        super(context);
        setTexts("添加标签", "请输入标签名称");
    }
}
