/*
 * Notification or image item of a push, with title, texts, icon and link.
 */
package com.jalteria.read.app.android.entity.vo

import android.text.TextUtils

import java.io.Serializable

class PushSimpleBean : Serializable {
    @JvmField
    var title: String? = null
    @JvmField
    var text: String? = null
    @JvmField
    var content: String? = null
    @JvmField
    var icon: String? = null
    @JvmField
    var jump_url: String? = null
    val subTitle: String?
        get() {
            // Falls back to content when text is null or empty.
            return if (TextUtils.isEmpty(text)) content else text
        }
}
