/*
 * Carries a picked item and two paths through parcels between screens; all three fields are
 * settable and may be null. They are written and read in one order, cache path, file path, item,
 * so a change on one side must be matched on the other.
 */
package com.brimetro.musicbee.ui.editor;

import android.os.Parcel;

import com.brimetro.musicbee.ui.media.IWorkItem;
import com.zhihu.matisse.internal.entity.Item;

/**
 * A picture picked for a work (upload type 0, as MediaInfo's media type): the picked item, its file and
 * the edited copy in the cache, if any.
 */
public class ImageItem implements IWorkItem {
    private String cachePath;
    private String filePath;
    private Item originItem;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        cachePath = in.readString();
        filePath = in.readString();
        // Item needs its own class loader to be rebuilt from the parcel.
        originItem = in.readParcelable(Item.class.getClassLoader());
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Item getOriginItem() {
        return originItem;
    }

    public void setOriginItem(Item originItem) {
        this.originItem = originItem;
    }

    @Override
    public int getUploadType() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cachePath);
        dest.writeString(filePath);
        dest.writeParcelable(originItem, flags);
    }

    /**
     * Used when lists of images travel in intents, as in PixbeEditorActivity's launch intent and
     * its result.
     */
    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
