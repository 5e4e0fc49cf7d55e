package com.brimetro.musicbee.bean

/**
 * The bank card bound for withdrawals: its bank branch and card number.
 */
class BindingCardBean {
    var branchName: String? = null
    var bankCode: String = ""
}
