package com.brimetro.musicbee.model.bean;

import com.brimetro.musicbee.ui.fragment.square.DiscoverLabsFragment;

public class NavigationTitle {
    private String id;
    private DiscoverLabsFragment title;
    private int type;

    public String getId() {
        return id;
    }

    public DiscoverLabsFragment getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
