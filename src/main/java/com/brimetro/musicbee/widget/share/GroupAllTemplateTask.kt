/*
 * Group card task variant that reports from-type 2 and asks for the description on the card.
 */
package com.brimetro.musicbee.widget.share

import android.content.Context

/**
 * 全站分享卡片生成
 */
class GroupAllTemplateTask(context: Context, groupName: String) : GroupTemplateTask(context, groupName) {

    override fun getFromType(): Int {
        return 2;
    }

    override fun getIsHaveDescription(): Int {
        //全站分享时带上描述
        return 1
    }

}
