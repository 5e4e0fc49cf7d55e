/*
 * Hosts two fragments in R.id.framelayout and switches between them from two tabs, restyling the
 * tab labels and underline views to mark the selected one. FragmentHelper is created in initData
 * and shows the first fragment at start. Both fragment instances are created once with the
 * activity, so switchFragment always receives the same two objects. The search icon is visible
 * only while the first tab is selected and opens SearchAllActivity with a fixed "type" extra.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View

import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMyPushBinding
import com.brimetro.musicbee.fragment.MyPushFragment1
import com.brimetro.musicbee.fragment.MyPushFragment2
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.HomeViewModel

class MyPushActivity : BaseActivity<HomeViewModel, ActivityMyPushBinding>(){
    private var fragmentHelper: FragmentHelper? = null
    /**
     * Held for the activity's lifetime so that both tabs switch between these same instances.
     */
    private var tradeFragment1 = MyPushFragment1(5)
    private var tradeFragment2 = MyPushFragment2()

    override fun initData() {
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        mViewBind.apply {
            ivBack.setOnClickListener(this@MyPushActivity)
            linear1.setOnClickListener(this@MyPushActivity)
            linear2.setOnClickListener(this@MyPushActivity)
            ivSearch.setOnClickListener(this@MyPushActivity)
        }

        fragmentHelper?.switchFragment(tradeFragment1)
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }

            // The selected tab gets dark 15sp text and a visible underline, and the other tab gets
            // grey 13sp text and a gone underline; linear2 mirrors this.
            mViewBind.linear1 -> {
                fragmentHelper?.switchFragment(tradeFragment1)
                mViewBind.ivSearch.visibility = View.VISIBLE
                mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv1.textSize = 15f
                mViewBind.view1.visibility = View.VISIBLE
                mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv2.textSize = 13f
                mViewBind.view2.visibility = View.GONE
            }

            mViewBind.linear2 -> {
                fragmentHelper?.switchFragment(tradeFragment2)
                mViewBind.ivSearch.visibility = View.GONE
                mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv1.textSize = 13f
                mViewBind.view1.visibility = View.GONE
                mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv2.textSize = 15f
                mViewBind.view2.visibility = View.VISIBLE
            }

            mViewBind.ivSearch -> {
                startActivity(Intent(this, SearchAllActivity::class.java).putExtra("type", "在售"))
            }
        }
    }
}
