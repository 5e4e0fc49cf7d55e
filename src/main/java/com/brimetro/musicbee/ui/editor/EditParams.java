/*
 * Carries an image's edit settings (blend amount, effect id, effect string and image URI) between
 * Android components through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: float, int, String, String. If the order differs, values are read into the wrong
 * fields.
 */
package com.brimetro.musicbee.ui.editor;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片的滤镜参数
 */
public class EditParams implements Parcelable {
    private float blend; //混合程度
    private int fxId; //fx 滤镜id
    private String effectString; //特效
    private String imageUri;

    public EditParams() {
    }

    protected EditParams(Parcel in) {
        blend = in.readFloat();
        fxId = in.readInt();
        effectString = in.readString();
        imageUri = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances, singly or as typed arrays.
     */
    public static final Creator<EditParams> CREATOR = new Creator<EditParams>() {
        @Override
        public EditParams createFromParcel(Parcel in) {
            return new EditParams(in);
        }

        @Override
        public EditParams[] newArray(int size) {
            return new EditParams[size];
        }
    };

    public float getBlend() {
        return blend;
    }

    public void setBlend(float blend) {
        this.blend = blend;
    }

    public int getFxId() {
        return fxId;
    }

    public void setFxId(int fxId) {
        this.fxId = fxId;
    }

    public String getEffectString() {
        return effectString;
    }

    public void setEffectString(String effectString) {
        this.effectString = effectString;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(blend);
        dest.writeInt(fxId);
        dest.writeString(effectString);
        dest.writeString(imageUri);
    }
}
