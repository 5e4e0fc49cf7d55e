/*
 * Award entry holding winner profile, commentary and image size for a multi-item list.
 */
package com.brimetro.musicbee.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class ContestAward : MultiItemEntity {
    var account: String = ""
    var hearderUrl: String = ""
    var permlink: String = ""
    var nickname: String = ""
    var level: String = ""
    var createTime: Int = 0
    var commentary: String = ""
    var imgUrl: String = ""
    var width: Int = 0
    var height: Int = 0
    var postType: Int = 0
    var id: Int = 0

    /**
     * The view type comes from postType, which is 0 until it is set.
     */
    override fun getItemType() = postType
}
