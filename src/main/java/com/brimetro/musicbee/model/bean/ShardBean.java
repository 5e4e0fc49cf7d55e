package com.brimetro.musicbee.model.bean;

public class ShardBean {
    private String content;
    private String picUrl;
    private String shareUrl;
    private String title;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public static class ShareInfoBitmapBean {
        public String bitmap;
        public String errorMsg;
        public String item;
    }
}
