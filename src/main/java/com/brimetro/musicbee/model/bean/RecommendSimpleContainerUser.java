/*
 * Wraps a list of RecommendSimpleUser so the whole list parcels as one object and acts as one
 * IPhotoItem. writeTypedList stores the list and createTypedArrayList rebuilds it with
 * RecommendSimpleUser.CREATOR. As an IPhotoItem it reports type 20 and no cached photo URL.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.brimetro.musicbee.ui.photo.IPhotoItem;

import java.util.List;

public class RecommendSimpleContainerUser implements Parcelable, IPhotoItem {
    public static final Creator<RecommendSimpleContainerUser> CREATOR = new Creator<RecommendSimpleContainerUser>() {
        @Override
        public RecommendSimpleContainerUser createFromParcel(Parcel in) {
            return new RecommendSimpleContainerUser(in);
        }

        @Override
        public RecommendSimpleContainerUser[] newArray(int size) {
            return new RecommendSimpleContainerUser[size];
        }
    };
    List<RecommendSimpleUser> datas;

    public List<RecommendSimpleUser> getDatas() {
        return datas;
    }

    public void setDatas(List<RecommendSimpleUser> datas) {
        this.datas = datas;
    }

    protected RecommendSimpleContainerUser(Parcel in) {
        // A null list written by writeTypedList reads back as null, not as an empty list.
        datas = in.createTypedArrayList(RecommendSimpleUser.CREATOR);
    }

    public RecommendSimpleContainerUser() {

    }

    public RecommendSimpleContainerUser(List<RecommendSimpleUser> datas) {
        this.datas = datas;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(datas);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getViewType and getItemType both return 20, so code keyed on either value sees the same
     * type.
     */
    @Override
    public int getViewType() {
        return 20;
    }

    @Override
    public String getCachePhotoUrl() {
        return null;
    }

    @Override
    public int getItemType() {
        return 20;
    }
}
