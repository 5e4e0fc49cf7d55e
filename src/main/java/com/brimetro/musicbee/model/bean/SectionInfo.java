/*
 * A section with id, name, title, icon links and a chosed flag. The flag is the only value
 * settable here.
 */
package com.brimetro.musicbee.model.bean;

public class SectionInfo {
    /**
     * iconUrl and iconurl are separate fields that differ only in letter case. Each getter returns
     * its own field, so a reader must pick the right one.
     */
    private String iconUrl;
    private String iconurl;
    private int id;
    private String name;
    private String title;
    private boolean chosed;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconurl() {
        return iconurl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }
}
