// Stand-in for the preview library (com.previewlibrary, vendor, not served): the EXIF data of a previewed
// photo, carried through a Parcel with the photo's entry.
package com.previewlibrary.enitity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExifInfo implements Parcelable {

    public ExifInfo() {
    }

    protected ExifInfo(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExifInfo> CREATOR = new Creator<ExifInfo>() {
        @Override
        public ExifInfo createFromParcel(Parcel in) {
            return new ExifInfo(in);
        }

        @Override
        public ExifInfo[] newArray(int size) {
            return new ExifInfo[size];
        }
    };
}
