package com.jalteria.read.app.android.entity.response

import java.io.Serializable

/**
 *  邀请好友首页 优惠券数量和我邀请的好友数量
 * */
class CouponBean : Serializable {
    // 优惠券数量
    var couponCount: String? = null

    // 已邀请好友数
    var invitedCount: String? = null
}
