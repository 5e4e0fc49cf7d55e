package com.brimetro.musicbee.ui.home.marquee;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.brimetro.musicbee.R;

/**
 * Helpers of the home page's scrolling notices.
 */
public final class Utils {
    /** Cover and avatar loading for the notices: cropped to fill, default picture meanwhile and on failure. */
    public static final RequestOptions defaultOptions = new RequestOptions()
            .centerCrop()
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar);

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** How long ago {@code time} (ms) was, as "3分前", "2天前" ... */
    public static String getShortTime(long time) {
        return com.brimetro.musicbee.utils.Utils.getShortTime(time);
    }
}
