/*
 * Shows a competition's posts in a two-column staggered grid with paging and empty, error and
 * content states, and opens CompetitionListActivity when a post is tapped. Subclasses supply the
 * RecyclerView, the MultiStateView and the list title. initView wires the adapter, load-more and
 * EventBus subscriptions. Load results then arrive in loadDataSuccess or loadDataFailed, which
 * fill the adapter, set mPresenter.pageableData.isLastPage and pick the state view. Delete and
 * refresh events change the same adapter.
 */
package com.brimetro.musicbee.ui.fragment.competition

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.widget.Button
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.event.DeletePictureEvent
import com.brimetro.musicbee.event.HotspotDetailEvent
import com.brimetro.musicbee.event.RefreshDetailEvent
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.ui.account.homepage.UserDataAdapter
import com.brimetro.musicbee.ui.activity.CompetitionListActivity
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration

import kotlinx.android.synthetic.main.fragment_competition_hotandlatest.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

abstract class BaseCompetitionPostFragment : BaseCompetitionFragment() {

    /**
     * Built in initView, so any call to loadDataSuccess, loadDataFailed or the event handlers
     * before initView throws an uninitialized-property error.
     */
    lateinit var adapter: UserDataAdapter

    /**
     * Nullable, so every use below goes through safe calls and does nothing if a subclass returns
     * null.
     */
    abstract fun provideRecyclerView(): RecyclerView?

    var recyclerView: RecyclerView? = null

    abstract fun provideStateView(): MultiStateView?

    var stateView: MultiStateView? = null


    override fun initView() {
        super.initView()
        // Registered here and unregistered in onDestroy, so this fragment keeps receiving events
        // after its view is destroyed until the fragment itself goes.
        EventBus.getDefault().register(this)
        recyclerView = provideRecyclerView()
        stateView = provideStateView()

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = UserDataAdapter(
            activity,
            recyclerView,
            layoutManager
        )
        // Asks the adapter to start the next load while 8 items are still left before the end of
        // the list.
        adapter.setPreLoadNumber(8)

        recyclerView?.setLayoutManager(layoutManager)
        recyclerView?.adapter = adapter

        // The same 12dp pixel value is used for both the horizontal and the vertical gap between
        // cells.
        val spacing = resources.getDimensionPixelSize(R.dimen.design_12dp)
        recyclerView?.addItemDecoration(
            StaggeredItemDecoration(spacing.toFloat(), spacing.toFloat())
        )
        // No item animator, so data changes redraw cells without animating them.
        recyclerView?.setItemAnimator(null)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
            val dataList = adapter?.data!!
            // Taps on rows that are not DiscoverHotspot are ignored, and the event below is not
            // posted.
            if (dataList[position] !is DiscoverHotspot) return@OnItemClickListener
            // last argument is the list type: 0 hot, 1 latest, 2 my
            when (fragmentType) {
                "my" -> {
                    CompetitionListActivity.launch(
                        activity!!,
                        getPicListTitle(),
                        position,
                        mPresenter.pageableData.currentPage,
                        !mPresenter.pageableData.isLastPage, "unknown", mPresenter.id ?: 0,
                        2
                    )
                }
                "hot" -> {
                    CompetitionListActivity.launch(
                        activity!!,
                        getPicListTitle(),
                        position,
                        mPresenter.pageableData.currentPage,
                        !mPresenter.pageableData.isLastPage, "unknown", mPresenter.id ?: 0,
                        0
                    )
                }
                "latest" -> {
                    CompetitionListActivity.launch(
                        activity!!,
                        getPicListTitle(),
                        position,
                        mPresenter.pageableData.currentPage,
                        !mPresenter.pageableData.isLastPage, "unknown", mPresenter.id ?: 0,
                        1
                    )
                }
            }
            // Only IPhotoItem entries are kept. Because the event is sticky, a subscriber that
            // registers after this post still receives the list.
            val list = mutableListOf<IPhotoItem>()
            adapter?.data?.forEach {
                if (it is IPhotoItem) {
                    list.add(it)
                }
            }
            EventBus.getDefault().postSticky(HotspotDetailEvent(list))
        }

        adapter.setOnLoadMoreListener(
            { loadData(false) },
            recyclerView
        )

        // The error view's button retries with refresh().
        stateView?.getView(MultiStateView.VIEW_STATE_ERROR)?.apply {
            findViewById<Button>(R.id.no_follow_discover)?.setOnClickListener { refresh() }
        }
        // Sets the empty view's message to the no-posts text.
        state_view.getView(MultiStateView.VIEW_STATE_EMPTY)
            ?.findViewById<TextView>(R.id.empty_content)?.text =
            getString(R.string.contest_no_post)
    }


    override fun loadDataSuccess(
        refresh: Boolean,
        data: List<IPhotoItem>?
    ) {
        super.loadDataSuccess(refresh, data)
        if (refresh) {
            adapter.setNewData(data)
            if (data.isNullOrEmpty()) {
                stateView?.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                stateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
            // With a page size threshold of 12, a refresh returning 7 items ends paging
            // (isLastPage true, no load-more footer). A refresh returning 12 items leaves more to
            // load.
            mPresenter.pageableData.isLastPage =
                if (data.isNullOrEmpty() || data.size < 12) {
                    adapter.loadMoreEnd()
                    true
                } else {
                    adapter.loadMoreComplete()
                    false
                }
        } else {
            // An empty or null next page adds nothing, but it still ends paging below.
            if (!data.isNullOrEmpty())
                adapter.addData(data)
            mPresenter.pageableData.isLastPage =
                if (data.isNullOrEmpty() || data.size < 12) {
                    adapter.loadMoreEnd()
                    true
                } else {
                    adapter.loadMoreComplete()
                    false
                }
            // The check is on the adapter's whole list, not the new page, so an empty last page
            // keeps the content state when earlier pages exist.
            if (adapter.data.isNullOrEmpty()) {
                stateView?.viewState = MultiStateView.VIEW_STATE_EMPTY
            } else {
                stateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }
    }


    override fun loadDataFailed(
        errcode: String?
    ) {
        super.loadDataFailed(errcode)
        // If posts are already shown, they stay visible and only the load-more footer is marked
        // failed so it can be retried.
        if (adapter.data.isNullOrEmpty()) {
            stateView?.viewState = MultiStateView.VIEW_STATE_ERROR
        } else {
            stateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
        adapter.loadMoreFail()
    }

    @Subscriber
    fun deletePicture(
        event: DeletePictureEvent
    ) {
        // A post is matched by permlink, author and blog. When the last one is removed, the empty
        // state appears.
        adapter.removeDataByPermLinkBlog(event.permlink, event.author, event.blog)
        if (adapter.data.size <= 0) {
            stateView?.viewState = MultiStateView.VIEW_STATE_EMPTY
        } else {
            stateView?.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
    }

    @Subscriber()
    fun refreshDetailResult(
        event: RefreshDetailEvent
    ) {
        // Events without a hotspot are ignored.
        event.discoverHotspot?.let {
            adapter.resetPhotoData(event.discoverHotspot)
        }
    }


    abstract fun getPicListTitle(): String


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
