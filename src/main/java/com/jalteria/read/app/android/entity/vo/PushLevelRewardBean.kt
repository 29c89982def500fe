/*
 * One prize in a level reward push: its type and name.
 */
package com.jalteria.read.app.android.entity.vo

import java.io.Serializable

class PushLevelRewardBean : Serializable {
    @JvmField
    var prizeType: String? = null
    @JvmField
    var name: String? = null
}
