package com.jalteria.read.app.util

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

object Permissions {
    const val REQUEST_CODE_STORAGE = 101

    private val STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * False for an empty result, which is what a cancelled request gives.
     */
    @JvmStatic
    fun allGranted(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) return false
        return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }

    /**
     * True when storage is already granted. Otherwise it asks for it with request code 101 and
     * returns false; the answer arrives in onRequestPermissionsResult.
     */
    @JvmStatic
    fun requestStoragePermissionDefault(activity: Activity): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val missing = STORAGE.filter { activity.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return true
        activity.requestPermissions(missing.toTypedArray(), REQUEST_CODE_STORAGE)
        return false
    }
}
