/*
 * Carries the tag share card's data through a Parcel. The public constructor sets only the title,
 * and the setters fill desc and imgs afterwards. writeToParcel and the Parcel constructor must
 * keep the same field order.
 */
package com.brimetro.musicbee.ui.account.share;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * What the tag share card shows: the tag title ("#name"), its description and the pictures of the
 * tag's works. Passed to ShareActivity in its arguments.
 */
public class TagShareMiniProgramParams implements Parcelable {
    private String title;
    private String desc;
    private List<String> imgs;

    /**
     * desc and imgs stay null until their setters are called.
     */
    public TagShareMiniProgramParams(String title) {
        this.title = title;
    }

    /**
     * Reads title, desc, then imgs, which is the order writeToParcel writes them; changing one
     * order without the other mixes up the fields.
     */
    protected TagShareMiniProgramParams(Parcel in) {
        title = in.readString();
        desc = in.readString();
        // When a null list was written, createStringArrayList gives back null, so an unset imgs
        // stays null after the trip.
        imgs = in.createStringArrayList();
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeStringList(imgs);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object and arrays of it from a
     * Parcel.
     */
    public static final Creator<TagShareMiniProgramParams> CREATOR = new Creator<TagShareMiniProgramParams>() {
        @Override
        public TagShareMiniProgramParams createFromParcel(Parcel in) {
            return new TagShareMiniProgramParams(in);
        }

        @Override
        public TagShareMiniProgramParams[] newArray(int size) {
            return new TagShareMiniProgramParams[size];
        }
    };
}
