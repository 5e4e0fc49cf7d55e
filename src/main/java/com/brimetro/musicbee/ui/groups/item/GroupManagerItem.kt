package com.brimetro.musicbee.ui.groups.item

/**
 * One slot of the group manager header: type 1 is a manager (avatar, name, account), type 0 the
 * empty slot that adds one. action receives the type of the slot that was tapped.
 */
class GroupManagerItem(
    val type: Int,
    val headUrl: String? = null,
    val nickName: String? = null,
    val account: String = ""
) {
    var action: ((Int) -> Unit)? = null
}
