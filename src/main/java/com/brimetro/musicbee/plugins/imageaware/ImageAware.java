package com.brimetro.musicbee.plugins.imageaware;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A place a loaded bitmap is shown in, held so that a loader can tell whether the view is gone or
 * has been reused for another image.
 */
public interface ImageAware {

    /**
     * Identifies the view; two wrappers of one view have the same id.
     */
    int getId();

    /**
     * The view, or null once it has been collected.
     */
    View getWrappedView();

    boolean isCollected();

    /**
     * False when the view is gone and nothing was shown.
     */
    boolean setImageBitmap(Bitmap bitmap);

    boolean setImageResource(int resId);
}
