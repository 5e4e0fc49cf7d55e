/*
 * Serves a list of competition fragments and a parallel title list, indexed alike, to a ViewPager,
 * letting the pager follow fragments that are reordered or removed.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.PagerAdapter

class CompetitionPageAdapter(
    fm: FragmentManager,
    private val fragmentList: MutableList<BaseCompetitionFragment>,
    val titles: MutableList<String>
) : FragmentPagerAdapter(fm) {

    fun getFragments(): MutableList<BaseCompetitionFragment> = fragmentList

    override fun getItemPosition(item: Any): Int {
        if (item is BaseCompetitionFragment) {
            val index = fragmentList.indexOf(item)
            // A fragment no longer in the list reports POSITION_NONE, so the pager drops its page.
            return if (index >= 0) index else PagerAdapter.POSITION_NONE
        }
        return super.getItemPosition(item)
    }

    override fun getItemId(position: Int): Long {
        // The id follows the fragment object, not its position.
        return fragmentList[position].hashCode().toLong()
    }

    override fun getItem(position: Int): Fragment = fragmentList[position]

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getCount() = fragmentList.size
}
