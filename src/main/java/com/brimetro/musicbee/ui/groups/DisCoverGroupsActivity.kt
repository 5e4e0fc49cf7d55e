/*
 * Shows group-discovery tags in a side list and one DiscoverGroupsFragment per tag, with a search
 * panel layered above. initView wires the widgets and calls loadData; the presenter then answers
 * through loadFragments on success or loadTagsFailed on failure. Selecting a tag routes through
 * selectFragment, which keeps exactly one tag fragment shown via currentFragment. Typing in
 * search_input reveals search_container and posts a StartSearchEvent over EventBus; endSearch
 * resets the panel.
 */
package com.brimetro.musicbee.ui.groups

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button

import com.blankj.utilcode.util.KeyboardUtils
import com.kennyc.view.MultiStateView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.contract.DisCoverGroupContract
import com.brimetro.musicbee.event.StartSearchEvent
import com.brimetro.musicbee.model.bean.DiscoverGroupTag
import com.brimetro.musicbee.presenter.DisCoverGroupPresenter
import com.brimetro.musicbee.ui.PBaseActivity
import com.brimetro.musicbee.ui.adapter.DiscoverGroupTagsAdapter
import com.brimetro.musicbee.ui.fragment.SearchGroupsNetworkFragment

import kotlinx.android.synthetic.main.activity_dis_cover_groups.*

import org.simple.eventbus.EventBus

class DisCoverGroupsActivity : PBaseActivity<DisCoverGroupPresenter>(), DisCoverGroupContract.View {

    private lateinit var tagsAdapter: DiscoverGroupTagsAdapter

    /**
     * The tag fragment currently shown, or null before the first selection; selectFragment
     * compares by identity to skip reselecting the same tag.
     */
    private var currentFragment: DiscoverGroupsFragment? = null

    /**
     * Filled in tag order, so an adapter position indexes both this list and tagsAdapter.data.
     */
    var fragments: MutableList<DiscoverGroupsFragment> = mutableListOf()

    override fun createPresenter(): DisCoverGroupPresenter {
        return DisCoverGroupPresenter(this)
    }

    override fun initView() {
        initRecyclerView()
        initSearch()
        // The error state's retry button repeats the same tag request as pull-to-refresh.
        var errorView = state_view.getView(MultiStateView.VIEW_STATE_ERROR)
        errorView?.findViewById<Button>(R.id.btn_try)?.setOnClickListener {
            loadData()
        }

        back.setOnClickListener {
            KeyboardUtils.hideSoftInput(this)
            finish()
        }
        swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        loadData()
    }

    private fun initSearch() {
        // The results fragment is added once and never removed; whether it is seen depends only on
        // search_container's visibility.
        var searchGroupNetworkFragment = SearchGroupsNetworkFragment.newInstance()
        supportFragmentManager
            .beginTransaction()
            .add(R.id.search_result_fragment, searchGroupNetworkFragment)
            .show(searchGroupNetworkFragment)
            .commit()
        search_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Each non-empty change reveals the panel and broadcasts the trimmed query;
                // clearing the text empties the previous results instead.
                if (s != null && s.isNotEmpty()) {
                    startSearch(StartSearchEvent(s.toString().trim()))
                    EventBus.getDefault().post(StartSearchEvent(s.toString().trim()))
                } else {
                    searchGroupNetworkFragment.clearData()
                }
            }
        })
        // Touching the field reveals the panel even before anything is typed; returning false lets
        // the EditText still take focus and place the cursor.
        search_input.setOnTouchListener { v, event ->
            startSearch(StartSearchEvent(""))
            if (search_input.text.isEmpty()) {
                searchGroupNetworkFragment.clearData()
            }
            false
        }
        search_input.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 0) {
                KeyboardUtils.hideSoftInput(this)
            }
            false
        }

        search_container.setOnClickListener {
            endSearch()
        }

    }

    private fun startSearch(startSearchEvent: StartSearchEvent) {
        // Logging only on the hidden-to-visible change means one event per search session rather
        // than one per keystroke.
        if (search_container.visibility != View.VISIBLE) {
            AnalyticsUtils.getInstance()
                .logEvent("Search_enterPoint", "From", "DiscoverCircle")
        }
        search_container.visibility = View.VISIBLE
    }

    fun endSearch() {
        // Setting empty text triggers onTextChanged with an empty value, which clears the results
        // fragment before the panel hides.
        search_input.setText(null)
        search_container.visibility = View.GONE
        KeyboardUtils.hideSoftInput(this)
    }

    private fun initRecyclerView() {
        tagsAdapter = DiscoverGroupTagsAdapter()
        tags_recyclerview.run {
            layoutManager = LinearLayoutManager(this@DisCoverGroupsActivity)
            adapter = tagsAdapter
        }
        tagsAdapter.setOnItemClickListener { adapter, view, position ->
            selectFragment(position)
        }
    }

    private fun loadData() {
        // Shows the spinner until the presenter calls loadFragments or loadTagsFailed.
        mPresenter?.loadTags()
        swipeRefreshLayout.isRefreshing = true
    }

    override fun loadFragments(list: ArrayList<DiscoverGroupTag>) {
        swipeRefreshLayout.isRefreshing = false
        // After a successful load pull-to-refresh is turned off; only loadTagsFailed turns it back
        // on.
        swipeRefreshLayout.isEnabled = false
        tagsAdapter.setNewData(list)
        list.forEach {
            var bundle = Bundle()
            // Each tag fragment receives its tag's id and title under the keys "id" and "tag".
            bundle.putInt("id", it.id)
            bundle.putString("tag", it.title)
            fragments.add(DiscoverGroupsFragment.newInstance(bundle))
        }
        // selectFragment indexes fragments directly, so it runs only when the tag list is non-empty.
        if (fragments.isNotEmpty()) {
            selectFragment(0)
        }
        state_view.viewState = MultiStateView.VIEW_STATE_CONTENT
    }

    override fun loadTagsFailed() {
        swipeRefreshLayout.isRefreshing = false
        swipeRefreshLayout.isEnabled = true
        state_view.viewState = MultiStateView.VIEW_STATE_ERROR
    }

    override fun setContentViewId(): Int {
        return R.layout.activity_dis_cover_groups
    }

    private fun selectFragment(position: Int) {

        // Tapping the already shown tag does nothing, so no analytics event or transaction is
        // issued.
        if (fragments[position] == currentFragment) {
            return
        }
        AnalyticsUtils.getInstance().logEvent(
            "CircleDiscover_Action",
            "Click",
            "[${tagsAdapter.data[position].title}]"
        )
        tagsAdapter.select(position)
        // An already added fragment is only shown again, keeping its state; otherwise it is first
        // added into R.id.container.
        if (fragments[position].isAdded) {
            supportFragmentManager
                .beginTransaction()
                .show(fragments[position])
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.container, fragments[position])
                .show(fragments[position])
                .commit()
        }
        // The previous fragment is hidden, not removed, so switching back later reuses the same
        // instance.
        if (null != currentFragment) {
            supportFragmentManager.beginTransaction()
                .hide(currentFragment!!)
                .commit()
        }
        // The new fragment is told it is visible before the old one is told it is hidden.
        fragments[position].onUserVisible()
        if (null != currentFragment) {
            currentFragment!!.onUserInVisible()
        }
        currentFragment = fragments[position]
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Delete on an empty search field closes the search panel, then normal key handling
        // continues.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (TextUtils.isEmpty(search_input.text.toString())) {
                endSearch()
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

}
