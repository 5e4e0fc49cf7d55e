/*
 * Maps a search-suggestion type code, given as text, to a fixed Chinese label for display.
 */
package com.brimetro.musicbee.utils

import android.content.Context
import com.brimetro.musicbee.ui.search.SearchConstants

/**
 * Names the kind of a search suggestion ("user", "tag", ...) from its type code.
 */
object SearchTipsTypeUtils {

    fun searchTypeStringWithValue(type: String?, context: Context?): String {
        // The text is trimmed before parsing. Null, blank or non-numeric text such as "abc"
        // returns an empty string, and so does any code outside the cases below.
        val code = type?.trim()?.toIntOrNull() ?: return ""
        return when (code) {
            SearchConstants.TYPE_USER -> "用户"
            SearchConstants.TYPE_TAG -> "标签"
            SearchConstants.TYPE_GROUP -> "圈子"
            SearchConstants.TYPE_POST -> "帖子"
            SearchConstants.TYPE_TITLE -> "作品"
            SearchConstants.TYPE_GENRE -> "曲风"
            SearchConstants.TYPE_MARKET_WORK -> "市场作品"
            else -> ""
        }
    }
}
