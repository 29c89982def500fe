/*
 * Receives push broadcasts and acts only on the custom-message action: it logs the action, reads
 * the message id and message text from the intent extras, and hands the text to
 * PushHelper.handlePushPayload. Other actions are only logged.
 */
package com.jalteria.read.app.android.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.util.Logger

class JPushReceiver:BroadcastReceiver() {
    companion object {
        const val TAG = "JPushReceiver"

        const val MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED"
    }
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        Logger.error(TAG, "action-$action")
        when (action) {
                //接收到自定义消息
                MESSAGE_RECEIVED->{
                    val msgId = intent.extras!!.getString("cn.jpush.android.MSG_ID")
                    val msg = intent.extras!!.getString("cn.jpush.android.MESSAGE")
                    Logger.error(TAG,"自定义消息，msgid=${msgId},msg=${msg}")
                    // Any throwable from handling the payload is logged and swallowed, so a bad
                    // payload does not escape onReceive.
                    try {
                        PushHelper.handlePushPayload(msg)
                    }catch (t:Throwable){
                        Logger.logException(TAG,t)
                    }
                }
        }
    }
}
