/*
 * Data class holding a tag's value, a key and a mutable check flag that starts false.
 */
package com.brimetro.musicbee.ui.nft.bean

data class NFTTagBean(var value: String, var key: String = "", var check: Boolean = false)
