/*
 * Shows the user's monthly credit value screen using data passed in the launching Intent: a
 * display name, a serialized ReputationPointsBean and an avatar path. initData fills the header,
 * points and level badge once, and onClick routes taps on the three action labels, the rule link
 * and back. For the third action, the screen shows a dialog and waits for the
 * UserViewModel.withdrawStatus LiveData. That result decides between MainActivity and
 * BindCardActivity.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.bumptech.glide.Glide
import com.brimetro.musicbee.MainActivity
import com.brimetro.musicbee.R
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.ReputationPointsBean
import com.brimetro.musicbee.databinding.ActivityCreditValueBinding
import com.brimetro.musicbee.viewmodel.UserViewModel

class CreditValueActivity : BaseActivity<UserViewModel, ActivityCreditValueBinding>() {
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.tvRule.setOnClickListener(this)
        mViewBind.tv1.setOnClickListener(this)
        mViewBind.tv2.setOnClickListener(this)
        mViewBind.tv3.setOnClickListener(this)
        // When the name extra is absent, getStringExtra returns null and toString() turns it into
        // the text "null" before the suffix is added.
        mViewBind.tvName.text = intent.getStringExtra("name").toString() + "，本月信用值已更新～"
        // The cast is non-null, so launching without a ReputationPointsBean extra throws here
        // before the avatar, points or badge are set.
        val reputationPointsBean =
            intent.getSerializableExtra("reputationPointsBean") as ReputationPointsBean
        Glide.with(this)
            .load("https://ll-musicbee-image.obs.cn-north-4.myhuaweicloud.com/" + intent.getStringExtra("head"))
            .into(mViewBind.head)
        mViewBind.tvPoints.text = reputationPointsBean.points.toString()
        // Levels 0 to 5 each pick their own badge. Any other lv leaves ivVip with the layout's
        // image; for example, lv 6 changes nothing.
        when (reputationPointsBean.lv) {
            0 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip0)
            }
            1 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip1)
            }
            2 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip2)
            }
            3 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip3)
            }
            4 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip4)
            }
            5 -> {
                mViewBind.ivVip.setImageResource(R.mipmap.icon_vip5)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            mViewBind.ivBack -> {
                finish()
            }
            mViewBind.tv1 -> {
                // tv1 sends step 1 and the withdraw path below sends step 2, so these two routes
                // into MainActivity differ only by that extra.
                startActivity(Intent(this@CreditValueActivity, MainActivity::class.java).putExtra("step", 1))
            }
            mViewBind.tv2 -> {
                startActivity(
                    Intent(
                        this@CreditValueActivity,
                        MyBuyActivity::class.java
                    ).putExtra("task", 4).putExtra("refresh", true)
                )
            }
            mViewBind.tv3 -> {
                // A new UserViewModel is built from the application on every tap. The observer
                // below is tied to this activity's lifecycle.
                val mViewModel = UserViewModel(application)
                showDialog()
                mViewModel.withdrawStatus().observe(this) {
                    hideDialog()
                    // A null result only hides the dialog. True opens MainActivity with step 2,
                    // and false opens BindCardActivity.
                    it?.run {
                        if (this) {
                            startActivity(
                                Intent(
                                    this@CreditValueActivity,
                                    MainActivity::class.java
                                ).putExtra("step", 2)
                            )
                        } else {
                            startActivity(
                                Intent(
                                    context,
                                    BindCardActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
            mViewBind.tvRule -> {
                startActivity(Intent(this@CreditValueActivity, CreditValueRuleActivity::class.java))
            }
        }
    }
}
