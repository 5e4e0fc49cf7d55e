/*
 * Holds two result lists, music goods and accounts, as Serializable nested beans whose mutable
 * properties default to zero, null or empty, so a partly filled instance can still be read. Each
 * nested bean derives a display header from its headerUrl on every read, prefixing the image host
 * unless the stored value already contains "http".
 */
package com.brimetro.musicbee.bean

import java.io.Serializable

class SynthesizeBean : Serializable {

    /**
     * Both lists start empty, so iterating a fresh instance yields nothing instead of failing.
     */
    var musicGoodsEs: List<MusicGoodsEsBean> = ArrayList()
    var accountDtos: List<AccountDtosBean> = ArrayList()

    class MusicGoodsEsBean : Serializable {
        var account: String? = null
        var collect = 0
        var confTypeId = 0
        var createTime: Any? = null
        var goodsDetails: String? = null
        var goodsId: Int? = null
        var headerUrl: String = ""

        // Relative paths are resolved against the image host
        val header: String
            get() =
                if (headerUrl.contains("http"))
                    headerUrl
                else
                    "https://images.example/${headerUrl}"

        var id: Any? = null
        var offer = 0
        var musicId = 0
        var cover: String? = null
        var musicEncodeUrl: String? = null
        var lv = 0
        var lyric: String? = null
        var musicLabelString: String? = null
        var musicName: String? = null
        var musicUrl: String? = null
        var musicVodId: String? = null

        var nickname: String? = null

        var price = 0
        var revealStatus = 0
        var type = 0
        var unfold = 0
    }

    class AccountDtosBean : Serializable {
        var bankCode: Any? = null
        var branchName: Any? = null
        var brief: String? = null
        var browse: Any? = null
        var collect: Any? = null
        var fansCount = 0

        var followCount = 0
        var headerUrl: String = ""

        // Relative paths are resolved against the image host
        val header: String
            get() =
                if (headerUrl.contains("http"))
                    headerUrl
                else
                    "https://images.example/${headerUrl}"

        var indexId: Any? = null
        var label: Any? = null

        var lv = 0

        var nickname: String? = null
        var status: Any? = null
        var userId: String? = null
    }
}
