/*
 * Builds a search box, a list and an invite button in code, and calls CircleService directly
 * instead of going through a presenter. People come from getFollowFans, twelve per page, tracked
 * by mPage. mSelected holds everyone ticked, across pages and search, and each page that arrives
 * re-ticks the beans already in it. toggle is the only place that changes a choice, and it keeps
 * the button in step. invite sends the chosen names joined by commas and closes the screen once
 * the request succeeds.
 */
package com.brimetro.musicbee.ui.groups

import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.R
import com.brimetro.musicbee.cnet.BuildAPI
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.GroupInviteBean
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.groups.adapter.GroupInviteMemberAdapter
import com.brimetro.musicbee.utils.PageableData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Invite people the user follows, or who follow the user, into a group: tick them in the list (or
 * find them by nickname in the search box's drop-down), then Invite sends them all. People already
 * in the group cannot be ticked.
 */
class GroupInviteMemberAct : PBaseActivity<BasePresenter>() {

    /**
     * Created once and shared by paging, inviting and the search drop-down.
     */
    private val mService by lazy { BuildAPI.buildAPISevers(CircleService::class.java) }
    private val mAdapter by lazy { GroupInviteMemberAdapter() }
    /**
     * The ticked people in the order they were ticked; it outlives reloads and can hold people
     * picked in search who are not in the list.
     */
    private val mSelected = arrayListOf<GroupInviteBean>()
    /**
     * loadData treats currentPage 1 as the first page, which replaces the rows instead of
     * appending to them.
     */
    private val mPage = PageableData(1)
    private var mGroupName = ""
    private lateinit var mInviteBtn: TextView
    private lateinit var mSearchPop: GroupInviteSearchPop

    override fun setContentViewId(): Int = R.layout.activity_common_fragment

    override fun createPresenter(): BasePresenter? = null

    override fun initView() {
        // A missing extra becomes "", and that value is sent as the group in every request.
        mGroupName = intent.getStringExtra("groupName") ?: ""
        findViewById<View>(R.id.ib_back)?.setOnClickListener { onBackPressed() }
        val density = resources.displayMetrics.density
        // 12 dp in pixels, for example 36 px at density 3.0.
        val pad = (12 * density).toInt()

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val search = EditText(this)
        search.hint = "搜索昵称"
        search.setSingleLine(true)
        search.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        root.addView(search, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val list = RecyclerView(this)
        // Height 0 with weight 1 gives the list all the space between the search box and the
        // button.
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        mInviteBtn = TextView(this)
        mInviteBtn.gravity = Gravity.CENTER
        mInviteBtn.setPadding(pad, pad, pad, pad)
        mInviteBtn.setTextColor(Color.WHITE)
        mInviteBtn.setBackgroundColor(Color.parseColor("#FF7F48"))
        mInviteBtn.setOnClickListener { invite() }
        root.addView(mInviteBtn, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        findViewById<FrameLayout>(R.id.container).addView(root,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        list.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(list)
        // Disabled rows and existing members are filtered out inside toggle, not here.
        mAdapter.setOnItemClickListener { _, _, position -> mAdapter.getItem(position)?.let { toggle(it) } }
        mAdapter.setOnLoadMoreListener({ loadData() }, list)

        // The drop-down searches with the same service and group as the list.
        mSearchPop = GroupInviteSearchPop(this, mService, mGroupName)
        mSearchPop.setClickListener { data ->
            data?.let {
                // The row picked in the search is ticked in the list (or added to the choice).
                val index = mAdapter.data.indexOf(it)
                // If an equal bean is already in the list, toggling the list's own instance keeps
                // its row's tick in step; otherwise the search bean goes into mSelected directly.
                toggle(if (index >= 0) mAdapter.data[index] else it)
            }
            // The drop-down closes after any click, even one with a null row.
            mSearchPop.dismiss()
        }
        search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so input of spaces only counts as empty and closes the
                // drop-down.
                val key = s?.toString()?.trim() ?: ""
                if (key.isEmpty()) {
                    if (mSearchPop.isShowing) mSearchPop.dismiss()
                } else {
                    // The current choice is handed over only when the drop-down opens; later
                    // keystrokes just search again.
                    if (!mSearchPop.isShowing) mSearchPop.show(search, mSelected)
                    mSearchPop.search(key)
                }
            }
        })
        updateInviteButton()
        loadData()
    }

    private fun toggle(item: GroupInviteBean) {
        // Disabled rows, and rows whose joinGroup is nonzero, can't change; tapping them leaves
        // the choice and the button as they were.
        if (!item.isEnable || item.joinGroup != 0) return
        item.isChoosed = !item.isChoosed
        if (item.isChoosed) {
            // contains stops one person from being added twice when equal beans come from both the
            // list and the search.
            if (!mSelected.contains(item)) mSelected.add(item)
        } else {
            mSelected.remove(item)
        }
        // The whole list is redrawn because a bean that came from search has no known position.
        mAdapter.notifyDataSetChanged()
        updateInviteButton()
    }

    private fun updateInviteButton() {
        // For example, three chosen gives "邀请（3）"; at zero the button is disabled, and invite
        // checks again anyway.
        mInviteBtn.text = if (mSelected.isEmpty()) "邀请" else "邀请（${mSelected.size}）"
        mInviteBtn.isEnabled = mSelected.isNotEmpty()
    }

    private fun loadData() {
        // Once the last page is reached, further load-more calls only end the footer and send no
        // request.
        if (mPage.isLastPage) {
            mAdapter.loadMoreEnd()
            return
        }
        val map = HashMap<String, Any?>()
        map["group"] = mGroupName
        map["pageNo"] = mPage.currentPage
        map["pageSize"] = 12
        val disposable = mService.getFollowFans(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc())
                .subscribe({
                    // The last page is reached when pageFlag reaches totalPage, for example
                    // pageFlag 3 with totalPage 3.
                    if (it.pageFlag >= it.totalPage) mPage.isLastPage = true
                    // A null list is treated as an empty page.
                    val data = it.list ?: arrayListOf()
                    // People chosen earlier, matched by equals, are shown as ticked again on the
                    // rows that reload.
                    data.forEach { bean -> if (mSelected.contains(bean)) bean.isChoosed = true }
                    // Page 1 replaces the rows; any later page is appended.
                    if (mPage.currentPage == 1) mAdapter.setNewData(data) else mAdapter.addData(data)
                    // The counter moves on only after a success, so a failed page is requested
                    // again on the next load-more.
                    mPage.addPage()
                    if (mPage.isLastPage) mAdapter.loadMoreEnd() else mAdapter.loadMoreComplete()
                }, {
                    // On failure the page and the last-page flag stay as they were.
                    mAdapter.loadMoreFail()
                    showNetErrorMsg(it)
                })
        RxNetLife.add(netKey, disposable)
    }

    private fun invite() {
        if (mSelected.isEmpty()) return
        // Names are joined with commas, for example "a,b"; a null name leaves an empty entry, as
        // in "a,,c".
        val accounts = mSelected.joinToString(",") { it.name ?: "" }
        // The loading view stays up until one of the two branches dismisses it.
        showLoading()
        val disposable = mService.inviteJoinGroup(accounts, mGroupName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(HandResultFunc())
                .subscribe({
                    dismissLoading()
                    ToastUtils.showShort("邀请已发送")
                    // The screen closes only on success; on an error it stays open with the choice
                    // intact.
                    finish()
                }, {
                    dismissLoading()
                    showNetErrorMsg(it)
                })
        RxNetLife.add(netKey, disposable)
    }
}
