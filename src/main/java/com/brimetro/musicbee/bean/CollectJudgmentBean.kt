/*
 * Holds the collection state for one goods item, with counters and the judgment flag defaulting to
 * zero or false.
 */
package com.brimetro.musicbee.bean

class CollectJudgmentBean {

    var collect = 0
    /**
     * Nullable, unlike the other Int fields, so "no value" stays distinct from zero.
     */
    var collectId: Int? = null
    var createTime: Long = 0
    var goodsId = 0
    var id = 0
    var judgment = false
    var pageView = 0
    var unfold = 0
    var updateTime: Long = 0
}
