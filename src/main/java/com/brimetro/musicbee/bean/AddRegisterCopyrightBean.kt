package com.brimetro.musicbee.bean

/**
 * A copyright registration just filed: its id and the fee to pay (fen; 0 means free).
 */
class AddRegisterCopyrightBean {
    var id = 0
    var price: Long = 0
}
