/*
 * Serves as both a Room row and a Parcelable, so one instance can be stored in the table or passed
 * between components. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order. isExpire, isShow and isRefreshAdvertisement decide display from status, publishTime,
 * expireTime, oneshot and showTime against the current clock.
 */
package com.brimetro.musicbee.ui.ad;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A full-screen or splash advertisement, as the server sends it and as advertisement_table keeps
 * it. status 0 means not handled yet, 1 closed or clicked; times are in milliseconds.
 */
@Entity(tableName = "advertisement_table")
public class Advertisement implements Parcelable {
    /**
     * The primary key, so two ads with the same id cannot both be kept as rows.
     */
    @PrimaryKey
    private int id;
    private String adType;
    private String androidMaxApp;
    private String androidMinApp;
    private String cover;
    private long createTime;
    private String displayLocation;
    private long displayTime;
    private long expireTime;
    private int interaction;
    private int oneshot;
    private int platform;
    private long publishTime;
    private int releaseState;
    private String target;
    private String title;
    private long updateTime;
    private int status;
    private long showTime;

    /**
     * An empty constructor plus the setters lets each field be filled one at a time.
     */
    public Advertisement() {
    }

    /** Reads the fields in the order writeToParcel writes them. */
    protected Advertisement(Parcel in) {
        // Each read must match the write at the same position in writeToParcel; a field added to
        // only one side makes every later value come from the wrong slot.
        id = in.readInt();
        adType = in.readString();
        androidMaxApp = in.readString();
        androidMinApp = in.readString();
        cover = in.readString();
        createTime = in.readLong();
        displayLocation = in.readString();
        displayTime = in.readLong();
        expireTime = in.readLong();
        interaction = in.readInt();
        oneshot = in.readInt();
        platform = in.readInt();
        publishTime = in.readLong();
        releaseState = in.readInt();
        target = in.readString();
        title = in.readString();
        updateTime = in.readLong();
        status = in.readInt();
        showTime = in.readLong();
    }

    /**
     * Parcelable rebuilds instances through this; newArray supplies typed arrays of the requested
     * size.
     */
    public static final Creator<Advertisement> CREATOR = new Creator<Advertisement>() {
        @Override
        public Advertisement createFromParcel(Parcel in) {
            return new Advertisement(in);
        }

        @Override
        public Advertisement[] newArray(int size) {
            return new Advertisement[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the exact order the Parcel constructor reads them back.
        dest.writeInt(id);
        dest.writeString(adType);
        dest.writeString(androidMaxApp);
        dest.writeString(androidMinApp);
        dest.writeString(cover);
        dest.writeLong(createTime);
        dest.writeString(displayLocation);
        dest.writeLong(displayTime);
        dest.writeLong(expireTime);
        dest.writeInt(interaction);
        dest.writeInt(oneshot);
        dest.writeInt(platform);
        dest.writeLong(publishTime);
        dest.writeInt(releaseState);
        dest.writeString(target);
        dest.writeString(title);
        dest.writeLong(updateTime);
        dest.writeInt(status);
        dest.writeLong(showTime);
    }

    /**
     * True once the expire time (when set) has passed.
     */
    public boolean isExpire() {
        // An expireTime of 0 or less never expires; with expireTime 5000 and a clock of 6000 the
        // result is true.
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    /**
     * Not handled yet, published and not expired.
     */
    public boolean isShow(long refreshCycle) {
        // publishTime equal to the clock counts as published; with publishTime 2000 and a clock of
        // 1500 the ad waits.
        return status == 0 && publishTime <= System.currentTimeMillis() && !isExpire();
    }

    /**
     * A handled ad that may show again: not one-shot, not expired, and refreshCycle has passed
     * since it was last shown.
     */
    public boolean isRefreshAdvertisement(long refreshCycle) {
        // With refreshCycle 60000, showTime 100000 and a clock of 170000, 70000 >= 60000 gives
        // true. A refreshCycle of 0 or less turns refresh off, and a showTime of 0 passes for any
        // positive cycle.
        return status != 0 && oneshot == 0 && !isExpire() && refreshCycle > 0
                && System.currentTimeMillis() - showTime >= refreshCycle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public String getAndroidMaxApp() {
        return androidMaxApp;
    }

    public void setAndroidMaxApp(String androidMaxApp) {
        this.androidMaxApp = androidMaxApp;
    }

    public String getAndroidMinApp() {
        return androidMinApp;
    }

    public void setAndroidMinApp(String androidMinApp) {
        this.androidMinApp = androidMinApp;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getDisplayLocation() {
        return displayLocation;
    }

    public void setDisplayLocation(String displayLocation) {
        this.displayLocation = displayLocation;
    }

    public long getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(long displayTime) {
        this.displayTime = displayTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getInteraction() {
        return interaction;
    }

    public void setInteraction(int interaction) {
        this.interaction = interaction;
    }

    public int getOneshot() {
        return oneshot;
    }

    public void setOneshot(int oneshot) {
        this.oneshot = oneshot;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getReleaseState() {
        return releaseState;
    }

    public void setReleaseState(int releaseState) {
        this.releaseState = releaseState;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getShowTime() {
        return showTime;
    }

    /**
     * isRefreshAdvertisement measures its wait from this value, so it must be set each time the ad
     * is shown.
     */
    public void setShowTime(long showTime) {
        this.showTime = showTime;
    }
}
