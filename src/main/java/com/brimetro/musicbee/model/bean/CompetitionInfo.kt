/*
 * Competition record with display fields, mutable status and time, and participant accounts.
 */
package com.brimetro.musicbee.model.bean

data class CompetitionInfo(
    val accounts: List<Account>?,
    val brief: String?,
    val detailUrl: String?,
    val id: Int,
    val imgUrl: String?,
    val postType: Int,
    var lastTime: Long,
    val tags: String,
    var status: Int,
    val isShowAward: Int,
    var recommendTags: String = "",
    val title: String?
) {

    /**
     * Minimal participant profile: account, avatar URL and nickname.
     */
    data class Account(
        val account: String,
        val headerUrl: String,
        val nickname: String
    )
}
