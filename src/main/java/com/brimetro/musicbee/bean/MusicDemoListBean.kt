/*
 * Plain mutable holder for paging counters and a nullable list of nested records, each with name,
 * cover, url, id and type.
 */
package com.brimetro.musicbee.bean

class MusicDemoListBean {
    var countId: Any? = null
    var current = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var isSearchCount = false
    var maxLimit: Any? = null
    var orders: List<*>? = null
    var pages = 0
    var records: List<RecordsBean>? = null
    var size = 0
    var total = 0

    class RecordsBean {
        var cover: String? = null
        /**
         * Timestamps are typed Any?, so callers must check the runtime type before using them.
         */
        var createTime: Any? = null
        var id = 0
        var name: String? = null
        var type = 0
        var updateTime: Any? = null
        var url: String? = null
    }
}
