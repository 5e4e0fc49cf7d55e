/*
 * Mutable Room row for t_group_bulletin that pairs a group name and a user account with a
 * lastBulletin string, exposed through plain getter/setter pairs.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "t_group_bulletin")
public class GroupBulletinEntity {
    private String groupName;
    /**
     * Because autoGenerate is set, inserting a row whose id is still 0 lets SQLite assign the next
     * rowid instead of storing 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String lastBulletin;
    private String userAccount;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLastBulletin() {
        return lastBulletin;
    }

    public void setLastBulletin(String lastBulletin) {
        this.lastBulletin = lastBulletin;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
