package com.brimetro.musicbee.bean

/**
 * A page of the user's messages. Each record's content is a MessageBean as JSON.
 */
class MessageListBean {
    var records: List<RecordsBean>? = null

    /**
     * type 0: official notice (jumpType tells which screen it opens); 1 to 3: about an offer on a
     * song. status 0: unread.
     */
    class RecordsBean {
        var id = 0
        var type = 0
        var jumpType = 0
        var status = 0
        var content: String? = null
        var createTime: Long = 0
        var headerUrl: String? = null
        var nickname: String? = null
        var lv = 0
    }

    /**
     * An offer message: on which goods, at what price (fen); status null while the seller has not
     * answered, then true (accepted) or false (refused).
     */
    class MessageBean {
        var content: String? = null
        var musicName: String? = null
        var goodsId = 0
        var offerId = 0
        var price: Long = 0
        var status: Boolean? = null
    }
}
