/*
 * Shows a group's member list and lets the user page, refresh, search, follow members and open
 * long-click actions. initView wires the list adapter, refresh, load-more, search field and two
 * reusable header rows, then hands the intent's group name and creator to the presenter's
 * initData. The presenter calls back through the View overrides below to replace, append, update
 * or remove rows and to switch error and empty states. The search field's focus shows a separate
 * pop view, and data loads, scrolling, tapping the pop or a delete key on an empty field hide it
 * again.
 */
package com.brimetro.musicbee.ui.groups

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.NewGroupMemberContract
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.presenter.NewGroupMemberPresenterImp
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.CircleMemberItemAdapter
import com.brimetro.musicbee.utils.SimpleTextWatcher
import kotlinx.android.synthetic.main.activity_new_group_member.*

class NewGroupMemberAct : PBaseActivity<NewGroupMemberContract.Presenter>(), NewGroupMemberContract.View {

    // Extra keys read back in initView, and getIntent is the helper that fills both.
    companion object {
        const val extra_name = "groupName"
        const val extra_creator = "creator"

        fun getIntent(context: Context, groupName: String, creator: String): Intent {
            val intent = Intent(context, NewGroupMemberAct::class.java)
            intent.putExtra(extra_name, groupName)
            intent.putExtra(extra_creator, creator)
            return intent
        }
    }

    // The presenter gets this activity as its view and calls back into the View overrides in this
    // class.
    override fun createPresenter(): NewGroupMemberContract.Presenter {
        return NewGroupMemberPresenterImp(this)
    }

    // Set in initView, so any View callback reaching these before initView runs would throw
    // UninitializedPropertyAccessException.
    private lateinit var mAdapter : CircleMemberItemAdapter

    // Inflated once and reused; addHeaders removes every header before re-adding, so repeated
    // calls never stack duplicate rows.
    private lateinit var mApplyHeader : View
    private lateinit var mInviteHeader : View
    private lateinit var mApplyDot : View

    override fun initView() {
        title_view?.visibility = View.VISIBLE
        title_view?.setText(R.string.menber_title)
        back_button?.setOnClickListener {
            onBackPressed()
        }
        // Both are null when the activity is started without the extras that getIntent puts in.
        val groupName = intent.getStringExtra(extra_name)
        val creator = intent.getStringExtra(extra_creator)
        val layoutManager = LinearLayoutManager(this)
        gmm_list.layoutManager = layoutManager
        mAdapter = CircleMemberItemAdapter(ArrayList())
        mAdapter.bindToRecyclerView(gmm_list)
        mAdapter.setEnableLoadMore(true)
        // Stops load-more from firing while the first page does not fill the list.
        mAdapter.disableLoadMoreIfNotFullPage(gmm_list)
        gmm_list.adapter = mAdapter
        mAdapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                mPresenter?.loadMoreMember()
            }

        }, gmm_list)
        // Any non-null item consumes the long click, even one that is not a UserInfoDetail; only a
        // null item lets it fall through.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val entity = mAdapter.getItem(position)
            entity?.let {
                if (it is UserInfoDetail) {
                    mPresenter?.handleItemLongClick(it, position)
                }
                return@setOnItemLongClickListener true
            }
            return@setOnItemLongClickListener false
        }
        // Following is routed through SessionHelper, so followUser runs only when sessionOpened is
        // called back.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entity = mAdapter.getItem(position)
            if (entity is UserInfoDetail) {
                SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
                    override fun sessionOpened() {
                        mPresenter?.followUser(entity, position)
                    }
                })
            }
        }
        gmm_refresh.setOnRefreshListener {
            mPresenter?.refreshMember()
        }
        // Inflated against gmm_list for layout params but not attached; addApplyDealHeader
        // attaches it later.
        mApplyHeader = layoutInflater.inflate(R.layout.item_common_setting_dot, gmm_list, false)
        mApplyDot = mApplyHeader.findViewById(R.id.item_setting_dot_dot)
        mApplyHeader.findViewById<TextView>(R.id.item_setting_dot_title).setText(R.string.group_new_apply)
        mApplyHeader.setOnClickListener {
            // Request code 100 is the one onActivityResult checks before refreshing.
            startActivityForResult(Intent(this, GroupApplyDealAct::class.java).apply {
                putExtra("groupName", groupName)
            }, 100)
            AnalyticsUtils.getInstance().logEvent("CircleMemberList_Action",
                    "Click", "Apply")
        }

        // Bound to this activity's lifecycle; each emitted message recomputes the dot's visibility
        // for this group name.
        GroupApplyDotHelper.groupMessageObserver.observe(this, android.arch.lifecycle.Observer {
            mApplyDot.visibility = GroupApplyDotHelper.commonSetDot(it, groupName)
        })
        mInviteHeader = layoutInflater.inflate(R.layout.header_invite_join_grouop, gmm_list, false)
        mInviteHeader.setOnClickListener {
            startActivity(Intent(this, GroupInviteMemberAct::class.java).also {
                it.putExtra("groupName", groupName)
            })
            AnalyticsUtils.getInstance().logEvent("CircleMemberList_Action",
                    "Click", "InviteFriends")
        }

        gmm_search.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // Null text becomes an empty string, so clearing the box still sets an empty
                // search key and searches with it.
                mAdapter.setSearchKey(s?.toString() ?: "")
                mPresenter?.search(s?.toString() ?: "")
            }
        })

        // Non-idle scroll states hide the keyboard, and every state change, idle included, moves
        // focus to the list, which hides the pop through the focus listener.
        gmm_list.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(recyclerView)
                }
                gmm_search.clearFocus()
                gmm_list.requestFocus()
            }
        })

        // Gaining focus shows the pop and losing it hides it.
        gmm_search.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            LogUtils.dTag(netKey,"hasFocus = $hasFocus")
            changeSearchPop(hasFocus)
        }

        // Tapping the pop leaves search: focus moves to the list and the keyboard closes.
        gmm_search_pop.setOnClickListener{
            gmm_search.clearFocus()
            gmm_list.requestFocus()
            KeyboardUtils.hideSoftInput(it)
        }
        // Runs last so every listener and header view exists before the presenter starts loading.
        mPresenter?.initData(groupName, creator)
    }

    // Full reload: switches to the content state, replaces all rows, installs the empty view if
    // none is set yet and hides the pop.
    override fun setNewData(data: MutableList<MultiItemEntity>) {
        gmm_msv.setViewState(MultiStateView.VIEW_STATE_CONTENT)
        mAdapter.replaceData(data)
        setEmpty()
        changeSearchPop(false)
    }

    override fun addData(data: MutableList<MultiItemEntity>) {
        mAdapter.addData(data)
        changeSearchPop(false)
    }

    override fun loadMoreEnd() {
        mAdapter.loadMoreEnd()
        setEmpty()
    }

    // Inflates the empty view only the first time; later calls keep the one already set.
    private fun setEmpty() {
        if (mAdapter.emptyView == null) {
            val emptyView = layoutInflater.inflate(R.layout.empty_user_search, gmm_list, false)
            mAdapter.emptyView = emptyView
        }
    }

    override fun loadMoreComplete() {
        mAdapter.loadMoreComplete()
    }

    override fun showLongClickDialog(titles: List<Int>, userInfo: UserInfoDetail, position: Int) {
        // Titles are string resource ids; the mapped labels keep their order, so the dialog's
        // which index picks the matching id back out of titles.
        val items = titles.mapIndexed{ index, i ->  getString(i)  }.toTypedArray<CharSequence>()
        AlertDialog.Builder(this)
                .setItems(items) {
                    dialog, which ->
                    dialog?.dismiss()
                    mPresenter?.handleDialogClick(titles[which], userInfo,  position)
                }.show()
    }

    override fun notifyItem(position: Int) {
        // Presenter positions count data rows only; with two headers, data index 3 refreshes
        // adapter row 5.
        mAdapter.notifyItemChanged(position + mAdapter.headerLayoutCount)
    }

    override fun removeItem(position: Int) {
        // Unlike notifyItem, no header count is added to the position here.
        mAdapter.remove(position)
    }

    override fun addHeaders(hasApply: Boolean, hasInvite : Boolean) {
        // Clears headers first; the apply header is added before the invite header, so it sits
        // above it when both show.
        removeHeader()
        if (hasApply) addApplyDealHeader()
        if (hasInvite) addInviteHeader()
    }


    override fun addApplyDealHeader() {
        mAdapter.addHeaderView(mApplyHeader)
    }

    override fun addInviteHeader() {
        mAdapter.addHeaderView(mInviteHeader)

    }

    override fun setRefresh(refresh: Boolean) {
        gmm_refresh?.isRefreshing = refresh
    }

    override fun showError() {
        // A failure with no rows shows the full error state; with rows already shown it keeps them
        // and marks the load-more footer as failed.
        if (mAdapter.data.isEmpty()) {
            gmm_msv.setViewState(MultiStateView.VIEW_STATE_ERROR)
        } else {
            gmm_msv.setViewState(MultiStateView.VIEW_STATE_CONTENT)
            mAdapter.loadMoreFail()
        }
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_new_group_member
    }

    override fun getAdapterData(): MutableList<MultiItemEntity> {
        return mAdapter.data
    }

    override fun removeHeader() {
        mAdapter.removeAllHeaderView()
    }

    override fun jumpToPermissionPage(groupName : String) {
        startActivity(GroupManagerPermissionAct.getIntent(this, groupName, "0"))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mPresenter?.refreshMember()
        }
    }

    override fun showSearchPop() {
        changeSearchPop(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        LogUtils.dTag(netKey, "keycode = $keyCode")
        // Delete on an empty search field hides the pop and clicks it, which clears focus and
        // closes the keyboard; the key still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (gmm_search.text.isEmpty()) {
                changeSearchPop(false)
                gmm_search_pop?.performClick()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun changeSearchPop(isShow : Boolean) {
        // GONE rather than INVISIBLE, so the hidden pop takes no layout space.
        gmm_search_pop?.visibility = if (isShow) View.VISIBLE else View.GONE
    }
}
