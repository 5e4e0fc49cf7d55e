package com.brimetro.musicbee.player

import android.view.ViewGroup

/**
 * Screens that show the mini player implement this: once PlayerManager is initialised, a
 * PlayerMiniToolView is added to the container they return when they start.
 */
interface PlayerToolShowHelper {
    fun getBottomContainView(): ViewGroup
}
