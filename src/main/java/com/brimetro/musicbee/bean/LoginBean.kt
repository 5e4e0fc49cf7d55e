package com.brimetro.musicbee.bean

/**
 * Answer of login, one-tap login and token refresh; the one-tap login screen also fills
 * accessToken and token with its carrier tokens.
 */
class LoginBean {
    var accessToken: String? = null
    var refreshToken: String? = null
    var token: String? = null
    var userInfo: UserInfoBean? = null

    class UserInfoBean {
        var userId: String? = null
        var phone: String? = null
    }
}
