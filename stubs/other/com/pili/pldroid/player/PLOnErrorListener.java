// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player, not served by any registry):
// a playback error; return true when handled.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode);
}
