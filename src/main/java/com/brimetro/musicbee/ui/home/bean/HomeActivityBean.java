/*
 * Four public strings: the icon, id, link and title of an activity entry.
 */
package com.brimetro.musicbee.ui.home.bean;

public class HomeActivityBean {
    public String icon;
    public String id;
    public String link;
    public String title;
}
