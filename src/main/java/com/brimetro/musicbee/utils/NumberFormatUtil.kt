package com.brimetro.musicbee.utils

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/**
 * Shortens large counts for display: below ten thousand a count is shown as it is; above, in
 * units of ten thousand / hundred million (万 / 亿) for Chinese and thousands / millions (K / M)
 * otherwise, with one decimal.
 */
object NumberFormatUtil {

    private const val TEN_THOUSAND = 10_000L
    private const val HUNDRED_MILLION = 100_000_000L

    fun quantityAbbreviation(context: Context?, count: Int): String = quantityAbbreviation(context, count.toLong())

    fun quantityAbbreviation(context: Context?, count: Long): String {
        if (count < TEN_THOUSAND) {
            return count.toString()
        }
        return if (isChinese(context)) {
            if (count < HUNDRED_MILLION) oneDecimal(count / TEN_THOUSAND.toDouble()) + "万"
            else oneDecimal(count / HUNDRED_MILLION.toDouble()) + "亿"
        } else {
            if (count < 1_000_000L) oneDecimal(count / 1_000.0) + "K"
            else oneDecimal(count / 1_000_000.0) + "M"
        }
    }

    /**
     * [text] holds [count] (plain or grouped by the locale, as MessageFormat writes it); the first
     * occurrence is replaced by its abbreviation. Text without the count is returned unchanged.
     */
    fun formatQuantity(context: Context?, text: String, count: Int): String {
        if (count < TEN_THOUSAND) {
            return text
        }
        val abbreviation = quantityAbbreviation(context, count)
        val grouped = NumberFormat.getIntegerInstance(Locale.getDefault()).format(count.toLong())
        for (candidate in arrayOf(grouped, count.toString())) {
            val index = text.indexOf(candidate)
            if (index >= 0) {
                return text.substring(0, index) + abbreviation + text.substring(index + candidate.length)
            }
        }
        return text
    }

    private fun oneDecimal(value: Double): String {
        val truncated = Math.floor(value * 10) / 10
        return if (truncated == Math.floor(truncated)) truncated.toLong().toString() else truncated.toString()
    }

    private fun isChinese(context: Context?): Boolean {
        val locale = context?.resources?.configuration?.locale ?: Locale.getDefault()
        return locale.language == Locale.CHINESE.language
    }
}
