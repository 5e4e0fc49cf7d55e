package com.brimetro.musicbee.bean

/**
 * A page of the user's points log.
 */
class IntegralLogBean {
    var size = 0
    var records: List<RecordsBean> = ArrayList()

    class RecordsBean {
        var description: String? = null
        var createTime: Long = 0
        var quantity = 0
    }
}
