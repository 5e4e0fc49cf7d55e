/*
 * Describes one image for a preview library: remote URL, optional local path, on-screen bounds,
 * EXIF data and a user string. It travels between Android components as a Parcelable, writing and
 * reading its five fields in one fixed order, and it reports no video URL.
 */
package com.brimetro.musicbee.model.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.ExifInfo;
import com.previewlibrary.enitity.IThumbViewInfo;

public class PreViewInfo implements IThumbViewInfo {
    private String url;
    private String filePath;
    private Rect mBounds;
    private ExifInfo exifInfo;
    /**
     * Starts as "user"; setUser or the parcel constructor can replace it, including with null if
     * null was written.
     */
    private String user = "user";

    /**
     * Reads in the order writeToParcel writes: url, bounds, user, filePath, exifInfo. Changing one
     * side alone misaligns every later read.
     */
    protected PreViewInfo(Parcel in) {
        url = in.readString();
        mBounds = in.readParcelable(Rect.class.getClassLoader());
        user = in.readString();
        filePath = in.readString();
        exifInfo = in.readParcelable(ExifInfo.class.getClassLoader());
    }

    public PreViewInfo(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setUser(String user) {
        this.user = user;
    }


    @Override
    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    public void setExifInfo(ExifInfo exifInfo) {
        this.exifInfo = exifInfo;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * Returns null for every instance, so this class never supplies a video.
     */
    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    public String getUser() {
        return user;
    }


    public static final Parcelable.Creator<PreViewInfo> CREATOR = new Parcelable.Creator<PreViewInfo>() {
        @Override
        public PreViewInfo createFromParcel(Parcel in) {
            return new PreViewInfo(in);
        }

        @Override
        public PreViewInfo[] newArray(int size) {
            return new PreViewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Rect and ExifInfo may be null; writeParcelable records a null so that readParcelable
     * returns null in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(mBounds, flags);
        dest.writeString(user);
        dest.writeString(filePath);
        dest.writeParcelable(exifInfo, flags);

    }
}
