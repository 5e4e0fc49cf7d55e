package com.brimetro.musicbee.model.bean;

import java.util.List;

/**
 * A page of a tag's gallery: the works, the number of works the tag has in all and the tag's
 * description.
 */
public class TagPageInfo<T> {
    private List<T> list;
    private int totalRecord;
    private String desc;

    public List<T> getList() {
        return list;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public String getDesc() {
        return desc;
    }
}
