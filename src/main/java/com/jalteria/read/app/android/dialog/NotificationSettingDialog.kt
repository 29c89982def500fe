/*
 * Prompts the user to enable notifications. The open button sends them to system settings through
 * NotificationHelper and then dismisses; the close icon only dismisses. The dialog is 80% of the
 * screen wide and cannot be cancelled by back or an outside tap.
 */
package com.jalteria.read.app.android.dialog

import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.jalteria.read.app.util.NotificationHelper
import com.jalteria.read.app.util.Screen
import com.jalteria.yunyue.R

class NotificationSettingDialog(context: Context?) : BaseDialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features must be requested before content is added.
        window?.run {
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_notificaiton_set)
        val attributes = window?.attributes
        // On a 1080 px screen this sets the width to 864 px.
        attributes?.width = (Screen.getScreenWidth() * 0.8).toInt()
        window?.attributes = attributes
        setCancelable(false)

        val close = findViewById<ImageView>(R.id.iv_close)
        val open = findViewById<TextView>(R.id.tv_open)

        close.setOnClickListener {
            dismiss()
        }

        open.setOnClickListener {
            NotificationHelper.openNotificationSettings(context)
            dismiss()
        }
    }
}
