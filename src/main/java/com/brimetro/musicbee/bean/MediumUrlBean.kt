package com.brimetro.musicbee.bean

/**
 *  url和封面
 */
class MediumUrlBean(val type: Int, val url: String)
