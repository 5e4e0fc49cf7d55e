/*
 * A dropdown popup that searches follow and fan users by nickname within one group and pages the
 * results 12 at a time through the circle service. Results already in the caller's selection are
 * marked chosen. The caller first calls show with the current selection, then calls search with a
 * key. A search resets paging and replaces the list, while load-more at the end of the list
 * appends the next page. Tapping an item passes it to the setClickListener callback, and dismiss
 * clears the list and paging so the next search starts fresh.
 */
package com.brimetro.musicbee.ui.groups

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldera.ccomponent.RxNetLife
import com.jess.arms.utils.LogUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.model.api.service.CircleService
import com.brimetro.musicbee.model.bean.GroupInviteBean
import com.brimetro.musicbee.ui.groups.adapter.GroupInviteMemberAdapter
import com.brimetro.musicbee.utils.PageableData

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

/**
 * @Function ： 邀请搜索列表（标记已经选中的）
 */
@SuppressLint("InflateParams")
class GroupInviteSearchPop(var context: Context, private val mService: CircleService,private val mGroupName: String): PopupWindow(context) {

    private lateinit var mAdapter : GroupInviteMemberAdapter
    private var mListener : ((data: GroupInviteBean?) -> Unit)? = null

    /**
     * Holds the last non-empty key, which load-more requests reuse.
     */
    private var mSearchKey = ""
    /**
     * Paging state shared by search, loadData and dismiss; currentPage is the next page to
     * request.
     */
    private var mPage = PageableData(1)

    private lateinit var empty: View
    private lateinit var list: RecyclerView
    /**
     * Items checked by the caller, copied in show and used only to set isChoosed on matching
     * results.
     */
    private val mSelectedList = arrayListOf<GroupInviteBean>()

    init {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_search_pop,null,false)
        list = inflate.findViewById(R.id.pop_search_list)
        empty = inflate.findViewById(R.id.pop_search_empty)
        mAdapter = GroupInviteMemberAdapter()
        // Load-more stays off until a search turns it on.
        mAdapter.setEnableLoadMore(false)
        mAdapter.bindToRecyclerView(list)
        mAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadData(false)
        },list)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = mAdapter

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(0x00000000))
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED

        mAdapter.setOnItemClickListener { _, _, position ->
            mListener?.let { it(mAdapter.getItem(position)) }
        }
        contentView = inflate
    }

    fun search(key: String) {
        // An empty key is ignored, so the current results and paging stay as they are.
        if (TextUtils.isEmpty(key)) return
        mSearchKey = key
        mAdapter.setEnableLoadMore(true)
        mPage.currentPage = 1
        mPage.isLastPage = false
        mAdapter.mKeyWord = key
        loadData(true)
    }

    private fun loadData(isSearch: Boolean) {
        // Once the last page is reached, further loads return here until search or dismiss clears
        // the flag.
        if (mPage.isLastPage) return
        LogUtils.debugInfo("invite","currentPage = ${mPage.currentPage}")
        val map = HashMap<String, Any?>()
        map["group"] = mGroupName
        map["nickname"] = mSearchKey
        map["pageNo"] = mPage.currentPage
        map["pageSize"] = 12
        val disposable = mService.getFollowFans(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(HandResultFunc())
            .subscribe({
                // For example, pageFlag 3 with totalPage 3 marks the last page, so the next
                // load-more stops at the guard.
                if (it.pageFlag >= it.totalPage) {
                    mPage.isLastPage = true
                }
                var data = it.list
                if (data == null) {
                    data = arrayListOf()
                }
                //标记已选的
                mSelectedList.forEach { select ->
                    val index = data.indexOf(select)
                    if (index != -1) {
                        data[index].isChoosed=true
                    }
                }
                // A search replaces the rows and shows the empty view when nothing came back; a
                // load-more appends.
                if (isSearch) {
                    mAdapter.replaceData(data)
                    empty.visibility = if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    mAdapter.addData(data)
                }
                mAdapter.loadMoreComplete()
                // The page advances only after a successful response, so a failed load-more asks
                // for the same page again.
                mPage.addPage()
                if (mPage.isLastPage) {
                    mAdapter.loadMoreEnd()
                }
            },{
                it.printStackTrace()
                // A failed search leaves the list unchanged; only a failed load-more shows the
                // adapter's fail state.
                if (!isSearch) {
                    mAdapter.loadMoreFail()
                }
            })
        RxNetLife.add("", disposable)
    }

    fun show(anchor: View, checkedList: List<GroupInviteBean>) {
        showAsDropDown(anchor)
        // Selection is replaced on every show, so results marked after this reflect the caller's
        // latest choices.
        mSelectedList.clear()
        mSelectedList.addAll(checkedList)
        empty.visibility = View.GONE
    }

    fun setClickListener(listener: (data: GroupInviteBean?) -> Unit) { mListener = listener }

    /**
     * Clears rows, re-enables load-more and resets the page and key after hiding.
     */
    override fun dismiss() {
        super.dismiss()
        mAdapter.setNewData(arrayListOf())
        mAdapter.setEnableLoadMore(true)
        mPage.currentPage = 1
        mPage.isLastPage = false
        mSearchKey = ""
    }

}
