package com.jalteria.read.app.android.entity.bean

/**
 * The coupon rule of entity.response, under the package some callers import it from.
 */
typealias CouponRuleBean = com.jalteria.read.app.android.entity.response.CouponRuleBean
