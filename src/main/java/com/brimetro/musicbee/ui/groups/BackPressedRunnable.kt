/*
 * Calls onBackPressed on the activity held by the owning BackKeyRunnable.
 */
package com.brimetro.musicbee.ui.groups

class BackPressedRunnable(private val owner: BackKeyRunnable) : Runnable {
    override fun run() {
        owner.activity.onBackPressed()
    }

}
