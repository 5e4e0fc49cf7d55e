/*
 * Lists users that match a query as pages in a pull-to-refresh list, reusing the goods search
 * layout binding, and opens a user's home page screen when a row is tapped. search and page hold
 * the current query and the one-based page. Refresh, load-more and searchStr adjust them and then
 * call queryUser. queryUser records the page and query it asked for and drops replies for an
 * outdated query. It replaces the list for page 1 and appends for later pages.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.HimHomePageActivity
import com.brimetro.musicbee.adapter.UserAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentSearchMarketBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

/**
 * fragment_search_market
 */

class SearchUserFragment : BaseFragment<HomeViewModel, FragmentSearchMarketBinding>() {

    override fun setContent(): Int = R.layout.fragment_search_market

    override fun onClick(v: View) {}

    private val userAdapter = UserAdapter()

    private var search: String = ""

    private var page = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SearchUserFragment.context)
            adapter = userAdapter
        }
        // The tapped row's userId is passed to HimHomePageActivity as the account extra.
        userAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(context, HimHomePageActivity::class.java)
                    .putExtra(
                        "account",
                        userAdapter.data[position].userId
                    )
            )
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            queryUser()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            queryUser()
        }
        queryUser()
    }

    fun searchStr(search: String) {
        this.search = search
        page = 1
        queryUser()
    }

    private fun queryUser() {
        // No request is made while the fragment is detached, since the observer needs
        // requireActivity.
        if (activity != null) {
            // Captured so the reply handler knows which page and query it belongs to, even if the
            // fields change before it runs.
            val requestPage = page
            val requestSearch = search
            viewModel.queryUser(requestPage, requestSearch).observe(requireActivity()) {
                // Only the query is compared, so a reply for any page of the current query is
                // applied.
                if (requestSearch != search) {
                    mViewBind.refreshLayout.finishLoadMore()
                    return@observe
                }
                if (null != it) {
                    // Page 1 replaces the whole list and decides whether the empty text shows;
                    // later pages append.
                    if (requestPage == 1) {
                        if (it.isEmpty()) {
                            mViewBind.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBind.tvEmpty.visibility = View.GONE
                        }
                        userAdapter.setList(it)
                    } else {
                        userAdapter.addData(it)
                    }
                    // Fewer than 10 users ends paging; for example, 4 results on page 2 shows the
                    // no-more-data footer.
                    if (it.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (requestPage > 1) {
                    // A failed load of a later page moves the counter back so the next load-more
                    // retries that page; a null reply for page 1 only stops the refresh.
                    page--
                    mViewBind.refreshLayout.finishLoadMore()
                }
                // Stops the refresh indicator for every reply that matches the current query.
                mViewBind.refreshLayout.finishRefresh()
            }
        }
    }
}
