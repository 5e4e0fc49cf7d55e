/*
 * Holds two nullable fee values, both kept as strings.
 */
package com.brimetro.musicbee.bean

class QueryAllHandlingChargeBean {
    var basicFee: String? = null
    var trusteeshipFee:String? = null
}
