/*
 * Describes the result of an app update check and passes it between Android components as a
 * Parcel. The result holds two download addresses, whether an update exists, its notes and a force
 * value.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class Update implements Parcelable {

    /**
     * appstoreUrl : STRING
     * url : string
     * update : true
     * updateContent : string
     */

    private String appstoreUrl = "";
    /**
     * Like appstoreUrl, starts as ""; updateContent has no initializer and is null on a fresh
     * instance.
     */
    private String url = "";
    private boolean isUpdate;
    private String updateContent;
    private int force;

    public Update() {
    }


    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    protected Update(Parcel in) {
        appstoreUrl = in.readString();
        url = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 or 0, and any non-zero byte
        // reads back as true.
        isUpdate = in.readByte() != 0;
        updateContent = in.readString();
        force = in.readInt();
    }

    public static final Creator<Update> CREATOR = new Creator<Update>() {
        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return new Update[size];
        }
    };

    public String getAppstoreUrl() {
        return appstoreUrl;
    }

    public void setAppstoreUrl(String appstoreUrl) {
        this.appstoreUrl = appstoreUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order is appstoreUrl, url, the isUpdate byte, updateContent, force, the same order in which
     * the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appstoreUrl);
        dest.writeString(url);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
        dest.writeString(updateContent);
        dest.writeInt(force);
    }
}
