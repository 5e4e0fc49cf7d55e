package com.brimetro.musicbee.plugins.imageaware;

import android.widget.ImageView;

public enum ViewScaleType {

    /** Scale the image down so that it completely fits inside the View. */
    FIT_INSIDE,

    /** Scale the image so that both dimensions of the image will be equal to or larger than the corresponding dimension of the view. */
    CROP;


    /** Returns {@link #FIT_INSIDE} for fitting scale types of the view, {@link #CROP} for all others. */
    public static ViewScaleType fromImageView(ImageView imageView) {
        // FIT_* types and CENTER_INSIDE never draw the image larger than the view, so they map to
        // FIT_INSIDE. MATRIX, CENTER and any other scale type fall back to CROP.
        switch (imageView.getScaleType()) {
            case FIT_CENTER:
            case FIT_XY:
            case FIT_START:
            case FIT_END:
            case CENTER_INSIDE:
                return FIT_INSIDE;
            case MATRIX:
            case CENTER:
            case CENTER_CROP:
            default:
                return CROP;
        }
    }
}
