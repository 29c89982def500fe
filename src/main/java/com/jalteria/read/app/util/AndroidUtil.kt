package com.jalteria.read.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.UUID

/**
 * Facts about the installed app and the device. The channel values come from the application's
 * meta-data in the manifest and are empty when it has none.
 */
object AndroidUtil {
    private const val KEY_DEVICE_UUID = "key_device_uuid"

    @JvmStatic
    fun getUmengChannel(): String = getMetaData("UMENG_CHANNEL")

    @JvmStatic
    fun getChannelName(): String = getMetaData("CHANNEL_NAME")

    @JvmStatic
    fun getChanelUKey(): String = getMetaData("CHANNEL_UKEY")

    @JvmStatic
    fun getSiteId(): String = getMetaData("SITE_ID")

    @JvmStatic
    fun getSxId(): String = getMetaData("SX_ID")

    @JvmStatic
    fun dpToPx(context: Context?, dp: Float): Int {
        val density = (context ?: AppUtils.getAppContext()).resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    @JvmStatic
    fun getOsVersion(context: Context?): String = Build.VERSION.RELEASE ?: ""

    @JvmStatic
    fun getAppVersionCode(context: Context): String {
        return try {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (e: Throwable) {
            ""
        }
    }

    @JvmStatic
    fun getAppVersionName(): String {
        val context = AppUtils.getAppContext()
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * A random id made on first use and kept in Prefs, so it stays the same for this install.
     */
    @JvmStatic
    fun getDeviceUUID(context: Context): String {
        val prefs = Prefs.open(context)
        var uuid = prefs.getString(KEY_DEVICE_UUID)
        if (uuid.isNullOrEmpty()) {
            uuid = UUID.randomUUID().toString()
            prefs.putString(KEY_DEVICE_UUID, uuid)
        }
        return uuid
    }

    private fun getMetaData(key: String): String {
        val context = AppUtils.getAppContext()
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString() ?: ""
        } catch (e: Throwable) {
            ""
        }
    }
}
