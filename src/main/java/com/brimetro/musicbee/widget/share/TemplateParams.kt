/*
 * Mutable holder for what a share template needs: author details, links, post text and images, and
 * position records for the placed elements.
 */
package com.brimetro.musicbee.widget.share

import com.brimetro.musicbee.model.bean.MediaInfo
import com.brimetro.musicbee.model.bean.share.ElePositionItemInfo

/**
 * Only id is in the constructor, so the data-class equals, hashCode, toString and copy consider id
 * alone and ignore every other field.
 */
data class TemplateParams(
    var id: Int = 0
) {
    //作者头像
    var avatar: String = ""

    //作者名
    var name: String = ""

    var shortLink: String = ""

    //模板中各元素的位置信息
    var nickName = ElePositionItemInfo()
    var headerUrl = ElePositionItemInfo()
    var uniqueUri = ElePositionItemInfo()
    var description = ElePositionItemInfo()
    var bottomCopy = ElePositionItemInfo()

    //图片地址列表
    var images: List<MediaInfo> = listOf()

    //描述
    var desc: String = ""

    var author: String = ""

    var permLink: String = ""

    //模板地址
    var templateUrl: String = ""

    //证书副本
    var certificatesCopy: String = ""

    var postId: String = ""

    /** 热门状态 */
    var hotState: Int = 0

    /** 是否是选中的作品 */
    var isSelectedWork: Boolean = false
}
