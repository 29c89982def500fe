/*
 * Process-wide cache for the NotificationManager that NotificationHelper fills lazily.
 */
package com.jalteria.read.app.util

import android.app.NotificationManager

class NotificationManagerHolder {
    companion object {
        var manager: NotificationManager? = null
    }
}
