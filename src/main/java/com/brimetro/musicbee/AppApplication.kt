/*
 * Sets up app-wide state when the process starts. onCreate stores the application in a companion
 * reference, then runs sdkInit only if the stored "privacy" flag is true. sdkInit sets up, in
 * order, crash handling, HTTP, WeChat, pull-to-refresh defaults, Umeng, JPush, HTTP DNS and audio
 * recording. A separate download OkHttpClient is built on first use and reused after that.
 */
package com.brimetro.musicbee

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.util.Log
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.brimetro.musicbee.base.HttpUtils
import com.brimetro.musicbee.util.NeverCrash
import com.brimetro.musicbee.view.RefreshLoadHeader
import com.brimetro.musicbee.wxapi.WXManager
import com.brimetro.umeng.UmengClient
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.msdk.dns.DnsConfig
import com.tencent.msdk.dns.MSDKDnsResolver
import com.zlw.main.recorderlib.RecordManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class AppApplication : Application() {
    /**
     * Backing field for okHttpClientDownload; it stays null until that getter is first read.
     */
    private var okHttpClientDownloadInstance: OkHttpClient? = null
    override fun onCreate() {
        super.onCreate()
        // Assigned before sdkInit runs, so mInstance is already non-null while the SDKs
        // initialize.
        mInstance = this
        //只有用户同意了隐私权协议才会进行第三方SDK的初始化
        if (SPUtils.getInstance().getBoolean("privacy")) {
            // SPUtils returns false for a missing key, so on a fresh install no SDK is set up.
            // Within this class sdkInit is called only here, so agreeing later has no effect until
            // onCreate runs again.
            sdkInit()
        }
    }

    @SuppressLint("CheckResult")
    private fun sdkInit() {
        // Registered before the other SDKs so its handlers are already in place while they
        // initialize.
        NeverCrash.getInstance()
                .setDebugMode(true)
                .setMainCrashHandler { t: Thread?, e: Throwable? -> Log.e("主线程异常", "主线程异常") }
                .setUncaughtCrashHandler { t: Thread?, e: Throwable? -> Log.e("子线程异常", "子线程异常") }
                .register(this)
        HttpUtils.getInstance().init(this)
        //微信
        WXManager.getInstance(this).regWeiXinApp()
        //下拉刷新圈圈样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context, layout: RefreshLayout? -> MaterialHeader(context) }
        //上拉回弹刷新
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context, layout: RefreshLayout? -> RefreshLoadHeader(context) }
        // Applied to every SmartRefreshLayout created after this call, alongside the header and
        // footer creators set just above.
        SmartRefreshLayout.setDefaultRefreshInitializer { context: Context?, layout: RefreshLayout ->

            //刷新头配置
            layout.setEnableHeaderTranslationContent(true) //下拉刷新 内容跟随偏移
                    .setEnableFooterTranslationContent(true) //上拉加载 内容跟随偏移
                    .setEnableFooterFollowWhenNoMoreData(true) //显示没有更多数据状态 同时 列表跟随偏移动画
                    .setEnableLoadMoreWhenContentNotFull(true) //内容不满一页却启用上啦加载
        }
        UmengClient.init(Utils.getApp(), "com.brimetro.musicbee", "")
        UmengClient.initPlatform(Utils.getApp(), "")
        JPushInterface.setDebugMode(true)
        JPushInterface.init(this)
        JCollectionAuth.setAuth(this, true)
        //腾讯httpDNS
        val dnsConfig : DnsConfig = DnsConfig.Builder()
                .dnsId("YOUR_DNS_ID")
                .desHttp()
                .dnsKey("YOUR_DNS_KEY")
                .logLevel(2)
                .timeoutMills(1000)
                .preLookupDomains("apiserver-test.example","www.app.example")
                .build()
        // 初始化，全局只需要初始化一次
        MSDKDnsResolver.getInstance().init(this, dnsConfig)

        //音频录制管理器初始化
        RecordManager.getInstance().init(this, true)
    }

    val okHttpClientDownload: OkHttpClient
        @Synchronized get() {
            if (null == okHttpClientDownloadInstance) {
                val builder = OkHttpClient.Builder()
                builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                builder.readTimeout(10000, TimeUnit.MILLISECONDS)
                okHttpClientDownloadInstance = builder.build()
            }
            // Not null here, because the branch above assigns it while the lock is still held.
            return okHttpClientDownloadInstance as OkHttpClient
        }

    companion object {
        /**
         * Null until onCreate runs, and it is public and mutable.
         */
        var mInstance: AppApplication? = null
    }
}
