package com.jalteria.read.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FormatUtils {
    private val PHONE = Regex("^1\\d{10}$")

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    @JvmStatic
    fun isPhoneNumber(text: String?): Boolean = text != null && PHONE.matches(text)

    /**
     * The current time in the given pattern.
     */
    @JvmStatic
    fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date())
}
