/*
 * Callback that receives a chosen coupon, which may be null.
 */
package com.jalteria.read.app.android.callback

import com.jalteria.read.app.android.entity.bean.CouponBean

/**
 * 优惠券选择监听器
 */
interface CouponChoiceListener {

    fun onCouponChoice(coupon: CouponBean?)

}
