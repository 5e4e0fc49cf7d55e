package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMyBuyBinding
import com.brimetro.musicbee.fragment.MyBuyFragment
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

/**
 * 我买到的: the user's purchases in four tabs, 1 待付款, 2 待发货, 3 待签合同, 4 已完成. The
 * "task" extra picks the tab to open on (1 when absent). The badges count the orders waiting for
 * the buyer: to pay, to be delivered and to sign.
 */
class MyBuyActivity : BaseActivity<HomeViewModel, ActivityMyBuyBinding>() {

    private var fragmentHelper: FragmentHelper? = null
    private val fragments = listOf(MyBuyFragment(1), MyBuyFragment(2), MyBuyFragment(3), MyBuyFragment(4))
    private var switch_ = 1

    override fun initData() {
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.ivSearch.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.linear4.setOnClickListener(this)
        switchTab(intent.getIntExtra("task", 1).coerceIn(1, 4))
        buyerRemind()
    }

    private fun buyerRemind() {
        UserViewModel(application).buyerRemind().observe(this) {
            if (it != null) {
                showBadge(mViewBind.tvNum1, it.payment)
                showBadge(mViewBind.tvNum2, it.sendGoods)
                showBadge(mViewBind.tvNum3, it.contract)
            }
        }
    }

    private fun showBadge(badge: TextView, count: Int) {
        badge.visibility = if (count == 0) View.GONE else View.VISIBLE
        badge.text = count.toString()
    }

    /**
     * Shows the tab's list; the chosen tab is dark text at 15sp with its underline shown, the
     * others grey at 13sp without.
     */
    private fun switchTab(tab: Int) {
        switch_ = tab
        fragmentHelper?.switchFragment(fragments[tab - 1])
        val titles = listOf(mViewBind.tv1, mViewBind.tv2, mViewBind.tv3, mViewBind.tv4)
        val lines = listOf(mViewBind.view1, mViewBind.view2, mViewBind.view3, mViewBind.view4)
        for (i in titles.indices) {
            val chosen = i == tab - 1
            titles[i].setTextColor(Color.parseColor(if (chosen) "#ff1e1e1e" else "#999999"))
            titles[i].textSize = if (chosen) 15f else 13f
            lines[i].visibility = if (chosen) View.VISIBLE else View.GONE
        }
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> finish()
            mViewBind.linear1 -> switchTab(1)
            mViewBind.linear2 -> switchTab(2)
            mViewBind.linear3 -> switchTab(3)
            mViewBind.linear4 -> switchTab(4)
            // SearchAllActivity searches the buyer's list of the tab's status.
            mViewBind.ivSearch -> {
                val type = when (switch_) {
                    1 -> "待付款"
                    2 -> "待发货"
                    3 -> "待签合同买家"
                    else -> "已完成"
                }
                startActivity(Intent(this, SearchAllActivity::class.java).putExtra("type", type))
            }
        }
    }
}
