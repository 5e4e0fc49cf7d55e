/*
 * A tag with a read-only id and a name that can be changed in place.
 */
package com.brimetro.musicbee.model.market;

public class AddTabListBean {
    private int id;
    private String tagName;

    public int getId() {
        return id;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
