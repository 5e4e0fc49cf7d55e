package com.brimetro.player.bean.base;

/**
 * An artist as the player shows it.
 */
public class BaseArtistItem {

    private String name;

    public String getName() {
        return name;
    }
}
