/*
 * Holds an album's id, title, summary, cover image, artist and track list, all set once by the
 * constructor; of these only the track list can be read back, through getMusics.
 */
package com.brimetro.player.bean.base;

import java.util.List;

/**
 * A queue of tracks the player plays in order.
 */
public class BaseAlbumItem<M extends BaseMusicItem, A extends BaseArtistItem> {

    private String albumId;
    private String title;
    private String summary;
    private String coverImg;
    private A artist;
    private List<M> musics;

    public BaseAlbumItem(String albumId, String title, String summary, String coverImg, A artist, List<M> musics) {
        this.albumId = albumId;
        this.title = title;
        this.summary = summary;
        this.coverImg = coverImg;
        this.artist = artist;
        this.musics = musics;
    }

    /**
     * Returns the very list given to the constructor, not a copy, so changes made through either
     * reference show in both.
     */
    public List<M> getMusics() {
        return musics;
    }
}
