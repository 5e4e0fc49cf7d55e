package com.brimetro.musicbee.bean

/**
 * A group of market dictionary entries (styles, moods, ...), each one a tag a work can carry.
 */
class GenreListBean {
    var mallDictionaryList: List<MallDictionaryListBean> = ArrayList()

    class MallDictionaryListBean {
        var id = 0
        var name: String? = null
        var pictureUrl: String? = null
        var isChoose = false
    }
}
