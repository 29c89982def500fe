package com.jalteria.read.app.android.entity.response

/**
 * 当前优惠劵接口
 * */
class CouponList4RechargeResponse : CommonListResponse<com.jalteria.read.app.android.entity.bean.CouponBean>()
