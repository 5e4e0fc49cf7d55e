/*
 * Holds one optional socket message per category; each stays null until assigned.
 */
package com.brimetro.musicbee.ui.account.message.pojo

class NewSocketMessageInfo {
    var interactiveMsg: SocketMessageEntity? = null
    var communityMsg: SocketMessageEntity? = null
    var goodsMsg: SocketMessageEntity? = null
}
