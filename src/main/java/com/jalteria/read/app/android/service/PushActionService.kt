/*
 * Started service that forwards a tapped push: it passes the action and msg_id extras to
 * PushHelper.onPushClicked, then stops itself on every path.
 */
package com.jalteria.read.app.android.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.text.TextUtils
import com.jalteria.read.app.android.helper.PushHelper

class PushActionService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or a missing or empty msg_id skips the click report; on the normal path
        // action may still be null if the extra is absent.
        if(intent == null || TextUtils.isEmpty(intent.getStringExtra("msg_id"))) {
            stopSelf()
            return super.onStartCommand(intent, flags, startId)
        }
        var action = intent.getStringExtra("action")
        var msgId = intent.getStringExtra("msg_id")
        PushHelper.onPushClicked(action, msgId)
        stopSelf()
        return super.onStartCommand(intent, flags, startId)
    }
}
