package com.brimetro.musicbee.ui.nft.bean

/**
 * description：NFT私钥类
 */
data class NFTPrivateKeyManagerBean(
    var type: Int = 0,
    var blockchainName: String? = null, // 公链名
    var blockchainIdentify: String? = null,// 公链全称
    var privateKey: String? = null,
    var publicKey: String? = null,
    var amount: Double = 0.0,// 数量
    var isTrusteeship: Int = 0,
)
