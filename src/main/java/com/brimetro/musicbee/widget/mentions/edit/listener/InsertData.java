package com.brimetro.musicbee.widget.mentions.edit.listener;

import android.support.annotation.ColorRes;

import com.brimetro.musicbee.widget.mentions.model.FormatRange;

/**
 * Something that can be inserted into a MentionEditText as one unit: the text shown, the markup it
 * stands for, and the colour it is shown in.
 */
public interface InsertData {
    CharSequence charSequence();

    FormatRange.FormatData formatData();

    @ColorRes
    int color();
}
