package com.brimetro.musicbee.model.bean;

public class MusicListData {
    private String records;

    public String getRecords() {
        return records;
    }
}
