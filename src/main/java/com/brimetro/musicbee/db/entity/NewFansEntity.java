/*
 * Mutable Room row for new_fans_table describing one fan entry for an account: the fan's name,
 * nickname, header URL, a link URL, a creation time and int status and type codes. It has only
 * getter/setter pairs and no logic.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "new_fans_table")
public class NewFansEntity {
    private String account;
    private long createTime;
    /**
     * Room names the column after the field as spelled, so renaming this field changes the table
     * schema and needs a migration.
     */
    private String fansHearderUrl;
    private String fansName;
    private String fansNickName;
    @PrimaryKey
    private int id;
    private int status;
    private int type;
    private String url;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFansHearderUrl() {
        return fansHearderUrl;
    }

    public void setFansHearderUrl(String fansHearderUrl) {
        this.fansHearderUrl = fansHearderUrl;
    }

    public String getFansName() {
        return fansName;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public String getFansNickName() {
        return fansNickName;
    }

    public void setFansNickName(String fansNickName) {
        this.fansNickName = fansNickName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
