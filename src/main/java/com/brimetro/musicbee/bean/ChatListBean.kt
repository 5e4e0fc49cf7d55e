/*
 * Carries one page of chat records plus paging metadata (current, size, total, pages). All fields
 * are plain mutable properties that default to zero, false or null.
 */
package com.brimetro.musicbee.bean

class ChatListBean {

    var countId: Any? = null
    var current = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var isSearchCount = false
    var maxLimit: Any? = null
    var orders: List<*>? = null
    var pages = 0
    /**
     * Null until assigned, so check it before iterating. Each RecordsBean entry keeps createTime
     * and updateTime as Long values.
     */
    var records: List<RecordsBean>? = null
    var size = 0
    var total = 0
    class RecordsBean {

        var account: String? = null
        var content: String? = null
        var createTime: Long = 0
        var deleted: Any? = null
        var id = 0
        var nickname: String? = null
        var orderId: Long = 0
        var type = 0
        var updateTime: Long = 0
    }
}
