/*
 * Shows the user's works for the given stats filter in pages of 10, where each row can be deleted
 * after a confirmation dialog or opened for editing in UpLoadWorksActivity. A child click first
 * stores the row index in mPosition. The dialog's confirm listener, registered once, reads that
 * index to choose which record id to delete. A successful delete reloads from page 1, and paging
 * otherwise works through refresh and load-more setting page before each musicList call.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.UpLoadWorksActivity
import com.brimetro.musicbee.adapter.MyWorkAdapter4
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.dao.Record_item
import com.brimetro.musicbee.databinding.FragmentMyWorkBinding
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

class MyWorkFragment4() : BaseFragment<MyWorkViewModel, FragmentMyWorkBinding>() {

    // stats is kept in the arguments, which the system hands back when it re-creates the fragment.
    constructor(stats: Int) : this() {
        arguments = Bundle().apply { putInt("stats", stats) }
    }

    private val stats: Int get() = requireArguments().getInt("stats")

    private var myWorkAdapter4 = MyWorkAdapter4()
    private var page = 1
    private var pageSize = 10
    /**
     * Row index of the last child click; the delete confirmation reads it when the user confirms.
     */
    private var mPosition = 0
    /**
     * One Record_item is reused for every edit click, overwritten field by field before it is put
     * into the intent.
     */
    private val record_item: Record_item = Record_item()
    override fun setContent(): Int {
        return R.layout.fragment_my_push1
    }

    override fun onClick(v: View) {
    }

    /**
     * Built lazily because requireActivity() needs the fragment attached; the same builder is
     * shown for every delete.
     */
    private val commonDialog: CommonDialog.Builder by lazy {
        CommonDialog.Builder(requireActivity())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(BaseActivity.context)
        mViewBind.recyclerView.adapter = myWorkAdapter4
        myWorkAdapter4.setOnItemChildClickListener { adapter, view, position ->
            mPosition = position
            when (view.id) {
                R.id.shapeDel -> {
                    commonDialog.setText("确认删除作品？")
                    commonDialog.show()
                }
                R.id.shapeEdit -> {
                    // The edit form is prefilled from the row's title, music URL, rights,
                    // signatures and lyrics, while choose, type, size, sale type, price, offer and
                    // the other remaining fields get fixed values; isEdit marks the launch as an
                    // edit.
                    record_item.choose = 1
                    record_item.confTypeId = myWorkAdapter4.data[position].confTypeId
                    record_item.nameSong = myWorkAdapter4.data[position].title
                    record_item.respType = "uploadWokrs"
                    record_item.type = "mp3"
                    record_item.size = "0"
                    record_item.fileUrl = myWorkAdapter4.data[position].musicUrl
                    record_item.saleType = 1
                    record_item.nameSong = myWorkAdapter4.data[position].title
                    record_item.title = myWorkAdapter4.data[position].title
                    record_item.furnish = 0
                    record_item.rightList = myWorkAdapter4.data[position].rightList
                    record_item.signatureList = myWorkAdapter4.data[position].signatureList
                    record_item.lyricText = myWorkAdapter4.data[position].lyricText
                    record_item.goodsDetails = ""
                    record_item.price = ""
                    record_item.offer = 1
                    startActivity(
                        Intent(
                            context,
                            UpLoadWorksActivity::class.java
                        ).putExtra("record_item", record_item).putExtra("isEdit", true)
                    )
                }
            }
        }
        commonDialog.setOnClickListener {
            // Only a non-null delete result reloads page 1 and shows a toast; the dialog is
            // dismissed at once, before that result arrives.
            viewModel.keepRecordDelete(myWorkAdapter4.data[mPosition].id).observe(requireActivity()){
                if (it !=null){
                    page = 1
                    musicList()
                    ToastUtils.showShort("删除成功")
                }
            }
            commonDialog.dismiss()
        }
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            musicList()
        }
//         上拉加载
        mViewBind.refreshLayout.setOnLoadMoreListener {
            // page is raised before the request and stepped back by musicList if the result is
            // null.
            page++
            musicList()
        }
        musicList()
    }

    private fun musicList() {
        viewModel.musicList(page, pageSize, stats, "").observe(requireActivity()) {
            if (it != null) {
                if (page == 1) {
                    if (it.records!!.isEmpty()) {
                        mViewBind.tvEmpty.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvEmpty.visibility = View.GONE
                    }
                    myWorkAdapter4.setList(it.records)
                } else {
                    myWorkAdapter4.addData(it.records!!)
                }

                // Pages hold 10 records, so 10 keeps load-more on and 4 marks the last page.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                // A null later page undoes the increment so the same page is asked for again.
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // Stops the refresh indicator after every result, empty or not.
            mViewBind.refreshLayout.finishRefresh()
        }
    }
}
