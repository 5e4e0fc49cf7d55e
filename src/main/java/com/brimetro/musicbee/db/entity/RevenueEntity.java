/*
 * Mutable Room row for revenue_table recording an amount of money tied to an account, an author
 * and a permlink, with an icon, a creation time and int status and type codes. It has only plain
 * getter/setter pairs.
 */
package com.brimetro.musicbee.db.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "revenue_table")
public class RevenueEntity {
    private String account;
    private String author;
    private long createTime;
    private String icon;
    /**
     * The key is assigned manually because nothing here generates it, so callers must supply
     * unique ids.
     */
    @PrimaryKey
    private int id;
    /**
     * Room stores a double as a SQLite REAL column, so the amount is binary floating point; for
     * example, 0.1 + 0.2 reads back as 0.30000000000000004.
     */
    private double money;
    private String permlink;
    private int status;
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getPermlink() {
        return permlink;
    }

    public void setPermlink(String permlink) {
        this.permlink = permlink;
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
}
