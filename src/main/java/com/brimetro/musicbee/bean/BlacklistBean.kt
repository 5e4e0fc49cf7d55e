/*
 * Holds one user's profile fields. A custom header getter adds a fixed host prefix to stored
 * values that do not contain "http".
 */
package com.brimetro.musicbee.bean

class BlacklistBean {

    var bankCode: Any? = null
    var branchName: Any? = null
    var brief: Any? = null
    var browse = 0
    var collect = 0
    var fansCount = 0
    var followCount = 0
    var indexId: String? = null
    var isStatus = false
    var label: Any? = null
    var lv = 0
    var nickname: String? = null
    var headerUrl = ""
        get() = if (field.contains("http"))
            field
        else
            "https://media-store.example/" + field
        set
    var userId = ""
}
