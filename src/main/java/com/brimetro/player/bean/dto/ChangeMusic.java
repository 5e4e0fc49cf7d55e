/*
 * Describes the track the player switched to by its title, image and artist only; the three values
 * are final and set once by the constructor.
 */
package com.brimetro.player.bean.dto;

import com.brimetro.player.bean.base.BaseAlbumItem;
import com.brimetro.player.bean.base.BaseArtistItem;
import com.brimetro.player.bean.base.BaseMusicItem;

/**
 * The track the player changed to: its title, cover and artist.
 */
public class ChangeMusic<B extends BaseAlbumItem, M extends BaseMusicItem, A extends BaseArtistItem> {

    private final String title;
    private final String img;
    private final A artist;

    /**
     * Any argument may be null, since none is checked; the album and track type parameters are
     * never used by this class's members.
     */
    public ChangeMusic(String title, String img, A artist) {
        this.title = title;
        this.img = img;
        this.artist = artist;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public A getArtist() {
        return artist;
    }
}
