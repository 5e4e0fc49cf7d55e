package com.brimetro.musicbee.model.bean;

public class EarningsInfo {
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

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
