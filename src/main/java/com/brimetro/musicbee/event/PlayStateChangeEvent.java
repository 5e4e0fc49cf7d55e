/*
 * Carries one playing flag, given at construction and changeable later; it has the same shape as
 * MusicPauseEvent.
 */
package com.brimetro.musicbee.event;

public class PlayStateChangeEvent {

    private boolean isPlaying;

    public PlayStateChangeEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean getIsplaying(){
        return isPlaying;
    }

    public void setIsplaying(boolean isPlaying){
        this.isPlaying = isPlaying;
    }
}
