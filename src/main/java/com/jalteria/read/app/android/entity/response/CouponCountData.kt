/*
 * Counts of expired, unused and used coupons, each defaulting to 0.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class CouponCountData : Serializable {
    @JvmField
    var expiredCount = 0 // 过期卡券数量
    @JvmField
    var unusedCount = 0 // 未使用卡券数量
    @JvmField
    var usedCount = 0 // 已使用卡券数量
}
