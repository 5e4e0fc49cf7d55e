package com.brimetro.musicbee.widget.greedo;

/**
 * Width and height, in pixels, the tile layout gives one item.
 */
public class Size {
    int mWidth;
    int mHeight;

    public Size(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return mWidth + "x" + mHeight;
    }
}
