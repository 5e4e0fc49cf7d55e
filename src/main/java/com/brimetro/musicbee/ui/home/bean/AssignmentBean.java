/*
 * Holds a single boolean, tab, read through isTab.
 */
package com.brimetro.musicbee.ui.home.bean;

public class AssignmentBean {
    private boolean tab;

    public boolean isTab() {
        return tab;
    }
}
