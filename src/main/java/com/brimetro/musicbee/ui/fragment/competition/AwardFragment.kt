/*
 * Shows a paged list of contest awards in a RecyclerView, and sets its load-more footer and a
 * MultiStateView from the results that the base fragment's presenter callbacks deliver. initView
 * wires up the list, the retry button and item clicks, and registers the fragment on the EventBus.
 * loadAwardSuccess and loadAwardFailed call super first, so the base request flag is cleared
 * before the list changes. A DeletePictureEvent removes the matching entry, and onDestroy
 * unregisters the fragment from the EventBus.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.TextView
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.DeletePictureEvent
import com.brimetro.musicbee.model.bean.ContestAward
import com.brimetro.musicbee.ui.activity.RecordDetailActivity
import com.brimetro.musicbee.ui.adapter.AwardAdapter
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class AwardFragment : BaseCompetitionFragment() {
    override fun getType(): String {
        return TYPE_AWARD
    }

    override fun setFragmentView(): Int = R.layout.fragment_competition_award
    var adapter: AwardAdapter? = null

    /**
     * The base call registers the session receiver, and the EventBus registration made here is
     * undone in onDestroy.
     */
    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = AwardAdapter()
        recyclerView.adapter = adapter
        // Reaching the end of the list asks for the next page, and loadData ignores the call while
        // another request is still pending.
        adapter?.setOnLoadMoreListener({ loadData(false) }, recyclerView)

        val stateView = requireView().findViewById<MultiStateView>(R.id.state_view)
        // The retry button inside the error view reloads from the first page through refresh.
        stateView?.getView(MultiStateView.VIEW_STATE_ERROR)?.findViewById<Button>(R.id.no_follow_discover)?.setOnClickListener {
            refresh()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(activity, RecordDetailActivity::class.java)
            // A tapped item opens the detail screen, keyed by that award's account and permlink.
            intent.putExtra("author", adapter!!.data[position].account)
            intent.putExtra("permlink", adapter!!.data[position].permlink)
            activity?.startActivity(intent)
        }
        val view = requireView().findViewById<MultiStateView>(R.id.state_view).getView(MultiStateView.VIEW_STATE_EMPTY)
        val emptyText = view?.findViewById<TextView>(R.id.empty_content)
        emptyText?.text = getString(R.string.contest_no_post)
    }

    override fun loadAwardSuccess(refresh: Boolean, data: List<ContestAward>?) {
        super.loadAwardSuccess(refresh, data)
        // A refresh replaces the whole list, so the state comes from the new data alone: 2 when it
        // is null or empty, 0 otherwise.
        if (refresh) {
            adapter?.setNewData(data)
            if (data.isNullOrEmpty()) {
                requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 2
            } else {
                requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 0
            }
            // A batch of 12 or more items keeps load-more open, while a batch of 5, or none at
            // all, ends paging.
            if (!data.isNullOrEmpty() && data.size >= 12) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
        } else {
            // A paging result only appends, so the state is chosen afterwards from all of the
            // adapter's data, not from this batch.
            if (!data.isNullOrEmpty()) {
                adapter?.addData(data)
            }

            if (!data.isNullOrEmpty() && data.size >= 12) {
                adapter?.loadMoreComplete()
            } else {
                adapter?.loadMoreEnd()
            }
            // Comparing with false gives true both when the adapter is missing and when its data
            // is empty.
            if (adapter?.data?.isEmpty() != false) {
                requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 2
            } else {
                requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 0
            }
        }
    }

    override fun loadAwardFailed(errcode: String?) {
        super.loadAwardFailed(errcode)
        // A failure sets state 1 only when nothing is listed yet, so items already shown stay
        // visible under state 0.
        if (adapter?.data?.isEmpty() != false) {
            requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 1
        } else {
            requireView().findViewById<MultiStateView>(R.id.state_view).viewState = 0
        }
        adapter?.loadMoreFail()
    }

    @Subscriber
    fun deletePicture(event: DeletePictureEvent) {
        // Removes the first item whose account and permlink match the event, found by its index,
        // and an event with no match changes nothing.
        if (adapter != null && adapter!!.data.isNotEmpty()) {
            val deletedData =
                    adapter!!.data.firstOrNull { it.account == event.author && it.permlink == event.permlink
                    }
            if (deletedData != null) {
                val removeIndex = adapter!!.data.indexOf(deletedData)
                if (removeIndex != -1) {
                    adapter!!.remove(removeIndex)
                    adapter!!.notifyItemRemoved(removeIndex)
                }
            }
        }
        // Here view is nullable, so the state is left unchanged when the fragment has no view.
        if (adapter?.data != null && adapter!!.data.size <= 0) {
            view?.findViewById<MultiStateView>(R.id.state_view)?.viewState = 2
        } else {
            view?.findViewById<MultiStateView>(R.id.state_view)?.viewState = 0
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
