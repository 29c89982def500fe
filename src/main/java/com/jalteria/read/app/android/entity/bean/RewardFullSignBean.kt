/*
 * Serializable holder of a name, a description and an image URL, all nullable.
 */
package com.jalteria.read.app.android.entity.bean

import java.io.Serializable

class RewardFullSignBean : Serializable {
    var name: String? = null
    var desc: String? = null
    var imageUrl: String? = null// 用户头像
}
