/*
 * Shows price offers on the user's music goods. A flow layout of goods names acts as a row of
 * tabs, and a paged RecyclerView lists the offers for the chosen goods, each with agree and refuse
 * buttons. musicOffer loads the goods, marks the first as chosen, draws the tabs and loads its
 * offers. Tapping a tab moves the choice, updates goodsId and reloads from page 1. An agree or
 * refuse tap saves status and mPosition, and the shared confirmation dialog then sends
 * musicOfferUpdate and reloads. These fields are shared between the callbacks, so each one must be
 * set before the call that reads it.
 */
package com.brimetro.musicbee.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeTextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MyPush2Adapter
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.bean.MusicOfferBean
import com.brimetro.musicbee.databinding.FragmentMyPush2Binding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.view.ExpandableFlowLayout
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

class MyPushFragment2() : BaseFragment<MyWorkViewModel, FragmentMyPush2Binding>() {
    /**
     * Goods whose offers are listed. It stays 0 until musicOffer returns goods or a tab is tapped.
     */
    private var goodsId = 0
    private var trade2Adapter: MyPush2Adapter
    /**
     * Holds the goods list behind both the tabs and their choose flags. It is replaced whenever
     * musicOffer returns.
     */
    private var musicOfferBean: MusicOfferBean
    private var page = 1
    /**
     * Set by whichever row button was tapped, and read only when the dialog is confirmed.
     */
    private var status = 1 //1 同意 2 拒绝
    /**
     * Index of the row whose offer the pending confirmation applies to.
     */
    private var mPosition = 1

    /**
     * Built lazily, because requireActivity works only once the fragment is attached. One builder
     * serves both actions, and only its text changes.
     */
    private val commonDialog by lazy {
        CommonDialog.Builder(requireActivity())
    }

    override fun setContent(): Int = R.layout.fragment_my_push2

    override fun onClick(v: View) {

    }

    init {
        musicOfferBean = MusicOfferBean()
        trade2Adapter = MyPush2Adapter()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = trade2Adapter
        trade2Adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvRefuse -> {
                    status = 2
                    mPosition = position
                    commonDialog.setText("确认拒绝报价？")
                    commonDialog.show()
                }
                R.id.tvAgree -> {
                    status = 1
                    mPosition = position
                    commonDialog.setText("确认同意报价？")
                    commonDialog.show()
                }
            }
        }
        // Requests the goods list. The musicOfferList call at the end of this method runs with
        // whatever goodsId holds at that moment, so the offers are loaded again once the first
        // goods is chosen.
        musicOffer()
        mViewBind.flowLayout.setOnItemClickListener(object :
            ExpandableFlowLayout.OnFlowItemClickListener<MusicOfferBean.ListBean> {
            override fun onItemClick(item: MusicOfferBean.ListBean, position: Int) {
                // Clears every choose flag first, so only the tapped tab ends up marked.
                musicOfferBean.list.forEach {
                    it.choose = false
                }
                musicOfferBean.list[position].choose = true
                goodsId = musicOfferBean.list[position].goodsId
                page = 1
                musicOfferList()
                // Rebuilds the flow adapter so that the tabs redraw with the new choose flags.
                setData()
            }
        })

        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicOfferList()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            musicOfferList()
        }

        // On confirm, the row index and status saved by the last button tap decide which offer is
        // updated and how.
        commonDialog.setOnClickListener {
            musicOfferUpdate(
                trade2Adapter.data[mPosition].id,
                status
            )
            commonDialog.dismiss()
        }

        musicOfferList()

    }

    private fun musicOffer() {
        viewModel.musicOffer().observe(requireActivity(), Observer {
            it?.let {
                musicOfferBean = it
                // When the goods list is empty, no tab is chosen and goodsId keeps its previous
                // value.
                if (it.list.size != 0) {
                    musicOfferBean.list[0].choose = true
                    setData()
                    goodsId = it.list[0].goodsId
                    musicOfferList()
                }
            }
        })
    }

    private fun musicOfferList() {
        viewModel.musicOfferList(goodsId, page).observe(requireActivity(), Observer {
            it?.let {
                // Page 1 replaces the rows and toggles the empty label, and later pages are
                // appended. A page of fewer than 10 rows, such as 4, ends load-more with no more
                // data.
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    trade2Adapter.setList(it.records)
                } else {
                    trade2Adapter.addData(it.records!!)
                }
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            }
            // A null result for a later page undoes the increment, so the next load-more retries
            // the same page.
            if (it == null && page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            mViewBind.refreshLayout.finishRefresh()
        })
    }

    /**
     * 确定同意/拒绝
     *
     */
    private fun musicOfferUpdate(id: Int, status: Int) {
        viewModel.musicOfferUpdate(id, status).observe(requireActivity(), Observer {
            it?.let {
                ToastUtils.showShort("操作成功")
                // After agreeing or refusing, the offers are reloaded from the first page so the
                // change shows.
                page = 1
                musicOfferList()
            }
        })
    }


    private fun setData() {
        // Sets a new adapter on every call, so every tab view is re-created from the current
        // musicOfferBean.list.
        mViewBind.flowLayout.setAdapter(object : ExpandableFlowLayout.FlowAdapter<MusicOfferBean.ListBean>(musicOfferBean.list) {
            override fun getView(
                parent: ExpandableFlowLayout<MusicOfferBean.ListBean>,
                data: MusicOfferBean.ListBean,
                position: Int
            ): View {
                val inflate = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.layout_flow_item, null, false)
                val tvTxt = inflate.findViewById<ShapeTextView>(R.id.tv_text)
                tvTxt.text = musicOfferBean.list[position].musicName
                // The chosen tab gets a filled background with white text. The other tabs get a
                // white background, a 1-width border and grey text.
                if (data.choose) {
                    tvTxt.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#FF4F48"))
                        .intoBackground()
                    tvTxt.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    tvTxt.shapeDrawableBuilder
                        .setSolidColor(Color.parseColor("#FFFFFF"))
                        .setStrokeWidth(1)
                        .setStrokeColor(Color.parseColor("#E8E8E8"))
                        .intoBackground()
                    tvTxt.setTextColor(Color.parseColor("#999999"))
                }
                return inflate
            }
        })
    }
}
