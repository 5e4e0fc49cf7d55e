package com.brimetro.musicbee.bean

/**
 * A contract waiting for the user's signature. An order's contract carries its orderId and is
 * signed through the order; the others are signed by contract number and user.
 */
class PendingContractBean {
    var name: String? = null
    var createTime: Long = 0
    var contractNumber: String? = null
    var orderId: String? = null
    var userId: String? = null
}
