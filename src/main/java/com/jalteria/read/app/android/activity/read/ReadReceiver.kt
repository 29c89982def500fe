package com.jalteria.read.app.android.activity.read

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import java.util.Date

class ReadReceiver(
    private val activity: ReadActivity
): BroadcastReceiver() {

    /**
     * Broadcasts are ignored until the page widget exists.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (activity.mPageWidget == null) {
            return
        }
        if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
            val level = intent.getIntExtra("level", 0)
            // Passes 100 minus the level, so level 80 gives 20. A missing extra gives 100.
            activity.mPageWidget!!.setBatteryLevel(100 - level)
        } else if (Intent.ACTION_TIME_TICK == intent.action) {
            activity.mPageWidget!!.setTime(activity.sdf.format(Date()))
        }

    }
}
