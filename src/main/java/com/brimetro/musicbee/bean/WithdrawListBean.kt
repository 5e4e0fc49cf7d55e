/*
 * Holds one page of withdrawal records plus paging counters such as current, pages, size and
 * total; records and orders stay null until assigned.
 */
package com.brimetro.musicbee.bean

class WithdrawListBean {

    var countId: Any? = null
    var current = 0
    var isHitCount = false
    var maxLimit: Any? = null
    var isOptimizeCountSql = false
    var pages = 0
    var isSearchCount = false
    var size = 0
    var total = 0
    var orders: List<*>? = null
    var records: List<RecordsBean>? = null

    class RecordsBean {
        var account: String? = null
        var amount: Long = 0
        var createTime: Long = 0
        var id = 0
        var instructions: String? = null
        var orderNo: String? = null
        var type = 0
        var updateTime: Any? = null
    }

}
