/*
 * Serializable holder of an id, account name, image URL and description, all nullable.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class WechatAttentionBean : Serializable {
    var id: String? = null
    var wechatName: String? = null
    var imageUrl: String? = null
    var descInfo: String? = null
}
