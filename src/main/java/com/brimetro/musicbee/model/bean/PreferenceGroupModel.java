/*
 * Extends InterestGroups with one text field, preferenceBrief, and keeps it through parcelling by
 * writing it after the parent's data. CREATOR builds instances through the protected Parcel
 * constructor.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PreferenceGroupModel extends InterestGroups {

    /**
     * Declared here so that unparcelling through this class yields a PreferenceGroupModel, not an
     * InterestGroups.
     */
    public static final Parcelable.Creator<PreferenceGroupModel> CREATOR = new Parcelable.Creator<PreferenceGroupModel>() {
        @Override
        public PreferenceGroupModel createFromParcel(Parcel in) {
            return new PreferenceGroupModel(in);
        }

        @Override
        public PreferenceGroupModel[] newArray(int size) {
            return new PreferenceGroupModel[size];
        }
    };

    /**
     * super(in) must run first and consume exactly the parent's fields, because writeToParcel puts
     * preferenceBrief after them.
     */
    protected PreferenceGroupModel(Parcel in) {
        super(in);
        preferenceBrief = in.readString();

    }

    private String preferenceBrief;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(preferenceBrief);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPreferenceBrief() {
        return preferenceBrief;
    }

    public void setPreferenceBrief(String preferenceBrief) {
        this.preferenceBrief = preferenceBrief;
    }
}
