/*
 * Caches share card info under a string key in two layers: an in-memory LruCache and a JSON text
 * file named after the key in the external cache directory. put fills memory at once and writes
 * the file on an IO thread. get tries memory first, then reads the file on an IO thread. Until
 * init runs, mCache is null and the safe calls skip the memory layer, so only files are used.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.LruCache
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.LogUtils
import com.weldera.ccomponent.RxNetLife
import com.brimetro.musicbee.model.bean.share.ShareCardInfo
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import org.json.JSONObject

object ShareCardCache {

    private var mCache: LruCache<String, ShareCardInfo>? = null

    fun init() {
        // Each call replaces the cache and drops any entries it already held.
        mCache = LruCache(10 * 1024 * 1024)
    }

    fun put(context: Context, key: String, info: ShareCardInfo) {
        // 1. 缓存到内存
        mCache?.put(key, info)
        // 2. 缓存到磁盘文件
        Observable.create<Int> {
            // The key becomes the file name, so the same key overwrites the same file, and get
            // finds it by the same rule.
            val cacheFile = File(context.externalCacheDir, "$key.txt")
            if (!cacheFile.exists()) {
                cacheFile.createNewFile()
            }
            val fileOutputStream = FileOutputStream(cacheFile)
            val outputStreamWriter = OutputStreamWriter(fileOutputStream)
            try {
                val json = JSONObject()
                json.put("cardUri", info.cardUrl.toString())
                // clipUrl is optional and is left out of the JSON when null; get treats an absent
                // clipUrl the same way.
                if (info.clipUrl != null) {
                    json.put("clipUrl", info.clipUrl.toString())
                }
                json.put("cardWidth", info.cardWidth)
                json.put("cardHeight", info.cardHeight)
                outputStreamWriter.write(json.toString())
                outputStreamWriter.flush()
            } finally {
                CloseUtils.closeIO(fileOutputStream)
                CloseUtils.closeIO(outputStreamWriter)
            }
            // The emitted value only signals completion; the subscriber ignores it and just prints
            // failures.
            it.onNext(1)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).subscribe({

        }, {
            it.printStackTrace()
        }).apply {
            RxNetLife.add("javaClass", this)
        }
    }

    /**
     * Returns the card from memory if there is one. Otherwise it returns a cold Observable that
     * reads the file on an IO thread when subscribed.
     */
    fun get(context: Context, key: String): Observable<ShareCardInfo> {
        // 1. 从内存中获取
        val shareCardInfo = mCache?.get(key)
        if (shareCardInfo != null) {
            LogUtils.dTag("BaseTemplateTask", "从内从中获取")
            return Observable.just(shareCardInfo)
        }
        // 2. 从磁盘中获取
        return Observable.create<ShareCardInfo> {
            val cacheFile = File(context.externalCacheDir, "$key.txt")
            if (!cacheFile.exists()) {
                LogUtils.dTag("BaseTemplateTask", "从磁盘文件中获取失败，文件不存在")
                // A missing file still emits a value: a card with Uri.EMPTY and zero width and
                // height, which callers must recognise as a miss.
                it.onNext(ShareCardInfo(Uri.EMPTY, 0, 0))
                it.onComplete()
            } else {
                val fileInputStream = FileInputStream(cacheFile)
                val inputStreamReader = InputStreamReader(fileInputStream)
                try {
                    val jsonStr = inputStreamReader.readText()
                    LogUtils.dTag("BaseTemplateTask", "读取出来的string = $jsonStr")
                    if (TextUtils.isEmpty(jsonStr)) {
                        LogUtils.dTag("BaseTemplateTask", "从磁盘文件中获取失败，文件读取失败")
                        it.onNext(ShareCardInfo(Uri.EMPTY, 0, 0))
                        it.onComplete()
                    } else {
                        val jsonObject = JSONObject(jsonStr)
                        val uri = jsonObject.getString("cardUri")
                        // optString yields an empty string when clipUrl is absent, hence the
                        // isEmpty check below. getString and getInt throw if their keys are
                        // missing, and that exception reaches the subscriber as onError.
                        val clipUrl = jsonObject.optString("clipUrl")
                        val cardWidth = jsonObject.getInt("cardWidth")
                        val cardHeight = jsonObject.getInt("cardHeight")
                        val shareCardInfo = ShareCardInfo(Uri.parse(uri), cardWidth, cardHeight)
                        if (!TextUtils.isEmpty(clipUrl)) {
                            shareCardInfo.clipUrl = Uri.parse(clipUrl)
                        }
                        LogUtils.dTag("BaseTemplateTask", "从磁盘文件中获取")
                        // A disk hit is not put back into mCache, so later gets for the same key
                        // keep reading the file until put is called again.
                        it.onNext(shareCardInfo)
                        it.onComplete()
                    }
                } finally {
                    CloseUtils.closeIO(fileInputStream)
                    CloseUtils.closeIO(inputStreamReader)
                }
            }
        }.subscribeOn(Schedulers.io())

    }

}
