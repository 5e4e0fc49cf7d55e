// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player, not served by any registry):
// a seek has finished.
package com.pili.pldroid.player;

public interface PLOnSeekCompleteListener {
    void onSeekComplete();
}
