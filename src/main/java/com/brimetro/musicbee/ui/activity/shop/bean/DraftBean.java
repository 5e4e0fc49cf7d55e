/*
 * Holds a list of draft records, each with an id, a type id, a title and a creation time kept as a
 * String.
 */
package com.brimetro.musicbee.ui.activity.shop.bean;

import java.util.List;

public class DraftBean {
    private List<RecordsBean> records;

    /**
     * Null when no records were filled in.
     */
    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int confTypeId;
        private String createTime;
        private int id;
        private String title;

        public int getConfTypeId() {
            return confTypeId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
