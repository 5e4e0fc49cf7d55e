package com.brimetro.musicbee.bean

import java.io.Serializable

/**
 * The user's income in yuan: what can be withdrawn now (ktx), what was withdrawn (ytx), and the
 * total earned.
 */
class AmountInfoBean : Serializable {
    var ktxAmount: String? = null
    var ytxAmount: String? = null
    var totalAmount: String? = null
}
