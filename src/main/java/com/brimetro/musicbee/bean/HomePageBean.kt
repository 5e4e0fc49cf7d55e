/*
 * Serializable holder for one home-page music item plus its uploader's level, avatar and account;
 * header derives a full avatar link from headerUrl.
 */
package com.brimetro.musicbee.bean

import java.io.Serializable

class HomePageBean : Serializable {
    var id = 0

    /**
     * 会员等级
     */
    var lv = 0

    /**
     * 头像链接
     */
    var headerUrl: String = ""

    /**
     * 收藏
     */
    var collect: Long = 0

    /**
     * 展开
     */
    var unfold: Long = 0

    /**
     * 价格
     */
    var price: Long = 0

    /**
     * 封面
     */
    var cover: String? = null

    /**
     * 音频地址
     */
    var musicEncodeUrl: String? = null

    /**
     * 音乐id
     */
    var musicId = 0
    var type: Any? = null
    var confTypeId = 0
    var trusteeship = 0
    var goodsDetails: String? = null
    var musicVodId: String? = null
    /**
     * Nullable Int, unlike the other numeric fields, so absence stays distinct from zero.
     */
    var offer: Int? = null
    var musicLabelString: String? = null
    var musicName: String = ""
    var nickname: String? = null

    /**
     * 是否喜欢过改音乐
     */
    var isLike = false

    /**
     * 用户账户
     */
    var account: String? = null

    /**
     * 随机音地址
     */
    var musicUrl: String? = null

    /**
     * 商品id
     */
    var goodsId = 0

    /**
     * 歌词
     */
    var lyric: String? = null

    /**
     * null：没提交过  1：通过 2：拒绝 3: 等待
     */
    var revealStatus = 0
    /**
     * A headerUrl containing "http" is returned as is; any other value, including the empty
     * default, is appended to the fixed image host.
     */
    val header: String
        get() = if (headerUrl.contains("http")) headerUrl else "https://images.app.example/" + headerUrl

}
