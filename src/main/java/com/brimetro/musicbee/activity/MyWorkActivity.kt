/*
 * Drives a six-tab works screen: each header tab swaps the shared frame to its own fragment and
 * restyles all six headers so one stands out, and tabs 4 and 5 also clear a review marker. The
 * markers tvAuditSucceed and tvAuditFailure are set from keepRecordRedDot when initData runs, then
 * hidden by clearAway once the view model answers the clear request. All fragments are fields
 * built with the activity, so switching reuses them. initData must run first, since it creates
 * fragmentHelper and shows the tab 1 fragment; before that every switch call is skipped by the
 * safe call.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityMyWorkBinding
import com.brimetro.musicbee.fragment.MyWorkFragment
import com.brimetro.musicbee.fragment.MyWorkFragment4
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.MyWorkViewModel

class MyWorkActivity : BaseActivity<MyWorkViewModel, ActivityMyWorkBinding>() {


    /**
     * Every tab branch routes through this one helper bound to R.id.framelayout, so all six
     * fragments share one container.
     */
    private var fragmentHelper: FragmentHelper? = null
    private var myWorkFragment1 = MyWorkFragment(1)
    private var myWorkFragment2 = MyWorkFragment(2)
    private var myWorkFragment3 = MyWorkFragment(3)
    /**
     * Tab 4 uses a separate fragment class, MyWorkFragment4, while the other five tabs share
     * MyWorkFragment with a different number.
     */
    private var myWorkFragment4 = MyWorkFragment4(4)
    private var myWorkFragment5 = MyWorkFragment(5)
    private var myWorkFragment6 = MyWorkFragment(6)


    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.linear3.setOnClickListener(this)
        mViewBind.linear4.setOnClickListener(this)
        mViewBind.linear5.setOnClickListener(this)
        mViewBind.linear6.setOnClickListener(this)
        mViewBind.tvCopyright.setOnClickListener(this)
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)
        // Only the fragment is shown here; no header styling is applied, so the initial tab look
        // is whatever the binding starts with.
        fragmentHelper?.switchFragment(myWorkFragment1)
        keepRecordRedDot()
    }

    /**
     * Each flag maps to one marker: true shows it and false hides it, so the markers mirror the
     * latest non-null result; a null result leaves both as they were.
     */
    private fun keepRecordRedDot() {
        viewModel.keepRecordRedDot().observe(this) { t ->
            if (t != null) {
                if (t.isAuditSucceed) {
                    mViewBind.tvAuditSucceed.visibility = View.VISIBLE
                } else {
                    mViewBind.tvAuditSucceed.visibility = View.GONE
                }

                if (t.isAuditFailure) {
                    mViewBind.tvAuditFailure.visibility = View.VISIBLE
                } else {
                    mViewBind.tvAuditFailure.visibility = View.GONE
                }
            }
        }
    }

    /**
     * type selects which marker to hide once the call returns a non-null result: 1 hides
     * tvAuditSucceed, 2 hides tvAuditFailure, and any other value hides neither. If the result is
     * null, the marker stays as it was.
     */
    private fun clearAway(type: Int) {
        viewModel.clearAway(type).observe(this) { t ->
            if (t != null) {
                // These are two separate ifs rather than else-if, but a single type value can
                // match only one of them.
                if (type == 1)
                    mViewBind.tvAuditSucceed.visibility = View.GONE
                if (type == 2)
                    mViewBind.tvAuditFailure.visibility = View.GONE
            }
        }
    }

    /**
     * Every tab branch applies the same pattern: the chosen tab gets colour #ff1e1e1e, 15f text
     * and a visible indicator view, and every other tab is reset to #999999, 13f and a gone
     * indicator. Because all six are reset in each branch, exactly one header looks selected after
     * any tab click, whatever was selected before.
     */
    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.linear1) {
            // Tab 1 shows the same fragment that initData loads at start.
            fragmentHelper?.switchFragment(myWorkFragment1)
            mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv1.textSize = 15f
            mViewBind.view1.visibility = View.VISIBLE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
            mViewBind.tv4.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv4.textSize = 13f
            mViewBind.view4.visibility = View.GONE
            mViewBind.tv5.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv5.textSize = 13f
            mViewBind.view5.visibility = View.GONE
            mViewBind.tv6.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv6.textSize = 13f
            mViewBind.view6.visibility = View.GONE
        } else if (v == mViewBind.linear2) {
            fragmentHelper?.switchFragment(myWorkFragment2)
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv2.textSize = 15f
            mViewBind.view2.visibility = View.VISIBLE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
            mViewBind.tv4.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv4.textSize = 13f
            mViewBind.view4.visibility = View.GONE
            mViewBind.tv5.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv5.textSize = 13f
            mViewBind.view5.visibility = View.GONE
            mViewBind.tv6.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv6.textSize = 13f
            mViewBind.view6.visibility = View.GONE
        } else if (v == mViewBind.linear3) {
            fragmentHelper?.switchFragment(myWorkFragment3)
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv3.textSize = 15f
            mViewBind.view3.visibility = View.VISIBLE
            mViewBind.tv4.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv4.textSize = 13f
            mViewBind.view4.visibility = View.GONE
            mViewBind.tv5.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv5.textSize = 13f
            mViewBind.view5.visibility = View.GONE
            mViewBind.tv6.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv6.textSize = 13f
            mViewBind.view6.visibility = View.GONE
        } else if (v == mViewBind.linear4) {
            fragmentHelper?.switchFragment(myWorkFragment4)
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
            mViewBind.tv4.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv4.textSize = 15f
            mViewBind.view4.visibility = View.VISIBLE
            mViewBind.tv5.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv5.textSize = 13f
            mViewBind.view5.visibility = View.GONE
            mViewBind.tv6.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv6.textSize = 13f
            mViewBind.view6.visibility = View.GONE

            // Opening tab 4 clears the failure marker: clearAway(2) targets tvAuditFailure, and
            // the marker disappears only after the view model returns a non-null result.
            clearAway(2)
        } else if (v == mViewBind.linear5) {
            fragmentHelper?.switchFragment(myWorkFragment5)
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
            mViewBind.tv4.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv4.textSize = 13f
            mViewBind.view4.visibility = View.GONE
            mViewBind.tv5.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv5.textSize = 15f
            mViewBind.view5.visibility = View.VISIBLE
            mViewBind.tv6.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv6.textSize = 13f
            mViewBind.view6.visibility = View.GONE

            // Opening tab 5 clears the success marker via clearAway(1), which hides tvAuditSucceed
            // on a non-null result; the numbering is crossed relative to tab order, so tab 4 pairs
            // with 2 and tab 5 with 1.
            clearAway(1)
        } else if (v == mViewBind.linear6) {
            // Tab 6 only switches and restyles; it clears no marker.
            fragmentHelper?.switchFragment(myWorkFragment6)
            mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv1.textSize = 13f
            mViewBind.view1.visibility = View.GONE
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.textSize = 13f
            mViewBind.view2.visibility = View.GONE
            mViewBind.tv3.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv3.textSize = 13f
            mViewBind.view3.visibility = View.GONE
            mViewBind.tv4.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv4.textSize = 13f
            mViewBind.view4.visibility = View.GONE
            mViewBind.tv5.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv5.textSize = 13f
            mViewBind.view5.visibility = View.GONE
            mViewBind.tv6.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv6.textSize = 15f
            mViewBind.view6.visibility = View.VISIBLE
        }else if (v==mViewBind.tvCopyright){
            startActivity(Intent(context,CopyrightActivity::class.java))
        }
    }
}
