/*
 * Lets the user pick up to 10 accounts to mention from a follow list, and returns them to the
 * caller as the "data" parcelable list extra with RESULT_OK. The presenter starts things through
 * loadList and findUserByKey, and answers through addUserFollowData and addRecentContracts. The
 * MentionBean isSelect flag is the shared selection state, and mSelectedList keeps the order of
 * selection. Every pick or unpick goes through handleFollowItemClick or handleSelectedItemClick,
 * which keep the follow list, the selected strip, the recent header and the count button in step.
 */
package com.brimetro.musicbee.ui.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.weldera.ccomponent.RxNetLife
import com.jess.arms.utils.LogUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.contract.MentionUserContract
import com.brimetro.musicbee.model.bean.MentionBean
import com.brimetro.musicbee.presenter.MentionUserPresenter
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.MentionUserAdapter
import com.brimetro.musicbee.ui.adapter.MentionUserSelectedAdapter
import com.brimetro.musicbee.ui.adapter.provider.SelectionBean
import com.brimetro.musicbee.utils.PixbeToastUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_mention_user.*

/**
 * @用户界面
 *
 */
class MentionUserActivity : PBaseActivity<MentionUserPresenter>(), MentionUserContract.View, TextWatcher {

    // Filled only from the first non-empty recent list the presenter sends, and later lists are
    // ignored. Its isSelect flags are mirrored from the follow list by updateRecent.
    private val mRecentData = mutableListOf<MentionBean>()
    private var mRecentAdapter: MentionUserAdapter? = null
    private var mFollowAdapter: MentionUserAdapter? = null
    // Kept in the order of selection, so the delete key in onKeyDown removes the newest pick.
    // handleFollowItemClick refuses to grow it past 10.
    private val mSelectedList = mutableListOf<MentionBean>()
    private var mSelectedAdapter: MentionUserSelectedAdapter? = null
    // Kept as a field so handleIndexScroll can call scrollToPositionWithOffset on the same manager
    // the follow list uses.
    private val followLm = LinearLayoutManager(this)
    // Header that holds the recent-contacts list. It is attached to the follow adapter only
    // outside search mode, and only when recent data exists.
    private var headerView: View? = null
    private var recentRecycler: RecyclerView? = null
    // Set by addUserFollowData. While true, picking a user clears the query and closes the search
    // overlay.
    private var isSearch: Boolean = false

    override fun setContentViewId(): Int {
        return R.layout.activity_mention_user
    }

    override fun createPresenter(): MentionUserPresenter {
        return MentionUserPresenter(this)
    }

    override fun initView() {
        toolbar?.setNavigationIcon(R.drawable.back_icon)
        toolbar?.title = ""
        toolbar_title?.text = getString(R.string.string_mention_user)
        setSupportActionBar(toolbar)
        toolbar?.setNavigationOnClickListener {
            //用户返回按钮
            killMyself()
        }
        btn_next_step?.visibility = View.VISIBLE
        btn_next_step?.setTextColor(ResourcesCompat.getColorStateList(resources, R.color.design_enable_or_not_text_color, null))
        // Called before any selection exists, so the button starts disabled with the plain
        // complete label.
        updateCount()
        btn_next_step?.setOnClickListener {
            mPresenter?.handRecentContract(mSelectedList)
            val pIntent = Intent()
            // Wrapped in a new ArrayList because putParcelableArrayListExtra takes an ArrayList.
            pIntent.putParcelableArrayListExtra("data", ArrayList(mSelectedList))
            setResult(Activity.RESULT_OK, pIntent)
            finish()
        }
        mention_list_follows?.layoutManager = followLm
        mFollowAdapter = MentionUserAdapter(mutableListOf())
        mention_list_follows?.adapter = mFollowAdapter
        // The position is used as a data index, and handleFollowItemClick adds the header count
        // back when it notifies the adapter.
        mFollowAdapter?.setOnItemClickListener { _, _, position ->
            handleFollowItemClick(position)
        }
        mention_index?.setOnLetterChangeListener {
            handleIndexScroll(it)
        }
        mention_list_follows?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Hides the keyboard as soon as the list starts dragging or settling, not when it
                // stops.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(mention_list_follows)
                }
            }
        })

        val selectLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mention_list_selected?.layoutManager = selectLayoutManager
        mSelectedAdapter = MentionUserSelectedAdapter(mSelectedList)
        mention_list_selected?.adapter = mSelectedAdapter
        mSelectedAdapter?.setOnItemClickListener { _, _, position ->
            handleSelectedItemClick(position)
        }
        mRecentAdapter = MentionUserAdapter(mutableListOf())
        // Inflated with no parent because it is attached later as an adapter header.
        headerView = layoutInflater.inflate(R.layout.head_mention, null, false)
        recentRecycler = headerView?.findViewById(R.id.head_mention_recent_list)
        recentRecycler?.adapter = mRecentAdapter
        // Every edit reaches afterTextChanged, which runs a new search through the presenter.
        mention_search?.addTextChangedListener(this)
        mPresenter?.loadList()
        // Returns false so the EditText still handles the touch (focus, cursor) after the overlay
        // is shown.
        mention_search?.setOnTouchListener { _, _ ->
            mention_search_pop?.visibility = View.VISIBLE
            false
        }
        mention_click?.setOnClickListener {
            mention_search_pop?.visibility = View.VISIBLE
            mention_search?.requestFocus()
            KeyboardUtils.showSoftInput(this@MentionUserActivity)
        }
        // setText("") fires afterTextChanged, which shows the overlay again, so hidePop must run
        // after it for the overlay to end hidden.
        mention_search_pop?.setOnClickListener {
            mention_search?.setText("")
            hidePop()
        }
    }

    // In search mode the recent header and letter index are hidden. Otherwise the headers are
    // reset and the recent header is added back only when recent data exists, and the index is
    // hidden when the list is empty.
    override fun addUserFollowData(followList: List<MultiItemEntity>, isSearch: Boolean) {
        mFollowAdapter?.setNewData(followList)
        this@MentionUserActivity.isSearch = isSearch
        mention_search_pop?.visibility = View.GONE
        if (isSearch) {
            mFollowAdapter?.removeHeaderView(headerView)
            mention_index?.visibility = View.GONE
        } else {
            // Clearing every header first keeps the recent header from being added twice across
            // reloads.
            mFollowAdapter?.removeAllHeaderView()
            if (!mRecentData.isNullOrEmpty()) {
                mFollowAdapter?.addHeaderView(headerView)
            }
            mention_index?.visibility = if (mFollowAdapter?.data?.isEmpty() == true) View.GONE else View.VISIBLE
        }
        // The empty view is inflated only on the first call and reused afterwards.
        if (mFollowAdapter?.emptyView == null) {
            val empty = layoutInflater.inflate(R.layout.empty_user_search, null, false)
            mFollowAdapter?.emptyView = empty
        }
    }

    override fun showLoading() {
        mention_loading?.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        mention_loading?.visibility = View.GONE
    }

    // Ignores empty lists. Each recent row is mapped by indexOf to the same bean in the follow
    // data and routed through handleFollowItemClick, so both lists change together. A recent
    // contact not in the current follow data does nothing when clicked.
    override fun addRecentContracts(recentList: List<MentionBean>) {
        if (recentList.isNullOrEmpty()) {
            return
        }
        if (mRecentData.isNullOrEmpty()) {
            mRecentData.addAll(recentList)
        }
        mRecentAdapter?.replaceData(mRecentData)
        mRecentAdapter?.setOnItemClickListener { _, _, position ->
            val item = mRecentData[position]
            val index = mFollowAdapter?.data?.indexOf(item)
            if (index != null && index > -1 && index < mFollowAdapter?.data?.size ?: 0) {
                handleFollowItemClick(index)
            }
        }
        // A null parent means the header is not attached yet, which prevents a second copy.
        if (headerView?.parent == null) {
            mFollowAdapter?.addHeaderView(headerView)
        }
        LogUtils.debugInfo("从数据库查询的最近联系人 size = ${recentList.size}")
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }


    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    // Runs on every change, including clearing, so an empty query also asks the presenter for
    // results and shows the overlay.
    override fun afterTextChanged(s: Editable?) {
        mPresenter?.findUserByKey(s?.toString() ?: "")
        if (TextUtils.isEmpty(s)) {
            mention_search_pop?.visibility = View.VISIBLE
        }
    }

    // At 10 selections a new user is refused, but an already selected one passes the contains
    // check and can still be unselected. Entries that are not MentionBean, such as SelectionBean
    // rows, are ignored.
    private fun handleFollowItemClick(position: Int) {
        var followItem = mFollowAdapter?.getItem(position)
        if (mSelectedList.size >= 10 && followItem != null && !mSelectedList.contains(followItem)) {
            showTipMessage(getString(R.string.mention_max))
            return
        }
        LogUtils.debugInfo("关注列表点击 position = $position")
        if (followItem is MentionBean) {

            followItem.isSelect = !followItem.isSelect
            // Adapter positions count headers, e.g. with the recent header shown, data index 3 is
            // adapter position 4.
            mFollowAdapter?.notifyItemChanged(position + (mFollowAdapter?.headerLayoutCount ?: 0))

            if (followItem.isSelect) {
                mSelectedList.add(followItem)
            } else {
                mSelectedList.remove(followItem)
            }
            mSelectedAdapter?.notifyDataSetChanged()

            updateRecent(followItem)
            // Keeps the newest chip in view at the end of the horizontal strip.
            mention_list_selected?.scrollToPosition(mSelectedList.size - 1)
            updateCount()
            // Clearing the query triggers a new unfiltered load through afterTextChanged, and
            // hidePop then closes the overlay and keyboard.
            if (isSearch) {
                mention_search?.setText("")
                hidePop()
            }
        }
    }

    // Drops the chip, then finds the same bean in the follow data by indexOf to clear its flag,
    // redraw its row and sync the recent header.
    private fun handleSelectedItemClick(position: Int) {
        LogUtils.debugInfo("选中列表点击 position = $position")
        var item = mSelectedAdapter?.getItem(position)
        if (item is MentionBean) {
            mSelectedList.remove(item)
            val index = mFollowAdapter?.data?.indexOf(item)
            LogUtils.debugInfo("选中的在 关注列表中的index = $index")
            if (index != null && index > -1 && index < mFollowAdapter?.itemCount ?: 0) {
                val followItem = mFollowAdapter?.getItem(index)
                if (followItem is MentionBean) {
                    followItem.isSelect = false
                    mFollowAdapter?.notifyItemChanged(index + (mFollowAdapter?.headerLayoutCount ?: 0))

                    updateRecent(followItem)
                }
            }
            mSelectedAdapter?.notifyDataSetChanged()
        }
        updateCount()
    }

    // Copies the flag onto the equal recent entry. The recent adapter has no header, so indexOf is
    // its adapter position directly.
    private fun updateRecent(checkItem: MentionBean) {
        if (mRecentData.isNullOrEmpty() || mRecentAdapter == null) {
            return
        }
        val indexOf = mRecentData.indexOf(checkItem)
        if (indexOf > -1 && indexOf < mRecentData.size) {
            mRecentData[indexOf].isSelect = checkItem.isSelect
            mRecentAdapter?.notifyItemChanged(indexOf)
        }
    }

    // Reads the selected adapter's count, e.g. 3 chips enable the button and format complete_count
    // with 3 and 10.
    override fun updateCount() {
        if ((mSelectedAdapter?.itemCount ?: 0) == 0) {
            btn_next_step?.isEnabled = false
            btn_next_step?.text = getString(R.string.general_complete)
        } else {
            btn_next_step?.isEnabled = true
            btn_next_step?.text = getString(R.string.complete_count, mSelectedAdapter?.itemCount ?: 0, 10)
        }
    }

    // Finds the first SelectionBean whose title matches the letter, ignoring case, and scrolls the
    // follow list so that row is at the top.
    private fun handleIndexScroll(indexChar: String) {
        PixbeToastUtils.showShort(indexChar)
        val adapterData = mFollowAdapter?.data ?: return
        if (indexChar.isNullOrBlank()) {
            return
        }
        val observable = Observable.create<Int> { emitter ->
            val index = adapterData.indexOfFirst { item ->
                if (item is SelectionBean) {
                    item.title.toLowerCase() == indexChar.toLowerCase()
                } else {
                    false
                }
            }
            // Shifts to an adapter position, e.g. with one header, a section at data index 5
            // becomes 6.
            val offsetIndex = index + (mFollowAdapter?.headerLayoutCount ?: 0)
            emitter.onNext(offsetIndex)
            emitter.onComplete()
        }

        // Undoes the shift to reject a letter with no section: indexOfFirst gives -1, which stays
        // -1 and fails the check, so no scroll happens.
        val disposable = observable.filter { index ->
            val offsetIndex = index - (mFollowAdapter?.headerLayoutCount ?: 0)
            offsetIndex >= 0 && offsetIndex < adapterData.size
        }.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ index ->
                    mention_list_follows?.scrollToPosition(index)
                    // An offset of 0 puts the section row at the top, while scrollToPosition alone
                    // only brings it into view.
                    followLm.scrollToPositionWithOffset(index, 0)
                }, { throwable ->
                    showNetErrorMsg(throwable)
                })
        // The subscription is registered with RxNetLife under netKey.
        RxNetLife.add(netKey, disposable)
    }

    // Used for toolbar back, and leaves with RESULT_CANCELED and no data.
    private fun killMyself() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    // Delete on an empty query removes the newest chip. With no chips it closes an open overlay.
    // The key is always passed on to super.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(mention_search?.text)) {
                if (!mSelectedList.isNullOrEmpty()) {
                    handleSelectedItemClick(mSelectedList.size - 1)
                } else if (mention_search_pop?.visibility == View.VISIBLE) {
                    hidePop()
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    private fun hidePop() {
        mention_search_pop?.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this)
    }

    // Back first hides the keyboard, then closes the overlay, and only a third press leaves
    // through the default handling.
    override fun onBackPressed() {
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
            return
        }
        if (mention_search_pop?.visibility == View.VISIBLE) {
            mention_search_pop?.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

}
