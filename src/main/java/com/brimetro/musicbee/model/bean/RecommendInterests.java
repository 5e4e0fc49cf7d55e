package com.brimetro.musicbee.model.bean;

public class RecommendInterests {
    private String imageUrl;
    private String tag;
    private boolean check;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTag() {
        return tag;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
