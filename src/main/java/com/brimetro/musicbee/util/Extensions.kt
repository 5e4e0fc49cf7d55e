package com.brimetro.musicbee.util

/**
 * Receiver forms of the conversions in UtilsKt.kt.
 */
fun Float.dp2px(): Int = dp2px(this)

fun Long.timestampToStrEn(): String = timestampToStrEn(this)
