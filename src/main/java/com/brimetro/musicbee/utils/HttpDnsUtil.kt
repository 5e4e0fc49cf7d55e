/*
 * initService may be called repeatedly; only the first call builds the config and starts the
 * resolver.
 */
package com.brimetro.musicbee.utils

import android.content.Context
import com.tencent.msdk.dns.DnsConfig
import com.tencent.msdk.dns.MSDKDnsResolver

/**
 * Starts the HTTP DNS resolver once for the app's API hosts.
 */
object HttpDnsUtil {

    @Volatile
    private var initialized = false

    fun initService(context: Context) {
        if (initialized) {
            return
        }
        // The flag is set before init runs, so a later call returns at once even while the first
        // is still starting.
        initialized = true
        val dnsConfig = DnsConfig.Builder()
            .dnsId("YOUR_DNS_ID")
            .desHttp()
            .dnsKey("YOUR_DNS_KEY")
            .logLevel(2)
            .timeoutMills(1000)
            .preLookupDomains("apiserver-test.example", "www.app.example")
            .build()
        MSDKDnsResolver.getInstance().init(context.applicationContext, dnsConfig)
    }
}
