package com.brimetro.musicbee.util

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one fragment at a time in a container: a fragment is added the first time it is shown and
 * hidden (not removed) when another one is shown, so each keeps its state.
 */
class FragmentHelper(private val fragmentManager: FragmentManager, @IdRes private val containerId: Int) {

    private var current: Fragment? = null

    fun switchFragment(fragment: Fragment) {
        if (fragment === current) {
            return
        }
        val transaction = fragmentManager.beginTransaction()
        current?.let { transaction.hide(it) }
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            transaction.add(containerId, fragment, fragment.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
        current = fragment
    }
}
