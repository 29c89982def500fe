package com.jalteria.read.app.android.entity.request

import com.jalteria.read.app.android.entity.BaseRequest

/**
 * 设置会员卡使用打折券
 */
class CouponUseVipRequest(private val tid: String) : BaseRequest("user/useVipDiscountsTicket") {

}
