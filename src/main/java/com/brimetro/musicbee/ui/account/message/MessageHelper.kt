package com.brimetro.musicbee.ui.account.message

import android.arch.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.brimetro.musicbee.event.FddRealNameEvent
import com.brimetro.musicbee.ui.account.message.pojo.NewSocketMessageInfo
import com.brimetro.musicbee.ui.account.message.pojo.SocketMessageEntity
import com.brimetro.musicbee.utils.float_socket.FloatSocketBean
import com.brimetro.musicbee.utils.float_socket.FloatSocketTool
import org.json.JSONObject
import org.simple.eventbus.EventBus

/**
 * The unread-message state the socket pushes: counts per category (0 interactive, 1 community,
 * 2 mail/goods), published through messageObserver for the badges, cleared by readMessage; and the
 * socket's other notices — a finished deal or battle report shown as the floating notice, a
 * real-name result passed on as FddRealNameEvent.
 */
object MessageHelper {

    val messageObserver = MutableLiveData<NewSocketMessageInfo>()

    private var info = NewSocketMessageInfo()

    private fun entityOf(type: Int): SocketMessageEntity? = when (type) {
        0 -> info.interactiveMsg
        1 -> info.communityMsg
        2 -> info.goodsMsg
        else -> null
    }

    /** Unread messages of all categories. */
    fun getRedMarkCount(): Int =
        (info.interactiveMsg?.count ?: 0) + (info.communityMsg?.count ?: 0) + (info.goodsMsg?.count ?: 0)

    /** The unread count as shown on a badge ("99+" above 99). */
    fun getRedMarkCountString(): String {
        val count = getRedMarkCount()
        return if (count > 99) "99+" else count.toString()
    }

    /** Whether there are unread messages to badge. */
    fun hasFollowBadge(): Boolean = getRedMarkCount() > 0

    /** The unread count of category [type]. */
    @JvmStatic
    fun getMessageCountByType(type: Int): Int = entityOf(type)?.count ?: 0

    /** The id the list of category [type] is fetched from: the newest unread, or -1 for the latest. */
    @JvmStatic
    fun getMessageFetchId(type: Int): Long {
        val entity = entityOf(type)
        return if (entity != null && entity.count > 0) entity.id else -1
    }

    /** The messages were read: all counts go to 0. */
    @JvmStatic
    fun readMessage() {
        info = NewSocketMessageInfo()
        messageObserver.postValue(info)
    }

    /** The unread counts the socket sent (message type 8). */
    @JvmStatic
    fun parseMessage(json: String) {
        val parsed = Gson().fromJson(json, NewSocketMessageInfo::class.java) ?: return
        info = parsed
        messageObserver.postValue(info)
    }

    /** A deal was made (types 41, 43): shown as the floating notice. */
    @JvmStatic
    fun parseSuccessfulTransaction(jsonObject: JSONObject) {
        FloatSocketTool.getInstance().addSocket(toSocketBean(jsonObject))
    }

    /** A deal's battle report (type 42): shown as the floating notice. */
    @JvmStatic
    fun parseSuccessfulTransactionBattleReport(jsonObject: JSONObject) {
        FloatSocketTool.getInstance().addSocket(toSocketBean(jsonObject))
    }

    /** The real-name verification finished (type 2). */
    @JvmStatic
    fun parseFddRealNameMessage(jsonObject: JSONObject) {
        LogUtils.d("real-name result: $jsonObject")
        EventBus.getDefault().post(FddRealNameEvent())
    }

    private fun toSocketBean(json: JSONObject): FloatSocketBean {
        val data = json.optJSONObject("data") ?: json
        return FloatSocketBean().apply {
            type = json.optInt("messageType")
            message = data.optString("message", json.optString("message"))
            name = data.optString("name")
            date = data.optString("date")
            price = data.optString("price")
            goodsId = data.optInt("goodsId")
            sellNickName = data.optString("sellNickName")
            buyNickName = data.optString("buyNickName")
            url = data.optString("url")
            czh = data.optString("czh")
        }
    }
}
