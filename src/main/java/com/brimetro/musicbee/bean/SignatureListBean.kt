package com.brimetro.musicbee.bean

import java.io.Serializable

/**
 * A creator the user can name on a work: name and ID card number. isChoose is the screen's own
 * selection state.
 */
class SignatureListBean : Serializable {
    var id = 0
    var name: String? = null
    var idCard: String? = null
    var typeSignature = 0
    var isChoose = false
}
