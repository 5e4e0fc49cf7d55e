/*
 * Carries one playing flag, set at construction, changed through setIsplaying and read through
 * getIsplaying.
 */
package com.brimetro.musicbee.event;

public class MusicPauseEvent {

    private boolean isPlaying;

    public MusicPauseEvent(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean getIsplaying(){
        return isPlaying;
    }

    public void setIsplaying(boolean isPlaying){
        this.isPlaying = isPlaying;
    }
}
