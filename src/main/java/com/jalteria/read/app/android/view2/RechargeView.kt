/*
 * Callbacks for a recharge screen: recharge options, account info, coupons, WeChat payment info,
 * account-balance payment and errors. accountInfo and couponList default to empty bodies; the
 * other four are abstract. accountPayment also receives an AccountInfoResponse, separately from
 * accountInfo.
 */
package com.jalteria.read.app.android.view2

import com.jalteria.read.app.android.cache.CacheItem
import com.jalteria.read.app.android.entity.response.AccountInfoResponse
import com.jalteria.read.app.android.entity.response.CouponList4RechargeResponse
import com.jalteria.read.app.android.entity.response.RechargeListResponse
import com.jalteria.read.app.android.entity.response.WechatPaymentInfoResponse

/**
 * 充值页面View
 */
interface RechargeView : CacheItem {
    fun rechargeList(response: RechargeListResponse)

    fun accountInfo(accountInfo: AccountInfoResponse) {}

    fun couponList(response: CouponList4RechargeResponse) {}

    fun wechatPayment(response: WechatPaymentInfoResponse)

    fun accountPayment(accountInfo: AccountInfoResponse)

    fun onError(code: Int, msg: String)
}
