/*
 * Shows the user's messages as a paged list and handles taps by message type. A tap either
 * navigates to another screen, opens an offer dialog, or opens a goods detail screen. initData
 * wires refresh, load-more and the first load to personalCenterListGoods, which reads the shared
 * page counter. Each tap parses the message's JSON content into messageBean, and the dialog and
 * submit handlers read that field later, so they always act on the most recently tapped message.
 * Actions that change server state reload from page 1 when they succeed.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.adapter.MessageAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MessageListBean
import com.brimetro.musicbee.databinding.ActivityMessageBinding
import com.brimetro.musicbee.dialog.BargainPriceDialogUtils
import com.brimetro.musicbee.dialog.CommonDialog
import com.brimetro.musicbee.util.MathUtils
import com.brimetro.musicbee.viewmodel.MessageViewModel
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

class MessageActivity : BaseActivity<MessageViewModel, ActivityMessageBinding>() {
    /**
     * Created on first need and then reused; its input listener is set again each time it is
     * shown.
     */
    private var commentDialogUtils: BargainPriceDialogUtils? = null
    /**
     * The page is 1-based: refresh and successful actions reset it to 1, load-more increments it,
     * and a failed load-more decrements it again.
     */
    private var page = 1
    private var messageAdapter = MessageAdapter()
    /**
     * commonDialog serves the accepted and rejected outcomes. commonDialog2 serves the undecided
     * case, where the offer can be agreed or refused.
     */
    private val commonDialog by lazy { CommonDialog.Builder(this) }
    private val commonDialog2 by lazy { CommonDialog.Builder(this) }
    /**
     * This is shared state between the item click and the dialog listeners. It is overwritten on
     * every tap before any dialog opens.
     */
    private var messageBean = MessageListBean.MessageBean()
    private var mPosition = 0
    override fun initData() {
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(context)
        mViewBind.recyclerView.adapter = messageAdapter
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvAllRead.setOnClickListener(this)
        mViewBind.refreshLayout.setOnRefreshListener {
            page = 1
            personalCenterListGoods()
        }
        mViewBind.refreshLayout.setOnLoadMoreListener {
            page++
            personalCenterListGoods()
        }
        personalCenterListGoods()
        messageAdapter.setOnItemClickListener { _, _, position ->
            mPosition = position
            // content is a JSON string that is parsed on every tap. It is parsed before the type
            // switch so that the dialog listeners registered below see this message's fields.
            messageBean =  Gson().fromJson(messageAdapter.data[position].content, object : TypeToken<MessageListBean.MessageBean>() {}.type)
            when (messageAdapter.data[position].type) {
                0 -> {
                    // The activity's own intent is replaced by the jump target and then started
                    when (messageAdapter.data[position].jumpType) {
                        1 -> intent = Intent(context, MyWorkActivity::class.java)
                        2 -> intent = Intent(context, CopyrightActivity::class.java)
                        3 -> intent = Intent(context, MySellActivity::class.java)
                        4 -> {
                            intent = Intent(context, MyBuyActivity::class.java)
                            intent.putExtra("refresh", true)
                        }
                        5 -> {
                            intent = Intent(context, MainActivity::class.java)
                            intent.putExtra("step", 3)
                        }
                    }
                    // If jumpType is outside 1..5, nothing is started, so the activity's own
                    // intent is never relaunched.
                    if (messageAdapter.data[position].jumpType in 1..5) startActivity(intent)
                }
                2 -> {
                    // A null status means the offer is undecided, true means accepted and false
                    // means rejected; each case sets its own labels before showing.
                    if (messageBean.status == null){
                        commonDialog2.setCancelText("拒绝")
                        commonDialog2.setSureText("同意报价")
                        // The price is divided by 100 for display, and prices entered in the
                        // bargain dialog are multiplied by 100 before submit, so the two
                        // conversions mirror each other.
                        commonDialog2.setText("《${messageBean.musicName}》被报价为${MathUtils.divide(messageBean.price.toString(), "100")}元,您是否同意？")
                        commonDialog2.setTitle("报价信息")
                        commonDialog2.show()
                    }else if (messageBean.status == true){
                        commonDialog.setCancelText("重新报价")
                        commonDialog.setSureText("确认下单")
                        commonDialog.setText("你对歌曲${messageBean.musicName}的报价已被卖家同意，立即下单拿下歌曲吧")
                        commonDialog.setTitle("报价信息")
                        commonDialog.show()
                    }else{
                        commonDialog.setCancelText("算了")
                        commonDialog.setSureText("重新报价")
                        commonDialog.setText("你对歌曲${messageBean.musicName}的报价已被卖家拒绝，立即下单拿下歌曲吧")
                        commonDialog.setTitle("报价信息")
                        commonDialog.show()
                    }
                }
                3 -> startActivity(Intent(this, GoodsDetailActivity::class.java).putExtra("goodsId",messageBean.goodsId.toInt()))
            }
            // Every tapped message is marked read after dispatch, whatever its type, even when no
            // branch matched.
            messageRead(messageAdapter.data[position].id, position)
        }
        // When the offer was accepted, this listener opens the goods detail. Otherwise it opens
        // the bargain dialog, so a new offer can be sent.
        commonDialog.setOnClickListener {
            if (messageBean.status == true) {
                ToastUtils.showShort("赶快下单吧")
                startActivity(Intent(this, GoodsDetailActivity::class.java).putExtra("goodsId",messageBean.goodsId.toInt()))
                commonDialog.dismiss()
            } else {
                if (commentDialogUtils == null) {
                    commentDialogUtils = BargainPriceDialogUtils(this, R.style.BaseDialogTheme)
                }
                commentDialogUtils!!.show()
                commentDialogUtils!!.setListener1(object : BargainPriceDialogUtils.InputDialogListener {
                    override fun getInputTxt(editText: String, price: String) {
                        submit(editText, MathUtils.multiply(price,"100"))
                    }
                })
                commonDialog.dismiss()
            }
        }
        // This mirrors the listener above with the cases swapped: accepted opens the bargain
        // dialog, and rejected only dismisses.
        commonDialog.setOnClickListener2 {
            if (messageBean.status == true) {
                if (commentDialogUtils == null) {
                    commentDialogUtils = BargainPriceDialogUtils(this, R.style.BaseDialogTheme)
                }
                commentDialogUtils!!.show()
                commentDialogUtils!!.setListener1(object : BargainPriceDialogUtils.InputDialogListener {
                    override fun getInputTxt(editText: String, price: String) {
                        submit(editText, MathUtils.multiply(price,"100"))
                    }
                })
                commonDialog.dismiss()
            } else {
                commonDialog.dismiss()
            }
        }

        // The two commonDialog2 listeners answer the offer with status 1 or 2 for
        // messageBean.offerId, dismissing first.
        commonDialog2.setOnClickListener {
            commonDialog2.dismiss()
            musicOfferUpdate(messageBean.offerId, 1)
        }
        commonDialog2.setOnClickListener2 {
            commonDialog2.dismiss()
            musicOfferUpdate(messageBean.offerId, 2)
        }
    }

    fun submit(content: String, price: String){
        // Uses the goodsId of the last tapped message. On success it only shows a toast; the list
        // is not reloaded.
        viewModel.submit(messageBean.goodsId.toInt(), content, price).observe(this) {
            if (it != null) {
                ToastUtils.showShort("报价申请提交成功，等待卖家同意")
            }
        }
    }

    private fun musicOfferUpdate(id: Int, status: Int) {
        // A separate MyWorkViewModel is built for this call instead of using the activity's
        // viewModel.
        MyWorkViewModel(application).musicOfferUpdate(id, status).observe(this) {
            if (it != null) {
                ToastUtils.showShort("操作成功")
                page = 1
                personalCenterListGoods()
            }
        }
    }

    private fun personalCenterListGoods() {
        // Each call observes a new LiveData, and the callback branches on the page value read when
        // it fires.
        viewModel.messageList(page, null).observe(this) {
            if (it != null) {
                if (page == 1) {
                    // The empty view is only updated on page 1, so an empty later page leaves it
                    // untouched.
                    mViewBind.tvEmpty.visibility = if (it.records!!.isEmpty()) View.VISIBLE else View.GONE
                    messageAdapter.setList(it.records)
                } else {
                    messageAdapter.addData(it.records!!)
                }
                // Fewer than 10 records is treated as the last page. For example, 7 records stops
                // further load-more, while 10 keeps it open.
                if (it.records!!.size < 10) {
                    mViewBind.refreshLayout.finishRefreshWithNoMoreData()
                } else {
                    mViewBind.refreshLayout.finishLoadMore()
                }
            } else if (page > 1) {
                page--
                mViewBind.refreshLayout.finishLoadMore()
            }
            // This runs in every case, so the refresh indicator stops even on failure.
            mViewBind.refreshLayout.finishRefresh()
        }
    }

    private fun messageRead(id: Int, position: Int) {
        viewModel.messageRead(id).observe(this) {
            if (it != null) {
                // The position is the one captured at tap time. Only the local item is updated to
                // status 1, without a reload.
                messageAdapter.data[position].status = 1
                messageAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Marks all messages read on the server, then reloads from page 1 so the statuses match.
     */
    private fun messageAll() {
        viewModel.messageAll().observe(this) {
            if (it != null) {
                ToastUtils.showShort("操作成功")
                page = 1
                personalCenterListGoods()
            }
        }
    }

    /**
     * Handles the back and all-read views registered in initData; clicks from any other view are
     * ignored.
     */
    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tvAllRead -> {
                messageAll()
            }
        }
    }
}
