package com.brimetro.musicbee.bean

/**
 * The bank a card number belongs to.
 */
class QueryBankNameBean {
    var bankName: String? = null
}
