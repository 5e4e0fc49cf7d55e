/*
 * Checks for a share reward after the user leaves the app. checkReward registers a listener on the
 * application, and when the app goes to the background that listener removes itself and calls
 * checkWBReward. checkWBReward asks CircleService for the author's share result and shows a popup
 * only when the reward is above zero. Errors are logged and reported to Bugly.
 */
package com.brimetro.musicbee.ui.account.share

import com.blankj.utilcode.util.LogUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.utils.PixgramUtils
import com.brimetro.musicbee.model.api.service.CircleService
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ShareCallback {

    @JvmStatic
    fun checkReward(author: String, type: Int) {
        LogUtils.dTag("ShareCallback", "checkReward")
        // The reward is checked once the app goes to the background
        val listener = object : PhotonApplication.AppLifeChangeListener {
            override fun appBackground() {
                LogUtils.dTag("ShareCallback", "appBackground")
                // The listener clears itself before the network call, so each checkReward call
                // triggers one check.
                PhotonApplication.mInstance.setLifeChangeListener(null)
                checkWBReward(author, type)
            }
        }
        PhotonApplication.mInstance.setLifeChangeListener(listener)
    }

    @JvmStatic
    fun checkWBReward(author: String, type: Int) {
        PhotonApplication.mInstance
            .appComponent
            .repositoryManager()
            .obtainRetrofitService(CircleService::class.java)
            .getShareCallback(author)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Null data or a reward of 0 shows no popup but is still logged; type is passed to
                // showRewardPop unchanged.
                if (it.data != null && it.data.reward > 0) {
                    PixgramUtils.showRewardPop(it.data.reward, type)
                }
                LogUtils.dTag("ShareCallback", "分享奖励，${it?.data?.reward}")
            }, {
                LogUtils.dTag("ShareCallback", "分享奖励获取失败，$it")
                // A failure is only logged and sent to Bugly as a caught exception; the user sees
                // nothing.
                CrashReport.postCatchedException(it)
            })
    }

}
