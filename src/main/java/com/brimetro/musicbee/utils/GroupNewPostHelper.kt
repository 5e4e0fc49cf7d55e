package com.brimetro.musicbee.utils

import android.support.v7.widget.RecyclerView
import com.brimetro.musicbee.model.bean.InterestGroups
import org.json.JSONObject
import java.util.Collections

/**
 * Remembers the groups that got new posts (socket messages of type 7) until the user reads
 * them, and marks those groups in the active-group lists.
 */
object GroupNewPostHelper {

    private val groupsWithNewPost: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /**
     * Reads the group name from a new-post message: `{"messageType":7,"messageInfo":{"groupName":..}}`.
     */
    fun parseJson(msgInfoStr: String?) {
        if (msgInfoStr.isNullOrEmpty()) {
            return
        }
        try {
            val info = JSONObject(msgInfoStr).optJSONObject("messageInfo") ?: return
            val groupName = info.optString("groupName")
            if (groupName.isNotEmpty()) {
                groupsWithNewPost.add(groupName)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initGroupList(groups: List<InterestGroups>?, adapter: RecyclerView.Adapter<*>?) {
        if (groups == null) {
            return
        }
        var changed = false
        for (group in groups) {
            val hasNew = group.groupName != null && groupsWithNewPost.contains(group.groupName)
            if (group.isHasNewPost != hasNew) {
                group.isHasNewPost = hasNew
                changed = true
            }
        }
        if (changed) {
            adapter?.notifyDataSetChanged()
        }
    }

    fun removeDot(groupName: String?) {
        if (groupName != null) {
            groupsWithNewPost.remove(groupName)
        }
    }
}
