/*
 * Holds a short URL and user id pair, both null until set.
 */
package com.brimetro.musicbee.bean

class ContractSignBean {
    var shortUrl: String? = null
    var userId: String? = null
}
