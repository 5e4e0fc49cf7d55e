/*
 * Holds one selectable upload option; the no-argument constructor leaves the strings empty, choose
 * at 1 and isChoose false.
 */
package com.brimetro.musicbee.bean

import java.io.Serializable

class UpLoadWorksChooseBean : Serializable {
    var idCard = ""
    var name = ""
    var type = ""
    var key = ""
    var choose = 1
    var isChoose = false

    constructor()
    /**
     * isChoose is not set here and stays false.
     */
    constructor(idCard: String, name: String, type: String, key: String, choose: Int) {
        this.idCard = idCard
        this.name = name
        this.type = type
        this.key = key
        this.choose = choose
    }
}
