/*
 * Lists music goods that match a query as pages in a pull-to-refresh list, and opens the goods
 * detail screen for a tapped row. The query and current page are held in search and page. Refresh
 * resets page to 1, load-more increments it, and searchStr replaces the query and resets page;
 * each then calls homePage. homePage remembers the page and query it asked for, so a late reply
 * can be recognised and dropped. It replaces the list for page 1 and appends for later pages.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.adapter.HomePageAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentSearchMarketBinding
import com.brimetro.musicbee.viewmodel.HomeViewModel

/**
 * fragment_search_market
 */

class SearchMarketFragment : BaseFragment<HomeViewModel, FragmentSearchMarketBinding>() {

    override fun setContent(): Int = R.layout.fragment_search_market

    override fun onClick(v: View) {}

    private val homePageAdapter = HomePageAdapter()

    private var search: String = ""

    /**
     * One-based page number; it is moved back by one when a later page fails to load.
     */
    private var page = 1

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.run {
            layoutManager = LinearLayoutManager(this@SearchMarketFragment.context)
            adapter = homePageAdapter
        }
        homePageAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(context, GoodsDetailActivity::class.java).putExtra(
                    "goodsId",
                    homePageAdapter.data[position].goodsId
                )
            )
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            homePage()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // The counter moves before the request, and the reply is matched to the page it asked
            // for through requestPage.
            page++
            homePage()
        }
        homePage()
    }

    fun searchStr(search: String) {
        this.search = search
        page = 1
        homePage()
    }

    private fun homePage() {
        // No request is made while the fragment is detached, since the observer needs
        // requireActivity.
        if (activity != null) {
            // Copies are taken before the call so the reply handler can compare them with the
            // fields, which may have changed by then. For example, if page 3 is loading and a
            // refresh sets page to 1, the page-3 reply has 3 > 1 and is dropped.
            val requestPage = page
            val requestSearch = search
            viewModel.homePage(page, 0, search).observe(requireActivity()) {
                // A reply for an older query or a page dropped by a later refresh is ignored.
                if (requestSearch != search || requestPage > page) {
                    mViewBind.refreshLayout.finishLoadMore()
                    return@observe
                }
                if (null != it) {
                    if (requestPage == 1) {
                        if (it.isEmpty()) {
                            mViewBind.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBind.tvEmpty.visibility = View.GONE
                        }
                        homePageAdapter.setList(it)
                    } else {
                        homePageAdapter.addData(it)
                    }
                    // A reply with fewer than 10 items is taken as the last page. With 7 items the
                    // footer switches to no more data; with 10, another load-more stays possible.
                    if (it.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (requestPage > 1) {
                    // A failed load of page 2 sets page back to 1, so the next load-more asks for
                    // page 2 again; finishLoadMore(false) marks that load as failed.
                    page--
                    mViewBind.refreshLayout.finishLoadMore(false)
                }
                // Runs after every reply that is not dropped, null ones included, so a pending
                // refresh indicator stops.
                mViewBind.refreshLayout.finishRefresh()
            }
        }
    }
}
