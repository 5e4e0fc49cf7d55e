package com.brimetro.musicbee.ui.editor;

import com.zhihu.matisse.internal.entity.Item;

public class ImageItem {
    private String cachePath;
    private String filePath;
    private Item originItem;

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Item getOriginItem() {
        return originItem;
    }

    public void setOriginItem(Item originItem) {
        this.originItem = originItem;
    }
}
