/*
 * Holds a title and a checked flag behind getters; nothing here sets them.
 */
package com.brimetro.musicbee.ui.publish;

public class PublishInfo {
    private String title;
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return checked;
    }
}
