/*
 * Holds a user's profile fields, with non-null defaults for most strings, and derives a display
 * header URL from headerUrl on each read.
 */
package com.brimetro.musicbee.bean

class UserDetailBean {

    var backgroundUrl: String? = null
    var brief: String? = null
    var browse = 0
    var collect = 0
    var constellation = ""
    var email = ""

    var fansCount = 0

    var followCount = 0
    var gender = 0

    var indexId = ""

    var location = ""
    var lv = 0
    var status = false
    var name = ""
    var phone = ""
    var number = ""
    var nickname = ""
    var headerUrl = ""

    // Relative paths are resolved against the image host
    val header: String
        get() =
            if (headerUrl.contains("http"))
                /**
                 * The test looks for "http" anywhere in the value, so an absolute URL passes
                 * through unchanged.
                 */
                headerUrl
            else
                "https://images.example/${headerUrl}"

    var birthday = ""

    var trusteeshipSignStatus = 0 //托管签约状态

    var userId = ""
}
