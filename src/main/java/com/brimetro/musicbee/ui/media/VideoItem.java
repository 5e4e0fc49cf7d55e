/*
 * Parcelable holder for a picked video: the picked Item and its file path. Both are written and
 * read in the same order, the Item first, then the path. The upload type is always 1.
 */
package com.brimetro.musicbee.ui.media;

import android.os.Parcel;

import com.zhihu.matisse.internal.entity.Item;

/**
 * A video picked for a work (upload type 1, as MediaInfo's media type): the picked item and its file.
 */
public class VideoItem implements IWorkItem {
    private Item originItem;
    private String filePath;

    public VideoItem() {
    }

    /**
     * Reads must follow the order used in writeToParcel. Item's class loader is needed to rebuild
     * the nested Parcelable.
     */
    protected VideoItem(Parcel in) {
        originItem = in.readParcelable(Item.class.getClassLoader());
        filePath = in.readString();
    }

    public Item getOriginItem() {
        return originItem;
    }

    public void setOriginItem(Item originItem) {
        this.originItem = originItem;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public int getUploadType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originItem, flags);
        dest.writeString(filePath);
    }

    /**
     * Rebuilds a VideoItem from a Parcel, for example when it is passed through an Intent or a
     * Bundle.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };
}
