/*
 * Room row for t_advertisement_full_showed_rec that stores, per advertisement id, that ad's expiry
 * time, last show time and one-shot flag. Rows are built straight from an Advertisement. Equality
 * and hashing use only the id, so a row and an Advertisement with the same id compare equal.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;

import com.brimetro.musicbee.ui.ad.Advertisement;

@Entity(primaryKeys = {"id"}, tableName = "t_advertisement_full_showed_rec")
public class FullAdEntity {

    /**
     * 广告id
     */
    private int id;
    /**
     * 广告过期时间
     */
    private long expireTime;
    /**
     * 最后一次显示时间
     */
    private long lastShowTime;
    /**
     * 是否一次性展示
     */
    private int oneshot;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public FullAdEntity() {
    }

    public FullAdEntity(Advertisement advertisement) {
        this.id=advertisement.getId();
        this.oneshot=advertisement.getOneshot();
        this.expireTime=advertisement.getExpireTime();
        // The advertisement's show time becomes the row's last show time.
        this.lastShowTime=advertisement.getShowTime();
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getOneshot() {
        return oneshot;
    }

    public void setOneshot(int oneshot) {
        this.oneshot = oneshot;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The other fields may differ, so two rows with the same id are equal.
        if (obj instanceof FullAdEntity) {
            return getId() == ((FullAdEntity) obj).getId();
        }

        if (obj instanceof Advertisement) {
            return getId() == ((Advertisement) obj).getId();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The id doubles as the hash, which keeps hashing consistent with the id-only equality.
        return getId();
    }
}
