/*
 * Full-screen push payload with icon, jump texts, URLs and colour; Gson fills the fields by their
 * exact names.
 */
package com.jalteria.read.app.android.entity.vo

import java.io.Serializable

class PushScreenBean : Serializable {

    @JvmField
    var icon: String? = null
    @JvmField
    var jump_type: Int = 0
    @JvmField
    var jump_text: String? = null
    @JvmField
    var jumpto_text: String? = null
    @JvmField
    var jump_url: String? = null
    @JvmField
    var jumpto_text_url: String? = null
    @JvmField
    var ump_url_type: Int = 0
    @JvmField
    var jumpto_text_color: String? = null

    //是否具有跳过按钮
    fun hasSkipButton(): Boolean {
        // Only jump_type 0 shows a skip button; any other value hides it.
        return jump_type == 0
    }
}
