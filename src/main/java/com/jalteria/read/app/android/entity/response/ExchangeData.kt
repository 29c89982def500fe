/*
 * One gift-pack option in the exchange list; all fields are nullable strings.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class ExchangeData : Serializable {
    var day: String? = null // 天数
    /**
     * Compare with "0" or "1" as strings, not numbers.
     */
    var status: String? = null //是否是当前选择的天数（0没选择，1选择）
    var couponId: String? = null // 对应的优惠劵 id
    var couponName: String? = null // 优惠劵名字
    var invitedCount: String? = null //从0开始显示邀请好友数
}
