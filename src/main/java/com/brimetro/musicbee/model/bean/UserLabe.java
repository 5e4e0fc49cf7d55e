/*
 * A label with a numeric id and a title; only the id can be changed after the object is created.
 */
package com.brimetro.musicbee.model.bean;

public class UserLabe {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
