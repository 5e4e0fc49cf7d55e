/*
 * Shows a paged list of the user's goods, and each row offers a price change and a removal.
 * onActivityCreated wires the row taps and the refresh and load-more listeners, then loads page 1.
 * musicList observes the view model's result and either replaces or appends rows, depending on
 * page. modifyPrice and musicGoodsDel both reset page to 1 and reload once the server replies.
 * page is the shared state: each listener changes it before calling musicList, and the observer
 * moves it back when a later page comes back null.
 */
package com.brimetro.musicbee.fragment

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.GoodsDetailActivity
import com.brimetro.musicbee.adapter.MyPush1Adapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.MusicListBean
import com.brimetro.musicbee.databinding.FragmentMyPush1Binding
import com.brimetro.musicbee.dialog.PriceDialogUtils
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.MyWorkViewModel
import com.brimetro.musicbee.viewmodel.OrderPayViewModel

/**
 * Lists this user's goods filtered by stats, which is sent unchanged with every page request;
 * pages load by refresh and load-more. It is kept in the arguments, which the system hands back
 * when it re-creates the fragment.
 */
class MyPushFragment1() :
    BaseFragment<MyWorkViewModel, FragmentMyPush1Binding>() {

    /**
     * Stores stats in the arguments bundle rather than in a field, so a fragment re-created
     * through the no-argument constructor can still read it.
     */
    constructor(stats: Int) : this() {
        arguments = Bundle().apply { putInt("stats", stats) }
    }

    /**
     * Read from the arguments on each access, so it throws if the fragment was built with the
     * no-argument constructor and no arguments were ever set.
     */
    private val stats: Int get() = requireArguments().getInt("stats")

    private var priceDialogUtils: PriceDialogUtils? = null
    lateinit var trade1Adapter: MyPush1Adapter
    /**
     * Page index starting at 1. Refresh sets it to 1, load-more increments it, and a null result
     * for a later page decrements it again.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Last price typed into the dialog, kept as a decimal string before it is scaled by 100.
     */
    var priceTxt = "0.00"

    init {
        trade1Adapter = MyPush1Adapter()
    }

    override fun setContent(): Int = R.layout.fragment_my_push1

    override fun onClick(v: View) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(BaseActivity.context)
        mViewBind.recyclerView.adapter = trade1Adapter


        trade1Adapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    BaseActivity.context,
                    GoodsDetailActivity::class.java
                ).putExtra("goodsId", trade1Adapter.data[position].goodsId)
            )
        }
        trade1Adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvGj -> {
                    if (priceDialogUtils == null) {
                        // The dialog is built on the first click only and reused after that.
                        priceDialogUtils = PriceDialogUtils(requireActivity(),R.style.BaseDialogTheme)
                    }
                    priceDialogUtils!!.show()
                    // The listener is replaced on every click, so the callback captures the
                    // position of the row that was just tapped.
                    priceDialogUtils!!.setListener1(object : PriceDialogUtils.InputDialogListener {
                        override fun getInputTxt(editText: String) {
                            priceTxt = editText
                            // The typed price is multiplied by 100 through MathUtils.multiply
                            // before it is sent, so an entry of 12.50 goes out with the value
                            // 1250.
                            modifyPrice(trade1Adapter.data[position].goodsId,MathUtils.multiply(priceTxt,"100"))
                        }

                    })
                }
                R.id.tvEdit -> {
                    // The tvEdit button takes the goods off sale through musicGoodsDel.
                    musicGoodsDel(trade1Adapter.data[position].goodsId)
                }
            }
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            musicList()
        }

        musicList()


    }

    private fun musicList() {
        viewModel.musicList(
            page,
            pageSize,
            stats,
            ""
        ).observe(requireActivity(), Observer<MusicListBean?> {
            it?.let {
                // Page 1 replaces the whole list and shows the empty label when no records come
                // back. Later pages are appended.
                if (page == 1) {
                    if (it.records!!.isEmpty()){
                        mViewBind.tvEmpty.visibility=View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility=View.GONE
                    }
                    trade1Adapter.setList(it.records)
                } else {
                    trade1Adapter.addData(it.records!!)
                }
                // The fixed 10 matches pageSize. A page of 7 rows ends loading with no more data,
                // while a full page of 10 keeps load-more enabled.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            }
            // A null result for a later page undoes the page++ from load-more, so the next
            // load-more asks for the same page again.
            if (it == null && page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Runs on every emission, so the refresh spinner stops whether or not any data
            // arrived.
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    fun modifyPrice(id:Int,price:String){
        viewModel.modifyPrice(id, price).observe(this, Observer {
            it?.let {
                // After a successful price change, the list is rebuilt from the first page.
                page=1
                musicList()
                ToastUtils.showShort("操作成功")
            }
        })
    }

    /**
     * 下架
     *
     */
    private fun musicGoodsDel(goodsId: Int) {
        showDialog()
        val viewModel = OrderPayViewModel(application = Application())
        // Once the reply arrives, the loading dialog is hidden and the list is reloaded from page
        // 1. The toast appears only when the result is non-null.
        viewModel.musicGoodsDel(goodsId).observe(requireActivity(), Observer {
            hideDialog()
            if (it != null) ToastUtils.showShort("商品已下架")
            page = 1
            musicList()
        })
    }
}
