/*
 * Holds one page of contest awards plus paging counts.
 */
package com.brimetro.musicbee.model.bean

data class AwardResult(
    var list: MutableList<ContestAward>?,
    var totalPage: Int,//总页数
    var pageFlag: Int,
    var totalRecord: Int//总记录数
)
