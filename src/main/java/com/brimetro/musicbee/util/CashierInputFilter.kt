/*
 * Limits an edit field to non-negative decimal amounts. Input is rejected if it is a leading
 * point, a second point, a digit after a lone "0", a third decimal place, or a value above
 * Integer.MAX_VALUE. Returning "" drops the typed text, and returning dest's replaced span keeps
 * the old text.
 */
package com.brimetro.musicbee.util

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class CashierInputFilter : InputFilter {

    companion object {
        private const val MAX_VALUE = Integer.MAX_VALUE // 最大输入值
        private const val POINTER = "." // 小数点符号
        private const val POINTER_LENGTH = 2 // 小数长度位
        private const val ZERO = "0" // 0
    }

    /**
     * Accepts only runs of digits and points.
     */
    var mPattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    /**
    CharSequence source要输入的内容
    int start起始位置，从0开始
    int end结束位置
    Spanned dest文本框原有内容
    int dstart起始位置，包含小数点符号占据的字符
    int dend结束位置，包含小数点符号占据的字符
     **/
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()
        // 验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return ""
        }
        //验证输入字符
        val matcher = mPattern.matcher(source)
        if (destText.contains(POINTER)) {
            if (!matcher.matches()) {
                return ""
            } else {
                if (POINTER == source.toString()) {  //已经输入小数点的情况下，只能输入数字
                    return ""
                }
                //验证小数位精度是否正确
                val index = destText.indexOf(POINTER)
                // Measures the distance from the point to the edit's end. With dest "12.34" and
                // typing at the end, dend 5 minus index 2 is 3, so the input is refused. Typing
                // before the point stays allowed.
                val length = dend - index
                if (length > POINTER_LENGTH) {
                    return dest.subSequence(dstart, dend)
                }
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                if ((POINTER == source.toString()) && TextUtils.isEmpty(destText)) { //首位不能输入小数点
                    return ""
                } else if (POINTER != source.toString() && ZERO == destText) { //如果首位输入0，接下来的第二位只能是小数点
                    return ""
                }
            }
        }
        //最大值判断
        val keepOriginal: Double = (destText + sourceText).toDouble()
        if (keepOriginal > MAX_VALUE) {
            return dest.subSequence(dstart, dend)
        }
        return dest.subSequence(dstart, dend).toString() + sourceText
    }
}
