package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A page of a group's detail screen: its id, its label text and its type (0 the whole group,
 * 1 the group's chosen works, 2 the works with this label as a tag).
 */
public class GroupLabelBean implements Parcelable {
    private int id;
    private String label;
    private int type;

    protected GroupLabelBean(Parcel in) {
        id = in.readInt();
        label = in.readString();
        type = in.readInt();
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(label);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GroupLabelBean> CREATOR = new Creator<GroupLabelBean>() {
        @Override
        public GroupLabelBean createFromParcel(Parcel in) {
            return new GroupLabelBean(in);
        }

        @Override
        public GroupLabelBean[] newArray(int size) {
            return new GroupLabelBean[size];
        }
    };
}
