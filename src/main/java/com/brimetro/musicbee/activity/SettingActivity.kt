/*
 * Settings screen that routes taps on its rows to other screens, clears the app's caches and
 * signals logout. Every row and button registers this activity as its click listener in initData,
 * and onClick compares the tapped view against each binding field to pick the action. The cache
 * size label is filled when the screen starts and again after a cache wipe completes. Logout is
 * not carried out here: it posts a LOGINOUT event on RxBus with an empty payload and closes the
 * screen, leaving subscribers to react.
 */
package com.brimetro.musicbee.activity

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.CacheDiskStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.brimetro.musicbee.base.BaseActivity
import com.brimetro.musicbee.databinding.ActivitySettingBinding
import com.brimetro.musicbee.util.CacheDataManager
import com.brimetro.musicbee.viewmodel.HomeViewModel
import me.jingbin.bymvvm.http.glide.GlideApp
import me.jingbin.bymvvm.rxbus.RxBus
import me.jingbin.bymvvm.rxbus.RxCodeConstants

class SettingActivity : BaseActivity<HomeViewModel, ActivitySettingBinding>() {

    override fun initData() {
        mViewBind.tvLogOut.setOnClickListener(this)
        mViewBind.ivBack.setOnClickListener(this)
        mViewBind.relativeClean.setOnClickListener(this)
        mViewBind.relativeBlack.setOnClickListener(this)
        mViewBind.relativePerson.setOnClickListener(this)
        mViewBind.relativeAbout.setOnClickListener(this)
        mViewBind.relativePrivate.setOnClickListener(this)
        mViewBind.relativeUser.setOnClickListener(this)
        mViewBind.relativeNoLike.setOnClickListener(this)
        mViewBind.relativeSafe.setOnClickListener(this)
        // The size is computed on the UI thread at startup, and the same call is repeated after
        // cleaning so the label shows the emptied caches.
        mViewBind.tvSize.text = CacheDataManager.getTotalCacheSize(this)
    }

    override fun onClick(v: View) {
        if (v == mViewBind.ivBack) {
            finish()
        } else if (v == mViewBind.tvLogOut) {
            // Posting before finish() lets subscribers receive the event even though this screen
            // is closing.
            RxBus.getDefault().post(RxCodeConstants.LOGINOUT, "")
            finish()
        } else if (v == mViewBind.relativeBlack) {
            startActivity(Intent(this, BlackListActivity::class.java))
        } else if (v == mViewBind.relativeClean) {

            // Glide's memory cache must be cleared on the main thread, so it happens here, before
            // the worker starts. Glide's disk cache must be cleared off the main thread, so it
            // runs on the worker together with the other file clears.
            GlideApp.get(Utils.getApp()).clearMemory()
            Thread(Runnable {
                CacheDataManager.clearAllCache(Utils.getApp())
                GlideApp.get(Utils.getApp()).clearDiskCache()
                CacheDiskStaticUtils.clear()
                // The size label is a view, so the new size is posted back to the UI thread once
                // all three disk clears have returned.
                runOnUiThread {
                    mViewBind.tvSize.text = CacheDataManager.getTotalCacheSize(this)
                }
            }).start()
            ToastUtils.showShort("清空成功")
        } else if (v == mViewBind.relativePerson) {
            startActivity(Intent(context, MyProfileActivity::class.java))
        } else if (v == mViewBind.relativeAbout) {
            startActivity(Intent(context, AboutAppActivity::class.java))
        } else if (v == mViewBind.relativePrivate) {
            // WebViewActivity reads the page address and heading from the "url" and "title"
            // extras, and the user agreement branch below uses the same keys.
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.site.example/privacy")
            intent.putExtra("title", "隐私政策")
            startActivity(intent)
        } else if (v == mViewBind.relativeUser) {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", "https://www.site.example/serve")
            intent.putExtra("title", "用户协议")
            startActivity(intent)
        } else if (v == mViewBind.relativeNoLike) {
            startActivity(Intent(context, DislikeActivity::class.java))
        } else if (v == mViewBind.relativeSafe) {
            startActivity(Intent(context, AccountSafeActivity::class.java))
        }
    }

}
