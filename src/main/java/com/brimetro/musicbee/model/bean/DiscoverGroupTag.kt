package com.brimetro.musicbee.model.bean

/**
 * @description: 发现界面tab页面标签
 */
data class DiscoverGroupTag(var id: Int, var title: String, var type: Int)
