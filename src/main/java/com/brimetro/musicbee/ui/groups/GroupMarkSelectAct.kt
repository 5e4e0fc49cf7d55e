/*
 * Shows a two-column staggered grid of a group's or a user's works, lets the user tick up to nine
 * of them, and hands the picked media to ShareActivity. initView reads the intent extras, builds
 * the list and starts the first load. loadData pages through GroupDetailModel using the last
 * item's author and permlink as a cursor. handleCheck keeps selectCount, mSelectData and the next
 * button in step. The button's listener picks the share launch by mFlag; a refresh clears the
 * selection, and requests are tracked under netKey until onDestroy.
 */
package com.brimetro.musicbee.ui.groups

import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weldera.ccomponent.ApiException
import com.weldera.ccomponent.BasePresenter
import com.weldera.ccomponent.RxNetLife
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.model.GroupDetailModel
import com.brimetro.musicbee.model.bean.GroupMarkSelectBean
import com.brimetro.musicbee.model.bean.InterestGroups
import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.UserInfoDetail
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.account.share.ShareActivity
import com.brimetro.musicbee.ui.account.share.ShareParamUtils
import com.brimetro.musicbee.ui.groups.adapter.GroupMarkSelectAdapter
import com.brimetro.musicbee.ui.groups.adapter.SimpleStaggeredDecoration
import com.brimetro.musicbee.utils.PageableData
import com.brimetro.musicbee.widget.PixSwipeRefreshLayout

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class GroupMarkSelectAct : PBaseActivity<BasePresenter>() {
    private val  model: GroupDetailModel  = GroupDetailModel()
    private var mGroupName = ""
    /**
     * Kept equal to mSelectData.size: both change together in handleCheck and are reset together
     * by loadData(true).
     */
    private var selectCount = 0
    /**
     * Holds the first image of each checked item, in the order the items were checked.
     */
    private val mSelectData = mutableListOf<MediaInfo>()
    /**
     * Read from the "flag" extra: 1 shares all group works, 3 and 4 list a user's works, and any
     * other value shares group features; also sent to the fetch, with 3 and 4 sent as 0.
     */
    private var mFlag = 0
    private val maxCount = 9
    /**
     * Paging cursor: author and permlink of the last item received; both are empty before the
     * first page.
     */
    private var startAccount = ""
    private var startPermlink = ""
    /**
     * Only reset and logged here; not sent with the request.
     */
    private var startTime: Long = 0
    private  val pageableData:PageableData  = PageableData()

    private var mToolbarTitleId = 0

    private var mNextBtn : TextView? = null
    /**
     * Assigned in initView before loadData first reads it.
     */
    private  lateinit var  mAdapter: GroupMarkSelectAdapter

    override fun setContentViewId(): Int {
        return R.layout.activity_group_mark_select
    }

    private var mGroupInfo: InterestGroups? = null
    /**
     * Default instance until the "bundle" extra supplies the user to list and share.
     */
    private var mUserInfoDetail: UserInfoDetail = UserInfoDetail()

    override fun initView() {
        // Logs the selection size when both analytics extras are set, then opens the share screen
        // chosen by mFlag, passing a copy of the selection.
        mNextBtn = showNextBtn(View.OnClickListener {
            val action = intent.getStringExtra(ANALY_FROM_ACTION)
            val key = intent.getStringExtra(ANALY_FROM_KEY)
            val value = intent.getStringExtra(ANALY_FROM_VALUE)
            if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(key)) {
                AnalyticsUtils.getInstance().logEvent(action, key, mSelectData.size)
            }
            when (mFlag) {
                1 -> {
                    // Author falls back to "" when no group info was passed.
                    val params = ShareParamUtils.genShareWorkParam("share_type_groupwork_all", "")
                    val user = mGroupInfo?.groupName
                    params.author = user ?: ""
                    ShareActivity.launchActivity(
                        this,
                        4,
                        mGroupInfo,
                        ArrayList(mSelectData),
                        params,
                        value
                    )
                }
                // Flags 3 and 4 both open share type 3 with the user; only the share parameter key
                // differs.
                3 -> {
                    ShareActivity.launchActivity(
                        this, 3,
                        mUserInfoDetail, ArrayList(mSelectData),
                        ShareParamUtils.genShareWorkParam(
                            "share_type_works_owner", mUserInfoDetail?.nickname
                        ),
                        value
                    )
                }
                4 -> {
                    ShareActivity.launchActivity(
                        this, 3,
                        mUserInfoDetail, ArrayList(mSelectData),
                        ShareParamUtils.genShareWorkParam(
                            "share_type_works_other", mUserInfoDetail?.nickname
                        ),
                        value
                    )
                }
                else -> {
                    // With no group info this branch does nothing, and the fixed source
                    // "CircleChoosePost" takes the place of the analytics value.
                    mGroupInfo?.let {
                        val params = ShareParamUtils.genShareWorkParam("share_type_groupwork_feature", "")
                        params.author = it.groupName
                        ShareActivity.launchActivity(
                            this, 5,
                            it, ArrayList(mSelectData),
                            params,"CircleChoosePost"
                        )
                    }
                }
            }

        })
        mNextBtn?.setText(R.string.button_next)
        mNextBtn?.setBackgroundResource(R.drawable.raised_btn_ripple_16_bg)
        // Stays disabled until handleCheck records at least one selection.
        mNextBtn?.isEnabled = false
        val tmpLayoutParams = mNextBtn?.layoutParams
        tmpLayoutParams?.height = SizeUtils.dp2px(30f)
        // The 16dp right margin applies only when the parent's layout params carry margins; the
        // 30dp height applies either way.
        if (tmpLayoutParams is ViewGroup.MarginLayoutParams) {
            tmpLayoutParams.rightMargin = SizeUtils.dp2px(16f)
        }
        mNextBtn?.layoutParams = tmpLayoutParams
        if (intent.hasExtra("groupInfo")) {
            mGroupInfo = intent.getParcelableExtra<InterestGroups>("groupInfo")
        }
        mFlag = intent.getIntExtra("flag", 0)
        // Falls back to the default select title when the caller gives none.
        mToolbarTitleId = intent.getIntExtra(
            "toolbarTitleId",
            R.string.stirng_group_mark_select_title
        )
        val userInfoBundle = intent.getBundleExtra("bundle")
        if (userInfoBundle != null) {
            mUserInfoDetail = userInfoBundle.getParcelable("userInfoDetail")
        }
        pageableData.permLink = ""
        mGroupName = mGroupInfo?.groupName ?: ""
        val stateView = findViewById<MultiStateView>(R.id.group_mark_select_state)
        var retryButton: Button? = null
        // The retry button lives inside the state view's error layout, so it exists only if that
        // layout has it.
        stateView?.apply {
            val errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR)
            retryButton = errorView?.findViewById<Button>(R.id.btn_retry)
        }
        mAdapter = GroupMarkSelectAdapter()
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        findViewById<RecyclerView>(R.id.group_mark_select_list).layoutManager = layoutManager
        val space = resources.getDimensionPixelSize(R.dimen.design_12dp)
        val itemDecoration = SimpleStaggeredDecoration(space)
        findViewById<RecyclerView>(R.id.group_mark_select_list).addItemDecoration(itemDecoration)
        // Binding ties the adapter's load-more and empty-view handling to this RecyclerView.
        mAdapter.bindToRecyclerView(findViewById(R.id.group_mark_select_list))
        findViewById<RecyclerView>(R.id.group_mark_select_list).adapter = mAdapter
        // The first load runs before the listeners below are attached; the adapter already exists,
        // so the callbacks can use it.
        loadData(true)
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.let {
                handleCheck(it, position)
            }
        }
        findViewById<PixSwipeRefreshLayout>(R.id.group_mark_select_refresh).setOnRefreshListener {
            loadData(true)
        }
        mAdapter.disableLoadMoreIfNotFullPage(findViewById(R.id.group_mark_select_list))
        // Each load-more request continues from the stored cursor with refresh false.
        mAdapter.setOnLoadMoreListener({ loadData(false) }, findViewById(R.id.group_mark_select_list))
        retryButton?.setOnClickListener {
            loadData(true)
        }

        initSimpleTitleBar(mToolbarTitleId)
    }

    /**
     * Inflates the empty view only once, since an adapter that already has one returns early.
     */
    private fun setEmptyView() {
        if (mAdapter.emptyView != null) {
            return
        }
        val emptyView = layoutInflater.inflate(
            R.layout.empty_circle_publish,
            findViewById(R.id.group_mark_select_list), false
        )
        emptyView.findViewById<TextView>(R.id.empty_content)
            .setText(R.string.empty_group_detail_mark)
        mAdapter.setEmptyView(emptyView)
    }


    /**
     * Toggles one item. Items without images are ignored. Example: with 9 checked, tapping an
     * unchecked item shows the max-count tip and changes nothing, while tapping a checked one
     * unchecks it and the count drops to 8.
     */
    private fun handleCheck(
        data: GroupMarkSelectBean,
        position: Int
    ) {
        data.images?.let {
            if (!data.isChecked && selectCount + 1 > maxCount) {
                showTipMessage(this.getString(R.string.string_images_max_count,maxCount))
                return
            }
            data.isChecked = !data.isChecked
            if (data.isChecked) {
                ++selectCount
                // The item's first image stands for the whole item in the selection.
                mSelectData.add(it[0])
            } else {
                --selectCount
                // Removes the first entry equal to that image.
                mSelectData.remove(it[0])
            }

            // Count 0 restores the plain disabled label; otherwise the label shows the count, e.g.
            // 3 selected gives the choose-num text with 3.
            if (selectCount == 0) {
                mNextBtn?.setText(R.string.button_next)
                mNextBtn?.isEnabled = false
            } else {
                mNextBtn?.text = this.getString(R.string.button_choose_num, selectCount)
                mNextBtn?.isEnabled = true
            }
            mAdapter.notifyItemChanged(position)
        }
    }

    /**
     * With refresh true, it clears the cursor and the selection and fetches the first page;
     * otherwise it appends the page that follows the cursor.
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            val refreshLayout = findViewById<PixSwipeRefreshLayout>(R.id.group_mark_select_refresh)
            refreshLayout.isRefreshing = true
            startTime = 0
            selectCount = 0
            startAccount = ""
            startPermlink = ""
            mSelectData.clear()
            // Unchecks the items still shown, so a failed refresh leaves a list that matches the
            // empty selection.
            mAdapter.data.forEach { it.isChecked = false }
            mAdapter.notifyDataSetChanged()
            mNextBtn?.setText(R.string.button_next)
            mNextBtn?.isEnabled = false
            mAdapter.loadMoreComplete()
            // Load-more stays off during a refresh and is turned back on only when the refresh
            // succeeds.
            mAdapter.setEnableLoadMore(false)
        }
        LogUtils.d("startTime = $startTime")
        // flags 3 and 4 list a user's works, the others a group's
        val interest = if (mFlag == 3 || mFlag == 4) (mUserInfoDetail.name) else mGroupName
        val disposable: Disposable = model.getGroupWorkSelectList2(
            interest,
            startAccount, startPermlink, if (mFlag == 3 || mFlag == 4) 0 else mFlag
        )
            .subscribe({
                // Any successful response, even an empty one, switches to the content state.
                setState(MultiStateView.VIEW_STATE_CONTENT)
                if (it != null && it.list != null) {
                    if (!it.list.isEmpty()) {
                        // Advances the cursor so the next load-more starts after this page.
                        startAccount = it.list.last().author
                        startPermlink = it.list.last().permlink
                    } else {
                        mAdapter.loadMoreEnd()
                    }
                    if (refresh) {
                        // A refresh replaces the list instead of appending to it.
                        mAdapter.replaceData(it.list)
                        val refreshLayout =
                            findViewById<PixSwipeRefreshLayout>(R.id.group_mark_select_refresh)
                        refreshLayout.isRefreshing = false
                        mAdapter.setEnableLoadMore(true)
                    } else {
                        mAdapter.addData(it.list)
                        mAdapter.loadMoreComplete()
                    }
                    if (it.list.isEmpty()) {
                        mAdapter.loadMoreEnd()
                    }
                } else {
                    // A null response or null list ends paging.
                    mAdapter.loadMoreEnd()
                }
                // Runs after the first successful response, so the empty hint appears only when
                // there is nothing to show.
                setEmptyView()
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    // On failure, a refresh stops its spinner, while a page load marks load-more
                    // as failed so it can be retried.
                    if (refresh) {
                        val refreshLayout =
                            findViewById<PixSwipeRefreshLayout>(R.id.group_mark_select_refresh)
                        refreshLayout.isRefreshing = false
                    } else {
                        mAdapter.loadMoreFail()
                    }
                    // API errors go to handleApiExp; other errors show the error state only on
                    // refresh, so a failed page keeps the list already loaded.
                    if (it is ApiException) {
                        handleApiExp(it)
                    } else if (refresh) {
                        setState(MultiStateView.VIEW_STATE_ERROR)
                    }
                }
            })
        // Registered under netKey so that onDestroy can dispose of it.
        RxNetLife.add(netKey, disposable)
    }


    private fun setState(stateViewState: Int) {
        findViewById<MultiStateView>(R.id.group_mark_select_state)
            .viewState = stateViewState
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending requests so no callback touches the views after destruction.
        RxNetLife.clear(netKey)
    }

    override fun createPresenter(): BasePresenter? {
        // The screen uses no presenter; its data comes from model directly.
        return null
    }

    /**
     * Intent extra keys for the analytics action, key and value read by the next button.
     */
    companion object {
        const val ANALY_FROM_ACTION = "AnalyticsConstants_from_action"
        const val ANALY_FROM_KEY = "AnalyticsConstants_from_tag"
        const val ANALY_FROM_VALUE = "analy_value"
    }
}
