/*
 * Small helpers for the app's UI and media code: a login check read from stored preferences,
 * clipboard copy, a coroutine countdown, view-to-bitmap capture, time and countdown formatting,
 * version-name trimming, media lookups, keyboard hiding, unit conversion and popup sizing. Each
 * function stands alone and keeps no state between calls, apart from what the Android framework
 * and the preference store keep. The popup sizing path calls isShowNavBar, getStatusBarHeight and
 * getRealHeight to work out how much screen lies below an anchor view.
 */
package com.brimetro.musicbee.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.activity.LoginActivity
import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

//快速登录
private const val ENABLE_ONE_CLICK_LOGIN = false

fun loginOn(): Boolean {
    // A missing key reads back as an empty string, so the user counts as logged in only when a
    // non-empty token has been saved.
    return SPUtils.getInstance().getString("accessToken").isNotEmpty()
}

fun loginOnIntent(activity: Context?): Boolean {
    // The return value is the state before any login screen opens, so a false result tells the
    // caller to drop its action rather than wait for the login.
    val loginOn = SPUtils.getInstance().getString("accessToken").isNotEmpty()
    if (!loginOn) {
        ActivityUtils.startActivity(Intent(activity, LoginActivity::class.java))
    }
    return loginOn
}

fun copy(context: Context, data: String?) {
    val cm = context.getSystemService(
            Context.CLIPBOARD_SERVICE
    ) as ClipboardManager
    val mClipData = ClipData.newPlainText(null, data)
    cm.setPrimaryClip(mClipData)
}

/**
 * 倒计时协程
 */
fun countDownCoroutine(
        duration: Int,
        interval: Int = 1,
        scope: CoroutineScope,
        onTick: (tick: Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onEnd: (() -> Unit)? = null
): Job {
    if (duration <= 0 || interval <= 0) throw IllegalArgumentException("duration or interval can not less than zero")
    // Ticks run from duration down by interval and stop before going below zero, so 10 with
    // interval 3 emits 10, 7, 4, 1 and never 0. The delay follows every emit, including the last,
    // so onEnd fires one full interval after the final tick.
    return flow {
        for (i in duration downTo 0 step interval) {
            emit(i)
            delay((interval * 1000).toLong())
        }
    }.onEach {
        onTick(it)
    }.onStart {
        onStart?.invoke()
    }.onCompletion {
        // A null cause means the flow finished normally, so cancelling the returned Job skips
        // onEnd.
        if (it == null) onEnd?.invoke()
    }.flowOn(Dispatchers.Main)
            .launchIn(scope)
}

/**
 * 将view转化成bitmap
 */
fun view2Bitmap(view: View?): Bitmap? {
    view ?: return null

    //保存view原有的drawing cache设置
    val isDrawingCacheEnabled = view.isDrawingCacheEnabled
    // Both cache flags are restored before returning, so a caller's own drawing-cache settings
    // survive the capture.
    val willNotCacheDrawing = view.willNotCacheDrawing()

    //启用drawing cache
    view.isDrawingCacheEnabled = true
    view.setWillNotCacheDrawing(false)

    //获取view cached drawing, 转为bitmap
    val cache: Bitmap? = view.drawingCache
    val ret: Bitmap
    if (cache != null && (!cache.isRecycled)) {
        ret = Bitmap.createBitmap(cache)
    } else {
        //没有可用的cache，使用layout生成bitmap
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // UNSPECIFIED specs let the view take its own preferred size, which also sets the bitmap
        // size in the fallback branch below.
        view.measure(widthMeasureSpec, heightMeasureSpec)
        //强制刷新view layout
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        //强制生成一个cache
        view.buildDrawingCache()
        val drawingCache: Bitmap? = view.drawingCache
        //cache可用则直接使用cache，否则自行绘制
        if (!(drawingCache != null && (!drawingCache.isRecycled))) {
            // RGB_565 has no alpha channel, so transparent areas come out opaque. A view that
            // measures 0 wide or high makes createBitmap throw here.
            ret = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
            val canvas = Canvas(ret)
            view.draw(canvas)
        } else {
            ret = Bitmap.createBitmap(drawingCache)
        }
    }
    //恢复原有的drawing cache设置
    view.setWillNotCacheDrawing(willNotCacheDrawing)
    view.isDrawingCacheEnabled = isDrawingCacheEnabled
    return ret
}

fun timestampToStrEn2(dateline: Long): String {
    val timestamp = Timestamp(dateline)
    // SimpleDateFormat is built on each call with the default locale and time zone, so the text
    // follows the device's zone; this holds for the other formatters here except
    // minutesSecondsToStr.
    val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
    return sdf.format(timestamp)
}

fun timestampToStrEn3(dateline: Long): String {
    val timestamp = Timestamp(dateline)
    val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
    return sdf.format(timestamp)
}

fun timestampToStrEn(dateline: Long): String {
    val timestamp = Timestamp(dateline)
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
    return sdf.format(timestamp)
}

fun timestampToStr(dateline: Long): String {
    val timestamp = Timestamp(dateline)
    val sdf = SimpleDateFormat("MM.dd HH:mm")
    return sdf.format(timestamp)
}

fun minutesSecondsToStr(dateline: Long): String {
    val timestamp = Timestamp(dateline)
    // Formats an instant in UTC, so an hour or more wraps (3,725,000 ms gives "02:05").
    val sdf = SimpleDateFormat("mm:ss")
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    return sdf.format(timestamp)
}

fun getShortAppVersionName(): String {
    val versionName = AppUtils.getAppVersionName()
    // Trailing empty pieces are dropped, so "1.2.3." counts as three parts and is returned
    // unchanged.
    val strings = versionName.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
    if (strings.size > 3) {
        return versionName.substring(0, versionName.lastIndexOf("."))
    }
    return versionName

}

/**
 * The same short version name, as a property.
 */
val shortAppVersionName: String
    /**
     * Without this JVM name the getter would compile to getShortAppVersionName(), the same
     * signature as the function above.
     */
    @JvmName("shortAppVersionName") get() = getShortAppVersionName()

fun getFileNameWithSuffix(pathandname: String): String? {
    val start = pathandname.lastIndexOf("/")
    // "music/a.mp3" gives "a.mp3", a path ending in "/" gives an empty string, and a name with no
    // slash gives null.
    return if (start != -1) {
        pathandname.substring(start + 1)
    } else {
        null
    }
}

fun isMp3OrWavByMediaStore(context: Context, audioUri: Uri?): Boolean {
    val contentResolver: ContentResolver = context.getContentResolver()
    val projection = arrayOf(MediaStore.Audio.AudioColumns.MIME_TYPE)
    // A null audioUri throws here, before any query runs.
    val cursor = contentResolver.query(audioUri!!, projection, null, null, null)
    if (cursor != null) {
        try {
            if (cursor.moveToFirst()) {
                // Only the first row is read. A provider without this column makes getColumnIndex
                // return -1, getString then throws, and the catch turns that into false.
                var mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.MIME_TYPE))
                // Only these two exact MIME strings match; other spellings of the same formats
                // return false.
                return "audio/mpeg".equals(mimeType) || "audio/wav".equals(mimeType)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            cursor.close()
        }
    }
    return false
}

fun getVideoOrAudioDuration(path: String): Long {
    var player: MediaPlayer? = null
    return try {
        player = MediaPlayer()
        player.setDataSource(path)
        // prepare() is synchronous and reads the source, so this call blocks the thread it runs
        // on.
        player.prepare()
        val time = player.duration.toLong()
        player.release()
        time
    } catch (e: java.lang.Exception) {
        player?.release()
        e.printStackTrace()
        // Any failure to open or prepare the source gives 0 and releases the player.
        0
    }
}

fun getMinuteSecond(tv_day: TextView, tv_hour: TextView, tv_m: TextView, tv_s: TextView, time: Long) {
    // For 90,061,000 ms: day 1, 3,661,000 ms left gives hour 1, then 61,000 ms gives minute 1 and
    // second 1, shown as "1", "01", "01", "01". Days are never zero-padded.
    val day = time / (24 * 60 * 60 * 1000)
    var timeAfterDay = time - day * (24 * 60 * 60 * 1000)
    val hour = timeAfterDay / (60 * 60 * 1000)
    val timeAfterHour = timeAfterDay - hour * (60 * 60 * 1000)
    val minute = timeAfterHour / (60 * 1000)
    val second = (timeAfterHour - minute * (60 * 1000)) / 1000
    val dayStr = day.toString()
    val hourStr = if (hour < 10) "0$hour" else "$hour"
    val minuteStr = if (minute < 10) "0$minute" else "$minute"
    val secondStr = if (second < 10) "0$second" else "$second"
    LogUtils.eTag("time", dayStr)
    tv_day.text = dayStr
    tv_hour.text = hourStr
    tv_m.text = minuteStr
    tv_s.text = secondStr
}

fun getMinuteSecond(time: Long): String {
    val day = time / (24 * 60 * 60 * 1000)
    var timeAfterDay = time - day * (24 * 60 * 60 * 1000)
    val hour = timeAfterDay / (60 * 60 * 1000)
    val timeAfterHour = timeAfterDay - hour * (60 * 60 * 1000)
    val minute = timeAfterHour / (60 * 1000)
    val second = (timeAfterHour - minute * (60 * 1000)) / 1000
    // Days and whole hours are dropped, so 3,725,000 ms (1 h 2 min 5 s) shows "02:05".
    return "${if (minute < 10) "0$minute" else "$minute"}:${if (second < 10) "0$second" else "$second"}"
}

fun formatCountDown(time: Long): String {
    var totalSeconds = time / 1000   //转化为秒
    val builder = StringBuilder()
    // Once a larger unit is written, every smaller unit follows even when zero. So 3,605,000 ms
    // gives "01：00：05", 125,000 ms gives "02：05" and 90,061,000 ms gives "01：01：01：01".
    if (totalSeconds >= 60) {
        var seconds = totalSeconds % 60//求出秒
        var minutes = totalSeconds / 60 //总共有多少分
        var hours = 0L
        if (minutes >= 60) {      //超过60分
            hours = minutes / 60//求出小时
            minutes = minutes % 60 //求出超出小时后剩余分钟
        }
        var days = 0L
        if (hours >= 24L) {
            days = hours / 24L
            hours %= 24L
        }
        if (days>0L) {
            builder.append(days.toString().padStart(2,'0'))
            builder.append("：")
        }
        if (hours > 0L || builder.isNotEmpty()) {
            builder.append(hours.toString().padStart(2,'0'))
            builder.append("：")
        }
        if (minutes > 0L || builder.isNotEmpty()) {
            builder.append(minutes.toString().padStart(2,'0'))
            builder.append("：")
        }
        builder.append(seconds.toString().padStart(2,'0'))
        builder.append("")
    } else {
        // Under a minute the seconds are written unpadded and followed by the separator, so 45,000
        // ms gives "45：".
        builder.append(totalSeconds.toString())
        builder.append("：")
    }
    return builder.toString()
}


/**
 * 隐藏软键盘
 * 在Activity中调用
 */
fun hideSoftKeyboard(activity: Activity?) {
    activity?:return
    // Without a focused view there is no window token to pass, so the call returns early.
    activity.currentFocus?:return
    val manager: InputMethodManager = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
    manager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
}

fun dp2px(dpValue: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    // Adding 0.5 before truncating rounds positive results to the nearest pixel: at density 3,
    // 10.5 dp is 31.5 + 0.5, which gives 32. System resources are used, so app-level configuration
    // overrides do not apply.
    return (dpValue * scale + 0.5f).toInt()
}

fun px2dp(pxValue: Float): Int {
    val scale = Resources.getSystem().displayMetrics.density
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * sp转px
 */
fun sp2px(spValue: Float): Int {
    // scaledDensity includes the user's font-size setting: with density 2.75 and font scale 1.3 it
    // is 3.575, so 14 sp gives 50.05 + 0.5, which becomes 50.
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (spValue * fontScale + 0.5f).toInt()
}

/**
 * px转sp
 */
fun px2sp(pxValue: Float): Int {
    val fontScale = Resources.getSystem().displayMetrics.scaledDensity
    return (pxValue / fontScale + 0.5f).toInt()
}

/**
 * 调整Android7.0以上对PopUpWindow的适配问题
 */
fun adapterApiV24ForShowAsDropDown(context: Context, window: PopupWindow?, parent: View?, offsetY: Int) {
    window?:return
    parent?:return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        val rect = Rect()
        parent.getGlobalVisibleRect(rect)
        // If the popup's content context is not an Activity, isShowNavBar returns false and the
        // real screen height is used.
        val screenHeight = if (isShowNavBar(window.contentView.context))     //判断显示了底部虚拟导航栏
         parent.resources.displayMetrics.heightPixels - rect.bottom
        else
            getRealHeight(context) - rect.bottom

        // The popup spans from the anchor's bottom edge to the bottom of the screen, plus the
        // offset size: real height 2340, anchor bottom 600 and offsetY -20 give 1740 + 20 = 1760.
        // Below API 24 the height is left as it is.
        window.height = screenHeight + abs(offsetY)
    }
    window.showAsDropDown(parent, 0, offsetY)
}

/**
 * 判断是否显示了底部虚拟导航栏
 *
 * @param context 上下文
 */
fun isShowNavBar(context: Context?): Boolean {
    context?:return false
    try {
        val rect = Rect()
        (context as Activity).window.decorView.getWindowVisibleDisplayFrame(rect)

        // rect.height()与less不相等，则说明显示了底部虚拟导航栏
        val height: Int = rect.height()
        val statusBarHeight =  getStatusBarHeight(context)
        val less = getRealHeight(context) - statusBarHeight
        // With a real height of 2340 and a status bar of 80, a visible frame of 2260 returns false
        // and one of 2134 returns true. Anything else that shrinks the visible frame also returns
        // true.
        return !(height == less)
    } catch (e: ClassCastException) {
        e.printStackTrace()
    }
    return false
}

/**
 * 返回值 px
 */
fun getStatusBarHeight(context:Context):Int {
    val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    // The framework dimension is looked up by name; if the lookup finds nothing, the result is 0.
    return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
}

fun getRealHeight(context:Context):Int {
    val windowManager: WindowManager = context.getSystemService(android.content.Context.WINDOW_SERVICE) as WindowManager
    val point = Point()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        // getRealSize includes system bars, while getSize on older releases leaves them out.
        // Either way the height follows the current orientation.
        windowManager.defaultDisplay.getRealSize(point);
    } else {
        windowManager.defaultDisplay.getSize(point);
    }
    return point.y
}
