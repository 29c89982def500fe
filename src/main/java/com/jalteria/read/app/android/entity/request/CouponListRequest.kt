package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.bean.CouponBean

/**
 * 优惠券列表
 */
class CouponListRequest(
    @CouponBean.CouponStatus private val status: Int = 0,
    @param:CouponBean.CouponType private val type: String = "") : BasePageListRequest("user/discountsTicket") {

}
