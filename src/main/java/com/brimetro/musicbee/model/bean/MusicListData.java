/*
 * Wraps the records list of MusicListRecord. Nothing here sets it, so getRecords may return null.
 */
package com.brimetro.musicbee.model.bean;

import java.util.List;

public class MusicListData {
    private List<MusicListRecord> records;

    public List<MusicListRecord> getRecords() {
        return records;
    }
}
