/*
 * Holds one page of a user's goods list with the same paging counters as the order list. Each item
 * records music links, price, status and timestamps. Unlike the order list, records and orders are
 * nullable and start null, and neither the page nor its records are Serializable.
 */
package com.brimetro.musicbee.bean

class PersonalGoodsBean {
    var total = 0
    var size = 0
    var current = 0
    var isOptimizeCountSql = false
    var isHitCount = false
    var isSearchCount = false
    var countId: Any? = null
    var maxLimit: Any? = null
    var pages = 0
    /**
     * A star-projected list, so the type of its elements is never checked.
     */
    var orders: List<*>? = null
    var records: List<RecordsBean>? = null

    class RecordsBean {
        var id = 0
        var account: String? = null
        var musicId = 0
        var musicName: String? = null
        var collect = 0
        var musicLabelString: String? = null
        var musicVodId: String? = null
        var musicUrl: String? = null
        var musicEncodeUrl: String? = null
        var type = 0
        var pageView = 0
        var deleted = 0
        var updateTime: Long = 0
        var createTime: Long = 0
        var goodsDetails: String? = null
        var cover: String? = null
        var lyric: String? = null
        var indexId: String? = null
        var offer = 0
        var confTypeId = 0
        var price = 0
        var status = 0
    }
}
