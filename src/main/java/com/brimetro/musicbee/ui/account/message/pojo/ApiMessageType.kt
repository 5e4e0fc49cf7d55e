/*
 * Defines numeric message type codes as companion values and gathers six of them into one shared
 * list.
 */
package com.brimetro.musicbee.ui.account.message.pojo

class ApiMessageType {

    companion object {
        /**
         * 评论
         */
        private val comment = 1

        /**
         * 回复评论
         */
        private val replies = 2

        /**
         * 提到你
         */
        private val at = 6

        /**
         * 邀请你关注帖子图片
         */
        const val followPostPicture = 33

        /**
         * 您被加入了群组
         */
        private val createGroup = 11

        /**
         * 您的群组信息发生变化
         */
        private val groupInfoEdit = 18

        /**
         * 您创建的群置驳回
         */
        private val editGroupDetail = 41

        /**
         * The list keeps declaration order and leaves out followPostPicture, so a membership test
         * on it rejects 33.
         */
        val list = arrayListOf(comment, replies, at, createGroup, groupInfoEdit, editGroupDetail)
    }
}
