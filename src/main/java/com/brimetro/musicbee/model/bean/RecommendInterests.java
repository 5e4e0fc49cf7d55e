/*
 * Travels between screens as a Parcelable. writeToParcel writes imageUrl, tag and check in that
 * order, and the parcel constructor reads them back in the same order, so the two must always
 * change together or the fields will read shifted values.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An interest offered to a new user (its tag and picture) and whether the user has picked it.
 * Passed to RecommendInterestsActivity in a parcelable list.
 */
public class RecommendInterests implements Parcelable {
    private String imageUrl;
    private String tag;
    private boolean check;

    /**
     * The only constructor, and it is protected, so instances are built only from a parcel through
     * CREATOR.
     */
    protected RecommendInterests(Parcel in) {
        imageUrl = in.readString();
        tag = in.readString();
        // The boolean travels as one byte, written as 1 for true and 0 for false. Any nonzero byte
        // reads back as true.
        check = in.readByte() != 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(tag);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<RecommendInterests> CREATOR = new Creator<RecommendInterests>() {
        @Override
        public RecommendInterests createFromParcel(Parcel in) {
            return new RecommendInterests(in);
        }

        @Override
        public RecommendInterests[] newArray(int size) {
            return new RecommendInterests[size];
        }
    };
}
