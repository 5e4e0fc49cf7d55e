/*
 * Serves share fragments to a ViewPager straight from list by position, and the count follows the
 * list's size.
 */
package com.brimetro.musicbee.ui.account.share

import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter

class ShareWorkViewPagerAdapter(fm: FragmentManager?, var list: List<BaseShareFragment>): FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): BaseShareFragment {
       return list[position]
    }

    override fun getCount(): Int {
       return list.size
    }
}
