// Stand-in for the Qiniu PLDroid player (com.pili.pldroid.player, not served by any registry):
// the player's states.
package com.pili.pldroid.player;

public enum PlayerState {
    IDLE, PREPARING, PLAYING, PAUSED, COMPLETED
}
