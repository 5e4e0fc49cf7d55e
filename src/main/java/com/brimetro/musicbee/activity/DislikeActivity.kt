/*
 * Hosts two tabs, disliked songs and disliked authors, in one frame container through
 * FragmentHelper. Both fragments are created once with the activity and reused, so each tab switch
 * hands the same instance back to the helper. initData shows the song tab first. Each tab tap
 * restyles both labels and underlines before switching.
 */
package com.brimetro.musicbee.activity

import android.graphics.Color
import android.view.View
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivityDislikeBinding
import com.brimetro.musicbee.fragment.DislikeAuthorFragment
import com.brimetro.musicbee.fragment.DislikeSongFragment
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.HomeViewModel

class DislikeActivity : BaseActivity<HomeViewModel, ActivityDislikeBinding>() {
    /**
     * Stays null until initData builds it with supportFragmentManager and R.id.framelayout, so the
     * ?. calls below depend on initData running first.
     */
    private var fragmentHelper: FragmentHelper? = null
    private var dislikeSongFragment = DislikeSongFragment()
    private var dislikeAuthorFragment = DislikeAuthorFragment()

    override fun initData() {
        fragmentHelper = FragmentHelper(supportFragmentManager, R.id.framelayout)

        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)

        fragmentHelper?.switchFragment(dislikeSongFragment)
    }

    override fun onClick(v: View) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            // The selected tab gets dark 15sp text and a visible underline, while the other tab
            // gets grey 13sp text with its underline gone. The linear2 branch mirrors this.
            mViewBind.linear1 -> {
                mViewBind.tv1.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv1.textSize = 15F
                mViewBind.view1.visibility = View.VISIBLE
                mViewBind.tv2.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv2.textSize = 13F
                mViewBind.view2.visibility = View.GONE
                fragmentHelper?.switchFragment(dislikeSongFragment)
            }
            mViewBind.linear2 -> {
                mViewBind.tv1.setTextColor(Color.parseColor("#999999"))
                mViewBind.tv1.textSize = 13F
                mViewBind.view1.visibility = View.GONE
                mViewBind.tv2.setTextColor(Color.parseColor("#ff1e1e1e"))
                mViewBind.tv2.textSize = 15F
                mViewBind.view2.visibility = View.VISIBLE
                fragmentHelper?.switchFragment(dislikeAuthorFragment)
            }
        }
    }

}
