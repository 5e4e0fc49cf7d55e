/*
 * Holds three integer counters, each defaulting to zero.
 */
package com.brimetro.musicbee.bean

class SellerRemindBean {
    var sendGoods = 0
    var payment = 0
    var contract = 0
}
