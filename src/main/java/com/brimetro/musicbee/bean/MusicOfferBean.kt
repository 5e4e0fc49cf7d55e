/*
 * Holds a count and an initially empty list of selectable entries with goods ids and counts.
 */
package com.brimetro.musicbee.bean

class MusicOfferBean{
    var count :Int =0
    var list : MutableList<ListBean> = mutableListOf()

    class ListBean {
        var musicName:String ="第一首歌"
        var count :Int =0
        var goodsId :Int =0
        var choose :Boolean =false //默认没选中
    }
}
