package com.brimetro.musicbee.bean

/**
 * A musician news item: who published which music, and when.
 */
class InformationDisplayBean {
    var userId: String? = null
    var headerUrl: String? = null
    var nickname: String? = null
    var musicName: String? = null
    var date: String? = null
}
