package com.brimetro.musicbee.bean

/**
 * A home banner: its picture, and where a tap leads (see HomeFragment.musicBanner).
 */
class MusicBannerBean {
    var url: String? = null
    var type = 0
    var jump: String = ""
    var jumpUrl: String? = null
}
