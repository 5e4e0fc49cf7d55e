/*
 * Holds four key pairs, named owner, active, posting and memo. Each pair is a private string and
 * its public key string, and the set is passed as a Parcelable; GenerateKey nests one. The eight
 * strings are written and read in one fixed order, so adding a field means changing writeToParcel
 * and the Parcel constructor at the same position. There are no setters, and the no-argument
 * constructor leaves all eight null.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GenerateKeys implements Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes: owner, ownerPubkey, active, activePubkey,
     * posting, postingPubkey, memo, memoPubkey.
     */
    protected GenerateKeys(Parcel in) {
        owner = in.readString();
        ownerPubkey = in.readString();
        active = in.readString();
        activePubkey = in.readString();
        posting = in.readString();
        postingPubkey = in.readString();
        memo = in.readString();
        memoPubkey = in.readString();
    }

    /**
     * Used when GenerateKey's constructor calls readParcelable to rebuild the nested keys.
     */
    public static final Creator<GenerateKeys> CREATOR = new Creator<GenerateKeys>() {
        @Override
        public GenerateKeys createFromParcel(Parcel in) {
            return new GenerateKeys(in);
        }

        @Override
        public GenerateKeys[] newArray(int size) {
            return new GenerateKeys[size];
        }
    };

    /**
     * Leaves all eight strings null; no other shown code fills them.
     */
    public GenerateKeys() {

    }

    private String owner;
    private String ownerPubkey;
    private String active;
    private String activePubkey;
    private String posting;
    private String postingPubkey;
    private String memo;
    private String memoPubkey;

    public String getOwner() {
        return owner;
    }

    public String getOwnerPubkey() {
        return ownerPubkey;
    }

    public String getActive() {
        return active;
    }

    public String getActivePubkey() {
        return activePubkey;
    }

    public String getPosting() {
        return posting;
    }

    public String getPostingPubkey() {
        return postingPubkey;
    }

    public String getMemo() {
        return memo;
    }

    public String getMemoPubkey() {
        return memoPubkey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any null field is written as a null string and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(owner);
        dest.writeString(ownerPubkey);
        dest.writeString(active);
        dest.writeString(activePubkey);
        dest.writeString(posting);
        dest.writeString(postingPubkey);
        dest.writeString(memo);
        dest.writeString(memoPubkey);
    }
}
