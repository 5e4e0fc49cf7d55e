/*
 * Opens the tag gallery using the tag, tagType, showType and bannerId query parameters of the URI.
 */
package com.brimetro.musicbee.jump.jumpers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brimetro.musicbee.jump.BaseJumper;
import com.brimetro.musicbee.ui.tags.TagGalleryActivity;

public class TagDetailJumper extends BaseJumper {

    public static final String HOST = "tag.detail";

    public TagDetailJumper(String url) {
        super(url);
    }

    @Override
    public Intent generateIntent(Context context) {
        String tag = mUri.getQueryParameter("tag");
        String tagType = mUri.getQueryParameter("tagType");
        String showType = mUri.getQueryParameter("showType");
        String bannerId = mUri.getQueryParameter("bannerId");
        // tagType and showType become ints only when non-empty and all digits, otherwise 0: "12"
        // gives 12, while "-1", "abc" or an absent value give 0. A digit string beyond int range
        // passes the check and makes Integer.valueOf throw. tag and bannerId pass through
        // unchanged, or null if absent.
        return TagGalleryActivity.getIntent(context,
                tag,
                !TextUtils.isEmpty(tagType) && TextUtils.isDigitsOnly(tagType) ? Integer.valueOf(tagType) : 0,
                !TextUtils.isEmpty(showType) && TextUtils.isDigitsOnly(showType) ? Integer.valueOf(showType) : 0,
                bannerId);
    }

    @Override
    protected String getHost() {
        return HOST;
    }
}
