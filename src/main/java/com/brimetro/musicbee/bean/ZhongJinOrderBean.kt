package com.brimetro.musicbee.bean

/**
 * A points top-up order at the payment service: its number (sn) and the transaction token (tn)
 * the pay app is started with.
 */
class ZhongJinOrderBean {
    var sn: String = ""
    var tn: String? = null
}
