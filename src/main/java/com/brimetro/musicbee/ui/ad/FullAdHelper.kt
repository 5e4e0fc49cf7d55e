/*
 * Picks which full-screen ads to show when the user comes back to the app, then shows them one at
 * a time as dialog fragments. The first resumeToUser call fetches the ad list from the server. It
 * sorts the ads into repeatable ads, new one-shot ads and already-seen one-shot ads by checking
 * them against the database, then fills mShowStack. Later calls rebuild the stack only from the
 * repeatable ads. Each dialog's dismiss listener pops and shows the next stacked dialog.
 * updateAdToDb writes the three lists back, and the next server load checks against what it wrote.
 */
package com.brimetro.musicbee.ui.ad

import android.os.Bundle
import android.support.v4.app.FragmentActivity
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.analytics.AnalyticsUtils
import com.brimetro.musicbee.app.PhotonApplication
import com.brimetro.musicbee.cnet.HandResultFunc
import com.brimetro.musicbee.db.database.AdvertisementDatabase
import com.brimetro.musicbee.db.entity.FullAdEntity
import com.brimetro.musicbee.jump.JumpUtils
import com.brimetro.musicbee.model.api.service.HomeService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Stack

object FullAdHelper {
    private const val TAG = "FullAdHelper"

    private const val adType = "full-screen"

    /**
     * Minimum gap in milliseconds between two showings of a repeatable ad; each server load
     * replaces it with the response's refreshCycle.
     */
    private var refreshTime = 60 * 1000L

    private val mDao = AdvertisementDatabase.getDatabase(PhotonApplication.mInstance).fullAdDao()

    /**
     * Ads with oneshot == 0, which may be shown again once refreshTime has passed since their
     * showTime.
     */
    private val moreAd: MutableList<Advertisement> = mutableListOf()

    /**
     * One-shot ads not yet in the database; all of them are shown on the load that finds them.
     */
    private val onceAd: MutableList<Advertisement> = mutableListOf()

    /**
     * One-shot ads already in the database; they are not shown, but they are kept so updateAdToDb
     * writes them back instead of dropping them.
     */
    private val shownOnceAd: MutableList<Advertisement> = mutableListOf()

    /**
     * The dialog added last is shown first, so ads listed as [A, B] appear B then A.
     */
    val mShowStack = Stack<FullAdvertisementDialogFragment>()

    /**
     * Cleared after the first load succeeds or fails, so from then on only refreshMoreAd runs.
     */
    private var isFirst = true

    fun resumeToUser(activity: FragmentActivity){
        if (isFirst){
            loadAdByServer(activity)
        } else {
            refreshMoreAd(activity)
        }
    }

    private fun loadAdByServer(activity: FragmentActivity){
        // Cleared so the lists hold only the latest server response.
        moreAd.clear()
        onceAd.clear()
        shownOnceAd.clear()
        val disposable = PhotonApplication.mInstance.appComponent.repositoryManager()
                .obtainRetrofitService(HomeService::class.java)
                .getListByAdType(adType, adType)
                .map(HandResultFunc())
                .flatMap { bean ->
                    refreshTime = bean.refreshCycle
                    // Runs on the io scheduler because of subscribeOn below, so the database is
                    // never queried on the main thread.
                    val dbList = mDao.queryAdList()
                    return@flatMap Observable.just(getShowAdList(dbList, bean.advertisements))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mShowStack.clear()
                    it.forEach { fullAd ->
                        fullAd.showTime = System.currentTimeMillis()
                        mShowStack.add(getDialog(activity, fullAd))
                    }
                    if (!mShowStack.empty()){
                        val first = mShowStack.pop()
                        val firstAd = first.arguments?.getParcelable<Advertisement>("extra_data")
                        first.showNow(activity.supportFragmentManager, "fullAdDialog${firstAd?.id}")
                    }
                    isFirst = false
                }, {
                    // After a failed fetch moreAd stays empty, so later resumes show nothing until
                    // the process restarts.
                    isFirst = false
                    it.printStackTrace()
                })
        RxNetLife.add(TAG, disposable)
    }

    private fun getShowAdList(dbList: List<FullAdEntity>,serverList: List<Advertisement>?): MutableList<Advertisement>{
        val showAdList: MutableList<Advertisement> = mutableListOf()
        // A null list from the server wipes every stored ad and shows nothing.
        if (serverList ==null){
            mDao.deleteAll()
            return showAdList
        }
        serverList.forEach {
            if (it.oneshot ==0){
                moreAd.add(it)
            } else {
                val fullAdEntity = FullAdEntity(it)
                // Uses FullAdEntity equality to decide whether this one-shot ad was stored before.
                if (!dbList.contains(fullAdEntity)){
                    onceAd.add(it)
                } else {
                    shownOnceAd.add(it)
                }
            }
        }
        val currentTime = System.currentTimeMillis()
        // 本地只保留还在时限内重复展示的广告数据
        dbList.filter { it.oneshot == 0 && it.expireTime > currentTime }
                .forEach {fullAdEntity ->
                    moreAd.find { it.id == fullAdEntity.id }?.showTime = fullAdEntity.lastShowTime
                }
        // 需要展示的广告：一次性广告 + 已过刷新周期的重复广告
        showAdList.addAll(onceAd)
        // Example: refreshTime 60000 and restored showTime T means the ad is shown only if now > T
        // + 60000.
        showAdList.addAll(moreAd.filter { currentTime > it.showTime+refreshTime })
        return showAdList
    }

    private fun refreshMoreAd(activity: FragmentActivity){
        // Returns before the stack is cleared, so an empty repeatable list leaves the stack
        // untouched.
        if (moreAd.isEmpty()) return
        val currentTime = System.currentTimeMillis()
        mShowStack.clear()
        // Unlike getShowAdList, this also drops ads whose expireTime has passed.
        moreAd.filter { currentTime > it.showTime+ refreshTime && it.expireTime > currentTime }
                .forEach {
                    it.showTime = currentTime
                    mShowStack.add(getDialog(activity, it))
                }
        if (!mShowStack.isEmpty()){
            val first = mShowStack.pop()
            val firstAd = first.arguments?.getParcelable<Advertisement>("extra_data")
            first.showNow(activity.supportFragmentManager, "fullAdDialog${firstAd?.id}")
        }
    }

    private fun getDialog(activity: FragmentActivity, ad: Advertisement):FullAdvertisementDialogFragment{
        // Reusing a fragment that already has this ad's tag avoids adding the same ad twice; a
        // reused fragment keeps the listener it was created with.
        val findFragmentByTag = activity.supportFragmentManager.findFragmentByTag("fullAdDialog${ad.id}")

        return if (findFragmentByTag !=null && findFragmentByTag is FullAdvertisementDialogFragment){
            findFragmentByTag
        }else {
            val dialog = FullAdvertisementDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra_data", ad)
            dialog.arguments = bundle
            dialog.setOnAdvertisementDismissListener(object : FullAdvertisementDialogFragment.OnAdvertisementListener{
                override fun onAdvertisementDismiss(advertisement: Advertisement?) {
                    AnalyticsUtils.getInstance().logEvent("APP_AD", "Type", "close_${advertisement?.id}")
                    // Chains the queue: closing one ad shows the next stacked one.
                    if (!mShowStack.empty()){
                        val next = mShowStack.pop()
                        val nextAd = next.arguments?.getParcelable<Advertisement>("extra_data")
                        next.showNow(activity.supportFragmentManager, "fullAdDialog${nextAd?.id}")
                    }
                }

                override fun onAdvertisementClick(advertisement: Advertisement?) {
                    JumpUtils.jumpToTarget(activity, advertisement?.target)
                    AnalyticsUtils.getInstance().logEvent("APP_AD", "Type", "click_${advertisement?.id}")
                }
            })
            dialog
        }
    }

    /**
     * Replaces the database contents with the in-memory lists. One-shot ads written here are
     * skipped by the next server load; empty lists leave the table empty.
     */
    fun updateAdToDb(){
        val needInsertList: MutableList<FullAdEntity> = mutableListOf()
        if (!onceAd.isEmpty()){
            onceAd.forEach {
                val fullAdEntity = FullAdEntity(it)
                needInsertList.add(fullAdEntity)
            }
        }
        shownOnceAd.forEach {
            needInsertList.add(FullAdEntity(it))
        }
        if (!moreAd.isEmpty()){
            moreAd.forEach {
                val fullAdEntity = FullAdEntity(it)
                needInsertList.add(fullAdEntity)
            }
        }
        val disposable = Observable.just(needInsertList)
        .flatMap {
            // Delete and insert both run on the io thread, so a failure in either reaches the
            // error callback.
            mDao.deleteAll()
            mDao.insert(it)
            return@flatMap Observable.just(1)
        }
        .subscribeOn(Schedulers.io())
        .subscribe({
            LogUtils.dTag(TAG, "更新广告数据成功。")
        },{
            it.printStackTrace()
        })
        RxNetLife.add(TAG, disposable)
    }
}
