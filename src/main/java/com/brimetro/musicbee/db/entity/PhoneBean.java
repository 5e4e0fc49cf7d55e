/*
 * Mutable Room row for t_phone holding a name, a pixName, a tel string and an int tag, with plain
 * getter/setter pairs.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "t_phone")
public class PhoneBean {
    /**
     * autoGenerate makes an id of 0 mean unset: on insert SQLite assigns the next rowid, so new
     * rows can leave id untouched.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String pixName;
    /**
     * tag is an unconstrained int with no checked range.
     */
    private int tag;
    private String tel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPixName() {
        return pixName;
    }

    public void setPixName(String pixName) {
        this.pixName = pixName;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
