/*
 * Base for text list items, unselected and enabled by default.
 */
package com.brimetro.musicbee.model.bean

/**
 * desc : 可选择列表项的基类
 */
abstract class ChooseBean : ITextBean {
    var isChoosed: Boolean = false
    var isEnable: Boolean = true
}
