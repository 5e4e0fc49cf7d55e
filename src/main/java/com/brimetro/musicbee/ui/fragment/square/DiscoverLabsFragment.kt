/*
 * Shows posts and recommended tags from a DiscoverLabsPresenter in a two-column staggered grid,
 * with pull-to-refresh, paged load-more and a state view that switches between content, empty and
 * error. The first load starts the first time the fragment becomes visible to the user. Later
 * loads come from refresh, scrollTop, the error retry button, or reopening after more than five
 * minutes hidden, and load-more requests the next page. Results come back through addData,
 * replaceData and loadComplete, and each one re-checks emptiness to choose the state view.
 * EventBus subscriber methods patch adapter items in place, and tapping a post opens the detail
 * screen with the post list posted as a sticky event.
 */
package com.brimetro.musicbee.ui.fragment.square

import android.os.Bundle
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.util.Log
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.HomeDiscoverContract
import com.brimetro.musicbee.event.DeletePictureEvent
import com.brimetro.musicbee.event.HotspotDetailEvent
import com.brimetro.musicbee.event.RefreshCollectionEvent
import com.brimetro.musicbee.event.RefreshDetailEvent
import com.brimetro.musicbee.event.RefreshTabEvent
import com.brimetro.musicbee.event.RefreshUserFollowEvent
import com.brimetro.musicbee.event.RemakeNameEvent
import com.brimetro.musicbee.model.bean.Banner
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.RecommendTagInfo
import com.brimetro.musicbee.presenter.DiscoverLabsPresenter
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.ui.activity.HomeHotspotDetailActivity
import com.brimetro.musicbee.ui.photo.IPhotoItem
import com.brimetro.musicbee.ui.photo.StaggeredItemDecoration
import com.brimetro.musicbee.ui.tags.TagGalleryActivity

import kotlinx.android.synthetic.main.fragment_discover_labs.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DiscoverLabsFragment : PBaseFragment<DiscoverLabsPresenter>(), HomeDiscoverContract {
    lateinit var mSqAdapter: SquareAdapter
    /**
     * Ensures setUserVisibleHint starts the initial load only once, on the first time the fragment
     * becomes visible.
     */
    var isFirstLoad = true

    override fun createPresenter(): DiscoverLabsPresenter {
        return DiscoverLabsPresenter(this)
    }

    override fun initView() {
        stagRecycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mSqAdapter = SquareAdapter(context, stagRecycler, stagRecycler.layoutManager, null)
        stagRecycler.adapter = mSqAdapter
        mSqAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Passes false, unlike the argument-free loadData() used by refresh, scrollTop and
                // retry. The analytics label joins the title and the current page, so title Rock
                // on page 3 gives Rock_3.
                mPresenter.loadData(false)
                AnalyticsUtils.getInstance().logEvent("WorkWaterFallView_MaxPage", "HomePage", "${title}_${mPresenter.pageableData.currentPage}")
            }
        }, stagRecycler)

        // With BaseQuickAdapter, load-more fires once scrolling comes within 8 items of the end,
        // not only at the last item.
        mSqAdapter.setPreLoadNumber(8)

        refreshlayout.setOnRefreshListener {
            mPresenter.loadData()
        }

        // Without an item animator, the notifyItemChanged calls in the subscribers redraw the cell
        // without the default change animation.
        stagRecycler.itemAnimator = null

        mSqAdapter.setSquareListener(object : SquareListener(activity, mSqAdapter) {
            override fun onPhotoItemClick(hotspot: DiscoverHotspot) {
                itemClick(hotspot)
            }

            override fun onTagItemClick(tag: RecommendTagInfo, position: Int) {
                AnalyticsUtils.getInstance().logEvent("HomePage_ClickAction", "TagsClick", "Tag_%s".format(tag.tag))
                TagGalleryActivity.startTagGallery(this@DiscoverLabsFragment.context, tag.tag, tag.type)
            }

            // Banner clicks, banner highlights and like-error toasts are deliberately no-ops in
            // this grid.
            override fun onBannerItemClick(banner: Banner?) {}

            override fun onBannerItemLight(banner: Banner?) {}

            override fun showLikePhotoErrorToast(errorCode: String?) {}
        })

        // The same 12dp value is used as both spacing arguments of the decoration.
        val space = resources.getDimensionPixelSize(R.dimen.design_12dp).toFloat()
        val itemDecoration = StaggeredItemDecoration(space, space)
        stagRecycler.addItemDecoration(itemDecoration)
    }

    /**
     * Returns null when the fragment has no arguments and -1 when the id is absent. itemClick maps
     * both cases to -1.
     */
    fun getTagId(): Int?{
        return this.arguments?.getInt(EXTRA_ID, -1)
    }

    /**
     * The list and index count only DiscoverHotspot items, so tags are skipped. For data [tag, A,
     * B], tapping B gives index 1. The index is -1 if equals finds no match.
     */
    private fun itemClick(hotspot: DiscoverHotspot) {
        val dataList = mSqAdapter.data
        val list = ArrayList<IPhotoItem>()
        for (i in dataList.indices) {
            val any = dataList[i]
            if (any is DiscoverHotspot) {
                list.add(any)
            }
        }
        val index = list.indexOf(hotspot)
        startActivity(
            HomeHotspotDetailActivity.genIntent(
                context, "", 7,
                mPresenter.pageableData.currentPage, index,
                !mPresenter.pageableData.isLastPage,
                "HomePage",
                title
                ,getTagId() ?: -1
            )
        )

        // The sticky event stays stored after posting, so the detail activity started just above
        // can still receive the list.
        EventBus.getDefault().postSticky(HotspotDetailEvent(list))
    }

    override fun setFragmentView(): Int {
        return R.layout.fragment_discover_labs
    }

    override fun getTitle(): String {
        // Throws if arguments or the title are missing. newInstance always sets both.
        return arguments!!.getString(EXTRA_TITLE)!!
    }

    override fun scrollTop() {
        // The synthetic view reference is null before the layout exists, so this does nothing
        // then.
        if (stagRecycler != null) {
            stagRecycler.scrollToPosition(0)
            mPresenter.loadData()
        }
    }

    var hiddenTime: Long = 0
    var showTimevar : Long = 0
    override fun getShowTime():Long { return showTimevar}

    private var isOpened = false
    /**
     * Hiding records a timestamp. Showing reloads from the top when the gap exceeds 300000 ms,
     * e.g. hidden at 0 and shown at 301000. The hiddenTime > 0 check skips the first show, before
     * any hide has been recorded.
     */
    override fun setFragmentIsOpened(isOpened: Boolean) {
        this.isOpened = isOpened
        if (!isOpened) {
            hiddenTime = System.currentTimeMillis()
        } else {
            showTimevar = System.currentTimeMillis()
            if(hiddenTime > 0 && getShowTime() - hiddenTime > 5 * 60 * 1000) {
                scrollTop()
                // Moves the reference point to this show, so the next comparison measures from
                // now.
                hiddenTime = showTimevar
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isFirstLoad && isVisibleToUser) {
            isFirstLoad = false
            mPresenter.loadData()
        }
        Log.d("setUserVisibleHint", title + "setUserVisibleHint" + isVisibleToUser)
    }

    /**
     * Always reports no user scroll.
     */
    override fun isUserScrolled(): Boolean {
        return false
    }

    /**
     * Runs after every data change, so the state view follows the adapter: empty when there are no
     * items, content otherwise.
     */
    fun checkEmpty() {
        if (mSqAdapter.data == null || mSqAdapter.data.isEmpty()) {
            showEmpty()
        } else {
            showContent()
        }
    }

    fun showEmpty() {
        state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
    }

    fun showError() {
        // Switches to the error view only when nothing is loaded. With items present, those items
        // stay on screen. The retry listener is set again each time this runs.
        if (mSqAdapter.data == null || mSqAdapter.data.isEmpty()) {
            state_view.viewState = MultiStateView.VIEW_STATE_ERROR
            val view = state_view.getView(MultiStateView.VIEW_STATE_ERROR)
            if (view != null) {
                val errorBtn = view.findViewById<Button>(R.id.mistake_go_refresh_btn)
                errorBtn?.setOnClickListener { mPresenter.loadData() }
            }
        }
    }

    fun showContent() {
        state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
    }

    fun setRefresh(refresh: Boolean) {
        refreshlayout.isRefreshing = refresh
    }

    fun addData(list: ArrayList<DiscoverHotspot>) {
        // Stops any fling before new items are appended to the grid.
        stagRecycler?.stopScroll()
        mSqAdapter.addData(list)
        checkEmpty()
    }

    fun replaceData(list: List<IPhotoItem>) {
        mSqAdapter.replaceData(list)
        checkEmpty()
    }

    /**
     * isEnd calls loadMoreEnd, which stops further load-more requests. A failure calls
     * loadMoreFail, which in BaseQuickAdapter shows the tap-to-retry footer.
     */
    fun loadComplete(success: Boolean, isEnd: Boolean) {
        if (success) {
            if (isEnd) {
                mSqAdapter.loadMoreEnd()
            } else {
                mSqAdapter.loadMoreComplete()
            }
        } else {
            mSqAdapter.loadMoreFail()
        }
        checkEmpty()
    }

    @Subscriber
    fun deletePicture(event: DeletePictureEvent) {
        mSqAdapter.removeDataByPermLinkBlog(event.permlink, event.author, event.blog)
        checkEmpty()
    }

    @Subscriber
    fun refreshDetailEvent(event: RefreshDetailEvent) {
        // Events without a post are ignored.
        val discoverHotspot = event.discoverHotspot ?: return
        mSqAdapter.resetPhotoData(discoverHotspot)
    }

    @Subscriber
    fun refreshUserCollection(event: RefreshCollectionEvent) {
        mSqAdapter.setCollectionStatus(event.discoverHotspot)
    }

    @Subscriber
    fun refreshUserFollow(event: RefreshUserFollowEvent) {
        mSqAdapter.setFollowStatus(event.account, event.isStatus)
    }

    @Subscriber
    fun updateRemakeName(event: RemakeNameEvent) {
        if (!TextUtils.isEmpty(event.remakeName)) {
            // Any non-empty name redraws the whole grid rather than a single item. An empty name
            // changes nothing.
            mSqAdapter.notifyDataSetChanged()
        }
    }

    @Subscriber
    fun syncShieldPost(event: RefreshTabEvent) {
        // TYPE_SHIELD clears the group fields and TYPE_MARK_CHANGE copies only groupMark. Both stop
        // at the first post that matches blog and permlink.
        if (event.type == RefreshTabEvent.TYPE_SHIELD) {
            event.post ?: return
            for (i in 0 until mSqAdapter.data.size) {
                val any = mSqAdapter.data[i]
                if (any is DiscoverHotspot) {
                    val post = any
                    if (TextUtils.equals(post.blog, event.post.blog) && TextUtils.equals(post.permlink, event.post.permlink)) {
                        post.group = ""
                        post.groupNickName = ""
                        post.groupMark = 0
                        // Data index plus header count gives the adapter position, e.g. one header
                        // and data index 4 gives position 5.
                        mSqAdapter.notifyItemChanged(i + mSqAdapter.headerLayoutCount)
                        break
                    }
                }

            }
        } else if (event.type == RefreshTabEvent.TYPE_MARK_CHANGE) {
            event.post ?: return
            for (i in 0 until mSqAdapter.data.size) {
                val any = mSqAdapter.data[i]
                if (any is DiscoverHotspot) {
                    val post = any
                    if (TextUtils.equals(post.blog, event.post.blog) && TextUtils.equals(post.permlink, event.post.permlink)) {
                        post.groupMark = event.post.groupMark
                        mSqAdapter.notifyItemChanged(i + mSqAdapter.headerLayoutCount)
                        break
                    }
                }

            }
        }
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_ID = "id"

        @JvmStatic
        fun newInstance(title: String, id: Int): DiscoverLabsFragment {
            val args = Bundle()
            args.putString(EXTRA_TITLE, title)
            args.putInt(EXTRA_ID, id)
            val fragment = DiscoverLabsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
