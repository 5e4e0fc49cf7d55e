package com.brimetro.musicbee.ui.groups.item

/**
 * One row of the group manager header: type 1 is a manager (avatar, name, account),
 * type 0 the empty slot for adding one. [action] gets the row's type when its button is tapped.
 */
class GroupManagerItem(
    val type: Int,
    val headUrl: String = "",
    val nickName: String = "",
    val account: String = ""
) {
    var action: ((Int) -> Unit)? = null
}
