/*
 * Routes each incoming socket message by its top-level JSON shape. An array goes through parseOld,
 * and then the full text goes to MsgInfoManager. An object is routed by messageType: 41 and 43 go
 * to transaction parsing, 42 to the battle report, 2 to real-name authentication, 8 to
 * parseMessage, and everything else to MsgInfoManager. Any exception is caught and logged, so
 * errors never reach the caller. Being an object, it keeps one isStartApp flag for the whole
 * process.
 */
package com.brimetro.musicbee.ui.account.message

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

object MessageDispatcher {
    /**
     * Set on the first array and never cleared here, so later arrays skip parseOld but still reach
     * MsgInfoManager.
     */
    private var isStartApp = false

    fun dispatchMessage(context: Context, json: String) {
        try {
            LogUtils.e("收到一个socket消息 = $json")
            val jsonTokener = JSONTokener(json)
            // Only the first token is read to pick the branch. Text that is neither an array nor
            // an object, such as a bare number, is ignored without a log.
            val objFist: Any = jsonTokener.nextValue()
            if (objFist is JSONArray) {
                parseOld(objFist)
                MsgInfoManager.getInstance(context).parseMsgInfo(json)
            } else if (objFist is JSONObject) {
                val jsonObject = JSONObject(json)
                // optInt yields 0 when the key is missing or not numeric, and 0 falls to the else
                // branch.
                val type = jsonObject.optInt("messageType")
                when (type) {
                    41, 42, 43 -> {
                        if (type == 42) {
                            MessageHelper.parseSuccessfulTransactionBattleReport(jsonObject)
                        } else {
                            MessageHelper.parseSuccessfulTransaction(jsonObject)
                        }
                    }
                    2 -> {
                        //FDD真名认证回调
                        MessageHelper.parseFddRealNameMessage(jsonObject)
                    }
                    8 -> {
                        MessageHelper.parseMessage(json)
                    }
                    else -> {
                        MsgInfoManager.getInstance(context).parseMsgInfo(json)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("消息分发失败，解析错误")
            e.printStackTrace()
        }
    }

    /**
     * Returns true if any entry had type 41, 42 or 43, and false on every call after the first.
     */
    private fun parseOld(jsonObject: JSONArray): Boolean {
        if (isStartApp) {
            return false
        }
        isStartApp = true
        val length = jsonObject.length()
        var handled = false
        for (i in 0 until length) {
            // A non-object entry throws here and stops the loop. The catch in dispatchMessage then
            // handles it, and MsgInfoManager is not called for that message.
            val job = jsonObject.getJSONObject(i)
            when (job.optInt("messageType")) {
                41,43 ->
                {
                    MessageHelper.parseSuccessfulTransaction(job)
                    handled = true
                }
                42 ->{
                    MessageHelper.parseSuccessfulTransactionBattleReport(job)
                    // Entries after a 42 are still scanned.
                    handled = true
                }
            }
        }
        return handled
    }
}
