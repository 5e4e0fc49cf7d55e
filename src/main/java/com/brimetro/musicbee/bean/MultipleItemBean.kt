/*
 * Home-page list entry whose itemType, fixed at construction, is read through MultiItemEntity by a
 * multi-type adapter to pick a layout.
 */
package com.brimetro.musicbee.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 首页三个列表展示类
 */
class MultipleItemBean(override val itemType: Int) : MultiItemEntity {
    companion object {
        const val GENRE = 2
        const val Hot = 1
        const val HotMUSIC = 3
    }

    var name: String? = null
    /**
     * Each list starts empty rather than null, so callers can add directly.
     */
    var musicGoodsEs: MutableList<SynthesizeBean.MusicGoodsEsBean> = ArrayList()
    var accountDtos: MutableList<SynthesizeBean.AccountDtosBean> = ArrayList()
    var hotList: MutableList<HomePageBean> = ArrayList()

    var genreListBean: MutableList<GenreListBean.MallDictionaryListBean> = ArrayList()


}
