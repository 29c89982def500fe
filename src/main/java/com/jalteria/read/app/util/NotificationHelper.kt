/*
 * Checks, opens and posts app notifications through a single channel whose id is the package name.
 * On O and later, isNotificationEnabled and openNotificationSettings both create that channel at
 * high importance when it is missing, so the channel showPushNotification posts to exists once
 * either has run. showPushNotification gates on isNotificationEnabled, then posts one notification
 * that starts PushActionService with the push's jump URL and message id when tapped. The
 * NotificationManager is fetched once and kept in NotificationManagerHolder.
 */
package com.jalteria.read.app.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalteria.read.app.android.application.ResourceHelper
import com.jalteria.read.app.android.entity.vo.PushSimpleBean
import com.jalteria.read.app.android.helper.PushHelper
import com.jalteria.read.app.android.service.PushActionService
import com.jalteria.yunyue.R

object NotificationHelper {

    /**
     * A channel blocked by the user (IMPORTANCE_NONE) returns false before the app-wide switch is
     * consulted; otherwise the result is the app-wide setting. On O and later it also creates the
     * channel if it is missing.
     */
    fun isNotificationEnabled(context: Context): Boolean {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var notificationChannel = notificationManager.getNotificationChannel(AppUtils.getAppContext().packageName)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(AppUtils.getAppContext().packageName, ResourceHelper.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                return false
            }
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * On O and later, a settings screen opens only when the channel is blocked or app-level
     * notifications are off. On KitKat and
     * below, except KitKat itself, nothing happens.
     */
    fun openNotificationSettings(context: Context) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            var notificationChannel = notificationManager.getNotificationChannel(AppUtils.getAppContext().packageName)
            if (notificationChannel == null) {
                notificationChannel = NotificationChannel(AppUtils.getAppContext().packageName, ResourceHelper.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // A blocked channel gets its own channel screen, since the app-wide switch may still
            // be on. The app-level screen opens only when the channel is usable but app
            // notifications are off.
            if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getAppContext().packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, notificationChannel.id)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppUtils.startActivitySafely(context, intent)
            } else if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, AppUtils.getAppContext().packageName)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppUtils.startActivitySafely(context, intent)
            }
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val intent = Intent()
            // Literal action and extra names are used because the Settings constants for them only
            // exist from O.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Opens the general app details page through a package: URI rather than a notification
            // screen.
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivity(intent)
        }
    }

    fun showPushNotification(push: PushSimpleBean, msgId: String) {

        // With notifications off, the message is only reported as read and nothing is shown.
        if (!isNotificationEnabled(AppUtils.getAppContext())) {
            PushHelper.reportMessageRead(msgId)
            return
        }
        val intent = Intent(AppUtils.getAppContext(), PushActionService::class.java)
        intent.putExtra("action", push.jump_url)
        intent.putExtra("msg_id", msgId)
        // Request code 1021 with FLAG_UPDATE_CURRENT means every push reuses one PendingIntent and
        // overwrites its action and msg_id extras, so a tap carries the latest message.
        val pendingIntent = PendingIntent.getService(AppUtils.getAppContext(), 1021, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        // Posts to the package-name channel that isNotificationEnabled created above.
        val channelId = AppUtils.getAppContext().packageName
        val builder = NotificationCompat.Builder(AppUtils.getAppContext(), channelId)
                .setContentTitle(push.title)
                .setContentText(push.subTitle)
                .setSmallIcon(R.mipmap.ic_notification_small)
                .setColor(Color.parseColor("#0cb88e"))
        // The cast requires the drawable behind ic_notification to be a BitmapDrawable.
        val bitmapDrawable = ResourceHelper.getDrawable(R.mipmap.ic_notification) as BitmapDrawable
        builder.setLargeIcon(bitmapDrawable.bitmap)

        val notification = builder
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent).build()

        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        // The fixed id 10203 makes each new push replace the previous notification instead of
        // stacking.
        notificationManager.notify(10203, notification)

    }

    /**
     * Fetched lazily from the application context on first use and reused from
     * NotificationManagerHolder afterwards.
     */
    private val notificationManager: NotificationManager
        get() {
            if (NotificationManagerHolder.manager == null) {
                NotificationManagerHolder.manager = AppUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }

            return NotificationManagerHolder.manager!!
        }
}
