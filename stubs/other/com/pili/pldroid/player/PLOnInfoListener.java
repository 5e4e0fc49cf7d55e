// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player, not served by any registry):
// player events (what, extra).
package com.pili.pldroid.player;

public interface PLOnInfoListener {
    void onInfo(int what, int extra);
}
