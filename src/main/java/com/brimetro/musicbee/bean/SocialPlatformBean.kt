/*
 * Holds type, icon and url from the constructor, plus a mutable platformUrl starting empty.
 */
package com.brimetro.musicbee.bean

class SocialPlatformBean(var type: Int, var icon: Int, var url: String) {

    var platformUrl = ""
}
