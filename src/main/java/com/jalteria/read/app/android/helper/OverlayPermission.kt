/*
 * Asks for the Android draw-over-other-apps permission and reports the outcome through a
 * PermissionGrantedListener. checkOverlayPermission returns true at once when the permission is
 * held, or when the API level is below 23 and no check is needed. Otherwise it stores the activity
 * and starts a request that shows an explanation dialog and then opens the system settings page.
 * The host activity must forward its onActivityResult here, where the setting is read again. Set
 * the listener first, since a denial can be reported synchronously.
 */
package com.jalteria.read.app.android.helper

import android.annotation.TargetApi
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import com.jalteria.read.app.android.callback.PermissionGrantedListener
import com.jalteria.read.app.android.dialog.ConfirmDialog
import com.jalteria.read.app.util.AppUtils

class OverlayPermission {
    companion object OverlayPermissionCompanion {
        private var requesting = false
    }
    private var activity: Activity? = null
    private var requestTime = 0L
    private var grantedListener: PermissionGrantedListener? = null
    fun setGrantedListener(grantedListener: PermissionGrantedListener) {
        this.grantedListener = grantedListener
    }

    fun checkOverlayPermission(activity: Activity): Boolean {
        // canDrawOverlays exists only from API 23, so the version test must come first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M&&!Settings.canDrawOverlays(AppUtils.getAppContext())) {
            this.activity = activity
            requestOverlayPermission()
            return false
        }
        return true
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        // 1112: request code of the overlay settings screen
        if (requestCode == 1112) {
            // resultCode is ignored; the current setting decides the answer.
            if (Settings.canDrawOverlays(AppUtils.getAppContext())) {
                grantedListener?.onGranted(true)
            } else {
                grantedListener?.onGranted(false)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission() {
        try {
            requestTime = SystemClock.elapsedRealtime()
            val packageURI = Uri.parse("package:" + AppUtils.getAppContext().packageName)
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                packageURI
            )


            // When no activity can show the settings page, or anything below throws, the listener
            // gets false.
            if (AppUtils.canResolveActivity(
                    AppUtils.getAppContext(),
                    intent
                )
            ) {
                // The explanation dialog appears after 200 ms, and the settings page opens only
                // when its positive button is pressed.
                AppUtils.postDelayed({
                    ConfirmDialog(activity!!)
                        .setMessageText("请在弹出的页面中，打开 悬浮窗权限，并返回。")
                        .setPositiveButton("确定") {
                            requesting = true
                            activity!!.startActivityForResult(
                                intent,
                                1112
                            )
                        }
                        .show()
                }, 200)
            } else {
                notifyDenied()
            }
        } catch (e: Throwable) {
            notifyDenied()
        }
    }

    private fun notifyDenied() {
        grantedListener?.onGranted(false)
    }

}
