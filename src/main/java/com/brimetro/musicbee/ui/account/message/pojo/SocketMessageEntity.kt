package com.brimetro.musicbee.ui.account.message.pojo

/**
 * One category of unread messages pushed over the socket: how many there are, and the id the
 * message list is fetched from when they are opened.
 */
class SocketMessageEntity {
    var count: Int = 0
    var id: Long = -1
}
