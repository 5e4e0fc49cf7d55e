/*
 * Money-style arithmetic done on strings with BigDecimal. Most operations read null or empty input
 * as "0", round half-up to scale, and drop a trailing ".00". Any exception, such as an unparseable
 * number or division by zero, gives "0.00" (or 0 for compareTo). The formatters strip trailing
 * zeros or pad to two decimals.
 */
package com.brimetro.musicbee.util

import android.text.TextUtils
import java.math.BigDecimal

object MathUtils {

    //定义默认计算精度为2
    var scale = 2


    /**
     * fun 按指定精度四舍五入
     */
    fun setScaleStr(str1: String?,scale:Int):String{
        if (null == str1) {
            return "0.00"
        }
        // Nothing catches a NumberFormatException from non-numeric text here.
        return BigDecimal(str1).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * fun 不足两位补零
     */
    fun setScaleStr(str1: String?):String{
        // For example, "1.5" becomes "1.50", is trimmed to "1.5" and padded back to "1.50"; "3"
        // ends as "3.00".
        return numberFormatter2(setScaleStr(str1,scale))
    }

    fun setScaleStr(str1: Double?): String {
        if (null == str1) {
            return "0.00"
        }
        // BigDecimal.valueOf(Double) takes the shortest decimal form, so 1.005 becomes 1.01, as the
        // String overload gives.
        return BigDecimal.valueOf(str1).setScale(scale, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * fun 加法
     */
    fun add(str1: String?, str2: String?): String {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            var p = BigDecimal(newStr1).add(BigDecimal(newStr2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
            // For example, "3.00" becomes "3" but "3.50" stays.
            if (p.endsWith(".00")) {
                p = p.substring(0, p.length - 3)
            }
            p
        } catch (e: Exception) {
            "0.00"
        }
    }

    /**
     * fun 减法
     */
    fun subtract(str1: String?, str2: String?): String {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            var p = BigDecimal(newStr1).subtract(BigDecimal(newStr2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
            if (p.endsWith(".00")) {
                p = p.substring(0, p.length - 3)
            }
            p
        } catch (e: Exception) {
            "0.00"
        }
    }

    /**
     * fun 加法
     */
    fun add(str1: Double, str2: Double): String {
        return try {
            var p = BigDecimal.valueOf(str1).add(BigDecimal.valueOf(str2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
            if (p.endsWith(".00")) {
                p = p.substring(0, p.length - 3)
            }
            p
        } catch (e: Exception) {
            "0.00"
        }
    }

    /**
     * fun 乘法
     */
    fun multiply(str1: String?, str2: String?): String {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            var p = BigDecimal(newStr1).multiply(BigDecimal(newStr2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString()
            if (p.endsWith(".00")) {
                p = p.substring(0, p.length - 3)
            }
            p
        } catch (e: Exception) {
            "0.00"
        }
    }


    /**
     * fun 除法
     */
    fun divide(str1: String?, str2: String?): String {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            // Unlike the others, this keeps trailing zeros: "10" divided by "4" gives "2.50", and
            // division by "0" throws, so the result is "0.00".
            BigDecimal(newStr1).divide(BigDecimal(newStr2), scale, BigDecimal.ROUND_HALF_UP).toPlainString()
        } catch (e: Exception) {
            "0.00"
        }
    }


    /**
     * fun 除法
     */
    fun divide2(str1: String?, str2: String?): String {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            // At scale 0 the result has no point, so the ".00" check never matches; "7" divided by
            // "2" gives "4".
            var p = BigDecimal(newStr1).divide(BigDecimal(newStr2), 0, BigDecimal.ROUND_HALF_UP).toPlainString()
            if (p.endsWith(".00")) {
                p = p.substring(0, p.length - 3)
            }
            p
        } catch (e: Exception) {
            "0.00"
        }
    }

    /**
     * fun 比较大小
     */
    fun compareTo(str1: String?, str2: String?): Int {
        return try {
            val newStr1 = if (null == str1 || "" == str1 || TextUtils.isEmpty(str1)) "0" else str1
            val newStr2 = if (null == str2 || "" == str2 || TextUtils.isEmpty(str2)) "0" else str2
            // Compares values regardless of scale, so "1.0" against "1" gives 0; unparseable input
            // also gives 0, the same as equal.
            BigDecimal(newStr1).compareTo(BigDecimal(newStr2))
        } catch (e: Exception) {
            0
        }
    }

    /**
     * fun 数字格式化 1.10000-》1.1
     */
     fun numberFormatter(strNumber: String?): String {
        if ("" == strNumber || null == strNumber) {
            return "0"
        }
        var strTemp = strNumber
        // Trims only when the point is not the first character. "1.10000" becomes "1.1" and
        // "2.000" becomes "2", while "100" is left alone because it has no point.
        if (strNumber.indexOf(".") > 0) {
            //去掉多余的0
            strTemp = strNumber.replace("0+?$".toRegex(), "")
            //如最后一位是.则去掉
            strTemp = strTemp.replace("[.]$".toRegex(), "")
        }
        return strTemp
    }

    fun numberFormatter2(strNumber: String): String {
        val formatted = numberFormatter(strNumber)
        if (!formatted.contains(".")) {
            // A whole number such as "3" becomes "3.00".
            return BigDecimal(formatted).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
        } else {
            val temp = formatted.substring(formatted.indexOf(".") + 1)
            return if (temp.length < 2) {
                // One decimal place, such as "1.5", is padded to "1.50".
                setScaleStr(formatted, 2)
            } else {
                // Two or more decimals, such as "1.234", are returned unchanged.
                formatted
            }
        }
    }
}
