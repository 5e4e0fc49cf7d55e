/*
 * Holds one earnings record's values. Only itemType is ever assigned in this class, so the other
 * fields keep Java defaults (0 or null) unless they are filled from outside. itemType is the one
 * value meant to change after creation.
 */
package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.ui.account.earning.record.IEarningsType;

/**
 * One earnings record. Its item type (IEarningsType.TYPE_EARNINGS_ITEM or
 * TYPE_EARNINGS_LAST_ITEM) is set by the list that shows it.
 */
public class EarningsInfo implements IEarningsType {
    private long cashoutTime;
    private long createTime;
    private String icon;
    private int id;
    private String money;
    private int postsType;
    private int sataus;
    private String title;
    private int type;
    private String url;
    private int itemType;

    public long getCashoutTime() {
        return cashoutTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public int getPostsType() {
        return postsType;
    }

    public int getSataus() {
        return sataus;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Sets the value getItemType returns, which lets a list mark its last record apart from the
     * rest. It stays 0 until this is called.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
