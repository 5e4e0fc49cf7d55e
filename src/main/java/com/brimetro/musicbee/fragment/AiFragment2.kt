/*
 * Shows four AI feature tiles along with a points label and a free-trial label, and sends taps to
 * the matching screens. After the activity is created, it wires the click listeners and observes
 * the feature list once, bound to the view lifecycle. Each onResume asks the view model again for
 * the points and the free count and observes them with the fragment as owner. onPause removes
 * those observers, so repeated resumes do not stack them. A tile tap opens its tool directly once
 * a per-tile boolean preference is true; otherwise it opens that tile's introduction screen.
 */
package com.brimetro.musicbee.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.R
import com.brimetro.musicbee.activity.AiBgmActivity
import com.brimetro.musicbee.activity.AiCoverSongActivity
import com.brimetro.musicbee.activity.AiIntroduceActivity1
import com.brimetro.musicbee.activity.AiIntroduceActivity2
import com.brimetro.musicbee.activity.AiIntroduceActivity3
import com.brimetro.musicbee.activity.AiIntroduceActivity4
import com.brimetro.musicbee.activity.AiSeparateActivity
import com.brimetro.musicbee.activity.CreationSquareActivity
import com.brimetro.musicbee.activity.MusicCreateActivity
import com.brimetro.musicbee.activity.MyIntegralActivity
import com.brimetro.musicbee.activity.ReportingCenterActivity
import com.brimetro.musicbee.activity.WebViewActivity
import com.brimetro.musicbee.base.BaseFragment
import com.brimetro.musicbee.databinding.FragmentAi2Binding
import com.brimetro.musicbee.util.FragmentHelper
import com.brimetro.musicbee.viewmodel.AiMusicViewModel

class AiFragment2 : BaseFragment<AiMusicViewModel, FragmentAi2Binding>(), View.OnClickListener {
    private var fragmentHelper: FragmentHelper? = null
    /**
     * Holds the LiveData last returned by musicIntegral and musicFree so onPause can detach its
     * observers; each stays null until the first resume.
     */
    private var integralData: LiveData<*>? = null
    private var freeData: LiveData<*>? = null


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mViewBind.linear1.setOnClickListener(this)
        mViewBind.linear2.setOnClickListener(this)
        mViewBind.tvReport.setOnClickListener(this)
        mViewBind.shape1.setOnClickListener(this)
        mViewBind.shape2.setOnClickListener(this)
        mViewBind.shape3.setOnClickListener(this)
        mViewBind.tvHelp.setOnClickListener(this)
        mViewBind.shape4.setOnClickListener(this)
        mViewBind.tvCz.setOnClickListener(this)

        //检查AI功能开放icon显示状态
        selectAiFeatureList()
    }

    // 获取AI功能开放列表数据
    private fun selectAiFeatureList() {
        // The observer is bound to the fragment's view lifecycle, so it stops receiving updates
        // once the fragment's view is destroyed.
        viewModel.selectAiFeatureList().observe(viewLifecycleOwner, Observer { list ->
            if (list != null) {
                // Each entry's type selects a tile from 1 to 4. A status of 1 enables that tile
                // and hides its upgrade flag, and any other status disables the tile and shows the
                // flag. For example, {type 3, status 0} disables shape3 and shows ivUpgradeFlag3.
                // Types outside 1 to 4 are ignored, and tiles with no entry keep their current
                // state. If a type appears more than once, the last entry wins. A disabled tile
                // does not deliver its taps to onClick.
                for (i in list.indices) {
                    if (list[i].type == 1) {
                        if (list[i].status == 1) {
                            mViewBind.shape1.isEnabled = true
                            mViewBind.ivUpgradeFlag1.visibility = View.GONE
                        } else {
                            mViewBind.shape1.isEnabled = false
                            mViewBind.ivUpgradeFlag1.visibility = View.VISIBLE
                        }
                    }
                    if (list[i].type == 2) {
                        if (list[i].status == 1) {
                            mViewBind.shape2.isEnabled = true
                            mViewBind.ivUpgradeFlag2.visibility = View.GONE
                        } else {
                            mViewBind.shape2.isEnabled = false
                            mViewBind.ivUpgradeFlag2.visibility = View.VISIBLE
                        }
                    }
                    if (list[i].type == 3) {
                        if (list[i].status == 1) {
                            mViewBind.shape3.isEnabled = true
                            mViewBind.ivUpgradeFlag3.visibility = View.GONE
                        } else {
                            mViewBind.shape3.isEnabled = false
                            mViewBind.ivUpgradeFlag3.visibility = View.VISIBLE
                        }
                    }
                    if (list[i].type == 4) {
                        if (list[i].status == 1) {
                            mViewBind.shape4.isEnabled = true
                            mViewBind.ivUpgradeFlag4.visibility = View.GONE
                        } else {
                            mViewBind.shape4.isEnabled = false
                            mViewBind.ivUpgradeFlag4.visibility = View.VISIBLE
                        }
                    }
                }
            }

        })
    }

    override fun onResume() {
        super.onResume()
        //查询用户积分
        musicIntegral()
        //查询免费次数
        musicFree()
    }

    override fun onPause() {
        super.onPause()
        // Every resume adds a new observer with this fragment as owner. Removing them here keeps
        // each LiveData to a single observer across pause and resume cycles.
        integralData?.removeObservers(this)
        freeData?.removeObservers(this)
    }

    private fun musicIntegral() {
        // The returned LiveData is stored before observe is called, so onPause detaches exactly
        // the instance observed here. A null value is skipped and leaves the previous points text
        // shown.
        viewModel.musicIntegral().also { integralData = it }.observe(this, Observer { integer ->
            if (integer != null) {
                mViewBind.tvJf.text = integer.toString()
            }
        })
    }

    private fun musicFree() {
        // Stored the same way as the points data so onPause can remove this observer.
        viewModel.musicFree().also { freeData = it }.observe(this, Observer { s ->
            if (s != null) {
                // The count arrives as a string. "0" hides the label and any other count shows it;
                // the text is set either way, so "3" gives "免费3次体验".
                if (s == "0") {
                    mViewBind.tvFree.visibility = View.GONE
                } else {
                    mViewBind.tvFree.visibility = View.VISIBLE
                }
                mViewBind.tvFree.text = "免费" + s + "次体验"
            }
        })
    }

    override fun onClick(v: View) {
        if (v === mViewBind.linear1) {
        } else if (v === mViewBind.linear2) {
            startActivity(Intent(context, CreationSquareActivity::class.java))
        } else if (v === mViewBind.tvReport) {
            startActivity(Intent(context, ReportingCenterActivity::class.java))
        } else if (v === mViewBind.shape1) {
            // With SPUtils, a key that was never written reads as false. So the first tap shows
            // the introduction screen, and later taps go straight to the tool once the key has
            // been stored as true.
            if (SPUtils.getInstance().getBoolean("aiIntroduce1")) {
                startActivity(Intent(context, MusicCreateActivity::class.java))
            } else {
                startActivity(Intent(context, AiIntroduceActivity1::class.java))
            }
        } else if (v === mViewBind.shape2) {
            // Same rule as the first tile, using its own preference key and introduction screen.
            if (SPUtils.getInstance().getBoolean("aiIntroduce2")) {
                startActivity(Intent(context, AiCoverSongActivity::class.java))
            } else {
                startActivity(Intent(context, AiIntroduceActivity2::class.java))
            }
        } else if (v === mViewBind.shape3) {
            if (SPUtils.getInstance().getBoolean("aiIntroduce3")) {
                startActivity(Intent(context, AiSeparateActivity::class.java))
            } else {
                startActivity(Intent(context, AiIntroduceActivity3::class.java))
            }
        } else if (v === mViewBind.shape4) {
            if (SPUtils.getInstance().getBoolean("aiIntroduce4")) {
                startActivity(Intent(context, AiBgmActivity::class.java))
            } else {
                startActivity(Intent(context, AiIntroduceActivity4::class.java))
            }
        } else if (v === mViewBind.tvHelp) {
            // WebViewActivity receives the page address under "url" and the title bar text under
            // "title".
            val intent = Intent(requireActivity(), WebViewActivity::class.java)
            intent.putExtra("url", "https://www.app-site.example/useingHelp")
            intent.putExtra("title", "使用帮助")
            startActivity(intent)
        } else if (v === mViewBind.tvCz) {
            // After returning from MyIntegralActivity, onResume queries the points again, so tvJf
            // reflects any change.
            startActivity(Intent(context, MyIntegralActivity::class.java))
        }
    }

    override fun setContent(): Int {
        return R.layout.fragment_ai
    }
}
