/*
 * Level reward payload of a push: the level and its list of prizes.
 */
package com.jalteria.read.app.android.entity.vo

import java.io.Serializable
import java.util.ArrayList

class PushLevelBean : Serializable {
    @JvmField
    var level: String? = null
    @JvmField
    var prizeList: ArrayList<PushLevelRewardBean>? = null
}
