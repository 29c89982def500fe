/*
 * Turns a Unix timestamp in seconds into a short relative label. Today gives minutes or hours ago,
 * then come yesterday, the day before, a day count up to a week, the formatted date within a year,
 * and whole years beyond that. Labels come from string resources filled with the number.
 */
package com.jalteria.read.app.util

import android.content.Context
import com.jalteria.yunyue.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.max

object RelativeTimeFormatter {

    fun formatTimestamp(timestamp: String?): String {
        if (timestamp == null) {
            return "--"
        }
        // Starts as the raw input, so a non-numeric timestamp is returned unchanged.
        var result: String = timestamp
        try {
            val timeLong = timestamp.toLong() * 1000
            val date = Date(timeLong)
            result = formatDate(date)
        }
        catch (_: Throwable) {}
        return result
    }

    private fun formatDate(date: Date): String {
        var strHint: String
        val current = AppUtils.getAppContext()
        val curDate = Calendar.getInstance()
        val todayStr = dateFormater2.get()!!.format(curDate.time)
        val dateStr = dateFormater2.get()!!.format(date)
        if (todayStr == dateStr) {
            val hour = ((curDate.timeInMillis - date.time) / (3600 * 1000L)).toInt()
            strHint = if (hour == 0) {
                // Under an hour is reported in minutes, with a floor of 1: 30 seconds ago gives 1,
                // 59 minutes gives 59, while 90 minutes gives hour 1.
                val minute = max((curDate.timeInMillis - date.time) / (60 * 1000L), 1L)
                current.getString(R.string._date_format_minute_before, minute)
            } else {
                current.getString(R.string._date_format_hour_fefore, hour)
            }
            return strHint
        }

        // Epoch days of the local dates, so day boundaries fall at local midnight, as in the
        // comparison above.
        val zone = TimeZone.getDefault()
        // Example in UTC+8: 23:30 local is 15:30 UTC, and adding the 8-hour offset keeps it in the
        // same local day number.
        val today = ((curDate.timeInMillis + zone.getOffset(curDate.timeInMillis)) / (24 * 3600 * 1000L))
        val refDate = ((date.time + zone.getOffset(date.time)) / (24 * 3600 * 1000L))


        val currDay = (today - refDate).toInt()

        // Day 7 matches 3..7 first, so the date form covers 8 to 365 days, and 366 days gives 1
        // year. A future date on another day yields a negative count that falls to the last
        // branch, where currDay / 365 truncates toward zero.
        strHint = when (currDay) {
            0 -> {
                val hour = ((curDate.timeInMillis - date.time) / (3600 * 1000L)).toInt()
                if (hour == 0) {
                    val minute = max((curDate.timeInMillis - date.time) / (60 * 1000L), 1L)
                    current.getString(R.string._date_format_minute_before, minute)
                } else {
                    current.getString(R.string._date_format_hour_fefore, hour)
                }
            }
            1 -> current.getString(R.string._date_format_yesterday)
            2 -> current.getString(R.string._date_format_before_yesterday)
            in 3..7 -> current.getString(R.string._date_format_day_before, currDay)
            in 7..365 -> dateFormater2.get()!!.format(date)
            else -> current.getString(R.string._date_format_year_before, currDay / 365)
        }
        return strHint
    }
}
