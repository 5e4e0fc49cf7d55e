/*
 * Simulates a back key press by injecting it with Instrumentation, falling back to the activity's
 * onBackPressed on the UI thread if injection throws.
 */
package com.brimetro.musicbee.ui.groups

import android.app.Instrumentation
import android.view.KeyEvent

class BackKeyRunnable(val activity: GroupDetailActivity) : Runnable {

    override fun run() {
        try {
            val inst = Instrumentation()
            // sendKeyDownUpSync throws when called on the main thread, so running this there
            // always ends in the fallback.
            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK)
        } catch (e: Exception) {
            e.printStackTrace()
            // Key injection failed, go back through the activity instead
            activity.runOnUiThread(BackPressedRunnable(this))
        }

    }
}
