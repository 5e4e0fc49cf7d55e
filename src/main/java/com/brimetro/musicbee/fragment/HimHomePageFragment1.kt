/*
 * Shows one account's goods, fetched page by page from OrderPayViewModel, in a pull-to-refresh
 * list, and opens a detail screen when a row is tapped. The one-argument constructor stores the
 * account in the fragment arguments; the no-argument constructor is the one the system uses to
 * re-create the fragment. Refresh and load-more change the shared page counter and call
 * personalCenterListGoods. Its observer replaces or appends rows and reports the result's total to
 * the listener set through setOnClickListener.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.adapter.HimHomePage1Adapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentMyPush1Binding
import com.brimetro.musicbee.viewmodel.OrderPayViewModel

class HimHomePageFragment1() : BaseFragment<OrderPayViewModel, FragmentMyPush1Binding>() {

    // account is kept in the arguments, which the system hands back when it re-creates the
    // fragment.
    constructor(account: String) : this() {
        arguments = Bundle().apply { putString("account", account) }
    }

    /**
     * The account is read from the arguments on every access. requireArguments throws if no
     * arguments were set, and a missing key becomes the text "null" through toString.
     */
    private val account: String get() = requireArguments().getString("account").toString()

    /**
     * Called with the total from each non-null page result; nothing is reported while it is null.
     */
    private var onClickListener: ((Int) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    private val himHomePage1Adapter = HimHomePage1Adapter()

    private var page = 1

    override fun setContent(): Int {
        return R.layout.fragment_my_push1
    }

    override fun onClick(v: View) {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = himHomePage1Adapter
        // Tapping a row opens GoodsDetailActivity, passing that row's id as the goodsId extra.
        himHomePage1Adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(BaseActivity.context, GoodsDetailActivity::class.java)
                    .putExtra("goodsId", himHomePage1Adapter.data[position].id)
            )
        }
        himHomePage1Adapter.setOnItemChildClickListener { adapter, view, position ->
        }
        // Pull-to-refresh goes back to the first page, so the observer below replaces the list
        // instead of appending to it.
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
     * 个人中心商品列表
     */
    private fun personalCenterListGoods() {
        viewModel.personalCenterListGoods(account, page, "")
            .observe(requireActivity(), Observer {
                // A non-null page first reports total, then replaces the rows on page 1 or appends
                // its records on later pages. Fewer than 10 records ends loading: 7 records closes
                // load-more, while 10 leaves it open for the next page.
                if (null != it) {
                    onClickListener?.invoke(it.total)
                    if (page == 1) {
                        himHomePage1Adapter.setList(it.records)
                    } else {
                        himHomePage1Adapter.addData(it.records!!)
                    }
                    if (it.records!!.size < 10) {
                        mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                    } else {
                        mViewBind.refreshLayout.finishLoadMore()
                    }
                } else if (page > 1) {
                    // A null result on a later page undoes the increment, so the next load-more
                    // asks for the same page again.
                    page--
                    mViewBind.refreshLayout.finishLoadMore()
                }
                // The refresh spinner is stopped for every result, whether or not it was null.
                mViewBind.refreshLayout.finishRefresh()
            })
    }

}
