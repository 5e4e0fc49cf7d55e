// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player, not served by any registry):
// a media controller attached to a player view.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {
    /** What a controller may drive on its player. */
    interface MediaPlayerControl {
        void start();

        void pause();

        boolean isPlaying();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long positionMs);
    }

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();
}
