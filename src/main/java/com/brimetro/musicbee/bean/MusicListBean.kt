/*
 * Holds paging counters and a nullable list of detailed records, and both classes implement
 * Serializable so a whole instance can go through java.io serialization. Every record field is a
 * mutable property with a null or zero default, so a fresh record has no required values.
 */
package com.brimetro.musicbee.bean

import java.io.Serializable

/**
 * Serialization only succeeds if every reachable value is serializable, which is why the nested
 * record class implements Serializable too.
 */
class MusicListBean : Serializable {
    var countId: Any? = null
    var current = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var isSearchCount = false
    var maxLimit: Any? = null
    var pages = 0
    var records: List<RecordsBean>? = null
    var size = 0
    var total = 0

    class RecordsBean : Serializable {
        var account: String? = null
        var causeFailure: String? = null
        /**
         * These Any? fields accept any object, and serialization throws at runtime if the value
         * assigned is not serializable.
         */
        var cochainFailed: Any? = null
        var cochainSuccess: Any? =null
        var collect = 0
        var confTypeId = 0
        var copyrightId = 0
        var copyrightStatus = 0
        /**
         * Both timestamps default to 0 rather than null, so a missing time cannot be told apart
         * from zero.
         */
        var createTime: Long = 0
        var deleted = 0
        var goodsId = 0
        var id = 0
        var musicKeepRecordId: Long? = null
        var name: String? = null
        var pageView = 0
        var share = 0
        var state = 0
        var url: String? = null
        var updateTime: Long = 0
        var cover: String? = null
        var price: Long = 0
        var musicalStyle: String? = null
        var voicePrint:String? =null
        var fileName: String? = null
        var fileUrl: String? = null
        var musicEncodeUrl: String? =null
        var lyricUrl: String? =null
        var musicUrl: String? = null
        var musicVodId: String? = null
        var lyricText: String? = null
        var lyric:String?= null
        var dpid:String? = null
        var signatureList:String? = null
        /**
         * Only offer is a nullable Int, so it alone can show that no value was set, while
         * trusteeship and status fall back to 0.
         */
        var offer:Int? = null
        var musicLabelString: String? = null
        var trusteeship: Int = 0
        var goodsDetails: String? = null
        var certificateRegistrationUrl:String? = null
        var songDescription: String? = null
        var title: String? = null
        var status: Int = 0
        var rightList: String ? = null
        var reason: String ? = null
        var videoUrl: String? = null
    }
}
