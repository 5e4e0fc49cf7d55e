/*
 * Holds a nullable key and name, exposed to Java as plain fields.
 */
package com.brimetro.musicbee.bean

class SignBean {
    @JvmField
    var key: String? = null
    @JvmField
    var name: String? = null
}
