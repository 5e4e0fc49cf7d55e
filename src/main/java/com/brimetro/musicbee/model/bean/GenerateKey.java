/*
 * Carries a mnemonic, a private and a public WIF string, and a GenerateKeys set between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order,
 * because a Parcel is read back in the order it was written. No setters exist and the no-argument
 * constructor leaves every field null.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GenerateKey implements Parcelable {

    public GenerateKey() {
    }

    protected GenerateKey(Parcel in) {
        mnemonic = in.readString();
        privateWif = in.readString();
        publicWif = in.readString();
        // Passes GenerateKeys' class loader so the nested Parcelable can be rebuilt; a null
        // written for keys reads back as null.
        keys = in.readParcelable(GenerateKeys.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this field, and Android looks it up by this exact name to
     * recreate instances.
     */
    public static final Creator<GenerateKey> CREATOR = new Creator<GenerateKey>() {
        @Override
        public GenerateKey createFromParcel(Parcel in) {
            return new GenerateKey(in);
        }

        @Override
        public GenerateKey[] newArray(int size) {
            return new GenerateKey[size];
        }
    };

    private String mnemonic;
    private String privateWif;
    private String publicWif;
    private GenerateKeys keys;

    public String getMnemonic() {
        return mnemonic;
    }

    public String getPrivateWif() {
        return privateWif;
    }

    public String getPublicWif() {
        return publicWif;
    }

    public GenerateKeys getKeys() {
        return keys;
    }

    @Override
    public String toString() {
        return "mnemonic=" + getMnemonic() + "privateWif=" + getPrivateWif() + "publicWif=" + getPublicWif()
                + "publicWif=" + getPublicWif() + "publicWif=" + getPublicWif() + "keys=" + getKeys();
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is mnemonic, privateWif, publicWif, then keys, matching the reads in the Parcel
        // constructor.
        dest.writeString(mnemonic);
        dest.writeString(privateWif);
        dest.writeString(publicWif);
        dest.writeParcelable(keys, flags);
    }
}
