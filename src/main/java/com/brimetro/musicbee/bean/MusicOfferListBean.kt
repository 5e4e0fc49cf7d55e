/*
 * Holds paging counters and a nullable list of records, each pairing seller and buyer account text
 * with a header address that is worked out again on every read.
 */
package com.brimetro.musicbee.bean

class MusicOfferListBean {
    var countId: Any? = null
    var current = 0
    var size = 0
    var records: List<RecordsBean>? = null
    var total = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var maxLimit: Any? = null
    var pages = 0
    var isSearchCount = false

    class RecordsBean {
        var createTime: Long = 0
        var price = 0
        var updateTime: Any? = null
        var musicName: String? = null
        var accountSeller: String? = null
        var id = 0
        var goodsId = 0
        var status = 0
        var account: String? = null
        var deleted = 0
        var nickname: String? = null
        var content: String? = null
        var headerUrl: String = ""

        // Relative header paths are resolved against the image host
        val header: String
            get() {
              return if (headerUrl.contains("http"))
                    headerUrl
              else "https://images.example/$headerUrl"
            }
    }
}
