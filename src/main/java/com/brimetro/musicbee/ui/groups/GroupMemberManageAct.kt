/*
 * Shows the members and pending applicants of one interest group, and lets the group manager page
 * through them, search them, approve or reject applicants and remove members. initView reads the
 * group name from the intent, sets up the list and the search box, and then loadData fetches the
 * member list 12 rows at a time through mGroupService, with pageableData tracking the page.
 * Whether searchPageableData is non-null decides between list mode and search mode, and the
 * loading, refresh, retry and removal paths all check it. beginSearch saves the full list into
 * memberData and switches paging over to searchMember, and endSearch puts the saved list back. Row
 * taps from the adapter open dialogs that send delete or agree requests, and a successful request
 * updates or removes the row.
 */
package com.brimetro.musicbee.ui.groups

import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import com.afollestad.materialdialogs.GravityEnum
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.helper.ActivityHelper
import com.brimetro.musicbee.helper.LoginHelper
import com.brimetro.musicbee.helper.SessionHelper
import com.brimetro.musicbee.model.InterestGroupsBuildModel
import com.brimetro.musicbee.model.api.ResponseCode
import com.brimetro.musicbee.model.bean.GroupMemberManageUser
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.token.Session
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.HomeDialogAdapter
import com.brimetro.musicbee.ui.groups.adapter.GroupMemberManageAdapter
import com.brimetro.musicbee.utils.EmptyContentHandler
import com.brimetro.musicbee.utils.PageableData
import com.brimetro.musicbee.utils.PixgramUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_group_member_manage.*

import retrofit2.HttpException

/**
 * Implements MemberManageListener so that taps on a row's avatar, name or more button in the
 * adapter arrive at onAvatarClick, onNameClick and onMoreClick. No presenter is used
 * (createPresenter returns null), so every request goes through mGroupService directly.
 */
class GroupMemberManageAct : PBaseActivity<BasePresenter>(), GroupMemberManageAdapter.MemberManageListener {
    /**
     * Built from the application's repository manager, with its other two constructor arguments
     * left null.
     */
    private val mGroupService = InterestGroupsBuildModel(PhotonApplication.mInstance.appComponent.repositoryManager(), null, null)

    var mAdapter: GroupMemberManageAdapter? = null

    /**
     * Stops loadData from starting a second request while one is in flight. It stays null until
     * the first load and is treated as not requesting; only loadData sets it, and searchMember
     * ignores it.
     */
    internal var isRequesting: Boolean? = null

    /**
     * Paging state for the full member list, created in initView; currentPage counts from 1.
     */
    private var pageableData: PageableData? = null
    /**
     * Non-null only while search mode is on. beginSearch creates it on entering search and
     * endSearch sets it back to null.
     */
    var searchPageableData: PageableData? = null

    /**
     * Copy of the full list taken when search starts, so endSearch can restore it without a
     * reload. It is filled only when search starts from a non-error state.
     */
    private var memberData: ArrayList<GroupMemberManageUser>? = null

    /**
     * The single search request in flight. Each new search, and each clearing of the keyword,
     * disposes it so that results for an older keyword cannot overwrite newer ones. Member list
     * loads are kept in mDisposables instead.
     */
    private var disposable: Disposable? = null

    private val mDisposables = CompositeDisposable()

    /**
     * Last row of the most recently loaded member page. Its showAllLine flag is cleared and set on
     * the new last row each time a page arrives.
     */
    private var tmpLastItem: GroupMemberManageUser? = null

    private var groupName: String? = null

    override fun onResume() {
        super.onResume()
        // Hides the search overlay whenever the screen comes back to the foreground.
        member_manage_search_view.visibility = View.GONE
    }

    override fun onDestroy() {
        // Cancels both the list requests and the search request so that no callback touches views
        // after the activity is destroyed.
        mDisposables.clear()
        disposable?.dispose()
        super.onDestroy()
    }

    override fun initView() {
        pageableData = PageableData()
        back_button.setOnClickListener { view -> finish() }
        title_view.visibility = View.VISIBLE
        title_view.setText(R.string.group_member_manage_navi_title)
        no_follow_discover.setOnClickListener { view -> retryLoadData() }
        group_mem_refresh_view.setOnRefreshListener { refreshData() }
        var contentHandler = EmptyContentHandler(viewContext)
        contentHandler.setText(R.string.empty_user_earnings)
        group_mem_state_view.setViewForState(contentHandler.contentView, MultiStateView.VIEW_STATE_EMPTY)
        // During search, tapping the empty or error view only hides the keyboard; outside search,
        // tapping it does nothing.
        group_mem_state_view.setOnClickListener { view ->
            if (searchPageableData != null) {
                KeyboardUtils.hideSoftInput(this)
            }
        }

        // Without the group name extra, the method returns here. The back button and title still
        // work, but no adapter, search box or first load is set up.
        val groupData = intent.getStringExtra(PARAMS_GROUP_DATA) ?: return
        this.groupName = groupData
        initRecyclerView()
        initSearch()
        getFirstData()
    }

    private fun initRecyclerView() {
        mAdapter = GroupMemberManageAdapter(this)
        // Load-more is bound to this RecyclerView. loadMoreData decides whether the next page
        // comes from the member list or from the current search.
        mAdapter?.setOnLoadMoreListener({ loadMoreData() }, group_member_manage_view)
        mAdapter?.setListener(this)
        mAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                // Position i indexes the adapter's current data, which holds search results in
                // search mode. Null reaches onAvatarClick only if the adapter or its data is
                // missing.
                val data = if (mAdapter!=null && mAdapter!!.data!= null) {
                    mAdapter!!.data[i]
                } else {
                    null
                }
                onAvatarClick(data)
            }

        })

        group_member_manage_view.adapter = mAdapter
        group_member_manage_view.layoutManager = LinearLayoutManager(this)
        // Any scroll state other than idle hides the keyboard, so dragging the list dismisses it.
        group_member_manage_view?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                    }
                    else -> {
                        KeyboardUtils.hideSoftInput(group_member_manage_view)
                    }
                }
            }
        })
    }

    private fun initSearch() {
        member_manage_search_view.setOnClickListener { view -> endSearch() }
        // The first touch on the input switches to search mode with an empty keyword. searchMember
        // returns early for an empty keyword, so no request is sent yet. Returning false lets the
        // touch go on to place the cursor as usual.
        gmm_search_input?.setOnTouchListener { v, event ->
            if (searchPageableData == null) {
                beginSearch("")
            }
            false
        }
        gmm_search_input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Each change to non-empty text starts a new page-1 search. When the text becomes
            // empty, the pending search is cancelled and the overlay is shown; tapping the overlay
            // calls endSearch.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                if (s.isNotEmpty()) {
                    beginSearch(s.toString())
                } else {
                    // at first, let's check if subscription is already cancelled
                    if (disposable != null && disposable?.isDisposed == false) {
                        // It's not cancelled, so we can cancel it
                        disposable?.dispose()
                    }
                    member_manage_search_view.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })
        // The search key or enter only hides the keyboard, because searching already happens on
        // each text change. Returning false keeps the default handling.
        gmm_search_input.setOnEditorActionListener { v, keyCode, event ->
            if (keyCode == EditorInfo.IME_ACTION_SEARCH || keyCode == EditorInfo.IME_NULL) {
                KeyboardUtils.hideSoftInput(this)
            }
            false
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Pressing delete while the input is already empty leaves search mode and restores the
        // saved list.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (gmm_search_input.text.isEmpty()) {
                endSearch()
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun getFirstData() {
        // The loading state is set before loadData, so the check in loadData skips the
        // pull-to-refresh spinner on the first load.
        group_mem_state_view.viewState = MultiStateView.VIEW_STATE_LOADING
        loadData(true)
    }

    private fun refreshData() {
        // Pull-to-refresh is ignored during search, and beginSearch also disables the refresh
        // view.
        if (searchPageableData == null) {
            loadData(true)
        }
    }

    private fun retryLoadData() {
        // Retry from the error view reloads page 1 in list mode. In search mode it runs the
        // current keyword again.
        if (searchPageableData == null) {
            getFirstData()
        } else {
            val keywords = gmm_search_input.text.toString()
            beginSearch(keywords)
        }
    }

    private fun loadMoreData() {
        if (searchPageableData == null) {
            loadData(false)
        } else {
            val keywords = gmm_search_input.text.toString()
            searchMember(keywords, false)
        }
    }

    /**
     * A true isRefresh reloads page 1 and replaces the rows; false fetches the next page and
     * appends it. For example, with pages 1 and 2 loaded, currentPage is 2; load-more raises it to
     * 3 before the request, and if that request fails it drops back to 2, so the next attempt asks
     * for page 3 again.
     */
    internal fun loadData(isRefresh: Boolean?) {

        if (isRequesting == true) {
            return
        }
        // Once the last page is known, load-more only ends the footer and sends no request.
        if (isRefresh == false && pageableData != null && pageableData!!.isLastPage) {
            mAdapter?.loadMoreEnd()
            return
        }
        isRequesting = true

        if (isRefresh == true) {
            if (group_mem_state_view.viewState != MultiStateView.VIEW_STATE_LOADING) {
                group_mem_refresh_view.isRefreshing = true
            }
            pageableData?.currentPage = 1
            pageableData?.isLastPage = false
        } else {
            // The page number is raised before the request is sent; both failure paths lower it
            // again.
            pageableData?.currentPage = pageableData?.currentPage!! + 1
        }

        mDisposables.add(mGroupService.getGroupMemberManageInfo(groupName, pageableData?.currentPage!!, 12)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { info ->
                    group_mem_refresh_view.isRefreshing = false
                    // Cleared first, so a later refresh or load-more is allowed even if the rest
                    // of this callback returns early.
                    isRequesting = false
                    // If the user entered search while this request was running, the result is
                    // dropped so it does not mix into the search results. For a load-more, the
                    // page counter is also rolled back below.
                    if (searchPageableData == null) {
                        val tmpData = ArrayList<GroupMemberManageUser>()
                        // isLastPage becomes true only when a page comes back empty, so one extra
                        // request follows the final partial page. For example, 30 members load as
                        // 12, 12 and 6, and the fourth, empty request marks the end.
                        if (info != null && info.list.size > 0) {
                            pageableData?.isLastPage = false
                            val first = info.list.first()

                            // memberStatus 1: applying, 0: member
                            if (first.memberStatus == 1) {
                                var lastItem: GroupMemberManageUser? = null
                                for (item in info.list) {
                                    if (item.memberStatus == 0) {
                                        if (lastItem != null) {
                                            lastItem.showAllLine = true
                                        }
                                    }
                                    lastItem = item

                                }
                            }

                            tmpData.addAll(info.list)

                            // Always true here, because this branch needs a non-empty info.list.
                            if (tmpData.size > 0) {
                                // Keeps the flag set here only on the newest page's last row.
                                tmpLastItem?.showAllLine = false
                                tmpLastItem = tmpData.last()
                                tmpLastItem?.showAllLine = true
                            }

                        } else {
                            pageableData?.isLastPage = true
                        }
                        if (isRefresh == true) {
                            // A refresh replaces the rows, so rows from earlier pages are dropped.
                            mAdapter?.replaceData(tmpData)
                        } else {
                            mAdapter?.addData(tmpData)
                        }

                        val data = mAdapter?.data

                        if (data != null && data.size > 0) {
                            group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                        } else {
                            group_mem_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
                        }

                        // The footer shows "no more" only once an empty page has set isLastPage.
                        if (pageableData != null && pageableData!!.isLastPage) {
                            mAdapter?.loadMoreEnd()
                        } else {
                            mAdapter?.loadMoreComplete()
                        }

                    } else if (isRefresh == false) {
                        // A load-more that finished after search began is rolled back, so the
                        // list's page counter still matches the rows it holds.
                        pageableData?.currentPage = pageableData?.currentPage!! - 1
                    }
                }, Consumer { e: Throwable? ->
            group_mem_refresh_view.isRefreshing = false
            isRequesting = false
            // Rolls back the page raised before the request, so the same page is asked for again.
            if (isRefresh == false) {
                pageableData?.currentPage = pageableData?.currentPage!! - 1
            }
            if (searchPageableData == null) {
                // For an expired token, SessionHelper handles the session; if the user cancels
                // that flow, page 1 is reloaded. The view state below is still updated in either
                // case.
                if (e is ApiException && ResponseCode.isInValidToken(e.code)) {
                    SessionHelper.tokenExpired(this, object : LoginHelper.CancelCallback {
                        override fun onResultCancel() {
                            loadData(true)
                        }
                    })
                }
                val data = mAdapter?.data
                // Rows already shown are kept, with a load-more failure footer; an empty list
                // shows the error view instead, which retries on tap.
                if (data != null && data.size > 0) {
                    group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                    mAdapter?.loadMoreFail()
                } else {
                    group_mem_state_view.viewState = MultiStateView.VIEW_STATE_ERROR
                }
            }
        }))

    }

    /**
     * Only the first call after entering search sets up search mode: a fresh searchPageableData,
     * pull-to-refresh disabled, the overlay shown and the list saved and cleared. Later calls,
     * such as each text change, go straight to a page-1 search.
     */
    fun beginSearch(keywords: String?) {
        if (searchPageableData == null) {
            searchPageableData = PageableData()
            gmm_search_input.isCursorVisible = true
            group_mem_refresh_view.isEnabled = false
            member_manage_search_view.visibility = View.VISIBLE

            if (mAdapter?.data != null) {
                // Starting from the error state, nothing is saved and the view switches to
                // content, so memberData keeps whatever it held before.
                if (group_mem_state_view.viewState == MultiStateView.VIEW_STATE_ERROR) {
                    group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                } else {
                    if (memberData == null) {
                        memberData = ArrayList()
                    }
                    // Cleared before copying, so the saved list is not appended to one from an
                    // earlier search.
                    memberData!!.clear()
                    if (mAdapter?.data != null) {
                        memberData!!.addAll(mAdapter!!.data!!)
                    }
                    // The adapter's list is cleared in place, so notifyDataSetChanged is needed to
                    // redraw the empty list.
                    mAdapter?.data?.clear()
                    mAdapter?.notifyDataSetChanged()
                }
            } else {
                group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
            }
        }

        searchMember(keywords, true)

    }

    /**
     * Does nothing outside search mode. Otherwise it cancels the pending search, enables refresh
     * again and restores the saved list with the footer state of the full list.
     */
    fun endSearch() {

        if (searchPageableData != null) {
            searchPageableData = null
            gmm_search_input.isCursorVisible = false
            // at first, let's check if subscription is already cancelled
            if (disposable != null && disposable?.isDisposed == false) {
                // It's not cancelled, so we can cancel it
                disposable?.dispose()
            }
            group_mem_refresh_view.isEnabled = true
            KeyboardUtils.hideSoftInput(this)
            member_manage_search_view.visibility = View.GONE
            // Clears the keyword held by the adapter.
            mAdapter?.setWords(null)
            if (memberData != null) {
                // An empty saved list shows the empty view, and a non-empty one shows content.
                if (memberData != null && memberData!!.size == 0) {
                    group_mem_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
                } else {
                    group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                }
                mAdapter?.replaceData(memberData!!)
                if (pageableData != null && pageableData!!.isLastPage) {
                    mAdapter?.loadMoreEnd()
                } else {
                    mAdapter?.loadMoreComplete()
                }
            } else {
                // With nothing saved, the list is cleared and the error view is shown. Since
                // search is now off, a tap on it reloads page 1 through retryLoadData.
                mAdapter?.data?.clear()
                group_mem_state_view.viewState = MultiStateView.VIEW_STATE_ERROR
                mAdapter?.loadMoreComplete()
            }

        }

    }

    /**
     * A null keywords throws at the length check; every caller passes a String. An empty keyword
     * cancels the pending search, hands the empty keyword to the adapter and sends no request, so
     * the current rows stay as they are.
     */
    fun searchMember(keywords: String?, isRefresh: Boolean?) {

        if (keywords?.length!! == 0) {
            group_mem_refresh_view.isRefreshing = false
            // at first, let's check if subscription is already cancelled
            if (disposable != null && disposable?.isDisposed == false) {
                // It's not cancelled, so we can cancel it
                disposable?.dispose()
            }
            mAdapter?.setWords(keywords)
            return
        }

        if (isRefresh == true) {
            searchPageableData?.currentPage = 1
            searchPageableData?.isLastPage = false
        } else {
            // The page number is raised before the request and lowered again if it fails.
            searchPageableData?.currentPage = searchPageableData?.currentPage!! + 1
        }

        // at first, let's check if subscription is already cancelled
        if (disposable != null && disposable?.isDisposed == false) {
            // It's not cancelled, so we can cancel it
            disposable?.dispose()
        }
        mAdapter?.setWords(keywords)
        // Uses the same page size of 12 and the same rule that only an empty page marks the end.
        disposable = mGroupService.searchGroupMember(groupName, keywords, searchPageableData?.currentPage!!, 12)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { info ->
                    member_manage_search_view.visibility = View.GONE
                    group_mem_refresh_view.isRefreshing = false
                    val tmpData = ArrayList<GroupMemberManageUser>()
                    if (info != null && info.list.size > 0) {
                        searchPageableData?.isLastPage = false
                        tmpData.addAll(info.list)
                    } else {
                        searchPageableData?.isLastPage = true
                    }
                    if (isRefresh == true) {
                        // A page-1 search replaces the rows shown, and later pages are appended.
                        mAdapter?.replaceData(tmpData)
                    } else {
                        mAdapter?.addData(tmpData)
                    }

                    val data = mAdapter?.data

                    if (data != null && data.size > 0) {
                        group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                    } else {
                        group_mem_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
                    }

                    if (searchPageableData != null && searchPageableData!!.isLastPage) {
                        mAdapter?.loadMoreEnd()
                    } else {
                        mAdapter?.loadMoreComplete()
                    }

                }, Consumer { e: Throwable ->
                    member_manage_search_view.visibility = View.GONE
                    group_mem_refresh_view.isRefreshing = false
                    // Rolls back the page counter only for load-more, and only while search mode
                    // is still on.
                    if (isRefresh == false && searchPageableData != null) {
                        searchPageableData?.currentPage = searchPageableData?.currentPage!! - 1
                    }

                    val data = mAdapter?.data

                    // Keeps the rows already shown with a failure footer; with no rows, the error
                    // view is shown and a tap on it retries the keyword.
                    if (data != null && data.size > 0) {
                        group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
                        mAdapter?.loadMoreFail()
                    } else {
                        group_mem_state_view.viewState = MultiStateView.VIEW_STATE_ERROR
                    }
                })
    }

    override fun createPresenter(): BasePresenter? {
        return null
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_group_member_manage
    }


    override fun onAvatarClick(userInfo: GroupMemberManageUser?) {
        // A tap on the user's own row opens their own home page; any other row opens the guest
        // page with the name, avatar link and nickname.
        if (Session.isOwnerUser(userInfo?.name)) {
            ActivityHelper.launchHomePage(this)
        } else {
            ActivityHelper.launchGuestHomePage(
                    this, userInfo?.name, userInfo?.headerUrlLink, userInfo?.nickname)
        }
    }

    override fun onNameClick(userInfo: GroupMemberManageUser?) {
        // An applicant's name (status 1) opens the approve dialog, while a member's name opens
        // their profile.
        if (userInfo?.memberStatus == 1) {
            onMoreClick(userInfo)
        } else {
            onAvatarClick(userInfo)
        }
    }

    override fun onMoreClick(userInfo: GroupMemberManageUser?) {
        // Status 1 (applicant) opens the approve or reject choices; any other status opens the
        // remove choice.
        if (userInfo?.memberStatus == 1) {
            showAgreeDialog(userInfo)
        } else {
            showDeleteDialog(userInfo)
        }
    }

    private fun showDeleteDialog(userInfo: GroupMemberManageUser?) {

        // A null user opens no dialog.
        userInfo ?: return
        val data = resources.getStringArray(R.array.member_manage_delete)

        AlertDialog.Builder(this)
                .setCancelable(true)
                .setSingleChoiceItems(HomeDialogAdapter(this, data, false), -1) { di, item ->
                    di.dismiss()
                    when (item) {
                        // The last entry in the array closes the dialog with no action. Any other
                        // entry asks for confirmation, and only the positive button sends the
                        // delete request.
                        data.size - 1 -> {

                        }
                        else -> {
                            val showDialog = MaterialDialog.Builder(this)
                                    .titleGravity(GravityEnum.CENTER)
                                    .content(R.string.group_member_manage_remove_title)
                                    .contentGravity(GravityEnum.CENTER)
                                    .positiveText(R.string.string_remove)
                                    .positiveColor(resources.getColor(R.color.colormusicbee))
                                    .onPositive { dialog, which -> onActionDelete(userInfo) }
                                    .negativeText(R.string.general_cancel)
                                    .negativeColor(resources.getColor(R.color.colormusicbee))
                                    .onNegative { dialog, which -> dialog.cancel() }
                                    .build()
                            PixgramUtils.setDialogAllCaps(showDialog)
                            showDialog.show()
                        }
                    }
                }
                .show()


    }

    private fun showAgreeDialog(userInfo: GroupMemberManageUser?) {

        userInfo ?: return
        val data = resources.getStringArray(R.array.member_manage_agree)

        AlertDialog.Builder(this)
                .setCancelable(true)
                .setSingleChoiceItems(HomeDialogAdapter(this, data, false), -1) { di, item ->
                    di.dismiss()
                    when (item) {
                        // The last entry does nothing. Any other entry's index is passed as which
                        // to onActionApply once the session is open; applySuccess treats 0 as
                        // approve and any other index as removing the row.
                        data.size - 1 -> {

                        }
                        else -> {
                            SessionHelper.isSessionOpened(this, object : SessionHelper.SessionOpenCallback {
                                override fun sessionOpened() {
                                    onActionApply(userInfo, item)
                                }
                            }, null)

                        }
                    }
                }
                .show()


    }

    internal fun onActionDelete(userInfo: GroupMemberManageUser) {
        // The loading indicator is dismissed in deleteSuccess or in handError.
        showLoading()
        mDisposables.add(mGroupService.deleteGroupMember(userInfo.name, groupName)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    deleteSuccess(userInfo)
                }, Consumer {
                    if (it is ApiException) {
                        // An error code for a member who was already removed is treated as
                        // success, so the row still disappears.
                        if (ResponseCode.isRepeatRemoveGourpMember(it.code)) {
                            deleteSuccess(userInfo)
                        } else {
                            handError(it)
                        }
                    } else {
                        handError(it)
                    }
                }))
    }

    private fun deleteSuccess(userInfo: GroupMemberManageUser) {
        dismissLoading()
        removeUser(userInfo)
    }

    /**
     * Sends the chosen option index as which, together with the user name and group name.
     */
    internal fun onActionApply(userInfo: GroupMemberManageUser, which: Int) {

        showLoading()
        mDisposables.add(mGroupService.agreeGroupMember(userInfo.name, groupName, which)
                .map(HandResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    applySuccess(userInfo, which)
                }, Consumer {
                    handError(it)
                }))

    }

    private fun applySuccess(userInfo: GroupMemberManageUser, which: Int) {
        dismissLoading()
        // Approval changes the same object the adapter holds into a member, so a redraw is enough;
        // any other choice removes the row.
        if (which == 0) {
            userInfo.memberStatus = 0
            mAdapter?.notifyDataSetChanged()
        } else {
            removeUser(userInfo)
        }
    }

    /**
     * Removes the row from the adapter and updates the empty or content state. In search mode it
     * also removes the same name from the saved list, so endSearch does not bring the row back.
     */
    private fun removeUser(userInfo: GroupMemberManageUser) {
        if (mAdapter?.data != null) {
            mAdapter?.removeItem(userInfo)
            val data = mAdapter?.data

            if (data != null && data.size > 0) {
                group_mem_state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
            } else {
                group_mem_state_view.viewState = MultiStateView.VIEW_STATE_EMPTY
            }
        }
        if (searchPageableData != null && memberData != null) {
            for (item in memberData!!) {
                if (TextUtils.equals(userInfo.name, item.name)) {
                    memberData?.remove(item)
                    // Stops right after removing, because going on iterating a list just changed
                    // would throw ConcurrentModificationException.
                    break
                }

            }
        }
    }

    /**
     * Dismisses loading in every case. API errors go to handleApiExp, and HTTP and all other
     * errors are shown as a network error message.
     */
    private fun handError(it: Throwable) {
        dismissLoading()
        it.printStackTrace()
        if (it is HttpException) {
            showNetErrorMsg(it)

        } else if (it is ApiException) {
            handleApiExp(it)
        } else {
            showNetErrorMsg(it)
        }
    }

    companion object {

        /**
         * The extra holds only the group name string; initView reads it back with this key.
         */
        private val PARAMS_GROUP_DATA = "group_data"

        fun getIntent(context: Context, groupData: InterestGroups): Intent {
            // Passes on only the group's name, which is all the screen needs.
            return getIntent(context, groupData.groupName)
        }

        fun getIntent(context: Context, groupName: String): Intent {
            val intent = Intent(context, GroupMemberManageAct::class.java)
            intent.putExtra(PARAMS_GROUP_DATA, groupName)
            return intent
        }
    }

}
