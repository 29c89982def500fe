package com.jalteria.read.app.util

import android.content.Context

object AssetUtils {
    /**
     * The asset's text as UTF-8, or null when there is no context or the asset can't be read.
     */
    @JvmStatic
    fun readAssetText(context: Context?, path: String): String? {
        if (context == null) return null
        return try {
            context.assets.open(path).use { it.readBytes().toString(Charsets.UTF_8) }
        } catch (e: Throwable) {
            Logger.logException("AssetUtils", e)
            null
        }
    }

    @JvmStatic
    fun readAsset(context: Context?, path: String): String? = readAssetText(context, path)
}
