/*
 * Holds storage configuration strings: nine fields bound by Gson to JSON keys, plus seven
 * nft-prefixed fields with no annotation. The object can travel as Java Serializable, as an
 * Android Parcelable, and as an item in a MultiItemEntity adapter list, where it always reports
 * ITEM_TYPE. writeToParcel, the Parcel constructor, equals and hashCode each cover all sixteen
 * fields, so a new field has to be added to all four to keep parceling and equality complete.
 */
package com.brimetro.musicbee.model.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ObsConfigDto  implements Serializable, Parcelable, MultiItemEntity {
    @SerializedName("obs_endPoint")
    @Expose
    private String obs_endPoint;
    @SerializedName("ak")
    @Expose
    private String ak;
    @SerializedName("sk")
    @Expose
    private String sk;
    @SerializedName("bucketName")
    @Expose
    private String bucketName;
    @SerializedName("bucketNameOnImage")
    @Expose
    private String bucketNameOnImage;
    @SerializedName("bucketNameDoc")
    @Expose
    private String bucketNameDoc;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("musicUrl")
    @Expose
    private String musicUrl;
    @SerializedName("mallDocUrl")
    @Expose
    private String mallDocUrl;

    /**
     * These seven have no SerializedName or Expose, so plain Gson maps them by Java name, such as
     * the key nftAk, while a Gson limited to exposed fields never fills or writes them.
     */
    private String nftAk, nftSk, nftBucketName, nftBucketImageName;
    private String nftcdUrl, nftImageUrl;
    private String nftObsEndPoint;

    /**
     * Leaves all sixteen fields null; Gson uses this constructor when parsing, and other callers
     * need it because the Parcel constructor is protected.
     */
    public ObsConfigDto() {
    }

    public String getObs_endPoint() {
        return obs_endPoint;
    }

    public void setObs_endPoint(String obs_endPoint) {
        this.obs_endPoint = obs_endPoint;
    }

    public String getAk() {
        return ak;
    }

    public void setAk(String ak) {
        this.ak = ak;
    }

    public String getSk() {
        return sk;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getBucketNameOnImage() {
        return bucketNameOnImage;
    }

    public void setBucketNameOnImage(String bucketNameOnImage) {
        this.bucketNameOnImage = bucketNameOnImage;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getBucketNameDoc() {
        return bucketNameDoc;
    }

    public void setBucketNameDoc(String bucketNameDoc) {
        this.bucketNameDoc = bucketNameDoc;
    }

    public String getMallDocUrl() {
        return mallDocUrl;
    }

    public void setMallDocUrl(String mallDocUrl) {
        this.mallDocUrl = mallDocUrl;
    }

    public String getNftAk() {
        return nftAk;
    }

    public void setNftAk(String nftAk) {
        this.nftAk = nftAk;
    }

    public String getNftSk() {
        return nftSk;
    }

    public void setNftSk(String nftSk) {
        this.nftSk = nftSk;
    }

    public String getNftBucketName() {
        return nftBucketName;
    }

    public void setNftBucketName(String nftBucketName) {
        this.nftBucketName = nftBucketName;
    }

    public String getNftBucketImageName() {
        return nftBucketImageName;
    }

    public void setNftBucketImageName(String nftBucketImageName) {
        this.nftBucketImageName = nftBucketImageName;
    }

    public String getNftcdUrl() {
        return nftcdUrl;
    }

    public void setNftcdUrl(String nftcdUrl) {
        this.nftcdUrl = nftcdUrl;
    }

    public String getNftImageUrl() {
        return nftImageUrl;
    }

    public void setNftImageUrl(String nftImageUrl) {
        this.nftImageUrl = nftImageUrl;
    }

    public String getNftObsEndPoint() {
        return nftObsEndPoint;
    }

    public void setNftObsEndPoint(String nftObsEndPoint) {
        this.nftObsEndPoint = nftObsEndPoint;
    }

    /**
     * Reads sixteen strings in the same order writeToParcel writes them, ending with
     * nftObsEndPoint; a null written by writeString comes back as null from readString.
     */
    protected ObsConfigDto(Parcel in) {
        obs_endPoint = in.readString();
        ak = in.readString();
        sk = in.readString();
        bucketName = in.readString();
        bucketNameOnImage = in.readString();
        bucketNameDoc = in.readString();
        imageUrl = in.readString();
        musicUrl = in.readString();
        mallDocUrl = in.readString();
        nftAk = in.readString();
        nftSk = in.readString();
        nftBucketName = in.readString();
        nftBucketImageName = in.readString();
        nftcdUrl = in.readString();
        nftImageUrl = in.readString();
        nftObsEndPoint = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR to rebuild instances from a Parcel; newArray fills
     * nothing and leaves each slot null.
     */
    public static final Creator<ObsConfigDto> CREATOR = new Creator<ObsConfigDto>() {
        @Override
        public ObsConfigDto createFromParcel(Parcel in) {
            return new ObsConfigDto(in);
        }

        @Override
        public ObsConfigDto[] newArray(int size) {
            return new ObsConfigDto[size];
        }
    };

    /**
     * 0 means the parcel holds no file descriptors, which fits a class made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire order; reordering it without changing the constructor above would
     * load values into the wrong fields, for example ak into obs_endPoint.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(obs_endPoint);
        parcel.writeString(ak);
        parcel.writeString(sk);
        parcel.writeString(bucketName);
        parcel.writeString(bucketNameOnImage);
        parcel.writeString(bucketNameDoc);
        parcel.writeString(imageUrl);
        parcel.writeString(musicUrl);
        parcel.writeString(mallDocUrl);
        parcel.writeString(nftAk);
        parcel.writeString(nftSk);
        parcel.writeString(nftBucketName);
        parcel.writeString(nftBucketImageName);
        parcel.writeString(nftcdUrl);
        parcel.writeString(nftImageUrl);
        parcel.writeString(nftObsEndPoint);
    }

    /**
     * Two configs are equal when all sixteen strings match; TextUtils.equals treats two nulls as
     * equal and a null against a non-null as unequal. The check uses instanceof, so a subclass
     * instance can also compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ObsConfigDto)) {
            return false;
        }
        ObsConfigDto other = (ObsConfigDto) obj;
        // The nft comparisons run in a different order from the parcel writes; only the set of
        // fields compared matters for the result.
        return TextUtils.equals(obs_endPoint, other.obs_endPoint)
                && TextUtils.equals(ak, other.ak)
                && TextUtils.equals(sk, other.sk)
                && TextUtils.equals(bucketName, other.bucketName)
                && TextUtils.equals(bucketNameOnImage, other.bucketNameOnImage)
                && TextUtils.equals(bucketNameDoc, other.bucketNameDoc)
                && TextUtils.equals(imageUrl, other.imageUrl)
                && TextUtils.equals(musicUrl, other.musicUrl)
                && TextUtils.equals(mallDocUrl, other.mallDocUrl)
                && TextUtils.equals(nftObsEndPoint, other.nftObsEndPoint)
                && TextUtils.equals(nftAk, other.nftAk)
                && TextUtils.equals(nftSk, other.nftSk)
                && TextUtils.equals(nftBucketName, other.nftBucketName)
                && TextUtils.equals(nftBucketImageName, other.nftBucketImageName)
                && TextUtils.equals(nftImageUrl, other.nftImageUrl)
                && TextUtils.equals(nftcdUrl, other.nftcdUrl)
                ;
    }

    /**
     * Hashes the same sixteen fields that equals compares, so equal objects give equal hashes;
     * Arrays.hashCode counts a null entry as 0 instead of throwing.
     */
    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new Object[]{obs_endPoint, ak, sk, bucketName,
                bucketNameOnImage, bucketNameDoc, imageUrl, musicUrl, mallDocUrl, nftObsEndPoint,
                nftAk, nftSk, nftBucketName, nftBucketImageName, nftImageUrl, nftcdUrl});
    }

    /**
     * Constant view type returned by getItemType and shared by every instance of this class.
     */
    public static final int ITEM_TYPE = 881;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
