/*
 * Mutable holder for everything a share needs, passed between screens as a Parcelable and read by
 * each platform class. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, so a new field has to be added at matching positions in both. clone is Object's
 * shallow copy, so copies share the same thumbData array.
 */
package com.brimetro.musicbee.ui.account.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Arrays;

/**
 * Cloneable must stay declared, or super.clone() throws CloneNotSupportedException.
 */
public class ShareParams implements Parcelable, Cloneable {

    /**
     * 分享标题
     */
    private String title;
    /**
     * 分享描述
     */
    private String description;
    /**
     * 分享链接
     */
    private String shareUrl;
    /**
     * Raw thumbnail bytes that the WeChat platforms place into msg.thumbData as given.
     */
    private byte[] thumbData;
    /**
     * 分享类型
     */
    private int shareType;
    /**
     * 分享的图片地址或者视频地址
     */
    private String sharePath;
    /**
     * 平台
     */
    private int platformType;
    private String weiboUrl;

    /**
     * When true, each platform runs its reward check after sharing, whatever the shareType.
     */
    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    /**
     * 是否是视频
     */
    private boolean isVideo;

    /**
     * 微博的内容描述
     */
    private String weiboContent;

    /**
     * Passed to the ShareCallback reward checks after a share.
     */
    private String author;

    private String postPremlink;
    private String groupName;
    private String tagName;
    private String bannerId;

    /**
     * Leaves strings and thumbData null, numbers 0 and isVideo false; a shareType of 0 matches no
     * ShareConstant code.
     */
    public ShareParams() {

    }

    /**
     * Replaces a null or empty value with "" and stores it. After the first call the field is
     * never null, so later parcels and toString show "" instead of null.
     */
    public String getWeiboUrl() {
        if (TextUtils.isEmpty(weiboUrl)){
            weiboUrl = "";
        }
        return weiboUrl;
    }

    public void setWeiboUrl(String weiboUrl) {
        this.weiboUrl = weiboUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public String getSharePath() {
        return sharePath;
    }

    public void setSharePath(String sharePath) {
        this.sharePath = sharePath;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public String getWeiboContent() {
        return weiboContent;
    }

    public void setWeiboContent(String weiboContent) {
        this.weiboContent = weiboContent;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getPostPremlink() {
        return postPremlink;
    }

    public void setPostPremlink(String postPremlink) {
        this.postPremlink = postPremlink;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; isVideo comes back true for any
     * nonzero byte.
     */
    protected ShareParams(Parcel in) {
        title = in.readString();
        description = in.readString();
        shareUrl = in.readString();
        thumbData = in.createByteArray();
        shareType = in.readInt();
        sharePath = in.readString();
        platformType = in.readInt();
        weiboUrl = in.readString();
        weiboContent = in.readString();
        isVideo = in.readByte() != 0;
        author = in.readString();
        postPremlink = in.readString();
        groupName = in.readString();
        tagName = in.readString();
        bannerId = in.readString();
    }

    /**
     * The Parcelable framework uses CREATOR to rebuild single instances and arrays.
     */
    public static final Creator<ShareParams> CREATOR = new Creator<ShareParams>() {
        @Override
        public ShareParams createFromParcel(Parcel in) {
            return new ShareParams(in);
        }

        @Override
        public ShareParams[] newArray(int size) {
            return new ShareParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(shareUrl);
        // A null array is written so that createByteArray reads it back as null.
        dest.writeByteArray(thumbData);
        dest.writeInt(shareType);
        dest.writeString(sharePath);
        dest.writeInt(platformType);
        dest.writeString(weiboUrl);
        dest.writeString(weiboContent);
        // Stored as byte 1 or 0 to pair with the readByte test in the constructor.
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeString(author);
        dest.writeString(postPremlink);
        dest.writeString(groupName);
        dest.writeString(tagName);
        dest.writeString(bannerId);
    }

    @Override
    public String toString() {
        // Leaves out isVideo, author, postPremlink, groupName, tagName and bannerId, and prints
        // every thumbnail byte, so large thumbnails make long strings.
        return "ShareParams{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", thumbData=" + Arrays.toString(thumbData) +
                ", shareType=" + shareType +
                ", sharePath='" + sharePath + '\'' +
                ", platformType=" + platformType +
                ", weiboUrl='" + weiboUrl + '\'' +
                ", weiboContent='" + weiboContent + '\'' +
                '}';
    }

    /**
     * The copy is shallow: strings and the thumbData array are shared with the copy, so editing
     * the array changes both.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
