/*
 * Runs a pick-from-list screen: a paged list loaded through getRequest(), a search box that
 * switches the same list to getSearchRequest() results, and a horizontal strip showing what has
 * been picked. Subclasses supply the adapter, both requests, the title, the pick limit and the
 * action for the next button, and they advance paging through addPage and addSearchPage.
 * mSelectedData is the shared selection: mSelectedAdapter is built on it, and every loaded batch
 * has its isChoosed flags set again from it. Two paging states, mPage and mSearchPage, are kept,
 * and isSearch decides which one a load-more uses.
 */
package com.brimetro.musicbee.ui.activity

import android.annotation.SuppressLint
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.weldera.ccomponent.TokenException
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.model.bean.BasePageListBean
import com.brimetro.musicbee.model.bean.ChooseBean
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.MentionUserSelectedAdapter
import com.brimetro.musicbee.utils.PageableData

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_base_choose.*

abstract class BaseChooseAct<T : ChooseBean, A : BaseQuickAdapter<T, *>> : PBaseActivity<BasePresenter>(),
    TextWatcher {

    // Assigned in initView only after paramsIsComplete() returns true; if that check fails it
    // stays unset and must not be read.
    protected lateinit var mAdapter: A
    // Kept in click order, so the last element is the most recent pick; lookups and removals go
    // through equals on T.
    protected val mSelectedData: MutableList<T> = arrayListOf()
    private var mSelectedAdapter = MentionUserSelectedAdapter(mSelectedData)
    // Both page states start at page 1 and are reset to it here. Moving past a page is left to
    // addPage and addSearchPage, which receive the last item of each batch.
    protected var mPage = PageableData(1)
    protected var mSearchPage = PageableData(1)
    protected var mSearchKey = ""
    // Becomes true only when a search response for the current key arrives, and false once the key
    // is emptied.
    private var isSearch = false
    // Set from getMaxCount() at the end of initView; an override returning 1 switches item clicks
    // to replace mode.
    private var isSingleChoose = false

    override fun setContentViewId(): Int {
        return R.layout.activity_base_choose
    }

    @SuppressLint("InflateParams")
    override fun initView() {

        toolbar?.setNavigationIcon(R.drawable.back_icon)
        toolbar?.title = ""
        toolbar_title?.text = getPageTitle()
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener { onBackPressed() }

        btn_next_step?.visibility = View.VISIBLE
        val colorStateList =
            ResourcesCompat.getColorStateList(resources, R.color.design_enable_or_not_text_color, null)
        btn_next_step?.setTextColor(colorStateList)
        // Runs before the parameter check, so the button starts disabled with the plain complete
        // text even when setup stops early.
        updateCount()
        // Returning here skips the adapter, the listeners and the first load.
        if (!paramsIsComplete()) {
            return
        }
        mAdapter = createAdapter()
        base_choose_list?.layoutManager = LinearLayoutManager(this)
        mAdapter.bindToRecyclerView(base_choose_list)
        base_choose_list?.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            handleFollowItemClick(position)
        }
        // Any drag or fling hides the keyboard as soon as the list leaves the idle state.
        base_choose_list?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    KeyboardUtils.hideSoftInput(recyclerView)
            }
        })
        mAdapter.setEnableLoadMore(true)
        // Load-more follows whichever list is showing: search results page through
        // searchPeople(true), the normal list through loadData.
        mAdapter.setOnLoadMoreListener({
            if (isSearch) {
                searchPeople(true)
            } else {
                loadData()
            }
        }, base_choose_list)
        val selectLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        base_choose_selected?.layoutManager = selectLayoutManager
        base_choose_selected?.adapter = mSelectedAdapter
        mSelectedAdapter.bindToRecyclerView(base_choose_selected)
        mSelectedAdapter.setOnItemClickListener { _, _, position ->
            handleSelectedItemClick(position)
        }
        // Returns false so the touch is not consumed and the field still takes focus and its
        // cursor.
        base_choose_search?.setOnTouchListener { _, _ ->
            base_choose_search_pop?.visibility = View.VISIBLE
            false
        }
        base_choose_search?.addTextChangedListener(this)
        base_choose_click?.setOnClickListener {
            base_choose_search_pop?.visibility = View.VISIBLE
            base_choose_search?.requestFocus()
            KeyboardUtils.showSoftInput(this@BaseChooseAct)
        }
        base_choose_search_pop?.setOnClickListener { hidePoop() }
        btn_next_step?.setOnClickListener { onNextClick() }
        //not following anyone,please discover someone to follow
        no_follow_discover?.setOnClickListener {
            group_invite_msv?.viewState = MultiStateView.VIEW_STATE_LOADING
            loadData()
        }
        mAdapter.emptyView =
                layoutInflater.inflate(R.layout.empty_user_search, null, false)
        // Computed before the first loadData, so clicks on the first batch already use the right
        // mode.
        isSingleChoose = getMaxCount() == 1
        loadData()
    }

    abstract fun getPageTitle(): String
    abstract fun paramsIsComplete(): Boolean
    abstract fun createAdapter(): A
    abstract fun getMaxMessage(): Int
    open fun getMaxCount(): Int = 9
    abstract fun getRequest(): Observable<BasePageListBean<T>>
    abstract fun getSearchRequest(): Observable<BasePageListBean<T>>
    abstract fun addPage(bean: T)
    abstract fun addSearchPage(bean: T)
    abstract fun onNextClick()

    private fun addToSelected(it: T) {
        // Toggles the pick, then adds it to or removes it from the selection to match the new
        // flag, and scrolls the strip to the newest entry, e.g. with three picks it scrolls to
        // position 2.
        it.isChoosed = !it.isChoosed
        if (it.isChoosed)
            mSelectedData.add(it)
        else
            mSelectedData.remove(it)
        mSelectedAdapter.notifyDataSetChanged()
        base_choose_selected?.scrollToPosition(mSelectedData.size - 1)
        updateCount()
    }

    @SuppressLint("InflateParams")
    private fun loadData() {
        // Set once a response reports pageFlag >= totalPage, e.g. pageFlag 3 of totalPage 3; after
        // that, normal loading stops until searchPeople resets it.
        if (mPage.isLastPage)
            return
        val subscribe = getRequest()
            .subscribe(Consumer {
                group_invite_msv?.viewState = MultiStateView.VIEW_STATE_CONTENT
                if (it.pageFlag >= it.totalPage) mPage.isLastPage = true
                val data = it.list ?: arrayListOf()
                // New item objects carry no flag, so picks made earlier are marked again by
                // equality with the selection.
                for (item in mSelectedData) {
                    val indexOf = data.indexOf(item)
                    if (-1 != indexOf)
                        data[indexOf].isChoosed = true
                }
                // The hook runs after the flags are set and before the adapter receives the batch,
                // so a subclass can still adjust items.
                handleServerData(data)
                // Page 1 replaces the list, which also replaces search results when the key is
                // cleared; later pages are appended.
                if (mPage.currentPage == 1)
                    mAdapter.setNewData(data)
                else
                    mAdapter.addData(data)
                if (data.isNotEmpty())
                    // An empty batch does not call addPage.
                    addPage(data.last())
                mAdapter.loadMoreComplete()
                if (mPage.isLastPage)
                    mAdapter.loadMoreEnd()
            }, Consumer {
                it.printStackTrace()
                // Token and API errors go to the base activity's handlers; anything else switches
                // the whole view to its error state.
                when (it) {
                    is TokenException -> handleTokenExp(it)
                    is ApiException -> handleApiExp(it)
                    else -> group_invite_msv?.viewState = MultiStateView.VIEW_STATE_ERROR
                }
            })
        // Registered under netKey so RxNetLife.clear in onDestroy covers this call.
        RxNetLife.add(netKey, subscribe)
    }

    open fun handleServerData(serverData: MutableList<T>) {

    }

    private fun searchPeople(moreFlag: Boolean) {
        // An empty key leaves search mode and reloads the normal list from page 1.
        if (TextUtils.isEmpty(mSearchKey)) {
            isSearch = false
            //为空时请求第一页的的数据
            mPage.currentPage = 1
            mPage.isLastPage = false
            loadData()
            return
        }
        // A new key, as opposed to load-more, restarts search paging at page 1 and clears the
        // load-more footer.
        if (!moreFlag) {
            mSearchPage.currentPage = 1
            mSearchPage.isLastPage = false
            mAdapter.loadMoreComplete()
        }
        val key = mSearchKey
        val subscribe = getSearchRequest()
            .subscribe(Consumer {
                // Responses for an older key are dropped, e.g. a late reply for "ab" after the
                // field already reads "abc".
                if (key != mSearchKey) return@Consumer
                group_invite_msv?.viewState = MultiStateView.VIEW_STATE_CONTENT
                if (it.pageFlag >= it.totalPage) mSearchPage.isLastPage = true
                isSearch = true
                val data = it.list ?: arrayListOf()
                for (item in mSelectedData) {
                    val indexOf = data.indexOf(item)
                    if (-1 != indexOf)
                        data[indexOf].isChoosed = true
                }
                handleServerData(data)
                // Load-more appends; a new key replaces the list.
                if (moreFlag)
                    mAdapter.addData(data)
                else
                    mAdapter.setNewData(data)
                base_choose_search_pop?.visibility = View.GONE
                if (data.isNotEmpty())
                    addSearchPage(data.last())
                mAdapter.loadMoreComplete()
                if (mSearchPage.isLastPage)
                    mAdapter.loadMoreEnd()
            }, Consumer {
                it.printStackTrace()
                when (it) {
                    is TokenException -> handleTokenExp(it)
                    is ApiException -> handleApiExp(it)
                    else -> showNetErrorMsg(it)
                }
            })
        RxNetLife.add(netKey, subscribe)
    }

    private fun updateCount() {
        // Counts come from mSelectedAdapter; with picks, the label is formatted with the count and
        // getMaxCount(), e.g. 2 and 9.
        if (mSelectedAdapter.itemCount == 0) {
            btn_next_step?.isEnabled = false
            btn_next_step?.text = getString(R.string.general_complete)
        } else {
            btn_next_step?.isEnabled = true
            btn_next_step?.text = getString(R.string.complete_count, mSelectedAdapter.itemCount, getMaxCount())
        }
    }

    // Removes a chip from the strip and clears the matching row's flag in the main list, if that
    // row is loaded.
    private fun handleSelectedItemClick(position: Int) {
        val item = mSelectedAdapter.getItem(position)
        if (null != item) {
            this.mSelectedData.remove(item)
            val indexOf = mAdapter.data.indexOf(item)
            // The bounds check covers picks whose row is no longer in the current list, such as
            // after a search replaced it.
            if (indexOf > -1 && indexOf < mAdapter.itemCount) {
                val select = mAdapter.getItem(indexOf)
                select?.run {
                    this.isChoosed = false
                    mAdapter.notifyItemChanged(indexOf)
                }
            }
            mSelectedAdapter.notifyDataSetChanged()
        }
        updateCount()
    }

    private fun handleFollowItemClick(position: Int) {
        // Disabled items ignore clicks.
        val item = mAdapter.getItem(position) ?: return
        if (!item.isEnable)
            return
        if (isSingleChoose) {
            //serve single choose or checkbox choose
            if (mSelectedData.isNotEmpty() && !item.isChoosed) {
                //select id more for single choose data
                val selectData = mSelectedData.first()
                selectData.isChoosed = false
                val indexOf = mAdapter.data.indexOf(selectData)
                if (indexOf != -1) {
                    mAdapter.data[indexOf].isChoosed = false
                }
                mSelectedData.clear()
                mSelectedAdapter.notifyDataSetChanged()
                mAdapter.notifyDataSetChanged()
            }
            addToSelected(item)
            mAdapter.notifyItemChanged(position)
        } else {
            // At the limit, only deselecting is allowed, e.g. with a limit of 9 and nine picks, a
            // picked item can be toggled off but a new one shows getMaxMessage().
            if (mSelectedData.size < getMaxCount() || mSelectedData.contains(item)) {
                addToSelected(item)
                mAdapter.notifyItemChanged(position)
            } else {
                showTipMessage(getMaxMessage())
                return
            }
        }
        // Clearing the field triggers afterTextChanged with an empty key, which returns to the
        // normal list from page 1.
        if (isSearch) {
            base_choose_search?.setText("")
            hidePoop()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Delete on an empty search field removes the last pick, like backspacing a chip; with no
        // picks it closes the search overlay.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(base_choose_search?.text)) {
                if (mSelectedData.isNotEmpty()) {
                    handleSelectedItemClick(mSelectedData.size - 1)
                } else {
                    hidePoop()
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun hidePoop() {
        base_choose_search_pop?.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this@BaseChooseAct)
    }

    // Back is handled in order: the keyboard is hidden first, then the overlay is closed, and only
    // then does the screen close.
    override fun onBackPressed() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        if (base_choose_search_pop?.visibility == View.VISIBLE)
            base_choose_search_pop?.visibility = View.GONE
        else
            super.onBackPressed()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Every edit starts a new search from page 1; emptying the field also hides the keyboard.
        if (TextUtils.isEmpty(s)) {
            mSearchKey = ""
            KeyboardUtils.hideSoftInput(base_choose_click)
            searchPeople(false)
        } else {
            mSearchKey = s?.toString() ?: ""
            searchPeople(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests registered under netKey are cleared when the screen is destroyed.
        RxNetLife.clear(netKey)
    }
}
