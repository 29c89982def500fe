/*
 * Coupon rule line with a sort key, orderable by orderNo.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable

class CouponRuleBean : Serializable, Comparable<CouponRuleBean> {
    // 排序
    @JvmField
    var orderNo = 0
    // 主题
    @JvmField
    var roleText: String? = null

    /**
     * Ascending by orderNo: 2 versus 5 gives -3, so 2 sorts first.
     */
    override fun compareTo(other: CouponRuleBean): Int {
        return this.orderNo - other.orderNo
    }
}
