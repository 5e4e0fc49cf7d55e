/*
 * Carries one page of collected items plus paging metadata. Each RecordsBean describes one item's
 * goods, music and owner fields. Its header property builds a full image URL from headerUrl on
 * each read and never changes the stored headerUrl.
 */
package com.brimetro.musicbee.bean

class CollectListBean {

    var countId: Any? = null
    var current = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var isSearchCount = false
    var maxLimit: Any? = null
    var orders: List<*>? = null
    var pages = 0
    /**
     * Null until assigned, so callers must null-check it before iterating.
     */
    var records: List<RecordsBean>? = null
    var size = 0
    var total = 0

    class RecordsBean {

        var account: String? = null
        var browseId = 0
        var collectId = 0
        var confTypeId = 0
        var cover: Any? = null
        var goodsDetails: String? = null
        var goodsId = 0
        var indexId: String? = null
        var lv = 0
        var lyric: String? = null
        var musicEncodeUrl: String? = null
        var musicId = 0
        var musicLabelString: String? = null
        var musicName: String? = null
        var musicUrl: String? = null
        var musicVodId: String? = null
        var nickname: String? = null
        var offer = 0
        var price = 0
        var status = 0
        var type = 0
        var headerUrl = ""

        /**
         * Computed, not stored. A headerUrl containing "http" is returned as is; any other value,
         * including the empty default, gets the fixed host prefix.
         */
        val header: String
            get() = if (headerUrl.contains("http"))
                headerUrl
            else
                "https://media-store.example/$headerUrl"
    }
}
