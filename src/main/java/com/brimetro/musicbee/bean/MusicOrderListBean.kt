/*
 * Holds one page of order records together with its paging counters (total, size, current, pages).
 * The page and each record are Serializable, so they can be passed along as one object. Each
 * record carries its own price, status, timestamps and contract fields, and builds a full header
 * image address from headerUrl.
 */
package com.brimetro.musicbee.bean

import java.io.Serializable
import java.util.ArrayList

class MusicOrderListBean : Serializable {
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
     * Defaults to an empty list, so callers can iterate over it without a null check when no
     * records were set.
     */
    var records: List<RecordsBean> = ArrayList()

    class RecordsBean : Serializable {
        var id = ""
        var collect = 0
        var accountSeller = ""
        var accountBuyer = ""
        var txsn = ""
        var musicId = 0
        var goodsId = 0
        var price: Long = 0
        var status = 0
        var payType = 0
        var musicName = ""
        var headerUrl = ""
        var cover: String = ""
        var nickname = ""
        var payTime: Any? = null
        var endTime: Any? = null
        var createTime: Long = 0
        var updateTime: Any? = null
        var axqContractNo: Any? = null
        var pdfUrl: Any? = null
        var invoiceStatus = 0
        var musicLabelString: String? = null
        var confTypeId = 0
        var orderNo: String? = null
        var expireTime: Long = 0
        // Starts as true, while the other flags and counters in the record start at zero or false.
        var review = true

        var pageView = 0

        var lv = 0

        var downloadAddress: String? = null

        /** Relative header paths are resolved against the image host. */
        val header: String
            get() = if (headerUrl.contains("http")) {
                // The check finds "http" anywhere in the text, so both http and https addresses
                // are returned unchanged.
                headerUrl
            } else {
                "https://image-bucket.example/$headerUrl"
            }
    }

}
