/*
 * Shows a paged list of home-page items in a RecyclerView, loaded through HomeViewModel with a
 * query type read from the fragment arguments plus optional category, price and style filters.
 * Pull-to-refresh, load-more and the public refresh and loadMore calls all set page and then go
 * through homePage, which replaces the list for page 1 and appends for later pages. A long press
 * marks one row by setting isLike and remembering it in oldPosition, and a tap, a drag or another
 * long press clears that mark. Row buttons open the player or call goodsAdd and accountAdd, which
 * on success remove the row or reload from page 1.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.activity.PlayerActivity
import com.brimetro.musicbee.adapter.HomePageAdapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.HomePageBean
import com.brimetro.musicbee.databinding.FragmentHomeSongListBinding
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.util.loginOnIntent
import com.brimetro.musicbee.viewmodel.HomeViewModel
import java.io.Serializable

class HomeSongListFragment() :
    BaseFragment<HomeViewModel, FragmentHomeSongListBinding>() {

    // queryType is kept in the arguments, which the system hands back when it re-creates the
    // fragment.
    constructor(queryType: Int) : this() {
        arguments = Bundle().apply { putInt("queryType", queryType) }
    }

    /**
     * Only arguments set through the Int constructor carry this key; with no arguments
     * requireArguments throws.
     */
    private val queryType: Int get() = requireArguments().getInt("queryType")

    private var homePageAdapter = HomePageAdapter()
    /**
     * Index of the row last marked by a long press; it can point past the end after the list is
     * replaced with fewer items, so every use checks the bounds first.
     */
    private var oldPosition = 0

    private var imgList = mutableListOf<String>()

    /**
     * One-based page number sent with each query; every refresh path resets it to 1 before
     * loading.
     */
    private var page = 1
    private var confTypeId: Int? = null
    /**
     * The two price bounds are stored already multiplied by 100 by refresh, and null means no
     * bound.
     */
    private var priceMin: Long? = null
    private var priceMax: Long? = null
    private var style = ""

    private var onClickListener: ((type:Int) -> Unit)? = null
    fun setOnClickListener(onClickListener: ((type:Int) -> Unit)?) {
        this.onClickListener = onClickListener
    }

    override fun setContent(): Int {
        return R.layout.fragment_home_song_list
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = homePageAdapter

        // Clear the long-press highlight as soon as the user starts dragging the list
        mViewBind.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // getOrNull covers an oldPosition left stale by a shorter reloaded list.
                    if (homePageAdapter.data.getOrNull(oldPosition)?.isLike == true) {
                        homePageAdapter.data[oldPosition].isLike = false
                        homePageAdapter.notifyItemChanged(oldPosition)
                    }
                }
            }

        })

        homePageAdapter.setOnItemClickListener { adapter, view, position ->
            if (!loginOnIntent(context)) {
                return@setOnItemClickListener
            }
            // The list may have shrunk since the long press, for example after a page-1 reload, so
            // the old index is checked before it is cleared.
            if (oldPosition < homePageAdapter.data.size) {
                homePageAdapter.data[oldPosition].isLike = false
                homePageAdapter.notifyItemChanged(oldPosition)
            }
            startActivity(
                Intent(context, GoodsDetailActivity::class.java)
                    .putExtra("goodsId", homePageAdapter.data[position].goodsId)
            )
        }

        // The old mark is cleared before the new one is set, so long-pressing the same row twice
        // leaves it marked; returning true consumes the gesture so no click follows it.
        homePageAdapter.setOnItemLongClickListener { adapter, view, position ->
            loginOnIntent(context)

            if (oldPosition < homePageAdapter.data.size) {
                homePageAdapter.data[oldPosition].isLike = false
            }
            homePageAdapter.data[position].isLike = true
            if (oldPosition < homePageAdapter.data.size) {
                homePageAdapter.notifyItemChanged(oldPosition)
            }
            homePageAdapter.notifyItemChanged(position)

            oldPosition = position

            return@setOnItemLongClickListener true
        }

        homePageAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivPlay -> {
                    if (loginOnIntent(context)) {
                        startActivity(
                        Intent(context, PlayerActivity::class.java)
                            .putExtra("homePage", homePageAdapter.data[position] as Serializable)
                            .putExtra("firstPlay", true)
                    )}
                }
                R.id.shapeNoLike -> {
                    goodsAdd(homePageAdapter.data[position].goodsId.toString(), position)
                }
                R.id.shapeNoLike2 -> {
                    accountAdd(homePageAdapter.data[position].account.toString(), position)
                }
            }
        }

        mViewBind.refreshLayout.setOnRefreshListener { page = 1;homePage() }
        mViewBind.refreshLayout.setOnLoadMoreListener { page++;homePage() }


        page = 1
        homePage()
    }


    fun refresh(confTypeId: Int?, priceMin: Long?, priceMax: Long?, style: String) {
        this.confTypeId = confTypeId
        this.style = style
        if (priceMin != null) {
            // The value goes through MathUtils as strings and back to Long, so a minimum of 25 is
            // stored as 2500.
            this.priceMin = MathUtils.multiply(priceMin.toString(), "100").toLong()
        } else {
            this.priceMin = priceMin
        }
        if (priceMax != null) {
            this.priceMax = MathUtils.multiply(priceMax.toString(), "100").toLong()
        } else {
            this.priceMax = priceMax
        }
        page = 1
        homePage()
    }

    fun loadMore() {
        page++;homePage()
    }

    private fun homePage() {
        // The query runs only while the fragment has a view, because the observer is bound to
        // the view lifecycle.
        val requestPage = page
        if(view!=null)
        viewModel.homePage(
            page,
            queryType,
            confTypeId,
            priceMin,
            priceMax,
            style,
            null
        ).observe(viewLifecycleOwner) { datas ->
            datas?.let {
                // requestPage is used instead of page because page may have changed before the
                // reply arrives, for example when load-more is pulled while page 1 is still
                // loading.
                if (requestPage == 1) {
                    mViewBind.tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                    homePageAdapter.setList(it)
                } else {
                    homePageAdapter.addData(it)
                }
                // A reply with fewer than 10 items counts as the last page, so 7 items stop
                // further load-more.
                if (it.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            }
            // A null reply for a later page rolls page back, so if page 3 fails, page becomes 2
            // and the next load-more asks for page 3 again.
            if (datas == null && requestPage > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // The refresh spinner is stopped on every reply, null or not.
            mViewBind.refreshLayout.finishRefresh()
        }
    }


    private fun goodsAdd(id: String, position: Int) {
        showDialog()
        val item = homePageAdapter.data[position]
        // This observer is bound to the activity lifecycle, not the view lifecycle that homePage
        // uses.
        viewModel.goodsAdd(id).observe(requireActivity()) { data ->
            hideDialog()
            data?.let {
                // This removes the row that was clicked, wherever it now sits in the list.
                val index = homePageAdapter.data.indexOf(item)
                if (index >= 0) homePageAdapter.remove(index)
                ToastUtils.showShort("操作成功")
            }
        }
    }

    private fun accountAdd(userId: String, position: Int) {
        showDialog()
        viewModel.accountAdd(userId).observe(requireActivity()) { data ->
            hideDialog()
            data?.let {
                // After this call the whole list is reloaded from page 1 instead of one row being
                // removed.
                page = 1
                homePage()
                ToastUtils.showShort("操作成功")
            }
        }
    }

    override fun onClick(v: View) {

    }


}
