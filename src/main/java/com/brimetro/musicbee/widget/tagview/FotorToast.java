package com.brimetro.musicbee.widget.tagview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * A short notice of the tag editor (too many or too long tags), shown as a toast that can be
 * cancelled before the next one.
 */
public class FotorToast {
    private final Toast mToast;

    private FotorToast(Toast toast) {
        mToast = toast;
    }

    /** {@code duration} is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    @SuppressLint("ShowToast")
    public static FotorToast makeText(Context context, CharSequence text, int duration) {
        return new FotorToast(Toast.makeText(context.getApplicationContext(), text, duration));
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        mToast.setGravity(gravity, xOffset, yOffset);
    }

    public void show() {
        mToast.show();
    }

    public void cancel() {
        mToast.cancel();
    }
}
