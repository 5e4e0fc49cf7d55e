/*
 * Makes a template element's position Parcelable, so it can travel in a Bundle or Intent between
 * Android components. The five ints are written and read back in one fixed order, and the setters
 * let code fill a fresh instance field by field.
 */
package com.brimetro.musicbee.model.bean.share;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where one element of a share card template sits (from the template's elementPosition JSON):
 * left and top, width and height in template pixels, and the font size of a text element (0 for
 * the default size).
 */
public class ElePositionItemInfo implements Parcelable {
    private int x;
    private int y;
    private int width;
    private int height;
    private int fontSize;

    /**
     * Leaves all five values at 0; a fontSize of 0 is the default size.
     */
    public ElePositionItemInfo() {
    }

    /**
     * Reads the ints in exactly the order writeToParcel writes them: x, y, width, height,
     * fontSize. A new field must go in the same place in both methods, or every later value comes
     * back shifted into the wrong field.
     */
    protected ElePositionItemInfo(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
        fontSize = in.readInt();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(fontSize);
    }

    /**
     * Returns 0 because the parcel carries only plain ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by name to rebuild instances from a Parcel and
     * to make typed arrays, so it must keep that name and those modifiers.
     */
    public static final Creator<ElePositionItemInfo> CREATOR = new Creator<ElePositionItemInfo>() {
        @Override
        public ElePositionItemInfo createFromParcel(Parcel in) {
            return new ElePositionItemInfo(in);
        }

        @Override
        public ElePositionItemInfo[] newArray(int size) {
            return new ElePositionItemInfo[size];
        }
    };
}
