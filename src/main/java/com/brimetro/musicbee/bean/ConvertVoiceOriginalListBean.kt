/*
 * Carries one page of converted-voice records plus paging metadata. Unlike the other list beans
 * here, records starts as an empty list rather than null.
 */
package com.brimetro.musicbee.bean

class ConvertVoiceOriginalListBean {


    var countId: Any? = null

    var current = 0

    var isHitCount = false

    var isOptimizeCountSql = false

    var isSearchCount = false

    var maxLimit: Any? = null

    var orders: List<*>? = null

    var pages = 0

    var size = 0

    var total = 0

    /**
     * Because it starts empty, iterating before assignment yields no items instead of requiring a
     * null check.
     */
    var records: List<RecordsBean> = ArrayList()

    class RecordsBean {

        var account: String? = null

        var auditStatus = 0

        var combined: String? = null
        var combinedPlay: String? = null

        var convertVoiceOriginalId = 0

        var createTime: Long = 0

        var duration = 0

        var id = 0

        var instrumental: String? = null
        var instrumentalPlay: String? = null
        var instrumentalUrl: String? = null

        var logId: Any? = null

        var marketStatus = 0

        var musicUrl: String? = null

        // Nullable, unlike the neighbouring Int counters, so an absent value stays distinct from
        // zero.
        var share: Int? = null

        var singerId = 0

        var status = 0

        var type = 0

        // Typed Any? while createTime is Long, so a caller must cast it before doing any time
        // arithmetic.
        var updateTime: Any? = null

        var upvoteQuantity = 0

        var upvoteStatus = false

        var url: String? = null

        var vocals: String? = null
        var vocalsPlay: String? = null
        var vocalsUrl: String? = null
        // These four default to empty strings rather than null, so they can be read without null
        // checks.
        var title = ""
        var cover = ""//图片链接
        var combinedUrl = ""
        var lyric = ""//歌词地址

    }
}
