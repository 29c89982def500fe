/*
 * A receiver that gives the page widget the battery level on ACTION_BATTERY_CHANGED and the
 * formatted time on ACTION_TIME_TICK. It ignores every broadcast while mPageWidget is null.
 */
package com.jalteria.read.app.android.activity.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.Date

class ReadReceiver(
    private val activity: ReadActivity
): BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (activity.mPageWidget == null) {
            return
        }
        if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
            val level = intent.getIntExtra("level", 0)
            // Passes the level as is, so level 80 gives 80. A missing extra gives 0.
            activity.mPageWidget!!.setBatteryLevel(level)
        } else if (Intent.ACTION_TIME_TICK == intent.action) {
            // The time string comes from the activity's sdf and is refreshed on each minute tick.
            activity.mPageWidget!!.setTime(activity.sdf.format(Date()))
        }

    }
}
