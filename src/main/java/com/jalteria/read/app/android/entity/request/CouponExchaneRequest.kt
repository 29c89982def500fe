package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 优惠券兑换
 */
class CouponExchaneRequest(private val couponid: String) : BaseRequest("user/couponExchange") {

}
