/*
 * Serializable record of one message, holding its title, content, type codes, read status and
 * timestamps as plain mutable fields.
 */
package com.brimetro.musicbee.bean

import java.io.Serializable

class MessageDetailsBean : Serializable {
    var templateType = 0

    var messageTitle: String? = null

    var id = 0

    var account: String? = null

    var createTime: Long = 0

    //跳转类型（0：专辑  1：榜单  2：消息列表； 3：登录界面；4：不做任何跳转）
    var jumpType = 0

        var messageContent: String? = null

    var messageType = 0

    //消息是否读取
    var readStatus = 0

    var deleted = 0

    var updateTime: String? = null
}
