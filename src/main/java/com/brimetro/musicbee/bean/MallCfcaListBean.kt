package com.brimetro.musicbee.bean

/**
 * A contract signer: type 1 is a person (identNo is an ID card number), any other type an
 * enterprise (identNo is its business licence); status 0 marks the default signer.
 */
class MallCfcaListBean {
    var id = 0
    var userName: String? = null
    var type = 0
    var identNo: String? = null
    var status = 0
}
