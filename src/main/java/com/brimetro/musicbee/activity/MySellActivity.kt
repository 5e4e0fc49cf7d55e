/*
 * Hosts a seller screen whose two working tabs swap one container between two MySellFragment
 * instances built with 2 and 3, restyling the three tab headers on each switch. initData wires the
 * clicks, shows the fragment for 2 first and starts observing the seller reminder, whose contract
 * count drives the tvNum3 badge. switch_ records the active tab so the search icon opens
 * SearchAllActivity with the matching "type" extra.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMySellBinding
import com.brimetro.musicbee.fragment.MySellFragment
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.HomeViewModel
import com.brimetro.musicbee.viewmodel.UserViewModel

class MySellActivity : BaseActivity<HomeViewModel, ActivityMySellBinding>() {


    private var fragmentHelper: FragmentHelper? = null
    /**
     * Both fragments are built once with the activity and reused on every switch, so each tab
     * keeps its own instance across tab changes.
     */
    private var mySellFragment2 = MySellFragment(2)
    private var mySellFragment3 = MySellFragment(3)
    /**
     * Assigned only in sellerRemind, which initData calls, so nothing may read it before initData
     * has run.
     */
    private lateinit var userViewModel: UserViewModel
    //2待签合同   3已售出
    private var switch_ = 2


    override fun initData() {
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.ivSearch.setOnClickListener(this)
        fragmentHelper?.switchFragment(mySellFragment2)
        sellerRemind()

    }

    /**
     * Badge rule: a non-null result with contract 0 hides tvNum3, and any other value shows it
     * with the number, e.g. contract 5 shows "5". If sellerRemind() returns a null LiveData,
     * nothing is observed and the badge keeps its layout state.
     */
    private fun sellerRemind() {
        userViewModel = UserViewModel(application)
        userViewModel.sellerRemind()?.observe(this) { t ->
            if (t != null) {
                if (t.contract==0){
                    mViewBind.tvNum3.visibility = View.GONE
                }else{
                    mViewBind.tvNum3.visibility = View.VISIBLE
                    mViewBind.tvNum3.text = t.contract.toString()
                }

            }
        }
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.linear1) {

        } else if (v == mViewBind.linear2) {
            // This branch also resets the first header to inactive styling, so only tv2 looks
            // selected afterwards.
            fragmentHelper?.switchFragment(mySellFragment2)
            switch_ = 2
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv2.textSize = 15f
            mViewBind.view2.visibility = View.VISIBLE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
        } else if (v == mViewBind.linear3) {
            fragmentHelper?.switchFragment(mySellFragment3)
            switch_ = 3
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv3.textSize = 15f
            mViewBind.view3.visibility = View.VISIBLE
        } else if (v == mViewBind.ivSearch) {
            // Only 2 picks the first label; any other value, which here is 3 from the third tab,
            // picks the second.
            if (switch_ == 2)
                startActivity(Intent(this, SearchAllActivity::class.java).putExtra("type", "待签合同"))
            else
                startActivity(Intent(this, SearchAllActivity::class.java).putExtra("type", "已售出"))
        }
    }
}
