/*
 * A concrete post list that uses the shared layout's state view and recycler view, the type "hot",
 * and the hot-posts title string.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.support.v7.widget.RecyclerView

import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R

import kotlinx.android.synthetic.main.fragment_competition_hotandlatest.*

class HotCompetitionFragment : BaseCompetitionPostFragment() {


    override fun provideStateView(): MultiStateView = state_view

    override fun initView() {
        super.initView()

    }

    override fun provideRecyclerView(): RecyclerView = recycler_view

    // Returns the type key "hot".
    override fun getType(): String = "hot"


    override fun getPicListTitle(): String =
        getString(R.string.contest_post_hot)


    override fun setFragmentView(): Int = R.layout.fragment_competition_hotandlatest

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
