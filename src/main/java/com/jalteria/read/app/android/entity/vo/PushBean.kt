/*
 * Parses a push message string into a PushBean whose filled payload field depends on style. parse
 * reads tid and style, then decodes the content string with Gson into at most one of notification,
 * screen, smallImageList or level; the others stay null, and an unknown style fills none.
 */
package com.jalteria.read.app.android.entity.vo

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.Serializable
import java.util.ArrayList

import org.json.JSONException
import org.json.JSONObject

class PushBean : Serializable {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class PushStyle

    @JvmField
    var tid: String? = null

    @PushStyle
    @JvmField
    var style: Int = 0
    @JvmField
    var notification: PushSimpleBean? = null
    @JvmField
    var screen: PushScreenBean? = null
    @JvmField
    var smallImageList: ArrayList<PushSimpleBean>? = null
    @JvmField
    var level: PushLevelBean? = null

    companion object {

        const val STYLE_NOTIFICATION = 0
        const val STYLE_FULL_SCREEN = 1
        const val STYLE_SINGLE_IMAGE = 2
        const val STYLE_MULTIPLE_IMAGE = 3
        const val STYLE_LEVEL_REWARD = 4

        @JvmStatic
        @Throws(JSONException::class)
        fun parse(data: String?): PushBean? {
            // Null or empty input returns null; malformed JSON makes the JSONObject constructor
            // throw JSONException.
            if (TextUtils.isEmpty(data)) return null
            val jsonObject = JSONObject(data)
            val bean = PushBean()
            bean.tid = jsonObject.optString("tid")
            // optInt yields 0 when style is missing, so such messages are decoded as plain
            // notifications.
            bean.style = jsonObject.optInt("style")
            val contentStr = jsonObject.optString("content")
            val gson = Gson()
            when (bean.style) {
                STYLE_NOTIFICATION -> bean.notification = gson.fromJson(contentStr, PushSimpleBean::class.java)
                STYLE_FULL_SCREEN -> bean.screen = gson.fromJson(contentStr, PushScreenBean::class.java)
                STYLE_SINGLE_IMAGE, STYLE_MULTIPLE_IMAGE -> {
                    // Single and multiple image styles share one list payload; the TypeToken keeps
                    // the element type so Gson builds PushSimpleBean items.
                    bean.smallImageList = gson.fromJson(contentStr, object : TypeToken<ArrayList<PushSimpleBean>>() {

                    }.type)
                }
                STYLE_LEVEL_REWARD -> bean.level = gson.fromJson(contentStr, PushLevelBean::class.java)
                else -> {
                }
            }
            return bean
        }
    }
}
