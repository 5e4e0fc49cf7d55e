package com.brimetro.musicbee.bean

/**
 * A group of background-music tags. choose, chooseName and chooseId are the screen's own state:
 * whether the group is open and which tag of it is picked (chooseId -1: none).
 */
class AiBgmTabBean {
    var name: String? = null
    var list: List<ListBean>? = null
    var choose = false
    var chooseName: String? = null
    var chooseId = -1

    class ListBean {
        var id = 0
        var name: String? = null
        var choose = false
    }
}
