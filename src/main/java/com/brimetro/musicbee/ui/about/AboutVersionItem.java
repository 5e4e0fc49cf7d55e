/*
 * Holds the version header's text and logo resource for the about list.
 */
package com.brimetro.musicbee.ui.about;

public class AboutVersionItem implements IAboutItem {

    private String versionCode;

    private int versionRes;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionRes() {
        return versionRes;
    }

    public void setVersionRes(int versionRes) {
        this.versionRes = versionRes;
    }

    @Override
    public int getAboutItemType() {
        // Type 1 selects the version layout and VersionViewHolder, which casts the item back to
        // this class.
        return 1;
    }

}
