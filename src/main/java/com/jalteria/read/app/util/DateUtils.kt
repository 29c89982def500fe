/*
 * Holds a per-thread "yyyy-MM-dd" SimpleDateFormat, since one instance is unsafe across threads,
 * and forwards formatDate to RelativeTimeFormatter.formatTimestamp.
 */
package com.jalteria.read.app.util

import java.text.SimpleDateFormat

object DateUtils {
    @JvmStatic
    val dateFormatter = ThreadLocalDateFormat()
    @JvmField
    val instance = RelativeTimeFormatter
    @JvmStatic
    fun formatDate(timestamp: String?): String {
        return instance.formatTimestamp(timestamp)
    }

    class ThreadLocalDateFormat : ThreadLocal<SimpleDateFormat>() {

        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd")
        }
    }
}
