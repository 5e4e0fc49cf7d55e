/*
 * Wraps two lists of InterestGroups, one for groups the user created and one for the others, so
 * both can be deserialized together by Gson and passed between Android components as a Parcel.
 * Parcelling writes groups and then otherGroups through InterestGroups.CREATOR, and reading
 * follows the same order. As a list item it always reports type 0.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InterestGroupsContain implements Parcelable, MultiItemEntity {

    /**
     * 我创建的圈子
     */
    @Expose
    @SerializedName("groups")
    private List<InterestGroups> groups;

    /**
     * 不是我创建的圈子
     */
    @Expose
    @SerializedName("otherGroups")
    private List<InterestGroups> otherGroups;


    public InterestGroupsContain() {
    }

    public List<InterestGroups> getGroups() {
        return groups;
    }

    public void setGroups(List<InterestGroups> groups) {
        this.groups = groups;
    }

    public List<InterestGroups> getOtherGroups() {
        return otherGroups;
    }

    public void setOtherGroups(List<InterestGroups> otherGroups) {
        this.otherGroups = otherGroups;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the given lists by reference and does no null check.
     */
    public InterestGroupsContain(List<InterestGroups> groups, List<InterestGroups> otherGroups) {
        this.groups = groups;
        this.otherGroups = otherGroups;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor. A null list is written as null and read
        // back as null.
        dest.writeTypedList(this.groups);
        dest.writeTypedList(this.otherGroups);
    }

    protected InterestGroupsContain(Parcel in) {
        this.groups = in.createTypedArrayList(InterestGroups.CREATOR);
        this.otherGroups = in.createTypedArrayList(InterestGroups.CREATOR);
    }

    public static final Creator<InterestGroupsContain> CREATOR = new Creator<InterestGroupsContain>() {
        @Override
        public InterestGroupsContain createFromParcel(Parcel source) {
            return new InterestGroupsContain(source);
        }

        @Override
        public InterestGroupsContain[] newArray(int size) {
            return new InterestGroupsContain[size];
        }
    };

    /**
     * Returns 0 whatever the lists contain.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
