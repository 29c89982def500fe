package com.jalteria.read.app.android.entity.request

/**
 * 充值产品优惠券列表。
 *
 */
class CouponList4RechargeRequest(
  private val cuxiao_id: String) : BasePageListRequest("user/useableDiscountsTicket") {

}
