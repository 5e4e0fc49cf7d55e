package com.brimetro.musicbee.ui.about;

/**
 * A plain row of the about screen: a name and its content.
 */
public class AboutNomalItem implements IAboutItem {
    private String content;
    private String name;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getAboutItemType() {
        return IAboutType.TYPE_NOMAL;
    }
}
