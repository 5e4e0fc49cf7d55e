package com.brimetro.musicbee.bean

/**
 * The extras of a push notification: url holds the message details as JSON.
 */
class MessageUrlBean {
    var url: String? = null
}
