/*
 * Carries one picked matisse Item and nothing else through parcels; there is no setter, so an item
 * built with the no-argument constructor holds null.
 */
package com.brimetro.musicbee.ui.editor;

import android.os.Parcel;

import com.brimetro.musicbee.ui.media.IWorkItem;
import com.zhihu.matisse.internal.entity.Item;

/**
 * An audio file picked for a work (upload type 2, as MediaInfo's media type).
 */
public class AudioItem implements IWorkItem {
    private Item originItem;

    public AudioItem() {
    }

    protected AudioItem(Parcel in) {
        // The Item class's own loader is passed so the parcel can rebuild that type.
        originItem = in.readParcelable(Item.class.getClassLoader());
    }

    public Item getOriginItem() {
        return originItem;
    }

    @Override
    public int getUploadType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originItem, flags);
    }

    /**
     * Lets Android rebuild items from a parcel, as when lists of them travel in intent extras.
     */
    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in);
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
