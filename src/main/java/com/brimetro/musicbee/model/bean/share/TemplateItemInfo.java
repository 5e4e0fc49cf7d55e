package com.brimetro.musicbee.model.bean.share;

public class TemplateItemInfo {
    private String content;
    private float fontSize;
    private int height;
    private String itemType;
    private float width;
    private int x;
    private int y;

    public String getContent() {
        return content;
    }

    public float getFontSize() {
        return fontSize;
    }

    public int getHeight() {
        return height;
    }

    public String getItemType() {
        return itemType;
    }

    public float getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
