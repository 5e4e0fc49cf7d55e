/*
 * Shows one account's reviews, fetched page by page through UserViewModel.reviewList, in a
 * pull-to-refresh list. The one-argument constructor keeps the account in the fragment arguments.
 * Refresh, load-more and the public refresh method all set the shared page counter before calling
 * personalCenterListGoods. Its observer replaces rows on page 1, appends them after that, and
 * passes the total to the listener given to setOnClickListener.
 */
package com.brimetro.musicbee.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.HimHomePage2Adapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentMyPush1Binding
import com.brimetro.musicbee.viewmodel.UserViewModel

class HimHomePageFragment2() : BaseFragment<UserViewModel, FragmentMyPush1Binding>() {

    // account is kept in the arguments, which the system hands back when it re-creates the
    // fragment.
    constructor(account: String) : this() {
        arguments = Bundle().apply { putString("account", account) }
    }

    /**
     * The account is read from the arguments on each access, so it is only available once
     * arguments have been set.
     */
    private val account: String get() = requireArguments().getString("account").toString()

    /**
     * Receives the total from every non-null review page.
     */
    private var onClickListener: ((Int) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    private val himHomePage2Adapter = HimHomePage2Adapter()

    private var page = 1

    override fun setContent(): Int {
        return R.layout.fragment_my_push1
    }

    override fun onClick(v: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = himHomePage2Adapter
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            personalCenterListGoods()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            personalCenterListGoods()
        }
        personalCenterListGoods()
    }

    /**
     * Lets code outside the fragment reload from the first page without a pull gesture. The result
     * goes through the same observer, so the rows and the no-more-data state are updated just as
     * for a pull.
     */
    fun refresh() {
        page = 1
        personalCenterListGoods()
    }

    /**
     * 获取评论列表
     */
    private fun personalCenterListGoods() {
        viewModel.reviewList(account, page)
            .observe(requireActivity(), Observer {
                // On page 1 the records replace the list; later pages are appended. A page with
                // fewer than 10 reviews, for example 3, ends further loading.
                if (null != it) {
                    onClickListener?.invoke(it.total)
                    if (page == 1) {
                        himHomePage2Adapter.setList(it.records)
                    } else {
                        himHomePage2Adapter.addData(it.records!!)
                    }
                    if (it.records!!.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (page > 1) {
                    // A null result on a later page steps page back, so a retry of load-more
                    // requests that page again.
                    page--
                    mViewBind.refreshLayout.finishLoadMore()
                }
                // The refresh spinner is stopped for every result, including null ones.
                mViewBind.refreshLayout.finishRefresh()
            })
    }
}
