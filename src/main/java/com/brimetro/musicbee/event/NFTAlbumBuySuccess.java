/*
 * Event with a public id that stays null when the no-argument constructor is used.
 */
package com.brimetro.musicbee.event;

public class NFTAlbumBuySuccess {
    public String id = null;
    public NFTAlbumBuySuccess() {
    }
    public NFTAlbumBuySuccess(String id) {
        this.id = id;
    }
}
