/*
 * Holds the fields of a payment response: status and response codes, amounts, order and trace
 * numbers, and several payment URLs such as the QR code and bank pages. Every field is nullable
 * and starts null. Amounts and times are kept as strings.
 */
package com.brimetro.musicbee.bean

class OrderPayBean {
    var availableCancelAmount: String? = null
    var responseMessage: String? = null
    var status: String? = null
    /**
     * Typed Any? so that a number, a string or an object can all be stored here without a type
     * error.
     */
    var traceNo: Any? = null
    var qrauthCode: String? = null
    var message: String? = null
    var responseCode: String? = null
    var qrcodeURL: String? = null
    var availableSplitAmount: String? = null
    var actualCardType: String? = null
    var payerUserFee: Any? = null
    var responseTime: String? = null
    var ebankPayURL: String? = null
    var subOpenID: String? = null
    var udID: String? = null
    var txSN: String? = null
    var qrimageURL: String? = null
    var code: String? = null
    var supplementRegion: String? = null
    var amount: String? = null
    var orderNo: String? = null
    var payerID: String? = null
    var responsePlainText: String? = null
    var expireTime: String? = null
    var bankTraceNo: String? = null
    var payeeUserFee: Any? = null
    var creditPayURL: String? = null
    var institutionID: String? = null
    var responseSignature: Any? = null
    var payAmount: String? = null
}
