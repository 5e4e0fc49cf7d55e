/*
 * Shows a paged list of interest groups for the type id passed in the fragment arguments, with
 * pull-to-refresh, load-more and an error-view retry button. All three triggers go through
 * loadData to the presenter. The presenter answers through onRefreshSuccess, addData or
 * loadFailed. Each of those clears the isRequesting flag that loadData sets, so only one request
 * is in flight at a time. After each answer, the multi-state view switches between empty, content
 * and error based on the adapter's data. The fragment is registered with EventBus from initView
 * until onDestroy, so RefreshUserCircleEvent can update group rows already shown.
 */
package com.brimetro.musicbee.ui.groups

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.Button

import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jess.arms.integration.lifecycle.FragmentLifecycleable
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.DisCoverGroupFragmentContract
import com.brimetro.musicbee.event.RefreshUserCircleEvent
import com.brimetro.musicbee.model.bean.DiscoverHotspot
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.presenter.DisCoverGroupFragmentPresenter
import com.brimetro.musicbee.ui.PBaseFragment
import com.brimetro.musicbee.ui.activity.CircleDetailActivity
import com.brimetro.musicbee.ui.groups.adapter.GroupsAdapter
import com.brimetro.musicbee.utils.FollowListener
import com.trello.rxlifecycle2.android.FragmentEvent

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

import kotlinx.android.synthetic.main.fragment_discover_groups.*

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DiscoverGroupsFragment : PBaseFragment<DisCoverGroupFragmentPresenter>(), DisCoverGroupFragmentContract.View, GroupsListener, FollowListener<InterestGroups>,
    FragmentLifecycleable {

    companion object {
        /**
         * Callers pass an int under "id" and a string under "tag"; initView reads both.
         */
        @JvmStatic
        fun newInstance(data: Bundle): DiscoverGroupsFragment {
            val f = DiscoverGroupsFragment()
            f.arguments = data
            return f
        }
    }

    private var mDialog: MaterialDialog? = null
    lateinit var adapter: GroupsAdapter
    /**
     * Set by loadData and cleared by every presenter callback; while it stays true, no new load
     * can start.
     */
    var isRequesting = false
    private var typeId: Int = 0
    private var typeTag: String = ""
    val TAG = "DiscoverGroupsFragment"
    /**
     * Replays the latest fragment event to late subscribers and is exposed through
     * provideLifecycleSubject.
     */
    private val mLifecycleSubject: BehaviorSubject<FragmentEvent> = BehaviorSubject.create()
    override fun provideLifecycleSubject(): Subject<FragmentEvent> {
        return mLifecycleSubject
    }

    override fun onRefreshSuccess(data: List<InterestGroups>) {
        swipeRefreshLayout?.isRefreshing = false
        isRequesting = false
        adapter.setNewData(data)
        // A first page of fewer than 12 groups ends load-more. For example, 8 groups call
        // loadMoreEnd, while 12 call loadMoreComplete and allow another page.
        if (data.isNullOrEmpty() || data.size < 12) adapter.loadMoreEnd()
        else adapter.loadMoreComplete()
        state_view?.viewState = if (adapter.getData().isNullOrEmpty()) MultiStateView.VIEW_STATE_EMPTY else MultiStateView.VIEW_STATE_CONTENT
    }

    override fun addData(data: List<InterestGroups>) {
        swipeRefreshLayout?.isRefreshing = false
        isRequesting = false
        adapter.addData(data)
        // Unlike a refresh, an appended page ends load-more only when it is empty.
        if(data.isNullOrEmpty()) adapter.loadMoreEnd()
        else adapter.loadMoreComplete()
        state_view?.viewState = if (adapter.getData().isNullOrEmpty()) MultiStateView.VIEW_STATE_EMPTY else MultiStateView.VIEW_STATE_CONTENT
    }

    override fun loadFailed() {
        swipeRefreshLayout?.isRefreshing = false
        isRequesting = false
        // With no rows shown, the full error view with its retry button appears; otherwise the
        // list stays and only the load-more footer is marked failed.
        if (adapter.getData().isNullOrEmpty()) {
            state_view?.viewState = MultiStateView.VIEW_STATE_ERROR
        } else {
            adapter.loadMoreFail()
            state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
        }
    }

    override fun createPresenter(): DisCoverGroupFragmentPresenter = DisCoverGroupFragmentPresenter(context, this)
    override fun setFragmentView(): Int = R.layout.fragment_discover_groups

    override fun initView() {
        EventBus.getDefault().register(this)
        // Missing arguments fall back to id 0 and an empty tag.
        typeId = arguments?.getInt("id") ?: 0
        typeTag = arguments?.getString("tag") ?: ""
        // The presenter's id is set here, before the first loadData call at the end of initView.
        mPresenter.id = typeId
        adapter = GroupsAdapter()
        adapter.setGroupsListener(this)
        adapter.setFollowListener(this)
        swipeRefreshLayout.setOnRefreshListener(object: SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                loadData(true)
            }
        })
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        adapter.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                Log.d(TAG, "setOnLoadMoreListener")
                loadData(false)
            }
        })
        // Both lookups are null-safe, so a layout without a retry button is skipped.
        state_view.getView(MultiStateView.VIEW_STATE_ERROR)?.findViewById<Button>(R.id.btnRetry)?.run {
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    loadData(true)
                }
            })
        }

        loadData(true)
    }

    override fun showLoading() {
        // The progress dialog is built on first use and reused afterwards.
        if (mDialog == null)
            mDialog = MaterialDialog.Builder(context!!)
                .progress(true, 0)
                .build()
        mDialog?.show()
    }

    override fun dismissLoading() {
        mDialog?.dismiss()
    }

    fun loadData(isRefresh: Boolean) {
        Log.d(TAG, "loadData isRefresh$isRefresh isRequesting$isRequesting")
        // An overlapping call is dropped, not queued. For example, a load-more fired during a
        // refresh does nothing.
        if (isRequesting) return
        isRequesting = true
        // Only refreshes show the swipe spinner; load-more relies on the adapter footer.
        if (isRefresh) swipeRefreshLayout?.isRefreshing = true
        mPresenter.loadData(isRefresh)
    }

    private var firstVisible = true
    override fun onUserVisible() {
        // The flag makes onFirstUserVisible run on the first visible call only.
        if (firstVisible) {
            onFirstUserVisible()
            firstVisible = false
        }
    }
    override fun onFirstUserVisible() {

    }
    override fun onUserInVisible() {
        super.onUserInVisible()
    }
    override fun onGroupsItemClick(isRecommend: Boolean, interestGroups: InterestGroups?) {
        startActivity(CircleDetailActivity.generateIntent(context, interestGroups, "CircleDiscover"))
    }
    override fun onChangePopularBtnClick() {

    }
    override fun onRecommendMoreBtnClick() {

    }
    override fun onFollowUserClick(data: InterestGroups?, position: Int) {
        // A null group does nothing; otherwise it joins the group and logs an event tagged with
        // this list's typeTag.
        data?.let {
            mPresenter?.joinGroup(it)
            AnalyticsUtils.getInstance().logEvent("FocusAdd_Circle", "From", "CircleDiscover_[$typeTag]")
        }
    }
    override fun onGroupsWorkItemClick(work: DiscoverHotspot?) {

    }

    @Subscriber
    fun refreshUserCircle(event: RefreshUserCircleEvent){
        // Rows matching the event's detail are replaced in place, without reloading the list.
        adapter.replaceGroupInfo(event.detail)
    }

    override fun onDestroy() {
        // Unregistering before super ends event delivery, which would otherwise touch the adapter
        // after the fragment is destroyed.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
