package com.jalteria.read.app.android.entity.response

import java.io.Serializable
import java.util.ArrayList

/**
 * 优惠劵
 */
class DataBean : Serializable {
    // 优惠券数量和已邀请好友数
    var couponData: CouponBean? = null

    // 礼包信息
    var exchangeDataList: ArrayList<ExchangeData>? = null
}
