/*
 * Coupon page payload: countData totals plus a list of entity.bean CouponBean items, both starting
 * null.
 */
package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

class CouponData : Serializable {
    @JvmField
    var countData: CouponCountData? = null // 卡券数量
    @JvmField
    var discountsTicketData: ArrayList<com.jalteria.read.app.android.entity.bean.CouponBean>? = null // 抵金券列表
}
