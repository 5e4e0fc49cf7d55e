package com.brimetro.musicbee.ui.groups

import android.arch.lifecycle.MutableLiveData
import android.support.v4.util.ArrayMap
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.brimetro.musicbee.configuration.PreferenceConstants
import com.brimetro.musicbee.model.bean.token.Session
import org.json.JSONObject

/**
 * The red dots for new join applications of the groups the user manages: a map from group name to
 * the number of applications not yet seen, kept per account in preferences and published through
 * groupMessageObserver. Leaving a group or dealing with its applications drops its dot.
 */
object GroupApplyDotHelper {

    val groupMessageObserver = MutableLiveData<ArrayMap<String, Int>>()

    init {
        groupMessageObserver.postValue(load())
    }

    private fun key(): String = PreferenceConstants.KEY_GROUP_APPLY_EVENT_MSG + (Session.tryToGetAccount() ?: "")

    private fun load(): ArrayMap<String, Int> {
        val map = ArrayMap<String, Int>()
        val stored = SPUtils.getInstance().getString(key(), "")
        if (stored.isNullOrEmpty()) return map
        try {
            val json = JSONObject(stored)
            val names = json.keys()
            while (names.hasNext()) {
                val name = names.next()
                map[name] = json.optInt(name)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return map
    }

    private fun save(map: ArrayMap<String, Int>) {
        val json = JSONObject()
        for ((name, count) in map) {
            json.put(name, count)
        }
        SPUtils.getInstance().put(key(), json.toString())
        groupMessageObserver.postValue(map)
    }

    private fun remove(groupName: String) {
        val map = ArrayMap<String, Int>(groupMessageObserver.value ?: load())
        if (map.remove(groupName) != null) {
            save(map)
        }
    }

    /** VISIBLE when [map] holds new applications for [groupName], otherwise GONE. */
    @JvmStatic
    fun commonSetDot(map: ArrayMap<String, Int>?, groupName: String?): Int {
        val count = if (map == null || groupName == null) null else map[groupName]
        return if (count != null && count > 0) View.VISIBLE else View.GONE
    }

    /** The user left [groupName]: its dot goes. */
    @JvmStatic
    fun handExit(groupName: String) {
        remove(groupName)
    }

    /** The applications of [groupName] have been seen. */
    @JvmStatic
    fun applyDealt(groupName: String) {
        remove(groupName)
    }
}
