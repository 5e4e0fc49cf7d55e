/*
 * Room row for table t_cache_data holding a JSON string tagged with a type under a caller-chosen
 * id; there are no setters, so fields are fixed once constructed.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "t_cache_data")
public class CacheDataBean {
    @PrimaryKey
    private long id;
    private String json;
    private String type;

    public CacheDataBean(long id, String type, String json) {
        this.id = id;
        this.type = type;
        this.json = json;
    }

    public long getId() {
        return id;
    }

    public String getJson() {
        return json;
    }

    public String getType() {
        return type;
    }
}
