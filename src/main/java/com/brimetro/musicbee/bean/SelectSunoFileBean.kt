package com.brimetro.musicbee.bean

/**
 * A page of the user's uploaded audio files (duration in seconds).
 */
class SelectSunoFileBean {
    var records: List<RecordsBean>? = null

    class RecordsBean {
        var id = 0
        var name: String? = null
        var url: String? = null
        var playUrl: String? = null
        var vodId: String? = null
        var duration = 0
    }
}
