/*
 * Holds one page of review records with paging counters and flags; each record works out its
 * header URL when read.
 */
package com.brimetro.musicbee.bean

class ReviewListBean {
    var countId: Any? = null
    var current = 0
    var maxLimit: Any? = null
    var pages = 0
    var isSearchCount = false
    var size = 0
    var total = 0
    var isOptimizeCountSql = false
    var isHitCount = false
    var orders: List<*>? = null
    var records: List<RecordsBean>? = null

    class RecordsBean {
        var account: String? = null
        var createTime: Long = 0
        var deleted: Any? = null
        var id = 0
        var nickname: String? = null
        var content:String? = null
        var orderId: Long = 0
        var type = 0
        var updateTime: Any? = null

        var accountReceive:String? = null

        // Relative paths are resolved against the image host
        val headerUrl: String? = ""
            get() =if(field?.contains("http") != false){
                // Null passes through because null != false is true; any value containing http
                // anywhere, not only as a prefix, comes back unchanged.
                field
            }else {
                "https://images.example/$field"
            }

    }
}
