/*
 * Shows the user's points balance and a three-column grid of recharge tiers, then sends the
 * selected tier's points and money to the payment screen. The tier grid is built once the view
 * model reports the points-per-unit ratio. Tapping a tier copies its values into the points and
 * money fields, which the recharge button forwards. The balance is requested again on every
 * resume.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.brimetro.musicbee.adapter.MyIntegralAdapter
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.MyIntegralBean
import com.brimetro.musicbee.databinding.ActivityMyIntegralBinding
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

// 我的积分
class MyIntegralActivity : BaseActivity<AiMusicViewModel, ActivityMyIntegralBinding>() {
    private var myIntegralAdapter: MyIntegralAdapter? = null
    /**
     * Both defaults match the first tier (money 10). Points is overwritten with ratio times 10
     * once the ratio arrives, so recharging before any tap uses the first tier.
     */
    private var points = 10
    private var money = 10
    private val list: MutableList<MyIntegralBean> = mutableListOf()

    override fun initData() {
        mViewBind.backBtn.setOnClickListener(this)
        mViewBind.tvRecharge.setOnClickListener(this)
        mViewBind.tvIntegralDetail.setOnClickListener(this)
        mViewBind.tvXy.setOnClickListener(this)
        myIntegralAdapter = MyIntegralAdapter()
        mViewBind.recyclerView.layoutManager = GridLayoutManager(this, 3)
        mViewBind.recyclerView.adapter = myIntegralAdapter
        // Selection is single: every item's choose flag is cleared before the tapped one is set,
        // and the whole list is redrawn because two cells change.
        myIntegralAdapter!!.setOnItemClickListener { adapter, view, i ->
            points = myIntegralAdapter!!.data[i].integral
            money = myIntegralAdapter!!.data[i].money
            for (i1 in 0 until myIntegralAdapter!!.data.size) {
                myIntegralAdapter!!.data[i1].choose = false
            }
            myIntegralAdapter!!.data[i].choose = true
            myIntegralAdapter!!.notifyDataSetChanged()
            // Only the tapped tier's money is written to the price text; points stay in the field
            // until recharge.
            mViewBind.tvMoney.text = money.toString()
        }
        inquireIntegralProportion()
    }

    override fun onResume() {
        super.onResume()
        musicIntegral()
    }

    private fun musicIntegral() {
        // A null result leaves the previously shown balance untouched.
        viewModel.musicIntegral().observe(this) { integer: Int? ->
            if (integer != null) {
                mViewBind.tvIntegral.text = integer.toString()
            }
        }
    }

    private fun inquireIntegralProportion() {
        // Each tier's points are the ratio times its money amount. With a ratio of 5 the tiers are
        // 50 points for 10, 100 for 20, 250 for 50, and so on up to 2500 for 500. The first tier
        // starts selected, matching the points and money fields.
        viewModel.inquireIntegralProportion().observe(this) { integer: Int? ->
            if (integer != null) {
                points = integer * 10
                list.add(MyIntegralBean(integer * 10, 10, true))
                list.add(MyIntegralBean(integer * 20, 20, false))
                list.add(MyIntegralBean(integer * 50, 50, false))
                list.add(MyIntegralBean(integer * 100, 100, false))
                list.add(MyIntegralBean(integer * 200, 200, false))
                list.add(MyIntegralBean(integer * 500, 500, false))
                myIntegralAdapter?.setList(list)
            }
        }
    }

    override fun onClick(v: View) {
        if (v === mViewBind.backBtn) {
            finish()
        } else if (v === mViewBind.tvRecharge) {
            // Passes whichever tier was last tapped, or the first tier if none was tapped.
            startActivity(
                Intent(
                    this,
                    AiIntegralPayActivity::class.java
                ).putExtra("points", points).putExtra("money", money)
            )
        } else if (v === mViewBind.tvIntegralDetail) {
            startActivity(Intent(this, AiIntegralDetailActivity::class.java))
        } else if (v === mViewBind.tvXy) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.app-site.example/pointsRechargeAgreement")
            intent.putExtra("title", "积分充值协议")
            startActivity(intent)
        }
    }
}
