/*
 * Process-wide helpers that read resources from the context returned by AppUtils.getAppContext().
 * Only colors and color state lists are cached, each in its own LRU cache. Each cache is created
 * lazily in the companion object and shared by every caller; the other getters read resources on
 * every call. SDK_INT branches use the context method on newer releases and the deprecated
 * Resources method on older ones.
 */
package com.jalteria.read.app.android.application

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.collection.LruCache
import com.jalteria.read.app.util.AppUtils

/**
 * Class: [ResourceHelper]
 *
 * @description 颜色，资源缓存。
 */
class ResourceHelper {

    companion object {
        private var intCache: LruCache<Int, Int>? = null
        private var colorStateListCache: LruCache<Int, ColorStateList>? = null

        @JvmStatic
        fun getColor(resId: Int): Int {
            // Resource id 0 returns 0 without a lookup and without creating the cache.
            if (resId == 0) return 0
            if (intCache == null) {
                // Holds up to 20 color ints keyed by resource id.
                intCache = LruCache(20)
            }
            var color: Int? = intCache!![resId]
            // A color whose value is 0 is never stored below, so such a resource is read from
            // resources on every call.
            if (color == null || color == 0) {
                color = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    AppUtils.getAppContext().getColor(resId)
                } else {
                    @Suppress("DEPRECATION")
                    AppUtils.getAppContext().resources.getColor(resId)
                }
                if (color != 0) {
                    intCache!!.put(resId, color)
                }
            }
            return color
        }

        @JvmStatic
        fun getColorStateList(resId: Int): ColorStateList? {
            // Id 0 returns null without a lookup; the cache below holds up to 10 entries.
            if (resId == 0) return null
            if (colorStateListCache == null) {
                colorStateListCache = LruCache<Int, ColorStateList>(10)
            }
            var cached = colorStateListCache!![resId]
            if (cached != null) {
                return cached
            }
            cached = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppUtils.getAppContext().getColorStateList(resId)
            } else {
                @Suppress("DEPRECATION")
                AppUtils.getAppContext().resources.getColorStateList(resId)
            }
            if (cached != null) {
                colorStateListCache!!.put(resId, cached)
            }

            return cached
        }

        @JvmStatic
        fun getDrawable(resId: Int): Drawable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppUtils.getAppContext().getDrawable(resId)
        } else {
            @Suppress("DEPRECATION")
            AppUtils.getAppContext().resources.getDrawable(resId)
        }

        @JvmStatic
        fun getBitmap(resId: Int): Bitmap = BitmapFactory.decodeResource(AppUtils.getAppContext().resources, resId)

        @JvmStatic
        fun getString(resId: Int): String = AppUtils.getAppContext().getString(resId)

        @JvmStatic
        fun getDimension(resId: Int) = AppUtils.getAppContext().resources.getDimension(resId)

        fun getDimensionPixelOffset(resId: Int) = AppUtils.getAppContext().resources.getDimensionPixelOffset(resId)

        /**
         * 获取资源id
         */
        @JvmStatic
        fun getMipmapId(idName: String) = getIdentifier(idName, "mipmap")

        /**
         * Looks the name up as the given resource type in the app's own package;
         * Resources.getIdentifier yields 0 when no such resource exists.
         */
        private fun getIdentifier(s: String, type: String) = AppUtils.getAppContext().resources.getIdentifier(s, type, AppUtils.getAppContext().packageName)
    }
}
