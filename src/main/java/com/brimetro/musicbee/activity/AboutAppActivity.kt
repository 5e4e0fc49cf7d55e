/*
 * Shows the app name and version, and asks the server whether a newer version exists. initData
 * starts the check at once. The result is cached in forceUpdate and shows the tvNum badge when an
 * update is available. A tap on the check row reads that cached result: it either opens the update
 * dialog with the server's log and download link, or shows a toast saying the app is already
 * current.
 */
package com.brimetro.musicbee.activity

import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.bean.ForceUpdateBean
import com.brimetro.musicbee.databinding.ActivityAboutAppBinding
import com.brimetro.musicbee.dialog.UpdateDialog
import com.brimetro.musicbee.util.getShortAppVersionName
import com.brimetro.musicbee.viewmodel.HomeViewModel

class AboutAppActivity : BaseActivity<HomeViewModel, ActivityAboutAppBinding>() {
    /**
     * Holds the latest non-null update response. Until one arrives, a tap on the check row reads
     * this default instance.
     */
    private var forceUpdate = ForceUpdateBean()
    override fun initData() {
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.relativeCheck.setOnClickListener(this)
        mViewBind.tvVersion.text = "${AppUtils.getAppName()}  v${AppUtils.getAppVersionName()}"
        forceUpdate()
    }

    private fun forceUpdate() {
        viewModel.forceUpdate(getShortAppVersionName())
            .observe(this) {
                if (it != null) {
                    forceUpdate = it
                    if (it.isUpdate) {
                        mViewBind.tvNum.visibility = View.VISIBLE
                    } else {
                        mViewBind.tvNum.visibility = View.GONE
                    }

                }
            }
    }

    override fun onClick(v: View?) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.relativeCheck) {
            if (forceUpdate.isUpdate) {
                // Any nonzero force value makes the dialog a forced update.
                UpdateDialog.Builder(this).setVersionName("").setForceUpdate(forceUpdate.force != 0)
                    .setUpdateLog(forceUpdate.updateContent).setDownloadUrl(forceUpdate.url).show()
            } else {
                ToastUtils.showShort("您已是最新版本")
            }
        }
    }

}
