/*
 * Every Prefs wraps the one file named by FILE_NAME, opened through the application context, so
 * all instances share it. Getters fall back to the caller's default for a missing key. Each put or
 * remove uses its own editor and applies it, so a read sees the value at once while the disk write
 * happens later.
 */
package com.jalteria.read.app.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value settings kept in one preferences file. Every put is applied at once and returns this
 * Prefs, so puts can be chained.
 */
class Prefs private constructor(private val preferences: SharedPreferences) {

    @JvmOverloads
    fun getString(key: String, def: String? = null): String? = preferences.getString(key, def)

    fun putString(key: String, value: String?): Prefs {
        preferences.edit().putString(key, value).apply()
        return this
    }

    fun getInt(key: String, def: Int): Int = preferences.getInt(key, def)

    fun putInt(key: String, value: Int): Prefs {
        preferences.edit().putInt(key, value).apply()
        return this
    }

    fun getLong(key: String, def: Long): Long = preferences.getLong(key, def)

    fun putLong(key: String, value: Long): Prefs {
        preferences.edit().putLong(key, value).apply()
        return this
    }

    fun getBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean): Prefs {
        preferences.edit().putBoolean(key, value).apply()
        return this
    }

    fun remove(key: String): Prefs {
        preferences.edit().remove(key).apply()
        return this
    }

    companion object {
        private const val FILE_NAME = "prefs"

        @JvmStatic
        fun open(context: Context): Prefs =
                Prefs(context.applicationContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))

        /**
         * The prefs of the application context.
         */
        @JvmStatic
        val default: Prefs
            get() = open(AppUtils.getAppContext())

        /**
         * The default property's getter already takes the JVM name getDefault, so this function is
         * renamed defaultPrefs to avoid a clash.
         */
        @JvmName("defaultPrefs")
        fun getDefault(): Prefs = default
    }
}
