/*
 * Builds its list in code, a SwipeRefreshLayout wrapping a RecyclerView placed in the shared
 * container layout, and passes every user action to the presenter. The presenter answers through
 * the View methods: setNewData and addData fill the rows, clickSuccess removes a handled row,
 * loadMoreComplete sets the footer state, and setRefresh drives the spinner. The group name must
 * be read from the intent before initData runs, because both the dot helper and the presenter are
 * given it.
 */
package com.brimetro.musicbee.ui.groups

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.brimetro.musicbee.R
import com.brimetro.musicbee.contract.GroupApplyDealContract
import com.brimetro.musicbee.jump.jumpers.GroupMemberManageJumper
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.presenter.GroupApplyDealPresenterImp
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.GroupApplyDealAdapter

/**
 * The requests to join a group, for its manager: each applicant with their works and fans, to
 * agree to or deny; pull to refresh, load more at the end. Handled requests leave the list, and
 * the screen that opened it is told (RESULT_OK) to reload the members. Opening it clears the
 * group's new-application dot.
 */
class GroupApplyDealAct : PBaseActivity<GroupApplyDealContract.Presenter>(), GroupApplyDealContract.View {

    /**
     * Initial rows of the adapter; removeItem checks its bounds against mAdapter.data, not against
     * this list.
     */
    private val mData = mutableListOf<GroupMemberManageUser>()
    private val mAdapter by lazy { GroupApplyDealAdapter(mData) }
    private lateinit var mRefresh: SwipeRefreshLayout
    private lateinit var mList: RecyclerView
    private var mGroupName = ""

    override fun setContentViewId(): Int = R.layout.activity_common_fragment

    override fun createPresenter(): GroupApplyDealContract.Presenter = GroupApplyDealPresenterImp(this)

    override fun initView() {
        findViewById<android.view.View>(R.id.ib_back)?.setOnClickListener { onBackPressed() }
        mRefresh = SwipeRefreshLayout(this)
        mList = RecyclerView(this)
        mRefresh.addView(mList, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        findViewById<FrameLayout>(R.id.container).addView(mRefresh,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        mList.layoutManager = LinearLayoutManager(this)
        mList.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val user = mAdapter.getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                // The position goes along so that the presenter can hand it back to clickSuccess
                // or removeItem.
                R.id.item_user_agree -> mPresenter?.agreeClick(user, position)
                R.id.item_user_deny -> mPresenter?.denyClick(user, position)
            }
        }
        // Asks the presenter for the next page; the outcome comes back through loadMoreComplete.
        mAdapter.setOnLoadMoreListener({ mPresenter?.loadMore() }, mList)
        mRefresh.setOnRefreshListener { mPresenter?.refreshData() }

        // A missing extra becomes "", and that value is still passed to the dot helper and the
        // presenter.
        mGroupName = intent.getStringExtra(GroupMemberManageJumper.GROUP_NAME) ?: ""
        // The dot is cleared as soon as the screen opens, before any data has loaded.
        GroupApplyDotHelper.applyDealt(mGroupName)
        mPresenter?.initData(mGroupName)
    }

    override fun setNewData(data: List<GroupMemberManageUser>) {
        // toMutableList always makes a new list, so the adapter does not share the presenter's
        // list.
        mAdapter.setNewData(data.toMutableList())
    }

    override fun addData(list: List<GroupMemberManageUser>) {
        mAdapter.addData(list)
    }

    override fun clickSuccess(position: Int, type: Int) {
        // Agreed or denied, the request is settled; the members list behind has changed.
        removeItem(position)
        // Set on every success, so one handled request is enough for the caller to reload its
        // members.
        setResult(Activity.RESULT_OK)
    }

    override fun removeItem(position: Int) {
        // A position that no longer exists, for example one already removed, is dropped instead of
        // throwing.
        if (position >= 0 && position < mAdapter.data.size) {
            mAdapter.remove(position)
        }
    }

    override fun loadMoreComplete(isSuccess: Boolean, isEnd: Boolean) {
        // Failure is checked first: isSuccess false with isEnd true still shows the fail state.
        when {
            !isSuccess -> mAdapter.loadMoreFail()
            isEnd -> mAdapter.loadMoreEnd()
            else -> mAdapter.loadMoreComplete()
        }
    }

    override fun setRefresh(isRefresh: Boolean) {
        mRefresh.isRefreshing = isRefresh
    }
}
