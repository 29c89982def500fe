package com.jalteria.read.app.foundation

import com.jalteria.read.app.util.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import java.util.TimeZone

/** A comment's or message's time reads as days counted at local midnight. */
@RunWith(RobolectricTestRunner::class)
class RelativeTimeFormatterTest {
    @Test
    fun yesterdayIsTheLocalDayBeforeToday() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+14:00"))
        DateUtils.dateFormatter.remove()
        try {
            val midnight = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis / 1000
            // yesterday's first and last minute: at any hour, one of them lies on another day in UTC than it does here
            for (seconds in listOf(midnight - 24 * 3600 + 60, midnight - 60)) {
                assertEquals("昨天", DateUtils.formatDate(seconds.toString()))
            }
        } finally {
            TimeZone.setDefault(zone)
            DateUtils.dateFormatter.remove()
        }
    }
}
