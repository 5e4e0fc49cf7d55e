package com.brimetro.musicbee.model.bean.share;

/**
 * One element to draw on a share card: what it shows (text, an image URL or the QR payload), its
 * type (a TemplateItemType value) and its place and font size taken from the template.
 */
public class TemplateItemInfo {
    private String content;
    private String itemType;
    private int x;
    private int y;
    private int width;
    private int height;
    private float fontSize;

    public static TemplateItemInfo genTemplateItemInfo(String content, String itemType, ElePositionItemInfo position) {
        TemplateItemInfo info = new TemplateItemInfo();
        info.content = content;
        info.itemType = itemType;
        if (position != null) {
            info.x = position.getX();
            info.y = position.getY();
            info.width = position.getWidth();
            info.height = position.getHeight();
            info.fontSize = position.getFontSize();
        }
        return info;
    }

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

    public int getWidth() {
        return width;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
