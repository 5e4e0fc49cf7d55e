/*
 * Holds one page of follow-list results: paging counters sit beside a nullable records list, each
 * record describing one user, whose header getter builds a full image link from a stored path.
 */
package com.brimetro.musicbee.bean

class FollowListBean {
    var total = 0
    var size = 0
    var pages = 0
    /**
     * Null until assigned, so callers must handle a missing list.
     */
    var records: List<RecordsBean>? = null
    var current = 0
    var isHitCount = false
    var isOptimizeCountSql = false
    var isSearchCount = false
    var countId: Any? = null
    var orders: List<*>? = null
    var maxLimit: Any? = null



    class RecordsBean {
        /**
         * 用户id
         */
        var userId: String? = null

        /**
         * 头像链接
         */
        var headerUrl = ""

        /**
         * 简介
         */
        var brief: String? = null

        /**
         * 昵称
         */
        var nickname: String? = null

        /**
         * lv
         */
        var lv = 0

        /**
         * 关注数
         */
        var followCount = 0

        /**
         * 粉丝数
         */
        var fansCount = 0

        /**
         * 收藏数
         */
        var collect = 0

        /**
         * 浏览量
         */
        var browse = 0

        /**
         * 标签
         */
        var label: Any? = null

        /**
         * 是否被关注状态，true被关注 false未关注
         */
        var isStatus = false
        var bankCode: Any? = null
        var branchName: Any? = null
        var indexId: Any? = null


        /**
         * Returns headerUrl unchanged when it contains "http" anywhere, else prefixes the fixed
         * image host; an empty headerUrl yields the bare host.
         */
        val header: String
            get() = if (headerUrl.contains("http")) headerUrl else "https://images.app.example/" + headerUrl
    }
}
