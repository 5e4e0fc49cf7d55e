/*
 * Hosts a tab area whose content sits in the framelayout container, and routes taps on its three
 * clickable views. A FragmentHelper on the child fragment manager shows one AiZoneFragment
 * instance at start and again when the first tab is tapped. The second tab and the report view
 * open separate activities instead of swapping the content.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.CreationSquareActivity
import com.brimetro.musicbee.activity.ReportingCenterActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentAiBinding
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.HomeViewModel

class AiFragment : BaseFragment<HomeViewModel, FragmentAiBinding>(), View.OnClickListener {
    private var fragmentHelper: FragmentHelper? = null


    private var aiZoneFragment: AiZoneFragment = AiZoneFragment()


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // childFragmentManager is used because the container is inside this fragment's own layout,
        // and the helper must exist before the next line calls switchFragment.
        fragmentHelper = FragmentHelper(childFragmentManager, R.id.framelayout)
        fragmentHelper?.switchFragment(aiZoneFragment)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.tvReport.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v === mViewBind.linear1) {
            fragmentHelper?.switchFragment(aiZoneFragment)
            // Styles tv1 and view1 as the selected tab and tv2 and view2 as unselected; this
            // branch is the only place that sets these styles.
            mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
            mViewBind.tv1.setTextSize(15f)
            mViewBind.view1.setVisibility(View.VISIBLE)
            mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
            mViewBind.tv2.setTextSize(13f)
            mViewBind.view2.setVisibility(View.GONE)
        } else if (v === mViewBind.linear2) {
            startActivity(Intent(context, CreationSquareActivity::class.java))
        } else if (v === mViewBind.tvReport) {
            startActivity(Intent(context, ReportingCenterActivity::class.java))
        }
    }

    override fun setContent(): Int {
        return R.layout.fragment_ai
    }
}
