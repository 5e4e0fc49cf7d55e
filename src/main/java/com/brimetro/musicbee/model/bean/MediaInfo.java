/*
 * Describes one media item from one of two sources. It can be a local file, with filePath and a
 * compressed cachePath, or server data parsed by Gson: photo URLs in several sizes, hash,
 * dimensions, gif, audio or video URL and duration. getItemType maps an empty or placeholder
 * photoUrl to the ADD type. equals matches items by file path or by middle-size URL, and hashCode
 * stays constant to agree with that. The whole object moves as a Parcelable, whose read order in
 * the parcel constructor mirrors the write order in writeToParcel.
 */
package com.brimetro.musicbee.model.bean;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brimetro.musicbee.utils.BitmapUtils;
import com.previewlibrary.enitity.ExifInfo;

public class MediaInfo implements Parcelable, MultiItemEntity {

    private String filePath;//相册文件路径
    private String cachePath;//压缩后图片路径

    private int mediaType;
    private String exif;

    /**
     * The URL and hash strings start empty rather than null. An empty photoUrl is what makes a
     * fresh item report ADD.
     */
    @SerializedName("photoUrl")
    @Expose
    private String photoUrl = new String();
    @SerializedName("imageHash")
    @Expose
    private String imageHash = new String();

    @SerializedName("photoThumbnailUrl")
    @Expose
    private String photoThumbnailUrl = new String();
    @SerializedName("photoSmallUrl")
    @Expose
    private String photoSmallUrl = new String();
    @SerializedName("photoBiglUrl")
    @Expose
    private String photoBiglUrl = new String();
    @SerializedName("photoMiddlelUrl")
    @Expose
    private String photoMiddlelUrl = new String();
    /**
     * This flag is neither written to nor read from the parcel, so an instance rebuilt from a
     * Parcel has it false.
     */
    public boolean isHttpUrl = false;






    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * The location text is kept in the exif field, which is parceled between cachePath and
     * exifInfo.
     */
    public String getLocation() {
        return exif;
    }

    public void setLocation(String exif) {
        this.exif = exif;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Prefers the compressed copy. With cachePath "/c/a.jpg" and filePath "/d/a.jpg" it returns
     * "/c/a.jpg". With cachePath null or empty it returns filePath, which may itself be null.
     */
    public String getUploadFilePath() {
        if (!TextUtils.isEmpty(cachePath)) {
            return cachePath;
        } else {
            return filePath;
        }
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    /**
     * Placeholder photoUrl value; getItemType treats it the same as an empty photoUrl and returns
     * ADD.
     */
    public static final String DEFAULT_ITEM = "addItem";

    public static final int NOMAL = 1;
    public static final int ADD = 2;


    public String getPhotoThumbnailUrl() {
        return photoThumbnailUrl;
    }

    public void setPhotoThumbnailUrl(String photoThumbnailUrl) {
        this.photoThumbnailUrl = photoThumbnailUrl;
    }

    public String getPhotoSmallUrl() {
        return photoSmallUrl;
    }

    public void setPhotoSmallUrl(String photoSmallUrl) {
        this.photoSmallUrl = photoSmallUrl;
    }

    public String getPhotoBiglUrl() {
        return photoBiglUrl;
    }

    public void setPhotoBiglUrl(String photoBiglUrl) {
        this.photoBiglUrl = photoBiglUrl;
    }

    public String getPhotoMiddlelUrl() {
        return photoMiddlelUrl;
    }

    public void setPhotoMiddlelUrl(String photoMiddlelUrl) {
        this.photoMiddlelUrl = photoMiddlelUrl;
    }

    @SerializedName("photoHeight")
    @Expose
    private int photoHeight;
    @SerializedName("photoWidth")
    @Expose
    private int photoWidth;


    public String getImageHash() {
        return imageHash;
    }

    public void setImageHash(String imageHash) {
        this.imageHash = imageHash;
    }

    public int getPhotoHeight() {
        return photoHeight;
    }

    public void setPhotoHeight(int photoHeight) {
        this.photoHeight = photoHeight;
    }

    public int getPhotoWidth() {
        return photoWidth;
    }

    public void setPhotoWidth(int photoWidth) {
        this.photoWidth = photoWidth;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }


    /**
     * A new MediaInfo has an empty photoUrl, so it reports ADD (2) until a real URL is set.
     * photoUrl "addItem" also gives ADD, and any other non-empty value gives NOMAL (1).
     */
    @Override
    public int getItemType() {
        if (TextUtils.isEmpty(photoUrl) || TextUtils.equals(photoUrl, DEFAULT_ITEM)) {
            return ADD;
        }
        return NOMAL;
    }

    /**
     * The hash is always 0, because equals may match items either by filePath or by
     * photoMiddlelUrl, and only a constant hash agrees with both.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Compares filePath only when both sides have a non-empty one; otherwise it compares
     * photoMiddlelUrl, where TextUtils.equals treats two nulls as equal. Example: a local item
     * with filePath "/d/a.jpg" and a server item with an empty filePath fall through to the URL
     * check. They match only if their photoMiddlelUrl strings agree.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MediaInfo)) {
            return false;
        }
        MediaInfo info = (MediaInfo) obj;

        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(info.getFilePath())) {
            return TextUtils.equals(filePath, info.getFilePath());
        } else {
            return TextUtils.equals(getPhotoMiddlelUrl(), info.getPhotoMiddlelUrl());
        }
    }

    /**
     * Resolves a URI string through BitmapUtils.getRealFilePath. It reads no fields and leaves
     * filePath unchanged.
     */
    public String getFilePath(Context context, String uri) {
        return BitmapUtils.getRealFilePath(context, Uri.parse(uri));
    }

    public MediaInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one method but not the other shifts every later value.
     */
    protected MediaInfo(Parcel in) {
        photoHeight = in.readInt();
        photoWidth = in.readInt();
        photoUrl = in.readString();
        imageHash = in.readString();
        photoThumbnailUrl = in.readString();
        photoSmallUrl = in.readString();
        photoBiglUrl = in.readString();
        photoMiddlelUrl = in.readString();
        gifUrl = in.readString();
        audioUrl = in.readString();
        videoUrl = in.readString();
        totalDuration = in.readFloat();
        filePath = in.readString();
        cachePath = in.readString();
        exif = in.readString();
        // Each nested Parcelable is read with its own class's loader so that ExifInfo and Bitmap
        // can be recreated.
        exifInfo = in.readParcelable(ExifInfo.class.getClassLoader());
        mediaType = in.readInt();
        coverTime = in.readLong();
        coverBitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    public static final Creator<MediaInfo> CREATOR = new Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel in) {
            return new MediaInfo(in);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    /**
     * 动图
     */
    @SerializedName("gifUrl")
    @Expose
    private String gifUrl;

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    /**
     * 音频
     */
    @SerializedName("audioUrl")
    @Expose
    private String audioUrl;
    /**
     * 视频
     */
    @SerializedName("videoUrl")
    @Expose
    private String videoUrl;


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * A float that defaults to 0 when the JSON has no "totalDuration".
     */
    @SerializedName("totalDuration")
    @Expose
    private float totalDuration;

    public float getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }

    /**
     * coverTime, coverBitmap and exifInfo have no Gson annotations; they are set through setters
     * and carried across the parcel.
     */
    private long coverTime;

    public long getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(long coverTime) {
        this.coverTime = coverTime;
    }

    private Bitmap coverBitmap;

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    private ExifInfo exifInfo;

    public ExifInfo getExifInfo() {
        return exifInfo;
    }

    public void setExifInfo(ExifInfo exifInfo) {
        this.exifInfo = exifInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested exifInfo and coverBitmap writes. The write order here is
     * the contract the parcel constructor depends on.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photoHeight);
        dest.writeInt(photoWidth);
        dest.writeString(photoUrl);
        dest.writeString(imageHash);
        dest.writeString(photoThumbnailUrl);
        dest.writeString(photoSmallUrl);
        dest.writeString(photoBiglUrl);
        dest.writeString(photoMiddlelUrl);
        dest.writeString(gifUrl);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeFloat(totalDuration);
        dest.writeString(filePath);
        dest.writeString(cachePath);
        dest.writeString(exif);
        dest.writeParcelable(exifInfo, flags);
        dest.writeInt(mediaType);
        dest.writeLong(coverTime);
        dest.writeParcelable(coverBitmap, flags);
    }
}
